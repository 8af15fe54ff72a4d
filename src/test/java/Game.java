import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.media.Player;

import org.microemu.app.Headless;

/**
 * Test helper: starts MainMIDlet in MicroEmulator without a window, in this JVM, and presses keys
 * on its GameScreen as the host does. Each test class runs in a JVM of its own.
 */
final class Game
{
    /**
     * Negative key codes for the direction, fire and soft keys, passed straight to keyPressed and
     * keyReleased.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    /** What the game and the host print, kept to look for the game's own stack traces. */
    private static final ByteArrayOutputStream output = new ByteArrayOutputStream();

    /** Starts the host with the game and waits for the sound question. */
    static void launch()
    {
        final PrintStream err = System.err;
        // Every byte still reaches the real stderr; the copy is written under the lock on output,
        // since game threads print while assertNoErrors reads it.
        System.setErr(new PrintStream(new OutputStream()
        {
            public void write(int b)
            {
                err.write(b);
                synchronized (output)
                {
                    output.write(b);
                }
            }
        }, true));
        // Standard output takes the same path, so traces printed there are caught too.
        System.setOut(System.err);
        // The game runs in this JVM on the system class loader, so the static fields of GameState
        // and the screens read here are the game's own.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "MainMIDlet"});
        // scene stays null until the MIDlet has made its screen; stage 0 means no loading screen
        // runs.
        waitFor(() -> GameState.scene != null && stage() == 0 && state() instanceof TitleScene);
    }

    /** Launches, answers the sound question with the given key and goes on to the main menu. */
    static void start(int answer)
    {
        launch();
        press(answer);
        // Title state 3 is where the title waits for a key after its splashes.
        waitFor(() -> (Integer) get(state(), "state") == 3);
        press(FIRE);
        waitFor(() -> menu() == 0);
    }

    /**
     * Fails on any exception printed since launch, but for the host's MidiUnavailableException on
     * machines without a sound device.
     */
    static void assertNoErrors()
    {
        String printed;
        synchronized (output)
        {
            printed = output.toString();
        }
        for (String line : printed.split("\n"))
        {
            // Any line naming an exception or error, or containing MISTAKEN, fails; only the two
            // host messages about a missing sound line pass.
            if (line.matches(".*(Exception|Error|MISTAKEN).*") && !line.matches(
                    ".*(MidiUnavailableException: Can not open line|No line matching interface SourceDataLine).*"))
                throw new AssertionError("the game printed: " + line);
        }
    }

    /** Presses and releases a key and waits until a frame has taken it. */
    static void tap(int key)
    {
        GameScreen screen = GameState.scene;
        screen.keyPressed(key);
        screen.keyReleased(key);
        // The frame runs on another thread, so this polls until pendingKeys falls back to 0.
        waitFor(() -> (Integer) get(screen, "pendingKeys") == 0);
    }

    /** Taps a key, then waits until the game has settled, past any loading screen. */
    static void press(int key)
    {
        tap(key);
        // The pause lets the frame act on the key and start a loading screen or menu change before
        // settled() is checked, which would otherwise pass too early.
        sleep(60);
        waitFor(Game::settled);
    }

    static void press(int... keys)
    {
        for (int key : keys)
        {
            press(key);
        }
    }

    /** True when no loading screen runs and MenuScreen has no menu change pending. */
    static boolean settled()
    {
        // nextMenu -1 means no menu change is pending.
        return stage() == 0 && !(state() instanceof MenuScreen && (Integer) get(state(), "nextMenu") != -1);
    }

    /** From the main menu: game mode, then the jar menu (0 or 1) and its row (0 to 3). */
    static PuzzleScreen openLevel(int jarMenu, int row)
    {
        press(FIRE);
        for (int i = 0; i < jarMenu; i++) press(DOWN);
        press(FIRE);
        for (int i = 0; i < row; i++) press(DOWN);
        press(FIRE);
        return (PuzzleScreen) state();
    }

    /** From play: the in-game menu's last item, main menu, and its confirmation. */
    static void leaveLevel()
    {
        press(SOFT_RIGHT, UP, FIRE, FIRE);
        waitFor(() -> menu() == 0);
    }

    /** The menu MenuScreen shows, or -1 while it is not the current state or is changing menus. */
    static int menu()
    {
        // currentMenu is static, so it is read from the class.
        return settled() && state() instanceof MenuScreen ? (Integer) get(MenuScreen.class, "currentMenu") : -1;
    }

    static Object state()
    {
        return get(GameState.scene, "state");
    }

    static int stage()
    {
        return (Integer) get(GameState.scene, "stage");
    }

    static Player player()
    {
        return (Player) get(GameState.soundPlayer, "player");
    }

    /** Reads a private field: a static one when target is a Class. */
    static Object get(Object target, String name)
    {
        try
        {
            Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // A static field is read with a null instance.
            return field.get(target instanceof Class ? null : target);
        }
        catch (ReflectiveOperationException e)
        {
            // A wrong field name fails the test instead of yielding null.
            throw new AssertionError(e);
        }
    }

    static void waitFor(BooleanSupplier condition)
    {
        // Gives up after 20 s, checking every 5 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for the game");
            sleep(5);
        }
    }

    static void sleep(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {
            throw new AssertionError(e);
        }
    }
}
