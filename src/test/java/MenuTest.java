/*
 * Drives the game's menus through the Game helper in one emulator, launched once for the class
 * with the sound left off. The tests run in name order because the exit test ends the game for
 * good and must come last. Each test starts and ends on the main menu, presses keys, and reads the
 * game's private fields by reflection to check where it landed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** J2, J3, J7 and J9 of JOBS.md, with sound left off at the title; exit comes last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest
{
    @BeforeClass
    public static void toMainMenu()
    {
        // SOFT_LEFT answers the sound question, and start then waits for menu 0, so the first test
        // begins on the main menu.
        Game.start(Game.SOFT_LEFT);
    }

    @Test
    public void j02MainMenuCursorWrapsAndEachItemOpensAndGoesBack()
    {
        // Left soft at the title left the sound off.
        assertEquals(0, SoundPlayer.volume);
        MenuScreen menu = (MenuScreen) Game.state();
        // Up from item 0 wraps to item 4, the fifth and last item, and Down from there wraps back
        // to 0.
        Game.press(Game.UP);
        assertEquals(4, Game.get(menu, "selectedItem"));
        Game.press(Game.DOWN);
        assertEquals(0, Game.get(menu, "selectedItem"));

        // game mode, options, help and about; exit is J9's
        for (int item = 0; item < 4; item++)
        {
            // The Downs count from item 0, so this relies on the back key returning the cursor to
            // the first item; item n then opens menu n + 1, for example help (item 2) opens menu
            // 3.
            for (int i = 0; i < item; i++)
                Game.press(Game.DOWN);
            Game.press(Game.FIRE);
            assertEquals(item + 1, Game.menu());
            Game.press(Game.SOFT_LEFT);
            assertEquals(0, Game.menu());
        }
    }

    @Test
    public void j03JarMenuRowsOpenTheirLevelAndModeAndBackStepsBack()
    {
        // FIRE opens game mode (menu 1), and Up wraps its cursor to the last row, which opens menu
        // 7; each SOFT_LEFT then steps back one menu: 7 to 1, then 1 to 0.
        Game.press(Game.FIRE, Game.UP, Game.FIRE);
        assertEquals(7, Game.menu());
        Game.press(Game.SOFT_LEFT);
        assertEquals(1, Game.menu());
        Game.press(Game.SOFT_LEFT);
        assertEquals(0, Game.menu());

        PuzzleScreen level = Game.openLevel(0, 1);
        assertEquals(0, GameState.level);
        assertEquals(1, PuzzleScreen.mode);
        assertEquals(3, Game.get(level, "columnCount"));
        Game.leaveLevel();

        // Jar menu 1, where Up wraps from row 0 to the last row, row 3, giving level 3 with four
        // columns.
        Game.press(Game.FIRE, Game.DOWN, Game.FIRE, Game.UP, Game.FIRE);
        level = (PuzzleScreen) Game.state();
        assertEquals(3, GameState.level);
        assertEquals(1, PuzzleScreen.mode);
        assertEquals(4, Game.get(level, "columnCount"));
        Game.leaveLevel();
    }

    @Test
    public void j07HelpScrollsALinePerPressWithinItsBoundsInTheMenuAndInALevel()
    {
        Game.press(Game.DOWN, Game.DOWN, Game.FIRE);
        assertEquals(3, Game.menu());
        scrollsWithinBounds(Game.state(), "sliderValue", "helpEndShown");
        Game.press(Game.SOFT_LEFT);
        assertEquals(0, Game.menu());

        // Inside a level, SOFT_LEFT opens help as screenState 3, and a second SOFT_LEFT returns to
        // play at screenState 0.
        PuzzleScreen level = Game.openLevel(0, 0);
        Game.press(Game.SOFT_LEFT);
        assertEquals(3, PuzzleScreen.screenState);
        scrollsWithinBounds(level, "scroll", "helpEndShown");
        Game.press(Game.SOFT_LEFT);
        assertEquals(0, PuzzleScreen.screenState);
        Game.leaveLevel();
    }

    /** Up at the top stays, down goes a line at a time to the end and no further, up goes back. */
    private static void scrollsWithinBounds(Object help, String offset, String atEnd)
    {
        Game.press(Game.UP);
        assertEquals(0f, (Float) Game.get(help, offset), 0);
        int lines = 0;
        // Every Down must add exactly one to the offset until the end flag turns true; the cap of
        // 100 stops a flag that never sets from looping forever, and the check below then fails.
        while (!(Boolean) Game.get(help, atEnd) && lines < 100)
        {
            Game.press(Game.DOWN);
            assertEquals(++lines, (Float) Game.get(help, offset), 0);
        }
        assertTrue(lines > 1 && lines < 100);
        // At the end a further Down must leave the offset as it was, and Up must take back one
        // line.
        Game.press(Game.DOWN);
        assertEquals(lines, (Float) Game.get(help, offset), 0);
        Game.press(Game.UP);
        assertEquals(lines - 1, (Float) Game.get(help, offset), 0);
    }

    @Test
    public void j09ExitAsksThenEndsTheGameAndTellsTheHost()
    {
        // Up wraps to exit, whose question is menu 5; SOFT_LEFT declines it and returns to the
        // main menu.
        Game.press(Game.UP, Game.FIRE);
        assertEquals(5, Game.menu());
        Game.press(Game.SOFT_LEFT);
        assertEquals(0, Game.menu());

        Game.press(Game.UP, Game.FIRE);
        // The screen and MIDlet are kept before confirming, because exiting sets GameState.scene
        // to null and the bridge moves on to another MIDlet.
        GameScreen screen = GameState.scene;
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        // tap, not press: press waits on settled(), which reads GameState.scene, and that is null
        // once the game has ended.
        Game.tap(Game.FIRE);
        Game.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertFalse((Boolean) Game.get(midlet, "running"));
        assertNull(GameState.scene);
        assertNull(GameState.soundPlayer);
        assertNull(Game.get(screen, "state"));
        assertNull(Game.get(screen, "loadingScreen"));
    }

    @After
    public void screensDrawWithoutErrors()
    {
        // The captured output is never cleared, so an error printed in one test fails that test
        // and every later one.
        Game.assertNoErrors();
    }
}
