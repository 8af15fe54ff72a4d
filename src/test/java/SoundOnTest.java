/*
 * Checks the sound question, the music players and pausing, with the sound turned on at the title.
 * The emulator is launched inside the first test, and each later test carries on from where the
 * one before left the game, so they run in name order. The music is checked through the state of
 * the player that Game.player reads from SoundPlayer.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.media.Player;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** J1, J8 and J10 of JOBS.md, with sound switched on at the title, in that order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SoundOnTest
{
    @Test
    public void j01TitleAsksForSoundThenShowsSplashesPosterAndLoadsTheMenu()
    {
        // Before any answer the title is in state 0 with the volume at 0.
        Game.launch();
        TitleScene title = (TitleScene) Game.state();
        assertEquals(0, Game.get(title, "state"));
        assertEquals(0, SoundPlayer.volume);

        // FIRE turns the sound on at volume 50 and moves the title to state 1; it reaches state 3
        // on its own.
        Game.press(Game.FIRE);
        assertEquals(50, SoundPlayer.volume);
        assertEquals(1, Game.get(title, "state"));
        Game.waitFor(() -> (Integer) Game.get(title, "state") == 3);

        // KEY_NUM7 also leaves state 3, as FIRE does in Game.start.
        Game.press(GameScreen.KEY_NUM7);
        Game.waitFor(() -> Game.menu() == 0);
        assertEquals(120, LoadingScreen.wineFill);
    }

    @Test
    public void j08MenusPlayTheMenuTrackAndLevelsTheGameTrackAtTheVolume()
    {
        Player menuTrack = Game.player();
        assertEquals(Player.STARTED, menuTrack.getState());

        Game.press(Game.DOWN, Game.FIRE);
        assertEquals(2, Game.menu());
        // Options (menu 2), starting at 50: two Lefts reach 0 and pause the menu track. Right to
        // 25 then restarts that same player.
        Game.press(Game.LEFT, Game.LEFT);
        assertEquals(0, SoundPlayer.volume);
        assertEquals(Player.PREFETCHED, menuTrack.getState());
        Game.press(Game.LEFT);
        assertEquals(0, SoundPlayer.volume);
        Game.press(Game.RIGHT);
        assertEquals(25, SoundPlayer.volume);
        assertEquals(Player.STARTED, menuTrack.getState());
        // Three Rights take 25 to 100, and the fourth shows the volume stops at 100.
        Game.press(Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.RIGHT);
        assertEquals(100, SoundPlayer.volume);
        Game.press(Game.SOFT_LEFT);

        // Opening a level replaces the menu player with a new one and closes the old one.
        Game.openLevel(0, 0);
        assertNotSame(menuTrack, Game.player());
        assertEquals(Player.STARTED, Game.player().getState());
        assertEquals(Player.CLOSED, menuTrack.getState());
        Game.leaveLevel();
    }

    @Test
    public void j10PauseStopsTheMusicDropsPressesAndAReleaseResumes()
    {
        PuzzleScreen level = Game.openLevel(0, 0);
        MIDletBridge.getMIDletAccess().pauseApp();
        assertEquals(3, Game.stage());
        assertEquals(Player.PREFETCHED, Game.player().getState());

        // While paused, a key press is dropped, leaving pendingKeys at 0. The release resumes the
        // game and the music, and after a frame's wait no glass has been selected.
        GameState.scene.keyPressed(GameScreen.KEY_NUM1);
        assertEquals(0, Game.get(GameState.scene, "pendingKeys"));
        GameState.scene.keyReleased(GameScreen.KEY_NUM1);
        assertEquals(0, Game.stage());
        assertEquals(Player.STARTED, Game.player().getState());
        Game.sleep(60);
        assertEquals(-1, Game.get(level, "selectedFrom"));

        GameState.scene.hideNotify();
        assertEquals(3, Game.stage());
        // hideNotify pauses again; a release resumes, because leaveLevel's presses wait for stage
        // 0.
        GameState.scene.keyReleased(GameScreen.KEY_NUM1);
        Game.leaveLevel();
    }

    @After
    public void screensDrawWithoutErrors()
    {
        Game.assertNoErrors();
    }
}
