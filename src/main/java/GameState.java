/**
 * Holds global game data shared between classes
 */
public final class GameState
{

    /**
     *   Global screen dimensions
     */
    public static int screenWidth;
    /**
     * These are set outside this class and read for layout and for picking the image set.
     */
    public static int screenHeight;
    /** Current scene variable */
    public static GameScreen scene = null;
    public static SoundPlayer soundPlayer = null;

    public static RecordStoreHolder recordStoreHolder;
    /**
     * The level being played, 0 to 3, chosen in the jar menus.
     */
    public static int level=0;


}
