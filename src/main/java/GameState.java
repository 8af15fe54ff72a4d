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
    public static SoundPlayer display = null;

    public static RecordStoreHolder sceneTransition;
    /**
     * A shared frame count.
     */
    public static int frameCounter=0;


}
