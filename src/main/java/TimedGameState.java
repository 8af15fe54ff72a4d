/*
 * Base for scenes, holding the shared graphics, font and frame timing. tick stores the
 * milliseconds since the previous tick in frameTimeMs.
 */
import javax.microedition.lcdui.Graphics;

public abstract class TimedGameState
{
    public static Graphics graphics = null;

    public static int frameTimeMs = 0;
    public static long currentTimeMs = 0;
    private static long previousTimeMs = 0;

    public static ImageFont font;

    private int frameCount = 0; // How many times has the scene been ticked this second?

    private int elapsedMs = 0; // Milliseconds accumulated toward the current second

    public abstract void update();
    public abstract void render();
    public abstract void init();
    public abstract void release();

    public final void tick()
    {
        long diff;

        previousTimeMs = currentTimeMs;

        currentTimeMs = System.currentTimeMillis();
        diff = currentTimeMs - previousTimeMs;
        frameTimeMs = (int)diff;

        elapsedMs += frameTimeMs;

        frameCount++;
        // Counts ticks within each second: with 300 ms frames, elapsedMs runs 300, 600, 900, 1200.
        // The last subtracts 1000 to leave 200 and resets frameCount.
        if (elapsedMs >= 1000)
        {
            elapsedMs -= 1000;
            frameCount = 0;
        }
    }

    public static void resetTimer()
    {
        previousTimeMs = currentTimeMs = System.currentTimeMillis();
        frameTimeMs = 0;
    }
}
