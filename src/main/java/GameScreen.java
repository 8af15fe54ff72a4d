/*
 * Runs the game's full-screen canvas as a small stage machine. The game thread drives it through
 * runFrame, one step per call. On first use it goes from start-up (5) to resource loading (4),
 * builds the scene chosen by stateType (2), finishes loading (6) and then runs that scene (0).
 * setStateType re-enters at stage 1 to release the current scene while the loading screen
 * animates. Key events turn key codes into action bits that gather in pendingKeys, and runFrame
 * hands them to the scene as frameKeys once per frame.
 */
import javax.microedition.lcdui.game.GameCanvas;

public final class GameScreen extends GameCanvas
{
    private TimedGameState state;
    private LoadingScreen loadingScreen;
    /**
     * stage selects what runFrame does next; stateType picks which scene stage 2 builds (0, 1 or
     * 2).
     */
    private int stage, stateType = 0;
    private static int keyState = 0;
    /**
     * Action bits for the current frame, copied from pendingKeys at the start of each stage-0
     * frame.
     */
    public static int frameKeys = 0;
    /**
     * Gathers bits from keyPressed between frames; releases never clear it, so a key pressed and
     * released between two frames still reaches the scene once.
     */
    private int pendingKeys = 0;
    public static MainMIDlet midlet;

    public GameScreen(MainMIDlet m)
    {
        super(false);
        setFullScreenMode(true);
        midlet = m;
        // Begins at the start-up stage, so the first runFrame only moves on to loading.
        stage = 5;
        stateType = 0;
    }

    public final void setStateType(int type)
    {
        stateType = type;
        stage = 1;
    }

    public final void sizeChanged(int w, int h)
    {
        GameState.screenWidth = w;
        GameState.screenHeight = h;
        // The graphics object is fetched again after a size change and handed to the font, which
        // draws through its own reference.
        TimedGameState.graphics = this.getGraphics();
        if (TimedGameState.font != null)
            TimedGameState.font.graphics = TimedGameState.graphics;
    }

    /**
     * Only a running scene can be paused; during loading this does nothing.
     */
    public final void pause()
    {
        if (stage == 0)
        {
            stage = 3;
            if (GameState.soundPlayer != null)
            {
                GameState.soundPlayer.pause();
            }
        }
    }

    public final void hideNotify()
    {
        pause();
    }

    public final void runFrame()
    {
        switch (stage)
        {
        case 6: // Finish loading
            // The title scene (type 0) stops the loading screen at once; other types wait until
            // LoadingScreen.wineFill reaches 120, then resume music if volume is above zero.
            if (stateType == 0)
            {
                loadingScreen.stop();
                System.gc();

                // Keys and timer are reset so the scene's first frame sees no stale input and a
                // frame time near zero, not the whole loading time.
                frameKeys = 0;
                pendingKeys = 0;
                stage = 0;
                TimedGameState.resetTimer();
            }
            else
            {
                if (LoadingScreen.wineFill >= 120)
                {
                    loadingScreen.stop();

                    System.gc();

                    frameKeys = 0;
                    pendingKeys = 0;
                    stage = 0;
                    TimedGameState.resetTimer();

                    if (SoundPlayer.volume > 0) {
                        GameState.soundPlayer.resume();
                    }
                }
            }

            break;

        case 5: // Start up
            stage = 4;
            break;

        case 4: // Load resources
            // Screen size, sound player, graphics and font are set up here, before any scene or
            // the loading screen uses them.
            GameState.screenWidth = this.getWidth();
            GameState.screenHeight = this.getHeight();
            GameState.soundPlayer = new SoundPlayer();
            TimedGameState.graphics = this.getGraphics();
            TimedGameState.font = new ImageFont(TimedGameState.graphics, "7s_Font", 1);

            loadingScreen = new LoadingScreen(this);

            stage = 2;
            break;

        case 3: // Pause
            TimedGameState.graphics.setColor(0x000000);
            TimedGameState.graphics.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
            // Text 11 is centred when it fits: width 240 and line width 100 give x = 120 - 50 =
            // 70. Wider text is drawn with drawText from x = 5.
            if (TimedGameState.font.lineWidth( 11 ) > GameState.screenWidth)
                TimedGameState.font.drawText( 11, 5, (GameState.screenHeight >> 1) - 8 );
            else
                TimedGameState.font.drawTextTight( 11, (GameState.screenWidth >> 1) - (TimedGameState.font.lineWidth( 11 ) >> 1), (GameState.screenHeight >> 1) );
            break;

        case 2: // Create new state
            // stateType values other than 0, 1 and 2 leave state as it was.
            switch (stateType) {
            case 0:
                  state = new TitleScene();
                break;
            case 1:
                  state = new MenuScreen();
                break;
            case 2:
                  state = new PuzzleScreen();
                break;
            }

            state.init();

            stage = 6;
            // Keys pressed while the scene was being built are dropped; stage 6 clears them again.
            pendingKeys = 0;
            // Returns without flushing the graphics
            return;

        case 1: // Release old state
            if (state != null)
            {
                // The loading animation starts only when a previous scene exists, so the first
                // scene after start-up is built without it.
                if ((loadingScreen != null) && (!loadingScreen.running))
                    loadingScreen.start();

                state.release();
                System.gc();
            }
            stage = 2;
            break;

        case 0: // Run
            // Exceptions from the scene are printed and the loop goes on; the frame is still
            // flushed below.
            try
            {
                frameKeys = pendingKeys;
                pendingKeys = 0;
                state.tick();
                state.update();
                state.render();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            break;
        }

        // Every stage except 2 pushes the off-screen buffer to the display here.
        this.flushGraphics();
    }

    // Key codes are mapped to the game's own action bits
    public final void keyPressed(int key)
    {
        // Presses are ignored while paused; only a release resumes.
        if (stage == 3)
        {
            return;
        }
        else
        {
            switch (key)
            {
            case -22:
            case -7:
                keyState |= 0x40;
                pendingKeys |= 0x40;
                break;

            case -21:
            case -6:
                keyState |= 0x20;
                pendingKeys |= 0x20;
                break;

            case -5:
            case KEY_NUM5:
                keyState |= 0x10;
                pendingKeys |= 0x10;
                break;

            case -4:
            case KEY_NUM6:
                keyState |= 0x08;
                pendingKeys |= 0x08;
                break;

            case -3:
                // In the puzzle scene with screenState 0, key -3 gives bit 0x08 instead of 0x04,
                // and key -1 below does the same instead of 0x01; keyReleased repeats the test.
                if ((PuzzleScreen.screenState == 0) && (stateType == 2))
                {
                    keyState |= 0x08;
                    pendingKeys |= 0x08;
                }
                else
                {
                    keyState |= 0x04;
                    pendingKeys |= 0x04;
                }
                break;

            case -2:
            case KEY_NUM8:
                keyState |= 0x02;
                pendingKeys |= 0x02;
                break;

            case -1:
                if ((PuzzleScreen.screenState == 0) && (stateType == 2))
                {
                    keyState |= 0x08;
                    pendingKeys |= 0x08;
                }
                else
                {
                    keyState |= 0x01;
                    pendingKeys |= 0x01;
                }
                break;

            case KEY_POUND:
                keyState |= 0x80;
                pendingKeys |= 0x80;
                break;

            case KEY_STAR:
                keyState |= 0x100;
                pendingKeys |= 0x100;
                break;

            case KEY_NUM0:
                keyState |= 0x200;
                pendingKeys |= 0x200;
                break;

            case KEY_NUM1:
                keyState |= 0x400;
                pendingKeys |= 0x400;
                break;

            // KEY_NUM2 shares bit 0x01 with key -1, as KEY_NUM4 shares 0x04 with -3.
            case KEY_NUM2:
                keyState |= 0x01;
                pendingKeys |= 0x01;
                break;

            case KEY_NUM3:
                keyState |= 0x800;
                pendingKeys |= 0x800;
                break;

            case KEY_NUM4:
                keyState |= 0x04;
                pendingKeys |= 0x04;
                break;

            case KEY_NUM7:
                keyState |= 0x1000;
                pendingKeys |= 0x1000;
                break;

            case KEY_NUM9:
                keyState |= 0x2000;
                pendingKeys |= 0x2000;
                break;
            }
        }
    }

    public final void keyReleased(int key)
    {
        // Any non-zero key release ends the pause: music resumes if volume is above zero and the
        // running stage returns.
        if (stage == 3 && key != 0)
        {
            if (SoundPlayer.volume > 0)
            {
                GameState.soundPlayer.resume();
            }
            stage = 0;
            // The next tick then measures only the time since resuming, not the whole pause.
            TimedGameState.currentTimeMs = System.currentTimeMillis();
        }
        else
        {
            switch (key)
            {
            case -22:
            case -7:
                // Each release flips its bit in keyState with XOR, undoing the OR of the matching
                // press; pendingKeys is left alone so a quick tap is not lost.
                keyState ^= 0x40;
                break;

            case -21:
            case -6:
                keyState ^= 0x20;
                break;

            case -5:
            case KEY_NUM5:
                keyState ^= 0x10;
                break;

            case -3:
                if ((PuzzleScreen.screenState == 0) && (stateType == 2))
                    keyState ^= 0x08;
                else
                    keyState ^= 0x04;
                break;

            case -4:
            case KEY_NUM6:
                keyState ^= 0x08;
                break;

            case -2:
            case KEY_NUM8:
                keyState ^= 0x02;
                break;

            case -1:
                if ((PuzzleScreen.screenState == 0) && (stateType == 2))
                    keyState ^= 0x08;
                else
                    keyState ^= 0x01;
                break;

            case KEY_POUND:
                keyState ^= 0x80;
                break;

            case KEY_STAR:
                keyState ^= 0x100;
                break;

            case KEY_NUM0:
                keyState ^= 0x200;
                break;

            case KEY_NUM1:
                keyState ^= 0x400;
                break;

            case KEY_NUM2:
                keyState ^= 0x01;
                break;

            case KEY_NUM3:
                keyState ^= 0x800;
                break;

            case KEY_NUM4:
                keyState ^= 0x04;
                break;

            case KEY_NUM7:
                keyState ^= 0x1000;
                break;

            case KEY_NUM9:
                keyState ^= 0x2000;
                break;
            }
        }
    }

    /**
     * Releases the scene, loading screen and sound player and clears the shared static references;
     * the game thread calls this after its loop ends.
     */
    public final void destroy()
    {
        midlet = null;
        if (state != null)
        {
            state.release();
        }
        state = null;
        if (loadingScreen != null)
        {
            loadingScreen.release();
        }
        loadingScreen = null;
        GameState.scene = null;
        if (GameState.soundPlayer != null)
        {
            GameState.soundPlayer.releasePlayer();
        }
        GameState.soundPlayer = null;
        GameState.recordStoreHolder = null;
    }
}
