/*
 * Sets up the display and game screen, then runs the game loop on its own thread, calling runFrame
 * with a 2 ms sleep between calls. destroyApp only clears running; the loop then ends, destroys
 * the screen and calls notifyDestroyed from the game thread.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMIDlet extends MIDlet implements Runnable
{
    private static Display display = null;

    private GameScreen gameScreen = null;

    private volatile boolean running = false;

    private Thread gameThread = null;

    public MainMIDlet()
    {
        display = Display.getDisplay(this);
        gameThread = new Thread(this);
        gameScreen = new GameScreen(this);
        GameState.scene = gameScreen;
    }

    protected void startApp()
    {
        // The guard keeps a later startApp, such as after a pause, from starting the thread a
        // second time.
        if(!running)
        {
            running = true;
            display.setCurrent(gameScreen);
            gameThread.start();
        }
    }

    protected void pauseApp()
    {
        gameScreen.pause();
    }

    protected void destroyApp(boolean unconditional)
    {
        running = false;
    }

    public final void quit()
    {
        destroyApp(true);
    }

    public void run()
    {
        while (running)
        {
            gameScreen.runFrame();
            try
            {
                Thread.sleep(2);
            }
            catch (Exception e)
            {
                System.out.println("Game Exception:  " + e);
            }
        }
        gameScreen.destroy();
        notifyDestroyed();
    }
}
