/*
 * Runs the game's menu screens as a state machine. Each frame, update either applies a pending
 * menu change or reads the pressed keys for the current menu, and render draws the matching
 * screen. The two methods share selectedItem, nextMenu, sliderValue and helpEndShown. The help
 * screen's scroll limit flows back from render through helpEndShown. init must run before the
 * first update or render, because it allocates menuTextIds and loads every image that render
 * draws. Choosing a mode in menu 6 or 7 sets the level and puzzle mode and hands control to scene
 * state 2.
 */
import javax.microedition.lcdui.Image;

/**
 * Each frame, update reads GameScreen.frameKeys and changes menu state, and render draws the menu
 * named by currentMenu. currentMenu is static, so it outlives one instance, but the first update
 * sets it from nextMenu.
 */
public final class MenuScreen extends TimedGameState {

  // 0 main, 1 game mode, 2 options, 3 help, 4 about, 5 exit, 6 and 7 jar mode
  private static int currentMenu = 0;
  /**
   * Row of the highlighted item in the current menu. Every menu change resets it to 0, and each
   * menu wraps it within its own item count.
   */
  private int selectedItem = 0;
  /**
   * Menu to switch to on the next update, or -1 when no change is pending. It starts at 0, so the
   * first update only sets up the main menu and ignores keys.
   */
  private int nextMenu = 0;
  /**
   * Holds nine entries, enough for the largest fill loop in update. Only the main menu's render
   * reads it, as string ids menuTextIds[row] + 3.
   */
  private int[] menuTextIds;
  private Image
          selectionImage, yesImage, noImage, backImage, stripImage, stripBigImage, selectionBigImage, tileImage;

  private Image[] titleImages;

  /**
   * Scroll offset of the help text, moved in whole steps of 1 and kept at 0 or above by the up-key
   * check.
   */
  private float sliderValue = 0.0f;
  /**
   * Set by each help render from drawScrolled's result. While it is true, the down key stops
   * advancing sliderValue.
   */
  private boolean helpEndShown;

  /**
   * Closes whatever the shared sound player holds, then starts track 1, so the menu music restarts
   * each time a MenuScreen is built.
   */
  public MenuScreen() {
    GameState.soundPlayer.close();
    GameState.soundPlayer.playTrack(1);
  }

  // Key bits: 0x01 up, 0x02 down, 0x04 left, 0x08 right, 0x10 and 0x40 select, 0x20 back
  @Override
  public final void update() {

    // A pending change takes a whole frame. Keys in that frame are not read, so a select press
    // cannot also act on the new menu.
    if (nextMenu != -1) // a menu change is pending
    {
      switch (nextMenu) {
        case 0: // main menu
          for (int i = 0; i < 5; i++) {
            menuTextIds[i] = i;
          }
          break;
        case 1: // game mode menu
          for (int i = 0; i < 2; i++) {
            menuTextIds[i] = i;
          }
          break;
        case 3: // help text
          sliderValue = 0.0f;
          break;
        case 6: // jar mode menu
          for (int i = 0; i < 9; i++) {
            menuTextIds[i] = i;
          }
          break;
      }
      // selectedItem is reset here, so a menu with fewer items never starts with an out-of-range
      // highlight.
      currentMenu = nextMenu;
      selectedItem = 0;
      nextMenu = -1;
      return;
    }

    switch (currentMenu) {
      case 0: { // main menu

        // The tests form an else-if chain, so up wins over down and down wins over select when
        // several bits are set. The main menu wraps over rows 0 to 4, so up on row 0 moves to row
        // 4.
        if ((GameScreen.frameKeys & 0x01) != 0) {
          selectedItem--;
          if (selectedItem < 0) {
            selectedItem = 4;
          }
        } else if ((GameScreen.frameKeys & 0x02) != 0) {
          selectedItem++;
          if (selectedItem > 4) {
            selectedItem = 0;
          }
        } else if (((GameScreen.frameKeys & 0x10) != 0) || ((GameScreen.frameKeys & 0x40) != 0)) {
          // main menu items lead to menus 1 to 5
          nextMenu = selectedItem + 1;
        }

        break;
      }
      case 1: // game mode
      {
        // Two items, 0 and 1. Select on item 1 goes to menu 7, and back returns to the main menu.
        if ((GameScreen.frameKeys & 0x01) != 0) {
          selectedItem--;
          if (selectedItem < 0) {
            selectedItem = 1;
          }
        } else if ((GameScreen.frameKeys & 0x02) != 0) {
          selectedItem++;
          if (selectedItem > 1) {
            selectedItem = 0;
          }
        } else if (((GameScreen.frameKeys & 0x10) != 0) || ((GameScreen.frameKeys & 0x40) != 0)) {
          // game mode items lead to the jar menus 6 and 7
          nextMenu = selectedItem + 6;
        } else if ((GameScreen.frameKeys & 0x20) != 0) {
          nextMenu = 0;
        }
        break;
      }
      case 2: { // options: volume
        if ((GameScreen.frameKeys & 0x20) != 0) {
          nextMenu = 0;
          break;
        }
        // Volume moves in steps of 25 within 0 to 100. For example, left at 25 sets it to 0 and
        // calls resume, and then the second test pauses the player. At 0, left changes nothing and
        // only pauses again.
        if ((GameScreen.frameKeys & 0x04) != 0) {
          if (SoundPlayer.volume > 0) {
            SoundPlayer.volume -= 25;
            GameState.soundPlayer.resume();
          }
          if (SoundPlayer.volume <= 0) {
            GameState.soundPlayer.pause();
          }
        } else if ((GameScreen.frameKeys & 0x08) != 0) {
          if (SoundPlayer.volume < 100) {
            SoundPlayer.volume += 25;
            GameState.soundPlayer.resume();
          }
          if (SoundPlayer.volume <= 0) {
            GameState.soundPlayer.pause();
          }
        }
        break;
      }
 
      case 3: // help text scrolling
      {
        // At the end of the text, up first clears helpEndShown and then steps back one in the same
        // frame. The sliderValue > 0 test stops it at 0, so pressing up at 1 reaches 0 and goes no
        // further.
        if ((GameScreen.frameKeys & 0x01) != 0) {
          if (helpEndShown && sliderValue > 0.0f) {
            helpEndShown = false;
          }
          if (!helpEndShown && sliderValue > 0.0f) {
            sliderValue -= 1.0f;
          }
        } else if ((GameScreen.frameKeys & 0x02) != 0) {
          // No upper bound is kept here; moving down is limited only by helpEndShown, which
          // render sets from drawScrolled.
          if (!helpEndShown) {
            sliderValue += 1.0f;
          }
        } else if ((GameScreen.frameKeys & 0x20) != 0) {
          nextMenu = 0;
        }
        break;
      }
      // The about screen reacts only to back.
      case 4: {
        if ((GameScreen.frameKeys & 0x20) != 0) {
          nextMenu = 0;
          break;
        }
        break;
      }
      // Back returns to the main menu, and either select bit calls the midlet's quit.
      case 5: {
        if ((GameScreen.frameKeys & 0x20) != 0) // go back to main menu
        {
          nextMenu = 0;
          break;
        } else if ((GameScreen.frameKeys & 0x10) != 0 || (GameScreen.frameKeys & 0x40) != 0) {
          GameScreen.midlet.quit();
          break;
        }
        break;
      }
      // Four items wrap over 0 to 3. Back returns to the game mode menu (1), not to the main menu.
      case 6: {
        if ((GameScreen.frameKeys & 0x01) != 0) {
          selectedItem--;
          if (selectedItem < 0) {
            selectedItem = 3;
          }
        } else if ((GameScreen.frameKeys & 0x02) != 0) {
          selectedItem++;
          if (selectedItem > 3) {
            selectedItem = 0;
          }
        } else if ((GameScreen.frameKeys & 0x20) != 0) {
          nextMenu = 1;
          break;
        } else if ((GameScreen.frameKeys & 0x10) != 0 || (GameScreen.frameKeys & 0x40) != 0) {
          // The four items set two independent choices: GameState.level comes from the
          // item index divided by 2 (0 or 1 here), and PuzzleScreen.mode from the index mod 2.
          // Both must be set before the state change below.
          switch (selectedItem) {
            case 0:
              GameState.level = 0;
              PuzzleScreen.mode = 0;
              break;
            case 1:
              GameState.level = 0;
              PuzzleScreen.mode = 1;
              break;
            case 2:
              GameState.level = 1;
              PuzzleScreen.mode = 0;
              break;
            case 3:
              GameState.level = 1;
              PuzzleScreen.mode = 1;
              break;
          }
          // Called after level and mode are set, so the next state sees both choices.
          GameState.scene.setStateType(2);
          break;
        }
        break;
      }
      case 7: {
        if ((GameScreen.frameKeys & 0x01) != 0) {
          selectedItem--;
          if (selectedItem < 0) {
            selectedItem = 3;
          }
        } else if ((GameScreen.frameKeys & 0x02) != 0) {
          selectedItem++;
          if (selectedItem > 3) {
            selectedItem = 0;
          }
        } else if ((GameScreen.frameKeys & 0x20) != 0) {
          nextMenu = 1;
          break;
        } else if ((GameScreen.frameKeys & 0x10) != 0 || (GameScreen.frameKeys & 0x40) != 0) {
          // Same layout as menu 6 but with level 2 or 3. For example, item 3 gives
          // level 3 and mode 1.
          switch (selectedItem) {
            case 0:
              GameState.level = 2;
              PuzzleScreen.mode = 0;
              break;
            case 1:
              GameState.level = 2;
              PuzzleScreen.mode = 1;
              break;
            case 2:
              GameState.level = 3;
              PuzzleScreen.mode = 0;
              break;
            case 3:
              GameState.level = 3;
              PuzzleScreen.mode = 1;
              break;
          }
          GameState.scene.setStateType(2);
          break;
        }
        break;
      }
    }
  }

  @Override
	public final void render() {
    int i, j;
    // The inclusive bounds add one extra column and row to cover any remainder. For example, a
    // width of 240 with 32-pixel tiles gives 240/32 = 7, so columns 0 to 7 are drawn and cover 256
    // pixels.
    for (i = 0; i <= (GameState.screenWidth / tileImage.getWidth()); i++) {
      for (j = 0; j <= (GameState.screenHeight / tileImage.getHeight()); j++) {
        graphics.drawImage(tileImage, i * tileImage.getWidth(), j * tileImage.getHeight(), 0);
      }
    }
    // The title is centred horizontally. Its y always comes from the main title's height divided
    // by 4, so every menu title sits at the same height. titleImages holds eight images to match
    // currentMenu values 0 to 7.
    graphics.drawImage(titleImages[currentMenu], (GameState.screenWidth >> 1) - (titleImages[currentMenu].getWidth() >> 1),
            (titleImages[0].getHeight() >> 2), 0);

    switch (currentMenu) {
      case 0: {
        // The row pitch is the selection image height plus a quarter of it. For example, a height
        // of 32 gives 40 pixels, so row 2 starts at screenHeight/4 + 80, and its text sits 5
        // pixels lower.
        for (int row = 0; row < 5; row++) {
          graphics.drawImage(stripImage, (GameState.screenWidth >> 1) - (stripImage.getWidth() >> 1),
                  (GameState.screenHeight >> 2) + row * (selectionImage.getHeight() + (selectionImage.getHeight() >> 2)),
                  0);
          font.drawTextTight(menuTextIds[row] + 3, (GameState.screenWidth >> 1) - (font.lineWidth(menuTextIds[row] + 3) >> 1),
                      (GameState.screenHeight >> 2) + 5 + row * (selectionImage.getHeight() + (selectionImage.getHeight() >> 2)));
          // The highlight covers the strip, so the label is drawn again on top to stay visible on
          // the selected row.
          if (selectedItem == row) {
            graphics.drawImage(selectionImage, (GameState.screenWidth >> 1) - (selectionImage.getWidth() >> 1),
                    (GameState.screenHeight >> 2) + row * (selectionImage.getHeight() + (selectionImage.getHeight() >> 2)), 0);
            
            font.drawTextTight(menuTextIds[row] + 3, (GameState.screenWidth >> 1) - (font.lineWidth(menuTextIds[row] + 3) >> 1),
                        (GameState.screenHeight >> 2) + 5 + row * (selectionImage.getHeight() + (selectionImage.getHeight() >> 2)));
          }
        }
        graphics.drawImage(yesImage, GameState.screenWidth - (yesImage.getWidth() - 2),
        GameState.screenHeight - (yesImage.getHeight() + 2), 0);
        break;
      }
      case 1: {
        // String ids 38 and 39 are the two game mode items; the row index is textId - 38, which
        // matches selectedItem 0 or 1.
        for (int textId = 38; textId <= 39; textId++) {
          // The rows start at H/2 - H/8 + 10 and use a pitch of 1.5 selection heights. For
          // example, with H = 320 and a height of 32, row 0 is at 130 and row 1 at 178.
          graphics.drawImage(stripImage, (GameState.screenWidth >> 1) - (stripImage.getWidth() >> 1),
                  (GameState.screenHeight >> 1) - (GameState.screenHeight >> 3) + 10 + (textId - 38) * (selectionImage.getHeight() + (selectionImage.getHeight() >> 1)),
                  0);
          
          font.drawTextTight(textId, (GameState.screenWidth >> 1) - (font.lineWidth(textId) >> 1),
                      (GameState.screenHeight >> 1) - (GameState.screenHeight >> 3) + 15 + (textId - 38) * (selectionImage.getHeight() + (selectionImage.getHeight() >> 1)));
          
          if (selectedItem == textId - 38) {
            graphics.drawImage(selectionImage, (GameState.screenWidth >> 1) - (selectionImage.getWidth() >> 1),
                    (GameState.screenHeight >> 1) - (GameState.screenHeight >> 3) + 10 + (textId - 38) * (selectionImage.getHeight() + (selectionImage.getHeight() >> 1)), 0);
            font.drawTextTight(textId, (GameState.screenWidth >> 1) - (font.lineWidth(textId) >> 1),
                        (GameState.screenHeight >> 1) - (GameState.screenHeight >> 3) + 15 + (textId - 38) * (selectionImage.getHeight() + (selectionImage.getHeight() >> 1)));
          }

        }
        graphics.drawImage(backImage, 2, GameState.screenHeight - (backImage.getHeight() + 2), 0);
        graphics.drawImage(yesImage, GameState.screenWidth - (yesImage.getWidth() - 2),
        GameState.screenHeight - (yesImage.getHeight() + 2), 0);
        break;
      }
      case 2: {
        // String 0 is centred at a quarter of the height plus two text lines. The volume bar is
        // drawn below it, at half the height.
        font.drawTextTight(0, (GameState.screenWidth >> 1) - (font.lineWidth(0) >> 1),
            (GameState.screenHeight >> 2) + 2 * ImageFont.lineHeight);
        
        // volume bar
        graphics.setColor(0xe4ff60);
        graphics.drawRoundRect((GameState.screenWidth >> 1) - 50, (GameState.screenHeight >> 1), 101, 15, 10, 10);
        graphics.setColor(0xcc66cc);
        // The fill width equals the volume in pixels. It starts one pixel inside the 101-wide
        // outline, so 100 fills it and 50 fills about half.
        graphics.fillRoundRect((GameState.screenWidth >> 1) - 49, (GameState.screenHeight >> 1) + 1, SoundPlayer.volume, 14, 10, 10);
    
        graphics.drawImage(backImage, 2, GameState.screenHeight - (backImage.getHeight() + 2),
                0);
        break;
      }
      case 3: {
        // String 31 is drawn from x = W/16 between y values H/8 + 20 and H - H/8 - 20, which for H
        // = 320 are 60 and 260. The offset is sliderValue cut to an int. The boolean result feeds
        // update's down-key limit.
        helpEndShown = font.drawScrolled(31, GameState.screenWidth >> 4, (GameState.screenHeight >> 3) + 20, 
        GameState.screenHeight - (GameState.screenHeight >> 3) - 20, (int) sliderValue);
        graphics.drawImage(backImage, 2, GameState.screenHeight - (backImage.getHeight() + 2),
                0);
        break;
      }
      case 4: {
        // Ids 20 to 27 are drawn from row -1, since the y offset uses textId - 21, so id 20 sits
        // one row above a quarter of the screen height. Id 27 is drawn left-aligned at x 20 rather
        // than centred.
        for (int textId = 20; textId <= 27; textId++) {
          if (textId != 27) {
            font.drawTextTight(textId, (GameState.screenWidth >> 1) - (font.lineWidth(textId) >> 1),
                        (GameState.screenHeight >> 2) + (textId - 21) * (ImageFont.lineHeight + 5));
          } else {
            font.drawText(textId, 20, (GameState.screenHeight >> 2) + (textId - 21) * (ImageFont.lineHeight + 5));
          }
        }
        graphics.drawImage(backImage, 2, GameState.screenHeight - (backImage.getHeight() + 2), 0);
        break;
      }
      case 5: {
        // The exit question is drawn left-aligned at x 20, one text line above the middle. The no
        // image sits at the bottom left and the yes image at the bottom right, matching the back
        // and select keys that update reads.
        font.drawText(9, 20, (GameState.screenHeight >> 1) - ImageFont.lineHeight);
        graphics.drawImage(noImage, 2, GameState.screenHeight - (noImage.getHeight() + 2),
                0);
        graphics.drawImage(yesImage, GameState.screenWidth - (yesImage.getWidth() - 2), GameState.screenHeight - (yesImage.getHeight() + 2), 0);
        break;
      }
      case 6: {
        // String ids 40 to 43 label the first jar menu and 44 to 47 the second; each row index is
        // textId minus the first id, which is compared to selectedItem.
        for (int textId = 40; textId <= 43; textId++) {
          // The jar rows use the big strip and highlight images, but their pitch still comes from
          // selectionImage's height plus a quarter. The first row starts at H/2 - H/4 + 10, which
          // for H = 320 is 90.
          graphics.drawImage(stripBigImage, (GameState.screenWidth >> 1) - (stripBigImage.getWidth() >> 1), (GameState.screenHeight >> 1) - (GameState.screenHeight >> 2) + 10 + (textId - 40) * (selectionImage.getHeight() + (selectionImage.getHeight() >> 2)), 0);
          font.drawTextTight(textId, (GameState.screenWidth >> 1) - (font.lineWidth(textId) >> 1),
                        (GameState.screenHeight >> 1) - (GameState.screenHeight >> 2) + 15 + (textId - 40) * (selectionImage.getHeight() + (selectionImage.getHeight() >> 2)));
          if (selectedItem == textId - 40) {
            graphics.drawImage(selectionBigImage, (GameState.screenWidth >> 1) - (selectionBigImage.getWidth() >> 1), (GameState.screenHeight >> 1) - (GameState.screenHeight >> 2) + 10 + (textId - 40) * (selectionImage.getHeight() + (selectionImage.getHeight() >> 2)), 0);
            font.drawTextTight(textId, (GameState.screenWidth >> 1) - (font.lineWidth(textId) >> 1),
                         (GameState.screenHeight >> 1) - (GameState.screenHeight >> 2) + 15 + (textId - 40) * (selectionImage.getHeight() + (selectionImage.getHeight() >> 2)));
          }
        }
        graphics.drawImage(backImage, 2,
                GameState.screenHeight - (backImage.getHeight() + 2), 0);
        graphics.drawImage(yesImage, GameState.screenWidth - (yesImage.getWidth() - 2), GameState.screenHeight - (yesImage.getHeight() + 2), 0);
        break;
      }
      case 7: {
        // Same layout as menu 6, with string ids 44 to 47 and the row index taken as textId - 44.
        for (int textId = 44; textId <= 47; textId++) {
          graphics.drawImage(stripBigImage, (GameState.screenWidth >> 1) - (stripBigImage.getWidth() >> 1), (GameState.screenHeight >> 1) - (GameState.screenHeight >> 2) + 10 + (textId - 44) * (selectionImage.getHeight() + (selectionImage.getHeight() >> 2)), 0);
          font.drawTextTight(textId, (GameState.screenWidth >> 1) - (font.lineWidth(textId) >> 1),
                        (GameState.screenHeight >> 1) - (GameState.screenHeight >> 2) + 15 + (textId - 44) * (selectionImage.getHeight() + (selectionImage.getHeight() >> 2)));
          if (selectedItem == textId - 44) {
            graphics.drawImage(selectionBigImage, (GameState.screenWidth >> 1) - (selectionBigImage.getWidth() >> 1), (GameState.screenHeight >> 1) - (GameState.screenHeight >> 2) + 10 + (textId - 44) * (selectionImage.getHeight() + (selectionImage.getHeight() >> 2)), 0);
            font.drawTextTight(textId, (GameState.screenWidth >> 1) - (font.lineWidth(textId) >> 1),
                        (GameState.screenHeight >> 1) - (GameState.screenHeight >> 2) + 15 + (textId - 44) * (selectionImage.getHeight() + (selectionImage.getHeight() >> 2)));
          }
        }
        graphics.drawImage(backImage, 2,
                GameState.screenHeight - (backImage.getHeight() + 2), 0);
        graphics.drawImage(yesImage, GameState.screenWidth - (yesImage.getWidth() - 2), GameState.screenHeight - (yesImage.getHeight() + 2), 0);
       break;
      }
    }
  }

  @Override
	public final void init() {
    // Allocated before the image loads, so the array exists even when a load throws.
    menuTextIds = new int[9];
    // Loads stop at the first image that throws. The exception is printed, and every image after
    // that one stays null.
    try {
      selectionImage = Image.createImage("/7s_Option_Selection_img.png");
      yesImage = Image.createImage("/7s_yes_img.png");
      noImage = Image.createImage("/7s_no_img.png");
      backImage = Image.createImage("/7s_back_img.png");
      stripImage = Image.createImage("/7s_strip_img.png");
      titleImages = new Image[8];
      titleImages[0] = Image.createImage("/7s_menu.png");
      titleImages[1] = Image.createImage("/7s_gameMode.png");
      titleImages[2] = Image.createImage("/7s_options.png");
      titleImages[3] = Image.createImage("/7s_help.png");
      titleImages[4] = Image.createImage("/7s_about.png");
      titleImages[5] = Image.createImage("/7s_exit.png");
      titleImages[6] = Image.createImage("/7s_jarMode.png");
      // Both jar menus, 6 and 7, share one title image.
      titleImages[7] = Image.createImage("/7s_jarMode.png");
      stripBigImage = Image.createImage("/7s_stripBig_img.png");
      selectionBigImage = Image.createImage("/7s_Option_SelectionBig_img.png");
      tileImage = Image.createImage("/1.png");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public final void release() {
    selectionImage = null;
    yesImage = null;
    noImage = null;
    backImage = null;
    stripImage = null;
    stripBigImage = null;
    selectionBigImage = null;
    tileImage = null;
    titleImages = null;
  }
}
