/*
 * Runs the wine-pouring puzzle screen as a per-frame state machine keyed on the static
 * screenState. init() loads the art and calls resetLevel(), which sets each glass's capacity, its
 * fill in pixels and, in solve mode, a table of pours for GameState.level. Each frame, update()
 * reads GameScreen.frameKeys, moves wine one pixel at a time from selectedFrom to selectedTo,
 * counts finished pours and checks the level's target, while render() and drawPieces() draw the
 * page the state needs. init() must run before the first update() or render(), and release() drops
 * the images once the screen is left.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Puzzle screen where wine is poured between three or four glasses until the level's target
 * amounts are reached. GameState.level selects the level (0 to 3), and mode selects free
 * play (0) or a step-by-step shown solution (1).
 */
public final class PuzzleScreen extends TimedGameState{


    /**
     * Sprite sheet that render() cuts each glass out of, using fixed source offsets chosen per
     * level and a height derived from that glass's capacity.
     */
    private Image glassesImage;
    private Image wineImage;
    /**
     * Header banner drawn twice along the top; its height is also the vertical anchor for every
     * hint and message box below it.
     */
    private Image movesImage;
    private Image yesImage;
    private Image noImage;
    private Image backImage;
    private Image selectionImage;
    private Image stripImage;
    private Image patternImage;
    /**
     * Digit strip read by drawNumber(): each glyph is an 11 by 13 pixel cell, and digit d starts
     * at source x = d * 11.
     */
    private Image numberFont;
    /**
     * Left end of the bottom strip; its height is the baseline that every glass, wine column, fill
     * label and capacity label is placed against.
     */
    private Image stripLeftImage;
    private Image stripRightImage;
    private Image helpImage;
    private Image pauseImage;
    /**
     * Besides being drawn as the help icon, its width is the horizontal step between the glasses
     * in the four-glass layout on screens 240 pixels tall or less.
     */
    private Image helpIconImage;
    /**
     * Background plate drawn 6 pixels below the strip top under each glass, behind the fill number
     * drawPieces() draws there.
     */
    private Image fillNumberImage;
    private Image menuIconImage;
    /**
     * Plate drawn above each glass, behind the capacity number drawPieces() draws there.
     */
    private Image maxFillingImage;
   private Image puzzleEndImage = null;
   private Image solveEndImage = null;

    /**
     * Page shown: 0 the board, 1 the pause menu, 3 help, 4 the solved overlay; 2 updates and draws
     * nothing beyond the background. It is static, so it outlives an instance, which is why the
     * constructor resets it.
     */
    public static  int screenState = 0;
   /**
    * Glass width in pixels; each wine column is drawn tileWidth - 2 wide and offset 1 pixel, so it
    * sits 1 pixel inside both walls of its glass.
    */
   private int tileWidth = 36;
   /**
    * Height in pixels between the bottom of a wine column and the top of the strip, and part of
    * every glass and label height.
    */
   private int tileHeight = 37;
   /**
    * Pixels per glass unit, so counts and maxCounts are in pixels and counts / spacing gives
    * units; resetLevel() sets it to 5 for every level. It also serves as the gap between the
    * header and the message boxes.
    */
   private int spacing = 5;
    /**
     * capacity0 to capacity3 are the glass capacities in glass units, set per level by
     * resetLevel(). render() and drawPieces() also use them to size the glass graphics, so they
     * describe the glasses, not their current contents.
     */
    private int capacity0 = 0;
    private int capacity1 = 0;
    private int capacity2 = 0;
    private int capacity3 = 0;

    /**
     * Number of glasses, 3 or 4; it picks the wine and label layout and decides whether key 4
     * selects the fourth glass.
     */
    private int columnCount = 0;
   /**
    * Capacity of each glass in pixels, capacity * spacing; for level 0 this is {40, 25, 15}.
    */
   private int[] maxCounts = null;
   /**
    * Current fill of each glass in pixels. The same value is the height of the wine column
    * render() draws, and counts / spacing is the unit number drawPieces() prints.
    */
   private int[] counts = null;
    protected static int mode = 0; //0-Puzzle Mode ,1-Solve Mode

   /**
    * Flat list of pours as (from, to) pairs of 1-based glass numbers, null in free play; update()
    * subtracts 1 to get array indices.
    */
   private int[] solution = null;
   /**
    * Source glass index, 0-based, or -1 for none; a pour runs in update() for as long as both
    * selectedFrom and selectedTo are not -1.
    */
   private int selectedFrom = -1;
   /**
    * Destination glass index, 0-based, or -1 for none; update() resets it to -1 when a pour ends
    * or a pick is refused.
    */
   private int selectedTo = -1;
   /**
    * True once a source is chosen and the next glass key is awaited as the destination;
    * drawPieces() blinks the labels of the source glass while it is true.
    */
   private boolean pickedUp;
   /**
    * Number of table pairs already started; the next pair sits at indices 2 * solutionStep and 2 *
    * solutionStep + 1.
    */
   private int solutionStep = 0;
    /**
     * Menu page: 0 is the row list, and any other value is the cursor row that was confirmed,
     * whose page update() and render() then show.
     */
    private int menuState =0;
    /**
     * Highlighted row on menu page 0, kept in the range 0 to menuMax by wrapping.
     */
    private int menuCursor = 0;
    /**
     * Active message: -1 none, 0 same glass picked twice, 1 source too empty to pour, 2
     * destination already full, 3 a key that picks no glass; update() clears it after 4000 ms.
     */
    private int messageType = -1;
    /**
     * render() sets this whenever it draws a message. In solve mode it also gates key 0x10: true
     * while a table step is running or after the last step, false while waiting for the next
     * press.
     */
    private boolean messageShown;
    private Image[] optionImages;
    /**
     * Finished pours since the level was loaded or restarted; shown in the header and on the
     * free-play solved page.
     */
    private int moveCount = 0;
    /**
     * True while a pour is moving wine; it blocks the glass keys so the selection cannot change
     * mid-pour.
     */
    private boolean animating;
    /**
     * Half the screen width, fixed when the instance is built; the solved overlay is drawn as
     * tiles of gridWidth by gridHeight.
     */
    private int gridWidth = GameState.screenWidth>>1;
    private int gridHeight = GameState.screenHeight>>1;
    /**
     * ARGB buffer of one overlay tile, gridWidth * gridHeight entries, each set to ALPHA_COLOR in
     * init().
     */
    private int[] pixels;
    /**
     * Help text offset passed to font.drawScrolled() as an int; update() only moves it by whole
     * steps and never below 0.
     */
    private float scroll = 0;
    /**
     * Last return value of font.drawScrolled(), true once the end of the help text is shown. While
     * it is false, down keeps scrolling, and up clears it before scrolling back.
     */
    private boolean helpEndShown;
    /**
     * Index of the last menu row: 3 in free play (four rows), 2 in solve mode (three rows).
     */
    private int menuMax = 0;
    /**
     * Room left in the destination glass in pixels, recomputed on every pour step.
     */
    private int diff;
    /**
     * Milliseconds the current message has been up, reset to 0 whenever a new message is set.
     */
    private float timer = 0;
    /**
     * Blink clock for showMessage(); it is shared by every call, not kept per message.
     */
    private int elapsed = 0;

    /**
     * Restarts the music on track 2 and puts the screen back on the board, because the static
     * screenState may still hold the menu, help or solved page of an earlier instance.
     */
    PuzzleScreen()
    {
            GameState.soundPlayer.close();
            GameState.soundPlayer.playTrack(2);
            screenState  = 0;
        
    }
    
    
    /**
     * Loads every image, builds the overlay tile and sets up the level; update() and render() read
     * these fields, so this must run first.
     */
    public final void init()
    {
        // ARGB value whose alpha byte 0x77 is partial opacity, so the solved overlay dims the
        // board without hiding it when drawRGB is called with processAlpha true.
        final int ALPHA_COLOR = 0x77335257;
       // Loads happen in order inside one try, so a failing load skips every load after it and
       // leaves those fields null. resetLevel() still runs, because it sits after the catch.
       try
        {
       
        glassesImage = Image.createImage("/7s_glasses.png");
        wineImage = Image.createImage("/7s_wineImg.png");
        movesImage = Image.createImage("/7s_moves_img.png");
        yesImage = Image.createImage("/7s_yes_img.png");
        noImage = Image.createImage("/7s_no_img.png");
        selectionImage = Image.createImage("/7s_Option_Selection_img.png");
        backImage = Image.createImage("/7s_back_img.png");
        stripImage = Image.createImage("/7s_strip_img.png");
        optionImages = new Image[3];
        optionImages[0] = Image.createImage("/7s_options.png");
        optionImages[1] = Image.createImage("/7s_menu.png");
        optionImages[2] = Image.createImage("/7s_exit.png");
        patternImage = Image.createImage("/Pattern.png");
        numberFont = Image.createImage("/7s_numberfont.png");
        maxFillingImage = Image.createImage("/MaxFilling_img.png");

        // Screens 240 pixels tall or less take the strip, pause, help and menu icons from the
        // smaller "/320_240/" set, which also changes the four-glass spacing that is tied to the
        // help icon's width.
        if(GameState.screenHeight<=240)
        {
            stripLeftImage = Image.createImage("/320_240/stripImg1.png");
            stripRightImage = Image.createImage("/320_240/stripImg2.png");
            pauseImage = Image.createImage("/320_240/7s_pause_img.png");
            helpIconImage = Image.createImage("/320_240/7s_help_icon.png");
            menuIconImage = Image.createImage("/320_240/7s_menu_icon.png");
        }
        else
        {
            stripLeftImage = Image.createImage("/stripImg1.png");
            stripRightImage = Image.createImage("/stripImg2.png");
            pauseImage = Image.createImage("/7s_pause_img.png");
            helpIconImage = Image.createImage("/7s_help_icon.png");
            menuIconImage = Image.createImage("/7s_menu_icon.png");
        }
       

        helpImage = Image.createImage("/7s_help.png");
        fillNumberImage = Image.createImage("/fillNumber_img.png");

        puzzleEndImage = Image.createImage("/puzzleendImg.png");
        solveEndImage = Image.createImage("/solveendImg.png");

        // Fills one overlay tile with the translucent color; render() reuses this same buffer for
        // every tile of the solved overlay.
        pixels = new int[(gridWidth)*(gridHeight)];
        for(int i=0; i < pixels.length;i++)
        {
            pixels[i] = ALPHA_COLOR;
        }
        Image.createRGBImage(pixels,10,10,true);


           }
        catch(Exception e)
        {
            e.printStackTrace();
        }



        // Called last so that capacities, counts, columnCount and, in solve mode, the table are in
        // place before the first frame.
        resetLevel();

    }

    /**
     * Handles one frame of input and game logic for the page in screenState, using the key bits in
     * GameScreen.frameKeys for this frame.
     */
    public final void update()
    {
       switch(screenState)
       {
           case 0:
               // In free play the glass keys are read only while no pour is running; solve mode
               // takes its moves from the table in the 0x10 branch instead.
               if(mode ==0  && !animating)
               {
                   // keys 0x400, 1, 0x800 and 4 pick glasses 1 to 4
                   if((GameScreen.frameKeys & 0x400) !=0)
                   {
                       // With nothing held, the key makes this glass the source. While a source is
                       // held, the key makes it the destination and clears pickedUp, so the pour
                       // code further down starts moving wine in this same frame.
                       if(!pickedUp && selectedTo != 0)
                       {
                           selectedFrom = 0;
                           pickedUp = true;
                           messageType  =-1;
                       }
                       else if(pickedUp)
                       {
                           selectedTo = 0;
                           pickedUp = false;
                           messageType  =-1;
                       }
                       // Choosing the held source again as destination is refused: message 0
                       // shows, the source stays held and the destination is cleared.
                       if(selectedFrom ==selectedTo)
                       {
                           messageType = 0;
                           timer = 0;
                           pickedUp = true;
                           selectedTo = -1;
                       }
                       else if(selectedTo!=-1 && counts[selectedTo] == maxCounts[selectedTo])
                       {
                            messageType = 2;
                            timer = 0;
                           selectedTo = -1;
                           pickedUp = true;
                       }

                   }
                   else if((GameScreen.frameKeys & 1) !=0 )
                   {
                       // Same pick and drop rules as glass 1, for index 1.
                       if(!pickedUp && selectedTo != 1)
                       {
                           selectedFrom = 1;
                           pickedUp = true;
                           messageType  =-1;
                       }
                       else if(pickedUp)
                       {
                           selectedTo = 1;
                           pickedUp = false;
                           messageType  =-1;
                       }
                       if(selectedFrom ==selectedTo)
                       {
                           messageType = 0;
                            timer = 0;
                           pickedUp = true;
                           selectedTo = -1;
                       }
                       else if(selectedTo!=-1 && counts[selectedTo] == maxCounts[selectedTo])
                       {
                            messageType = 2;
                            timer = 0;
                           selectedTo = -1;
                           pickedUp = true;
                       }
                   }
                   else if((GameScreen.frameKeys & 0x800) !=0)
                   {
                       // Same pick and drop rules as glass 1, for index 2.
                       if(!pickedUp && selectedTo != 2)
                       {
                           selectedFrom = 2;
                           pickedUp = true;
                           messageType  =-1;
                       }
                       else if(pickedUp)
                       {
                           selectedTo = 2;
                           pickedUp = false;
                           messageType  =-1;
                       }
                       if(selectedFrom ==selectedTo)
                       {
                           messageType = 0;
                           timer = 0;
                           pickedUp = true;
                           selectedTo = -1;
                       }
                       else if(selectedTo!=-1 && counts[selectedTo] == maxCounts[selectedTo])
                       {
                            messageType = 2;
                            timer = 0;
                           selectedTo = -1;
                           pickedUp = true;
                       }
                   }
                   else if(((GameScreen.frameKeys & 4) !=0) && columnCount == 4 )
                   {
                       if(!pickedUp && selectedTo != 3)
                       {
                           selectedFrom = 3;
                           pickedUp = true;
                           messageType  =-1;
                       }
                       else if(pickedUp)
                       {
                           selectedTo = 3;
                           pickedUp = false;
                           messageType  =-1;
                       }

                       if(selectedFrom ==selectedTo)
                       {
                           messageType = 0;
                           timer = 0;
                           pickedUp = true;
                           selectedTo = -1;
                       }
                       else if(selectedTo!=-1 && counts[selectedTo] == maxCounts[selectedTo])
                       {
                            messageType = 2;
                            timer = 0;
                           selectedTo = -1;
                           pickedUp = true;
                       }
                   }
                   else if(GameScreen.frameKeys!=0 && GameScreen.frameKeys!= 0x400 && GameScreen.frameKeys!= 0x800 && GameScreen.frameKeys!= 1 && GameScreen.frameKeys!= 0x20 && GameScreen.frameKeys!= 0x40 && mode == 0)
                   {
                       messageType = 3;
                       timer = 0;
                       selectedFrom = -1;
                       selectedTo = -1;
                       pickedUp = false;
                   }
                   // Any key clears messageShown while a message is active; render() sets it again
                   // on each frame it draws that message.
                   if(GameScreen.frameKeys!=0 && messageType != -1 && messageShown && mode == 0)
                   {
                       messageShown = false;
                   }
               }
               else if((GameScreen.frameKeys & 0x10) !=0 && mode!=0 && !messageShown)
               {
                   messageShown = true;
                   // Once every pair has been used, the press sets messageShown and starts
                   // nothing.
                   if(solutionStep<solution.length/2)
                   {
                        // The table holds 1-based glass numbers, hence the -1; the pour code below
                        // starts moving in the same frame.
                        selectedFrom =  this.solution[solutionStep*2] -1;
                        selectedTo = solution[solutionStep*2 + 1] -1;
                        solutionStep++;
                   }
                   
               }
               // Help and menu open from the board in either mode, even during a pour. The pour
               // then pauses, because only case 0 moves wine, and it resumes when play comes back,
               // since animating and the selection are kept.
               if((GameScreen.frameKeys & 0x20) !=0)
               {
                   screenState = 3;
                   scroll=0;
               }
               else if((GameScreen.frameKeys & 0x40) !=0)
               {
                   // Free play has four menu rows (indices 0 to 3); solve mode has three, without
                   // the restart page.
                   if(mode == 0)
                       menuMax =3 ;
                   else
                       menuMax = 2;
                menuCursor = 0;
                menuState = 0;
                screenState = 1;
               }

               // One pour step per frame. Example, level 0 pouring glass 1 into glass 2: diff
               // starts at 25 with 40 pixels in the source; one pixel moves each frame, and after
               // 25 frames the counts are (15, 25, 0). diff is then 0, so the next frame takes the
               // finishing branch.
               if(selectedFrom!=-1 && selectedTo!=-1)
               {
                   // The room in the destination is recomputed every step, so the pour stops
                   // exactly when that glass reaches capacity.
                   diff = maxCounts[selectedTo] - counts[selectedTo];
                   if(diff>0 && counts[selectedFrom] >0)
                   {
                       animating = true;
                       counts[selectedFrom]--;
                       counts[selectedTo]++;
                   }
                   else if(diff>1 && counts[selectedFrom] >1)
                   {

                       counts[selectedFrom]-=2;
                       counts[selectedTo]+=2;
                   }
                   else
                   {
                        animating = false;
                        selectedFrom = -1;
                        selectedTo = -1;
                        moveCount++;
                        // More pairs remain, so 0x10 is allowed again and render() shows the
                        // blinking prompt. After the last pair messageShown stays true, so neither
                        // happens.
                        if(mode==1 && messageShown && solutionStep<=solution.length/2-1)
                        {
                            messageShown = false;
                        }
                        // Targets are compared in pixels, that is units * spacing. Level 0 starts
                        // at 8 units in glass 1 and is solved at 4 units (20 pixels) in each of
                        // glasses 1 and 2.
                        switch(GameState.level)
                        {
                            case 0:
                            if(counts[0] == spacing*4 && counts[1] == spacing*4)
                            {
                                screenState = 4;
                            }
                            break;
                            // Level 1 holds 20 units in all (0 + 13 + 7) and is solved at 10 units
                            // (50 pixels) in each of glasses 1 and 2.
                            case 1:
                                if(counts[0] == spacing*10 && counts[1] == spacing*10)
                            {
                                screenState = 4;
                            }
                            break;
                            // Level 2 holds 24 units and is solved at 8 units (40 pixels) in each
                            // of the first three glasses.
                            case 2:
                                        if(counts[0] == spacing*8 && counts[1] == spacing*8 && counts[2] == spacing*8)
                                        {
                                            screenState = 4;
                                        }
                              break;
                            case 3:
                                // Level 3 holds 24 units and is solved at 12 units (60 pixels) in
                                // each of glasses 1 and 2.
                                if(counts[0] == spacing*12 && counts[1] == spacing*12)
                                 {
                                      screenState = 4;
                                 }
                                break;
                    
                        }

                   }
               }

               // A source holding 1 pixel or less cannot be poured, so message 1 shows and the
               // pick is dropped. pickedUp is false once a destination is chosen, so this never
               // cuts off a running pour.
               if(selectedFrom!=-1 && counts[selectedFrom] <=1 && pickedUp)
               {
                   messageType = 1;
                    timer = 0;
                   pickedUp = false;
                   selectedFrom = -1;
                   selectedTo = -1;
               }

               // A message clears 4000 ms after it was set, counted by adding this frame's
               // duration; each branch that sets a message also resets timer.
               if(messageType != -1)
               {
                   timer += frameTimeMs;
                   if(timer>4000)
                   {
                       timer =0;
                       messageType = -1;
                   }
               }

               
               break;
               
           case 1:
               // Free-play menu: the pages are 0 the row list, 1 restart confirm, 2 volume, 3 exit
               // confirm.
               if(mode == 0)
               {
                   switch(menuState)
                   {
                       case 0:
                           // Up moves the cursor and wraps from row 0 to menuMax; down wraps from
                           // menuMax back to row 0.
                           if((GameScreen.frameKeys & 1) !=0)
                   {
                       menuCursor--;
                       if(menuCursor<0)
                       {
                           menuCursor =menuMax;
                           break;
                       }
                   }
                   else if((GameScreen.frameKeys & 2) !=0)
                   {
                       menuCursor++;
                       if(menuCursor>menuMax)
                       {
                           menuCursor = 0;
                           break;
                       }
                   }
                   else if((GameScreen.frameKeys & 0x10) !=0 || (GameScreen.frameKeys & 0x40) !=0)
                   {
                       menuState = menuCursor;
                        if(menuCursor == 0)
                        {
                            screenState = 0;
                     if(SoundPlayer.volume>0)
            {
                GameState.soundPlayer.resume();
            }
            else
            {
                GameState.soundPlayer.pause();
            }
                          break;
                        }

                   }
                           break;
                              case 1:
                           // Restart confirm page: 0x20 goes back to the row list and leaves the
                           // puzzle untouched.
                           if((GameScreen.frameKeys & 0x20) !=0)
                   {
                      menuState = 0;
                       break;
                       

                   }
                           else if((GameScreen.frameKeys & 0x10) !=0 || (GameScreen.frameKeys & 0x40) !=0)
                   {
                            
                        // Confirmed restart: reload the level and clear the selection, a running
                        // pour, the solution position and the move count before going back to play.
                        messageType = -1;
                        resetLevel();
                        selectedFrom = -1;
                        selectedTo = -1;
                        pickedUp = false;
                        animating = false;
                        solutionStep = 0;
                        moveCount = 0;
                        // After a restart the music follows the volume: it resumes above 0 and is
                        // paused at 0.
                        if(SoundPlayer.volume>0)
            {
                GameState.soundPlayer.resume();
            }
            else
            {
                GameState.soundPlayer.pause();
            }
                        screenState = 0;
                          break;
                        

                   }
                            break;
                           case 2:
                           // Volume page: 0x20 goes back to the row list.
                           if((GameScreen.frameKeys & 0x20) !=0)
                   {
                      menuState = 0;
                       break;


                   }

                        else if((GameScreen.frameKeys & 4) !=0)
                   {
                       if(SoundPlayer.volume>0)
                       {
                           SoundPlayer.volume-=25;
                           GameState.soundPlayer.resume();
                       }
                        if(SoundPlayer.volume<=0)
                       {
                           GameState.soundPlayer.pause();
                          break;
                       }
                   }
                   else if((GameScreen.frameKeys & 8) !=0)
                   {
                       if(SoundPlayer.volume<100)
                       {
                           SoundPlayer.volume+=25;
                           GameState.soundPlayer.resume();
                       }
                        if(SoundPlayer.volume<=0)
                       {
                           GameState.soundPlayer.pause();
                          break;
                       }
                   }


                           break;
                           case 3:
                               // Exit confirm page: 0x20 goes back; confirm hands control to scene
                               // state type 1, leaving this screen.
                               if((GameScreen.frameKeys & 0x20) !=0)
               {
                             menuState = 0;
                             break;
               }
                               else if((GameScreen.frameKeys & 0x10) !=0 || (GameScreen.frameKeys & 0x40) !=0)
               {
                                       
                              GameState.scene.setStateType(1);
                              break;

               }
                   }
               }
               else
               {
                   // Solve-mode menu: cursor 0 returns to the board, 1 opens the volume page and 2
                   // the exit confirm. The pages are numbered one lower than in free play because
                   // there is no restart page.
                   switch(menuState)
                   {
                       case 0:
                           if((GameScreen.frameKeys & 1) !=0)
                   {
                       menuCursor--;
                       if(menuCursor<0)
                       {
                           menuCursor =menuMax;
                           break;
                       }
                   }
                   else if((GameScreen.frameKeys & 2) !=0)
                   {
                       menuCursor++;
                       if(menuCursor>menuMax)
                       {
                           menuCursor = 0;
                           break;
                       }
                   }
                   else if((GameScreen.frameKeys & 0x10) !=0 || (GameScreen.frameKeys & 0x40) !=0)
                   {
                       menuState = menuCursor;
                        if(menuCursor == 0)
                        {
                            screenState = 0;
                        if(SoundPlayer.volume>0)
            {
                GameState.soundPlayer.resume();
            }
            else
            {
                GameState.soundPlayer.pause();
            }
                          break;
                        }


                   }
                           break;
                           case 1:
                           if((GameScreen.frameKeys & 0x20) !=0)
                   {
                      menuState = 0;
                       break;


                   }

                        else if((GameScreen.frameKeys & 4) !=0)
                   {
                       if(SoundPlayer.volume>0)
                       {
                           SoundPlayer.volume-=25;
                           GameState.soundPlayer.resume();
                       }
                        if(SoundPlayer.volume<=0)
                       {
                           GameState.soundPlayer.pause();
                          break;
                       }
                   }
                   else if((GameScreen.frameKeys & 8) !=0)
                   {
                       if(SoundPlayer.volume<100)
                       {
                           SoundPlayer.volume+=25;
                           GameState.soundPlayer.resume();
                       }
                        if(SoundPlayer.volume<=0)
                       {
                           GameState.soundPlayer.pause();
                       }
                   }


                           break;
                           case 2:
               if((GameScreen.frameKeys & 0x20) !=0)
               {
                         menuState = 0;
                         break;
               }

               else if((GameScreen.frameKeys & 0x10) !=0 || (GameScreen.frameKeys & 0x40) !=0)
               {
                 GameState.scene.setStateType(1);
                  break;
               }
                   }
                  
               }

               break;
           case 2:
               break;
           case 3:
                   // Help scrolling. Up first clears helpEndShown, then moves back one
                   // line while scroll is above 0. Down moves forward only while drawScrolled()
                   // last returned false.
                   if((GameScreen.frameKeys & 1) !=0)
               {
                 if(helpEndShown && scroll>0)
                helpEndShown = !helpEndShown;
                  if(!helpEndShown && scroll>0)
                  scroll--;
               }
               else if((GameScreen.frameKeys & 2) !=0)
               {

                if(!helpEndShown)
                scroll++;
               }
             // 0x20 returns to the board. The scroll position is left as it is, because opening
             // help from the board resets it.
             if((GameScreen.frameKeys & 0x20) !=0)
               {
                          screenState = 0;
                           break;
               }
               break;

           // Solved page: the board is frozen, because only case 0 moves wine, and confirm leaves
           // the screen through scene state type 1.
           case 4 : 
               if((GameScreen.frameKeys & 0x10) !=0 || (GameScreen.frameKeys & 0x40) !=0)
               {
                                       
                              GameState.scene.setStateType(1);
                              

               }

               break;
            }
    }

    /**
     * Draws the tiled background, then the page for screenState; the solved page is the board with
     * an overlay on top.
     */
    public final void render()
    {

      try
        {
           // Bounds are inclusive so that a partial last tile covers the edge; a 320 pixel height
           // with a 64 pixel pattern gives rows 0 to 5, the last one clipped. The catch skips the
           // background if drawing fails, for example with no pattern image.
           for(int i = 0; i<= GameState.screenHeight/patternImage.getHeight(); i++)
               for(int j = 0; j<= GameState.screenWidth/patternImage.getWidth(); j++)
               {
                   graphics.drawImage(patternImage, j* patternImage.getWidth(),i* patternImage.getHeight(),0);
               }
        }
         catch(Exception e)
            {

            }
       switch(screenState)
       {
           // The board is drawn for both play and the solved page; the solved overlay is added at
           // the end of this case.
           case 0: case 4:
               int offset1 = 4;
               int offset2 = 7;
        // Strip geometry: a left cap, repeated middle tiles and a mirrored copy of the cap on the
        // right, all on the bottom row.
        int startX = this.stripLeftImage.getWidth() - offset1;
        int startY = GameState.screenHeight - stripLeftImage.getHeight();
        int totalWidth = GameState.screenWidth - (this.stripLeftImage.getWidth() - offset2);
           int stripWidth1 = stripLeftImage.getWidth();
           int stripHeight1 =stripLeftImage.getHeight();
           int stripWidth2 = stripRightImage.getWidth();
           // Middle tiles needed after the left cap. For example, a 240 pixel screen with a 40
           // pixel cap and 20 pixel tiles gives totalWidth = 240 - 33 = 207 and (207 - 40) / 20 =
           // 8 tiles.
           int repeatCount = (totalWidth-stripWidth1)/stripWidth2;

       
                graphics.drawImage(stripLeftImage,startX-8,startY,0);
            
        for(int i = 0; i < repeatCount; i++)
        {
           graphics.drawImage(stripRightImage,startX-8+stripWidth1+(i*stripWidth2),startY,0);
            
        }

        // The left cap drawn mirrored serves as the right cap.
        graphics.drawRegion(stripLeftImage,0,0,stripWidth1,stripHeight1,Sprite.TRANS_MIRROR,startX + totalWidth - 15,startY,0);
           


       // Each wine column is counts[i] pixels tall with its bottom fixed tileHeight above the
       // strip, so it grows upward. At capacity, counts equals capacity * spacing and the column
       // top meets the glass top drawn below. Each x is the glass x plus 1.
       if(columnCount ==3)
       {// wine levels
                graphics.drawRegion(wineImage,0,0,tileWidth-2,this.counts[0],Sprite.TRANS_MIRROR_ROT180,(GameState.screenWidth>>3)+1, GameState.screenHeight - stripLeftImage.getHeight()-tileHeight- counts[0],0);
                graphics.drawRegion(wineImage,0,0,tileWidth-2,counts[1],Sprite.TRANS_MIRROR_ROT180,(GameState.screenWidth>>1)-((GameState.screenWidth>>4)+2), GameState.screenHeight - stripLeftImage.getHeight()-tileHeight-counts[1],0);
                graphics.drawRegion(wineImage,0,0,tileWidth-2,counts[2],Sprite.TRANS_MIRROR_ROT180,GameState.screenWidth-((GameState.screenWidth>>2)+6), GameState.screenHeight - stripLeftImage.getHeight()-tileHeight-counts[2],0);

      
       
       }
       else if(columnCount ==4)
       {
        // Four-glass layout: on short screens the columns are spaced by the help icon's width, on
        // taller ones by fractions of the screen width. Each x here must stay 1 pixel right of its
        // glass x in the glass switch below.
        if(GameState.screenHeight<=240)
        {
            graphics.drawRegion(wineImage,0,0,tileWidth-2,counts[0],Sprite.TRANS_MIRROR_ROT180,helpIconImage.getWidth()+6, GameState.screenHeight - stripLeftImage.getHeight()-tileHeight-counts[0],0);
            graphics.drawRegion(wineImage,0,0,tileWidth-2,counts[1],Sprite.TRANS_MIRROR_ROT180,helpIconImage.getWidth()*3+6, GameState.screenHeight - stripLeftImage.getHeight()-tileHeight-counts[1],0);
            graphics.drawRegion(wineImage,0,0,tileWidth-2,counts[2],Sprite.TRANS_MIRROR_ROT180,helpIconImage.getWidth()*5+6, GameState.screenHeight - stripLeftImage.getHeight()-tileHeight-counts[2],0);
            graphics.drawRegion(wineImage,0,0,tileWidth-2,counts[3],Sprite.TRANS_MIRROR_ROT180,helpIconImage.getWidth()*7+6, GameState.screenHeight - stripLeftImage.getHeight()-tileHeight-counts[3],0);
        }
        else
        {
            graphics.drawRegion(wineImage,0,0,tileWidth-2,counts[0],Sprite.TRANS_MIRROR_ROT180,(GameState.screenWidth>>4)+5, GameState.screenHeight - stripLeftImage.getHeight()-tileHeight-counts[0],0);
            graphics.drawRegion(wineImage,0,0,tileWidth-2,counts[1],Sprite.TRANS_MIRROR_ROT180,(GameState.screenWidth>>2)+((tileWidth>>1)-4), GameState.screenHeight - stripLeftImage.getHeight()-tileHeight-counts[1],0);
            graphics.drawRegion(wineImage,0,0,tileWidth-2,counts[2],Sprite.TRANS_MIRROR_ROT180,(GameState.screenWidth>>1)+((GameState.screenWidth>>4)-4), GameState.screenHeight - stripLeftImage.getHeight()-tileHeight-counts[2],0);
            graphics.drawRegion(wineImage,0,0,tileWidth-2,counts[3],Sprite.TRANS_MIRROR_ROT180,GameState.screenWidth-((GameState.screenWidth>>2)-8), GameState.screenHeight - stripLeftImage.getHeight()-tileHeight-counts[3],0);
        }
       }
       // Glasses are drawn over the wine, so the glass art frames the column. Each glass top sits
       // capacity * spacing + tileHeight above the strip; level 0 glass 1 with capacity 8 is 77
       // pixels high, and its region, spacing pixels taller, reaches 5 pixels into the strip.
       switch(GameState.level)
       {

           case 0:
                   graphics.drawRegion(glassesImage,156,104,tileWidth,spacing+capacity0*spacing+tileHeight,Sprite.TRANS_NONE,GameState.screenWidth>>3,GameState.screenHeight-stripLeftImage.getHeight()-(capacity0*spacing+tileHeight),0);
                   graphics.drawRegion(glassesImage,228,119,tileWidth,spacing+capacity1*spacing+tileHeight,Sprite.TRANS_NONE,(GameState.screenWidth>>1)-((GameState.screenWidth>>4)+3),GameState.screenHeight-stripLeftImage.getHeight()-(capacity1*spacing+tileHeight),0);
                      graphics.drawRegion(glassesImage,264,129,tileWidth,spacing+capacity2*spacing+tileHeight,Sprite.TRANS_NONE,GameState.screenWidth-((GameState.screenWidth>>2)+7),GameState.screenHeight-stripLeftImage.getHeight()-(capacity2*spacing+tileHeight),0);

                      // Plates behind the fill numbers, 6 pixels below the strip top and aligned
                      // with each glass's left edge.
                      graphics.drawImage(fillNumberImage,GameState.screenWidth>>3,GameState.screenHeight-(stripLeftImage.getHeight()-6),0);
                      graphics.drawImage(fillNumberImage,(GameState.screenWidth>>1)-((GameState.screenWidth>>4)+3),GameState.screenHeight-(stripLeftImage.getHeight()-6),0);
                      graphics.drawImage(fillNumberImage,GameState.screenWidth-((GameState.screenWidth>>2)+7),GameState.screenHeight-(stripLeftImage.getHeight()-6),0);
                  

                      // Plates behind the capacity numbers, placed higher for larger capacities so
                      // that each one stays above its glass.
                      graphics.drawImage(maxFillingImage,GameState.screenWidth>>3,GameState.screenHeight-((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity0*spacing+spacing+(maxFillingImage.getHeight()>>2)+2*tileHeight),0);
                      graphics.drawImage(maxFillingImage,(GameState.screenWidth>>1)-((GameState.screenWidth>>4)+3),GameState.screenHeight-((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity1*spacing+spacing+(maxFillingImage.getHeight()>>2)+2*tileHeight),0);
                      graphics.drawImage(maxFillingImage,GameState.screenWidth-((GameState.screenWidth>>2)+7),GameState.screenHeight-((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity2*spacing+spacing+(maxFillingImage.getHeight()>>2)+2*tileHeight),0);

               break;
           case 1:
                    
                      graphics.drawRegion(glassesImage,48,49,tileWidth,spacing+capacity0*spacing+tileHeight,Sprite.TRANS_NONE, GameState.screenWidth>>3,GameState.screenHeight-stripLeftImage.getHeight()-(capacity0*spacing+tileHeight),0);
                      graphics.drawRegion(glassesImage,84,79,tileWidth,spacing+capacity1*spacing+tileHeight,Sprite.TRANS_NONE,(GameState.screenWidth>>1)-((GameState.screenWidth>>4)+3),GameState.screenHeight-stripLeftImage.getHeight()-(capacity1*spacing+tileHeight),0);
                      graphics.drawRegion(glassesImage,192,109,tileWidth,spacing+capacity2*spacing+tileHeight,Sprite.TRANS_NONE,GameState.screenWidth-((GameState.screenWidth>>2)+7),GameState.screenHeight-stripLeftImage.getHeight()-(capacity2*spacing+tileHeight),0);

                      graphics.drawImage(fillNumberImage,GameState.screenWidth>>3,GameState.screenHeight-(stripLeftImage.getHeight()-6),0);
                      graphics.drawImage(fillNumberImage,(GameState.screenWidth>>1)-((GameState.screenWidth>>4)+3),GameState.screenHeight-(stripLeftImage.getHeight()-6),0);
                      graphics.drawImage(fillNumberImage,GameState.screenWidth-((GameState.screenWidth>>2)+7),GameState.screenHeight-(stripLeftImage.getHeight()-6),0);


                      graphics.drawImage(maxFillingImage,GameState.screenWidth>>3,GameState.screenHeight-((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity0*spacing+spacing+(maxFillingImage.getHeight()>>2)+2*tileHeight),0);
                      graphics.drawImage(maxFillingImage,(GameState.screenWidth>>1)-((GameState.screenWidth>>4)+3),GameState.screenHeight-((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity1*spacing+spacing+(maxFillingImage.getHeight()>>2)+2*tileHeight),0);
                      graphics.drawImage(maxFillingImage,GameState.screenWidth-((GameState.screenWidth>>2)+7),GameState.screenHeight-((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity2*spacing+spacing+(maxFillingImage.getHeight()>>2)+2*tileHeight),0);

           
               break;
           // Levels 2 and 3 share capacities, so they share this layout and source art.
           case 3: case 2:

               if(GameState.screenHeight<=240)
               {
                   graphics.drawRegion(glassesImage,12,24,tileWidth,spacing+capacity0*spacing+tileHeight,Sprite.TRANS_NONE,helpIconImage.getWidth()+5,GameState.screenHeight-stripLeftImage.getHeight()-(capacity0*spacing+tileHeight),0);
                   graphics.drawRegion(glassesImage,84,79,tileWidth,spacing+capacity1*spacing+tileHeight,Sprite.TRANS_NONE,helpIconImage.getWidth()*3+5,GameState.screenHeight-stripLeftImage.getHeight()-(capacity1*spacing+tileHeight),0);
                   graphics.drawRegion(glassesImage,120,89,tileWidth,spacing+capacity2*spacing+tileHeight,Sprite.TRANS_NONE,helpIconImage.getWidth()*5+5,GameState.screenHeight-stripLeftImage.getHeight()-(capacity2*spacing+tileHeight),0);
                   graphics.drawRegion(glassesImage,228,119,tileWidth,spacing+capacity3*spacing+tileHeight,Sprite.TRANS_NONE,helpIconImage.getWidth()*7+5,GameState.screenHeight-stripLeftImage.getHeight()-(capacity3*spacing+tileHeight),0);

                   graphics.drawImage(fillNumberImage,helpIconImage.getWidth()+5,GameState.screenHeight-(stripLeftImage.getHeight()-6),0);
                      graphics.drawImage(fillNumberImage,helpIconImage.getWidth()*3+5,GameState.screenHeight-(stripLeftImage.getHeight()-6),0);
                      graphics.drawImage(fillNumberImage,helpIconImage.getWidth()*5+5,GameState.screenHeight-(stripLeftImage.getHeight()-6),0);
                      graphics.drawImage(fillNumberImage,helpIconImage.getWidth()*7+5,GameState.screenHeight-(stripLeftImage.getHeight()-6),0);


                      graphics.drawImage(maxFillingImage,helpIconImage.getWidth()+5,GameState.screenHeight-((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity0*spacing+2*spacing+(maxFillingImage.getHeight()>>2)+tileHeight),0);
                      graphics.drawImage(maxFillingImage,helpIconImage.getWidth()*3+5,GameState.screenHeight-((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity1*spacing+2*spacing+(maxFillingImage.getHeight()>>1)+tileHeight),0);
                      graphics.drawImage(maxFillingImage,helpIconImage.getWidth()*5+5,GameState.screenHeight-((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity2*spacing+2*spacing+(maxFillingImage.getHeight()>>1)+tileHeight),0);
                      graphics.drawImage(maxFillingImage,helpIconImage.getWidth()*7+5,GameState.screenHeight-((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity3*spacing+2*spacing+(maxFillingImage.getHeight()>>1)+tileHeight),0);
               }
               else
               {
                   graphics.drawRegion(glassesImage,12,24,tileWidth,spacing+capacity0*spacing+tileHeight,Sprite.TRANS_NONE,(GameState.screenWidth>>4)+4,GameState.screenHeight-stripLeftImage.getHeight()-(capacity0*spacing+tileHeight),0);
                   graphics.drawRegion(glassesImage,84,79,tileWidth,spacing+capacity1*spacing+tileHeight,Sprite.TRANS_NONE,(GameState.screenWidth>>2)+((tileWidth>>1)-5),GameState.screenHeight-stripLeftImage.getHeight()-(capacity1*spacing+tileHeight),0);
                   graphics.drawRegion(glassesImage,120,89,tileWidth,spacing+capacity2*spacing+tileHeight,Sprite.TRANS_NONE,(GameState.screenWidth>>1)+((GameState.screenWidth>>4)-5),GameState.screenHeight-stripLeftImage.getHeight()-(capacity2*spacing+tileHeight),0);
                   graphics.drawRegion(glassesImage,228,119,tileWidth,spacing+capacity3*spacing+tileHeight,Sprite.TRANS_NONE,GameState.screenWidth-((GameState.screenWidth>>2)-7),GameState.screenHeight-stripLeftImage.getHeight()-(capacity3*spacing+tileHeight),0);

                    graphics.drawImage(fillNumberImage,(GameState.screenWidth>>4)+4,GameState.screenHeight-(stripLeftImage.getHeight()-6),0);
                      graphics.drawImage(fillNumberImage,(GameState.screenWidth>>2)+((tileWidth>>1)-5),GameState.screenHeight-(stripLeftImage.getHeight()-6),0);
                      graphics.drawImage(fillNumberImage,(GameState.screenWidth>>1)+((GameState.screenWidth>>4)-5),GameState.screenHeight-(stripLeftImage.getHeight()-6),0);
                      graphics.drawImage(fillNumberImage,GameState.screenWidth-((GameState.screenWidth>>2)-7),GameState.screenHeight-(stripLeftImage.getHeight()-6),0);


                      graphics.drawImage(maxFillingImage,(GameState.screenWidth>>4)+4,GameState.screenHeight-((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity0*spacing+spacing+(maxFillingImage.getHeight()>>2)+2*tileHeight),0);
                      graphics.drawImage(maxFillingImage,(GameState.screenWidth>>2)+((tileWidth>>1)-5),GameState.screenHeight-((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity1*spacing+spacing+(maxFillingImage.getHeight()>>2)+2*tileHeight),0);
                      graphics.drawImage(maxFillingImage,(GameState.screenWidth>>1)+((GameState.screenWidth>>4)-5),GameState.screenHeight-((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity2*spacing+spacing+(maxFillingImage.getHeight()>>2)+2*tileHeight),0);
                      graphics.drawImage(maxFillingImage,GameState.screenWidth-((GameState.screenWidth>>2)-7),GameState.screenHeight-((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity3*spacing+spacing+(maxFillingImage.getHeight()>>2)+2*tileHeight),0);
               
               }
               break;
       }

     // Labels are drawn after the glasses and plates so the numbers land on top of them.
     drawPieces();

     // The pause and help icons appear only during play, not on the solved page.
     if(screenState==0)
     {
       graphics.drawImage(pauseImage,GameState.screenWidth-pauseImage.getWidth(),GameState.screenHeight-pauseImage.getHeight(),0);
       graphics.drawImage(helpIconImage,1,GameState.screenHeight-helpIconImage.getHeight(),0);
     }
     // Header: two banners with texts 56 and 57, and the move count right-aligned 2 pixels from
     // the right edge.
     graphics.drawImage(movesImage,0,1,0);
     graphics.drawImage(movesImage,GameState.screenWidth-((movesImage.getWidth()>>2)+(font.lineWidth(57)+5)),1,0);
     font.drawTextTight(56, 3,(movesImage.getHeight()>>1)-(ImageFont.lineHeight>>1));
     font.drawTextTight(57, GameState.screenWidth -((movesImage.getWidth()>>1)+(font.lineWidth(57)>>1)), (movesImage.getHeight()>>1)-(ImageFont.lineHeight>>1));
     drawNumber( moveCount,GameState.screenWidth-2, 3);

    
     // Level title is text 59 + level (59 to 62), right-aligned to the banner width.
     font.drawTextTight(59+GameState.level, movesImage.getWidth()-font.lineWidth(59+GameState.level), 0);


     // Free-play hint while no message is up: text 12 when no glass is chosen, text 1 while a
     // source is held. During a pour both indices are set, so no hint shows.
     if(screenState==0 && mode==0 && messageType ==-1)
     {
         if(selectedFrom ==-1 && selectedTo==-1)
         {
             
             graphics.setColor(0xcc66cc);
             graphics.fillRect((GameState.screenWidth>>1)-(font.lineWidth(12)>>1)-5,movesImage.getHeight()+spacing,font.lineWidth(12)+10,ImageFont.lineHeight+5);
             font.drawTextTight(12, (GameState.screenWidth>>1)-(font.lineWidth(12)>>1),movesImage.getHeight()+spacing);
         }
          else if(selectedFrom !=-1 && selectedTo==-1)
         {
             graphics.setColor(0xcc66cc);
             graphics.fillRect((GameState.screenWidth>>1)-(font.lineWidth(1)>>1)-5,movesImage.getHeight()+spacing,font.lineWidth(1)+10,ImageFont.lineHeight+5);
             font.drawTextTight(1, (GameState.screenWidth>>1)-(font.lineWidth(1)>>1),movesImage.getHeight()+spacing);
         }
     }

     // Each message sets messageShown as it is drawn, which update() reads. Message 0 sits in a
     // left-aligned box; the others are centered.
     if(messageType ==0)
     {
         messageShown = true;
         graphics.setColor(0xcc66cc);
         graphics.fillRect(2,movesImage.getHeight()+spacing,font.lineWidth(54)+4,ImageFont.lineHeight+5);
         font.drawText(54, 5,movesImage.getHeight()+spacing);
        
     }
     else if(messageType ==1)
     {
          messageShown = true;
         graphics.setColor(0xcc66cc);
         graphics.fillRect((GameState.screenWidth>>1)-(font.lineWidth(48)>>1)-5,movesImage.getHeight()+spacing,font.lineWidth(48)+10,ImageFont.lineHeight+5);
         font.drawTextTight(48, (GameState.screenWidth>>1)-(font.lineWidth(48)>>1),movesImage.getHeight()+spacing);
       
     }
     else if(messageType ==2)
     {
          messageShown = true;
         graphics.setColor(0xcc66cc);
         graphics.fillRect((GameState.screenWidth>>1)-(font.lineWidth(49)>>1)-5,movesImage.getHeight()+spacing,font.lineWidth(49)+10,ImageFont.lineHeight+5);
         font.drawTextTight(49, (GameState.screenWidth>>1)-(font.lineWidth(49)>>1),movesImage.getHeight()+spacing);
     }
     else if(messageType ==3)
     {
         messageShown = true;
         graphics.setColor(0xcc66cc);
         graphics.fillRect((GameState.screenWidth>>1)-(font.lineWidth(50)>>1)-5,movesImage.getHeight()+spacing,font.lineWidth(50)+10,ImageFont.lineHeight+5);
         font.drawTextTight(50, (GameState.screenWidth>>1)-(font.lineWidth(50)>>1),movesImage.getHeight()+spacing);
     }

   
     // Solve mode blinks prompt 58 while the next step is waiting for key 0x10.
     if(mode == 1)//solve mode
     {
      if(!messageShown)
      {
         showMessage(58,(GameState.screenWidth>>1)-(font.lineWidth(58)>>1),movesImage.getHeight()+spacing,0);
     }

     }
     

     // Covers the board with the translucent tile. screenWidth / gridWidth gives 2 on even widths,
     // and each pass draws one tile at y 0 and one at gridHeight; a 240 by 320 screen gets four
     // 120 by 160 tiles.
     if(screenState ==4)
     {
     for(int i=0; i< GameState.screenWidth/gridWidth;i++)
     {
         graphics.drawRGB(pixels, 0, gridWidth,i*gridWidth,0,gridWidth,gridHeight,true);
         graphics.drawRGB(pixels, 0, gridWidth,i*gridWidth,gridHeight,gridWidth,

                gridHeight,true);
     }
     graphics.drawImage(menuIconImage,GameState.screenWidth-menuIconImage.getWidth()+1,GameState.screenHeight-menuIconImage.getHeight()+1,0);
        // Free-play solved page: end picture, texts 51 and 52, and the move count. Solve mode
        // shows text 63 and its own picture instead.
        if(mode==0)
        {
            graphics.drawImage(puzzleEndImage,(GameState.screenWidth>>1)-(puzzleEndImage.getWidth()>>1),GameState.screenHeight>>3,0);
            font.drawText(51,10, (GameState.screenHeight>>3)+puzzleEndImage.getHeight()+10);
            font.drawTextTight(52, 10,(GameState.screenHeight>>3)+puzzleEndImage.getHeight()+10+50);
            // The move count starts one and a half text-52 widths from the left edge.
            font.drawNumber(moveCount, font.lineWidth(52)+(font.lineWidth(52)>>1),(GameState.screenHeight>>3)+puzzleEndImage.getHeight()+10+50);
        }
        else
        {
            font.drawTextTight(63,(GameState.screenWidth>>1)-(font.lineWidth(63)>>1),(GameState.screenHeight>>2)-ImageFont.lineHeight);
            graphics.drawImage(solveEndImage,(GameState.screenWidth>>1)-(solveEndImage.getWidth()>>1),(GameState.screenHeight>>2) + (solveEndImage.getHeight()>>2),0);
        }

     }
              break;

           case 1:
               // Menu pages for free play, matching the menuState values handled in update().
               if(mode == 0)
               {
                   switch(menuState)
                   {
                       case 0:
                               // Row j sits at screenHeight / 4 + j * 1.25 * selection height. A
                               // 40 pixel selection image gives a 50 pixel step, and the rows show
                               // texts 32 to 35.
                               for(int j = 0; j<=menuMax; j++)
                {
                    graphics.drawImage(stripImage,(GameState.screenWidth>>1)-(stripImage.getWidth()>>1),
           (GameState.screenHeight>>2) + j*(selectionImage.getHeight() + (selectionImage.getHeight()>>2)),0);
                    font.drawTextTight(32+j, (GameState.screenWidth>>1)-(font.lineWidth(32+j)>>1),(GameState.screenHeight>>2)+5 + j*((selectionImage.getHeight()+(selectionImage.getHeight()>>2))));
                    // The highlight is drawn over the strip, then the row text is drawn again so
                    // it stays visible on top of it.
                    if(menuCursor ==j)
                    {
                         graphics.drawImage(selectionImage,(GameState.screenWidth>>1)-(selectionImage.getWidth()>>1),
           (GameState.screenHeight>>2) + j*(selectionImage.getHeight() + (selectionImage.getHeight()>>2)),0);
                     font.drawTextTight(32+j, (GameState.screenWidth>>1)-(font.lineWidth(32+j)>>1),(GameState.screenHeight>>2)+5 + j*((selectionImage.getHeight()+(selectionImage.getHeight()>>2))));

                         
                        
                    }

                }

                graphics.drawImage(yesImage,GameState.screenWidth-(yesImage.getWidth()-2),GameState.screenHeight-(yesImage.getHeight()+2),0);                  


                           break;
                  case 1:
                           // Restart confirm: text 2 with the no and yes icons.
                           font.drawText(2, 20,(GameState.screenHeight>>1)-(ImageFont.lineHeight));
                           graphics.drawImage(noImage,2,GameState.screenHeight-(noImage.getHeight()+2),0);
                            graphics.drawImage(yesImage,GameState.screenWidth-(yesImage.getWidth()-2),GameState.screenHeight-(yesImage.getHeight()+2),0);
                      break;
                  case 2:
                      // Volume page: a 101 pixel outline with a fill volume pixels wide starting 1
                      // pixel inside it, so 100 fills 100 pixels and 0 draws an empty bar.
                      graphics.drawImage(optionImages[0],(GameState.screenWidth>>1)- (optionImages[0].getWidth()>>1), optionImages[0].getHeight()>>2,0);
                      font.drawTextTight(0, (GameState.screenWidth>>1)-(font.lineWidth(0)>>1),(GameState.screenHeight>>2)+2* ImageFont.lineHeight);
                       graphics.setColor(0xe4ff60);
            graphics.drawRoundRect((GameState.screenWidth>>1)-50,GameState.screenHeight>>1,101,15,10,10);
           
            graphics.setColor(0xcc66cc);
            graphics.fillRoundRect((GameState.screenWidth>>1)-49,(GameState.screenHeight>>1)+1,SoundPlayer.volume,14,10,10);
            graphics.drawImage(backImage,2,GameState.screenHeight-(backImage.getHeight()+2),0);
                       break;
                  case 3:
                      // Exit confirm: text 10 under the second option image, placed at a quarter
                      // of the first option image's height from the top.
                      graphics.drawImage(optionImages[1],(GameState.screenWidth>>1)- (optionImages[1].getWidth()>>1), optionImages[0].getHeight()>>2,0);
                      font.drawText(10, 20,(GameState.screenHeight>>1)-(ImageFont.lineHeight));
                      graphics.drawImage(noImage,2,GameState.screenHeight-(noImage.getHeight()+2),0);
                            graphics.drawImage(yesImage,GameState.screenWidth-(yesImage.getWidth()-2),GameState.screenHeight-(yesImage.getHeight()+2),0);
                      break;
                   }
               }
               else
               {
                   // Solve-mode rows are shifted down one step (j + 1) and show texts 65 onward;
                   // the volume and exit pages use indices 1 and 2.
                   switch(menuState)
                   {
                       case 0:
                               for(int j = 0; j<=menuMax; j++)
                {
                    graphics.drawImage(stripImage,(GameState.screenWidth>>1)-(stripImage.getWidth()>>1),
           (GameState.screenHeight>>2) + (j+1)*(selectionImage.getHeight() + (selectionImage.getHeight()>>2)),0);
                    font.drawTextTight(65+j, (GameState.screenWidth>>1)-(font.lineWidth(65+j)>>1),(GameState.screenHeight>>2)+5 + (j+1)*((selectionImage.getHeight()+(selectionImage.getHeight()>>2))));
                    if(menuCursor ==j)
                    {
                         graphics.drawImage(selectionImage,(GameState.screenWidth>>1)-(selectionImage.getWidth()>>1),
           (GameState.screenHeight>>2) + (j+1)*(selectionImage.getHeight() + (selectionImage.getHeight()>>2)),0);
                     font.drawTextTight(65+j, (GameState.screenWidth>>1)-(font.lineWidth(65+j)>>1),(GameState.screenHeight>>2)+5 + (j+1)*((selectionImage.getHeight()+(selectionImage.getHeight()>>2))));



                    }

                }

                graphics.drawImage(yesImage,GameState.screenWidth-(yesImage.getWidth()-2),GameState.screenHeight-(yesImage.getHeight()+2),0);


                           break;

                  case 1:
                      graphics.drawImage(optionImages[0],(GameState.screenWidth>>1)- (optionImages[0].getWidth()>>1), optionImages[0].getHeight()>>2,0);
                      font.drawTextTight(0, (GameState.screenWidth>>1)-(font.lineWidth(0)>>1),(GameState.screenHeight>>2)+2* ImageFont.lineHeight);
                       graphics.setColor(0xe4ff60);
            graphics.drawRoundRect((GameState.screenWidth>>1)-50,GameState.screenHeight>>1,101,15,10,10);

            graphics.setColor(0xcc66cc);
            graphics.fillRoundRect((GameState.screenWidth>>1)-49,(GameState.screenHeight>>1)+1,SoundPlayer.volume,14,10,10);
            graphics.drawImage(backImage,2,GameState.screenHeight-(backImage.getHeight()+2),0);
                       break;
                  case 2:
                      graphics.drawImage(optionImages[1],(GameState.screenWidth>>1)- (optionImages[1].getWidth()>>1), optionImages[0].getHeight()>>2,0);
                      font.drawText(10, 20,(GameState.screenHeight>>1)-(ImageFont.lineHeight));
                      graphics.drawImage(noImage,2,GameState.screenHeight-(noImage.getHeight()+2),0);
                            graphics.drawImage(yesImage,GameState.screenWidth-(yesImage.getWidth()-2),GameState.screenHeight-(yesImage.getHeight()+2),0);
                      break;
                   }
               }
               break;
           case 2:
               break;
           case 3:
            // Help page: the return value of drawScrolled() tells update() whether the end of the
            // text is already on screen.
            graphics.drawImage(helpImage,(GameState.screenWidth>>1)- (helpImage.getWidth()>>1), helpImage.getHeight()>>2,0);
           helpEndShown = font.drawScrolled(31, GameState.screenWidth>>4, (GameState.screenHeight>>3) + 20, GameState.screenHeight-(GameState.screenHeight>>3)-20,(int)scroll);
           graphics.drawImage(backImage,2,GameState.screenHeight-(backImage.getHeight()+2),0);
               break;

       }
    }

    /**
     * Draws the number labels for every glass: its capacity above it, and below it its 1-based
     * number and current fill in units. The held source glass's lower labels blink through
     * showMessage(); the x positions mirror the glass positions in render().
     */
    private void drawPieces()
    {
        if(columnCount ==3)
        {
            // Capacity labels are drawn with font.drawNumber, not the digit strip, at heights that
            // rise with each glass's capacity.
            font.drawNumber(capacity0, 7+(GameState.screenWidth>>3)+(tileWidth>>1),  GameState.screenHeight - ((GameState.screenHeight>>3)+(tileHeight>>1))- (spacing+capacity0*spacing+2*tileHeight));
            font.drawNumber(capacity1, 7+(GameState.screenWidth>>1)-((GameState.screenWidth>>4)+3)+( tileWidth>>1), GameState.screenHeight - ((GameState.screenHeight>>3)+(tileHeight>>1))-  (spacing+capacity1*spacing+2*tileHeight));
            font.drawNumber(capacity2, 7+GameState.screenWidth-((GameState.screenWidth>>2)+7)+(tileWidth>>1), GameState.screenHeight - ((GameState.screenHeight>>3)+(tileHeight>>1))-(spacing+capacity2*spacing+2*tileHeight));

            // The held source's number and fill blink; the other glasses draw theirs steadily
            // through drawNumber().
            if(pickedUp && selectedFrom ==0)
              {
            showMessage(1,2+(GameState.screenWidth>>3),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)),2);
            // Fill is shown in whole units by integer division, so mid-pour 23 pixels show as 4.
            showMessage(counts[0]/spacing,(GameState.screenWidth>>3)+(tileWidth-9),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)),2);
        }
        else
        {

            drawNumber(1,2+(GameState.screenWidth>>3),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)));
            drawNumber(counts[0]/spacing,(GameState.screenWidth>>3)+(tileWidth-9),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)));
        }

            if(pickedUp && selectedFrom ==1)
              {
            showMessage(2,(GameState.screenWidth>>1)-((GameState.screenWidth>>4)+3),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)),2);
            showMessage(counts[1]/spacing,(GameState.screenWidth>>1)-((GameState.screenWidth>>4)+3)+(tileWidth-9),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)),2);
        }
        else
        {

            drawNumber(2,(GameState.screenWidth>>1)-((GameState.screenWidth>>4)+3),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)));
            drawNumber(counts[1]/spacing,(GameState.screenWidth>>1)-((GameState.screenWidth>>4)+3)+(tileWidth-9),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)));
        }

                
            if(pickedUp && selectedFrom ==2)
              {
            showMessage(3,GameState.screenWidth-((GameState.screenWidth>>2)+7),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)),2);
            showMessage(counts[2]/spacing,GameState.screenWidth-((GameState.screenWidth>>2)+7)+(tileWidth-9),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)),2);
        }
        else
        {

            drawNumber(3,GameState.screenWidth-((GameState.screenWidth>>2)+7),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)));
            drawNumber(counts[2]/spacing,GameState.screenWidth-((GameState.screenWidth>>2)+7)+(tileWidth-9),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)));
        }
        }
        else
        {
            // On short screens the four columns are spaced by the help icon's width, matching the
            // glass x positions in render().
            if(GameState.screenHeight<=240)
            {
                font.drawNumber(capacity0, 5+helpIconImage.getWidth()+(tileWidth-5),  GameState.screenHeight - ((GameState.screenHeight>>3)+(tileHeight>>1))- (capacity0*spacing+2*spacing+tileHeight));
                     font.drawNumber(capacity1, 5+3*helpIconImage.getWidth()+ (tileWidth-8), GameState.screenHeight - ((GameState.screenHeight>>3)+(tileHeight>>1))-  (capacity1*spacing+(maxFillingImage.getHeight()>>1)+tileHeight));
                      font.drawNumber(capacity2, 5+5*helpIconImage.getWidth()+(tileWidth-10), GameState.screenHeight - ((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity2*spacing+(maxFillingImage.getHeight()>>1)+tileHeight));
                      font.drawNumber(capacity3, 5+7*helpIconImage.getWidth()+(tileWidth-10), GameState.screenHeight - ((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity3*spacing+(maxFillingImage.getHeight()>>1)+tileHeight));

                      if(pickedUp && selectedFrom ==0)
              {
                     showMessage(1, 8+helpIconImage.getWidth(),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)),2);
            showMessage(counts[0]/spacing,5+helpIconImage.getWidth()+(tileWidth-7),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)),2);
        }
        else
        {

            drawNumber(1, 8+helpIconImage.getWidth(),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)));
            drawNumber(counts[0]/spacing,5+helpIconImage.getWidth()+(tileWidth-7),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)));
        }

              if(pickedUp && selectedFrom ==1)
              {
                showMessage(2,8+helpIconImage.getWidth()*3,GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)),2);
            showMessage(counts[1]/spacing,5+helpIconImage.getWidth()*3+(tileWidth-7),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)),2);
        }
        else
        {
                     drawNumber(2,8+helpIconImage.getWidth()*3,GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)));
            drawNumber(counts[1]/spacing,5+helpIconImage.getWidth()*3+(tileWidth-7),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)));
        }


                 if(pickedUp && selectedFrom ==2)
              {
                     showMessage(3,8+helpIconImage.getWidth()*5,GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)),2);
            showMessage(counts[2]/spacing,5+helpIconImage.getWidth()*5+(tileWidth-7),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)),2);
        }
        else
        {

                     drawNumber(3,8+helpIconImage.getWidth()*5,GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)));
            drawNumber(counts[2]/spacing,5+helpIconImage.getWidth()*5+(tileWidth-7),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)));
        }


            if(pickedUp && selectedFrom ==3)
              {
                       showMessage(4,8+helpIconImage.getWidth()*7,GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)),2);
            showMessage(counts[3]/spacing,5+helpIconImage.getWidth()*7+(tileWidth-7),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)),2);
        }
        else
        {
            drawNumber(4,8+helpIconImage.getWidth()*7,GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)));
            drawNumber(counts[3]/spacing,5+helpIconImage.getWidth()*7+(tileWidth-7),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)));
        }

            }
            else
            {
                // On taller screens the positions follow the screen-width fractions that render()
                // uses for the four glasses.
                font.drawNumber(capacity0, 4+(GameState.screenWidth>>4)+(tileWidth-5),  GameState.screenHeight - ((GameState.screenHeight>>3)+(tileHeight>>1))- (capacity0*spacing+spacing+2*tileHeight));
                     font.drawNumber(capacity1, (GameState.screenWidth>>2)+((tileWidth>>1)-5)+(tileWidth-8), GameState.screenHeight - ((GameState.screenHeight>>3)+(tileHeight>>1))-  (capacity1*spacing+spacing+2*tileHeight));
                      font.drawNumber(capacity2, (GameState.screenWidth>>1)+((GameState.screenWidth>>4)-5)+(tileWidth-10), GameState.screenHeight - ((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity2*spacing+spacing+2*tileHeight));
                      font.drawNumber(capacity3, GameState.screenWidth-((GameState.screenWidth>>2)-7)+(tileWidth-10), GameState.screenHeight - ((GameState.screenHeight>>3)+(tileHeight>>1))-(capacity3*spacing+spacing+2*tileHeight));

                      if(pickedUp && selectedFrom ==0)
              {
                     showMessage(1, 4+(GameState.screenWidth>>4),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)),2);
            showMessage(counts[0]/spacing,4+(GameState.screenWidth>>4)+(tileWidth-8),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)),2);
        }
        else
        {

            drawNumber(1, 4+(GameState.screenWidth>>4),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)));
            drawNumber(counts[0]/spacing,4+(GameState.screenWidth>>4)+(tileWidth-8),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)));
        }

              if(pickedUp && selectedFrom ==1)
              {
                showMessage(2,(GameState.screenWidth>>2)+((tileWidth>>1)-5),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)),2);
            showMessage(counts[1]/spacing,(GameState.screenWidth>>2)+((tileWidth>>1)-5)+(tileWidth-8),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)),2);
        }
        else
        {
                     drawNumber(2,(GameState.screenWidth>>2)+((tileWidth>>1)-5),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)));
            drawNumber(counts[1]/spacing,(GameState.screenWidth>>2)+((tileWidth>>1)-5)+(tileWidth-8),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)));
        }


                 if(pickedUp && selectedFrom ==2)
              {
                     showMessage(3,(GameState.screenWidth>>1)+((GameState.screenWidth>>4)-5),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)),2);
            showMessage(counts[2]/spacing,(GameState.screenWidth>>1)+((GameState.screenWidth>>4)-5)+(tileWidth-8),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)),2);
        }
        else
        {

                     drawNumber(3,(GameState.screenWidth>>1)+((GameState.screenWidth>>4)-5),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)));
            drawNumber(counts[2]/spacing,(GameState.screenWidth>>1)+((GameState.screenWidth>>4)-5)+(tileWidth-8),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)));
        }


            if(pickedUp && selectedFrom ==3)
              {
                       showMessage(4,GameState.screenWidth-((GameState.screenWidth>>2)-7),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)),2);
            showMessage(counts[3]/spacing,GameState.screenWidth-((GameState.screenWidth>>2)-7)+(tileWidth-8),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)),2);
        }
        else
        {
            drawNumber(4,GameState.screenWidth-((GameState.screenWidth>>2)-7),GameState.screenHeight-(stripLeftImage.getHeight()+(tileWidth>>1)));
            drawNumber(counts[3]/spacing,GameState.screenWidth-((GameState.screenWidth>>2)-7)+(tileWidth-8),GameState.screenHeight-(stripLeftImage.getHeight()-(fillNumberImage.getHeight()>>1)));
        }


            }
        }
    }

  /**
   * Draws value right-aligned so that its last digit ends at endX. The leading space lets the loop
   * stop at index 1; 42 gives " 42", drawing '2' at endX - 11 from source x 22, then '4' at endX -
   * 22 from source x 44.
   */
  private void drawNumber(int value, int endX,int y)
    {
        int x = endX;
        int srcY = 0;
        String number = (new StringBuffer(" ")).append(value).toString();
        for(int k = number.length() - 1;k > 0; k--)
        {
            x-=11;
           // charAt(k) - 48 turns a character '0' to '9' into its digit, which selects the 11
           // pixel cell in the strip.
           graphics.drawRegion(numberFont,(number.charAt(k)-48)*11,srcY,11,13, Sprite.TRANS_NONE,x,y,0);
        }
    }

  // draws the text or number only during the first 200 ms of each 500 ms cycle, so it blinks
  private void showMessage(int value,int x, int y,int textType)
    {
        // elapsed is shared and grows on every call, so two calls in one frame (the held glass's
        // number and fill) advance the cycle twice as fast as one. textType 0 draws a centered box
        // plus tight text, 1 plain text, 2 digits.
        elapsed+=frameTimeMs;
        // Between 200 and 500 ms nothing is drawn; the clock restarts only once it passes 500.
        if(elapsed<200)
        {
        if(textType ==0)
           {
            graphics.setColor(0xcc66cc);
            graphics.fillRect((GameState.screenWidth>>1)-(font.lineWidth(value)>>1)-5,movesImage.getHeight()+spacing,font.lineWidth(value)+10,ImageFont.lineHeight+5);
            font.drawTextTight(value, x, y);
        }
      else if(textType ==1)
        {
            font.drawText(value, x, y);
        }
      else if(textType ==2)
        {
            drawNumber(value,x, y);
        }
        }
        else if(elapsed>500)
            elapsed =0;
    }

/**
 * Drops the image references once the screen is left; init() must run again before this instance
 * is drawn.
 */
public final void release()
    {
           glassesImage = null;
        wineImage = null;
        movesImage = null;
         yesImage = null;
         noImage =null;
         backImage = null;
         selectionImage = null;
         stripImage = null;
         patternImage = null;
         numberFont =null;
         stripLeftImage = null;
         stripRightImage = null;
         helpImage = null;
         pauseImage = null;
         helpIconImage = null;
        fillNumberImage = null;
        menuIconImage = null;
        optionImages = null;
        puzzleEndImage = null;
    }

    /**
     * Sets up the level chosen by GameState.level: capacities, starting contents and, in
     * solve mode, the move table. Every other glass starts empty because counts is a fresh array.
     */
    private void  resetLevel()
    {
        // Clears any selection so that the pour code cannot start on the new counts.
        selectedFrom = -1;
        selectedTo =-1;
        switch(GameState.level)
       {
            // Level 0: glasses of 8, 5 and 3, starting with glass 1 full.
            case 0:
                capacity0 = 8;
                capacity1=5;
                capacity2 = 3;
                spacing = 5;
                maxCounts =new int[]{spacing*capacity0,spacing*capacity1,spacing*capacity2};
                counts = new int[3];
                counts[0]= spacing*capacity0;
                columnCount =3;
                // Seven pours. From (8, 0, 0): 1 to 2 gives (3, 5, 0), 2 to 3 (3, 2, 3), 3 to 1
                // (6, 2, 0), 2 to 3 (6, 0, 2), 1 to 2 (1, 5, 2), 2 to 3 (1, 4, 3), 3 to 1 (4, 4,
                // 0), the target.
                int[] level0Moves = {1, 2,2, 3,3, 1,2, 3,1, 2,2, 3,3, 1};
                if(mode==1)
                {
                    solution = level0Moves;
                 
                }
                else
                    solution  = null;
                break;

             // Level 1: glasses of 19, 13 and 7, starting with glass 1 empty and the other two
             // full.
             case 1:
                capacity0 = 19;
                capacity1 = 13;
                capacity2 = 7;
                capacity3 = 0;
                spacing = 5;
                counts = new int[3];
                counts[1]= spacing*capacity1;
                counts[2]= spacing*capacity2;
                columnCount  = 3;
                // Sixteen pours, stored as 1-based (from, to) pairs like the other tables.
                int[] level1Moves = {3, 1,2, 1,1, 3,3, 2,1, 3,3, 2,2, 1,3, 2,1, 3,3, 2,1, 3,3, 2,2, 1,3, 2,1, 3,3, 2};
                maxCounts =new int[]{spacing*capacity0,spacing*capacity1,spacing*capacity2};
                 if(mode==1)
                {
                    solution = level1Moves;
                    
                }
                 else
                     solution  = null;
                break;
            // Level 2: glasses of 24, 13, 11 and 5, starting with glass 1 full.
            case 2:
                capacity0 = 24;
                capacity1 = 13;
                capacity2 = 11;
                capacity3 = 5;
                spacing = 5;
                counts = new int[4];
                counts[0] = spacing*capacity0;
                columnCount  = 4;
                maxCounts =new int[]{spacing*capacity0,spacing*capacity1,spacing*capacity2,spacing*capacity3};
                // Six pours. From (24, 0, 0, 0): 1 to 3 gives (13, 0, 11, 0), 1 to 4 (8, 0, 11,
                // 5), 4 to 2 (8, 5, 11, 0), 3 to 2 (8, 13, 3, 0), 2 to 4 (8, 8, 3, 5), 4 to 3 (8,
                // 8, 8, 0).
                int level2Moves[] = {1, 3,1, 4,4, 2,3, 2,2, 4,4, 3};
                if(mode ==1 )
                {
                    solution = level2Moves;
                    
                }
                else
                 solution  = null;
                break;

             // Level 3 uses the same glasses and start as level 2 but aims for 12 and 12.
             case 3:
                capacity0 = 24;
                capacity1 = 13;
                capacity2 = 11;
                capacity3 = 5;
                spacing = 5;
                counts = new int[4];
                counts[0] = spacing*capacity0;
                columnCount  = 4;
                maxCounts =new int[]{spacing*capacity0,spacing*capacity1,spacing*capacity2,spacing*capacity3};
                // Nine pours: 1 to 2 gives (11, 13, 0, 0), 2 to 4 (11, 8, 0, 5), 4 to 3 (11, 8, 5,
                // 0), 2 to 3 (11, 2, 11, 0), 3 to 4 (11, 2, 6, 5), 4 to 2 (11, 7, 6, 0), 3 to 4
                // (11, 7, 1, 5), 3 to 1 (12, 7, 0, 5), 4 to 2 (12, 12, 0, 0).
                int level3Moves[] = {1, 2,2, 4,4, 3,2, 3,3, 4,4, 2,3, 4,3, 1,4, 2};
                if(mode==1)
                {
                    solution = level3Moves;
                    
                }
                else
                 solution  = null;
                break;


              
           }
      }
    
}
