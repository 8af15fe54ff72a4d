/*
 * Holds a RecordStore field that starts null; the constructor does nothing.
 */
import javax.microedition.rms.RecordStore;

public final class RecordStoreHolder
{
    private RecordStore recordStore = null;

    public RecordStoreHolder()
    {
    }
}
