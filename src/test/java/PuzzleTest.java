/*
 * Plays puzzle levels: pours between glasses chosen by digit keys, the banners a bad pick shows,
 * step-by-step solving, and the in-game menu. The tests run in no fixed order, so each one opens
 * its level from the main menu and goes back there at the end. Each test stores the level's
 * PuzzleScreen in level before pour, settle, counts or field is called, and those helpers read
 * their fields from it. Counts are the amounts in the glasses, in glass order.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** J4, J5 and J6 of JOBS.md and the rules of a level; each test starts and ends in the main menu. */
public class PuzzleTest
{
    private PuzzleScreen level;

    @BeforeClass
    public static void toMainMenu()
    {
        Game.start(Game.SOFT_LEFT);
    }

    /** Picks a source and a target glass (1 to 4) and waits until the pour has settled. */
    private void pour(int from, int to)
    {
        // The first digit picks the source glass, the second the target.
        Game.press(GameScreen.KEY_NUM0 + from, GameScreen.KEY_NUM0 + to);
        settle();
    }

    private void settle()
    {
        // Press only waits until the key is taken; selectedTo returns to -1 only once the pour has
        // finished.
        Game.waitFor(() -> (Integer) Game.get(level, "selectedTo") == -1);
    }

    private int[] counts()
    {
        return (int[]) Game.get(level, "counts");
    }

    private int field(String name)
    {
        return (Integer) Game.get(level, name);
    }

    @Test
    public void j04PuzzleModePoursUntilTargetFullOrSourceEmptyAndCompletesTheLevel()
    {
        level = Game.openLevel(0, 0);
        // Pours stop when the target is full or the source is empty. 1 to 2 moves 25 and fills
        // glass 2. 2 to 3 moves 15, which fills glass 3 and leaves 10. 3 to 1 empties it back,
        // giving 30, 10, 0. The next three pours give 30,0,10, then 5,25,10, then 5,20,15. The
        // seventh pour gives 20, 20, 0, which ends the level at screenState 4.
        assertArrayEquals(new int[] {40, 0, 0}, counts());
        pour(1, 2);
        assertArrayEquals(new int[] {15, 25, 0}, counts());
        pour(2, 3);
        pour(3, 1);
        assertArrayEquals(new int[] {30, 10, 0}, counts());
        pour(2, 3);
        pour(1, 2);
        pour(2, 3);
        assertEquals(0, PuzzleScreen.screenState);
        pour(3, 1);
        assertArrayEquals(new int[] {20, 20, 0}, counts());
        assertEquals(7, field("moveCount"));
        assertEquals(4, PuzzleScreen.screenState);

        Game.press(Game.FIRE);
        assertEquals(0, Game.menu());
    }

    @Test
    public void bannersShowForTheirCauseAndClearAfterFourSeconds()
    {
        level = Game.openLevel(0, 0);
        // Glass 2 is empty, so picking it as the source shows banner 1 and selects nothing.
        Game.press(GameScreen.KEY_NUM2);
        assertEquals(1, field("messageType"));
        assertEquals(-1, field("selectedFrom"));
        // Picking glass 1 as its own target shows banner 0 and keeps glass 1 selected (index 0).
        Game.press(GameScreen.KEY_NUM1, GameScreen.KEY_NUM1);
        assertEquals(0, field("messageType"));
        assertEquals(0, field("selectedFrom"));
        // This level has three glasses, so key 4 shows banner 3 and clears the selection.
        Game.press(GameScreen.KEY_NUM4);
        assertEquals(3, field("messageType"));
        assertEquals(-1, field("selectedFrom"));
        pour(1, 2);
        // Glass 2 is already full at 25, so pouring into it again shows banner 2 and changes no
        // counts.
        Game.press(GameScreen.KEY_NUM1, GameScreen.KEY_NUM2);
        assertEquals(2, field("messageType"));
        assertArrayEquals(new int[] {15, 25, 0}, counts());

        // The banner is still there after 3 s and gone after 5 s, which brackets the four-second
        // limit.
        Game.sleep(3000);
        assertEquals(2, field("messageType"));
        Game.sleep(2000);
        assertEquals(-1, field("messageType"));
        Game.leaveLevel();
    }

    @Test
    public void j05SolveModePlaysOneSettledMovePerFireThenShowsSolved()
    {
        level = Game.openLevel(1, 1);
        // the second press comes while the first pour of 55 pixels still runs
        Game.tap(Game.FIRE);
        Game.tap(Game.FIRE);
        settle();
        assertEquals(1, field("solutionStep"));
        assertArrayEquals(new int[] {65, 0, 55, 0}, counts());
        // The solution is six moves in all; the first is already played, so the end screen shows
        // after five more fires.
        solve(6);
        assertArrayEquals(new int[] {40, 40, 40, 0}, counts());
        Game.press(Game.FIRE);
        assertEquals(0, Game.menu());
    }

    /** Fires until the level's solution of the given length is played, then expects the end screen. */
    private void solve(int moves)
    {
        // The loop allows at most moves + 1 fires and stops as soon as the end screen shows, so a
        // solution that is longer or shorter fails the moveCount check below instead of hanging.
        for (int i = 0; i <= moves && PuzzleScreen.screenState == 0; i++)
        {
            Game.press(Game.FIRE);
            settle();
        }
        assertEquals(moves, field("moveCount"));
        assertEquals(4, PuzzleScreen.screenState);
    }

    @Test
    public void eachOtherLevelsSolutionReachesItsTarget()
    {
        // Each row gives the jar menu, the row and the solution length; targets holds the counts
        // each level must end with.
        int[][] levels = {{0, 1, 7}, {0, 3, 16}, {1, 3, 9}};
        int[][] targets = {{20, 20, 0}, {50, 50, 0}, {60, 60, 0, 0}};
        for (int i = 0; i < levels.length; i++)
        {
            level = Game.openLevel(levels[i][0], levels[i][1]);
            solve(levels[i][2]);
            assertArrayEquals(targets[i], counts());
            Game.press(Game.FIRE);
            assertEquals(0, Game.menu());
        }
    }

    @Test
    public void j06PuzzleMenuResumesRestartsSetsSoundAndLeavesWithConfirmation()
    {
        level = Game.openLevel(0, 0);
        pour(1, 2);
        Game.press(Game.SOFT_RIGHT);
        assertEquals(1, PuzzleScreen.screenState);
        // Up wraps the cursor from 0 to 3, so this menu has four items, and Down wraps back to 0,
        // which resumes play.
        Game.press(Game.UP);
        assertEquals(3, field("menuCursor"));
        Game.press(Game.DOWN);
        assertEquals(0, field("menuCursor"));
        Game.press(Game.FIRE);
        assertEquals(0, PuzzleScreen.screenState);

        // Item 1 asks for confirmation (menuState 1), and SOFT_LEFT cancels it. Then FIRE on the
        // same item asks again, and the second FIRE confirms the restart, so the level returns to
        // its start.
        Game.press(Game.SOFT_RIGHT, Game.DOWN, Game.FIRE);
        assertEquals(1, field("menuState"));
        Game.press(Game.SOFT_LEFT);
        assertEquals(0, field("menuState"));
        Game.press(Game.FIRE, Game.FIRE);
        assertEquals(0, PuzzleScreen.screenState);
        assertEquals(0, field("moveCount"));
        assertEquals(0, field("solutionStep"));
        assertArrayEquals(new int[] {40, 0, 0}, counts());

        Game.press(Game.SOFT_RIGHT, Game.DOWN, Game.DOWN, Game.FIRE);
        assertEquals(2, field("menuState"));
        soundScreenStepsByTwentyFiveFromZero();
        // After the sound screen the cursor is still on item 2; Down reaches item 3, the main-menu
        // question.
        Game.press(Game.DOWN, Game.FIRE);
        assertEquals(3, field("menuState"));
        Game.press(Game.SOFT_LEFT);
        assertEquals(0, field("menuState"));
        Game.press(Game.FIRE, Game.FIRE);
        assertEquals(0, Game.menu());
    }

    @Test
    public void j06RestartDuringAPourLeavesTheGlassesPlayable()
    {
        level = Game.openLevel(0, 0);
        // Glass 1 is selected, and tapping 2 starts the pour without waiting, so the menu opens
        // mid-pour with glass 2 still below 25.
        Game.press(GameScreen.KEY_NUM1);
        Game.tap(GameScreen.KEY_NUM2);
        Game.press(Game.SOFT_RIGHT);
        assertTrue(counts()[1] < 25);
        // After the restart, a full pour must still move 25, showing that the interrupted pour
        // left nothing behind.
        Game.press(Game.DOWN, Game.FIRE, Game.FIRE);
        assertArrayEquals(new int[] {40, 0, 0}, counts());
        pour(1, 2);
        assertArrayEquals(new int[] {15, 25, 0}, counts());
        Game.leaveLevel();
    }

    @Test
    public void j06SolveMenuHasResumeSoundAndMainMenu()
    {
        level = Game.openLevel(0, 1);
        // Up wraps to item 2, so this menu has three items; item 1 is the sound screen.
        Game.press(Game.SOFT_RIGHT, Game.UP);
        assertEquals(2, field("menuCursor"));
        Game.press(Game.DOWN);
        assertEquals(0, field("menuCursor"));
        Game.press(Game.DOWN, Game.FIRE);
        assertEquals(1, field("menuState"));
        soundScreenStepsByTwentyFiveFromZero();
        Game.press(Game.UP, Game.FIRE);
        assertEquals(0, PuzzleScreen.screenState);
        Game.leaveLevel();
    }

    /** Left at 0 stays at 0, right adds 25, left takes it back; back leaves the sound screen. */
    private void soundScreenStepsByTwentyFiveFromZero()
    {
        // The volume is 0 here because the class left the sound off. Left at 0 stays at 0, and
        // each Right adds 25.
        Game.press(Game.LEFT);
        assertEquals(0, SoundPlayer.volume);
        Game.press(Game.RIGHT);
        assertEquals(25, SoundPlayer.volume);
        Game.press(Game.LEFT);
        assertEquals(0, SoundPlayer.volume);
        // Back closes the sound screen but keeps the puzzle menu open at screenState 1.
        Game.press(Game.SOFT_LEFT);
        assertEquals(0, field("menuState"));
        assertEquals(1, PuzzleScreen.screenState);
    }

    @After
    public void screensDrawWithoutErrors()
    {
        Game.assertNoErrors();
    }
}
