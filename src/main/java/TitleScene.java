/*
 * Runs the title sequence: a sound prompt, two timed splash images, then a poster with a blinking
 * prompt that hands control to the next scene state. update reads GameScreen.frameKeys to leave
 * state 0 and state 3, while render moves state 1 to 2 and 2 to 3. Both use stateTimer, which
 * update advances by the frame time. init must run before render, since render draws the images it
 * loads, and release drops them.
 */
import javax.microedition.lcdui.Image;

final public class TitleScene extends  TimedGameState
{
	private int  state            = 0;
	private int stateTimer 	      = 0;
	private Image mobi3dImage;
	private Image logoImage;
	private Image posterImage;
	private Image yesImage;
	private Image noImage;
	private Image soundImage;
	private int  blinkTimer=0;
	public TitleScene()
	{
	  TimedGameState.currentTimeMs = System.currentTimeMillis();
	}
	public final void update()
	{
        stateTimer += TimedGameState.frameTimeMs;
		switch(state)
		{
			case 0://SelectSound
				// Key bits 0x10 or 0x40 set SoundPlayer.volume to 50 before moving on; bit 0x20
				// moves on without changing the volume.
				if(((GameScreen.frameKeys & 0x10) !=0) || ((GameScreen.frameKeys & 0x40) != 0))
				{
					SoundPlayer.volume = 50;
                    stateTimer = 0;
                    state = 1;
				}
                else if((GameScreen.frameKeys & 0x20) !=0)
				{
					stateTimer = 0;
                    state = 1;
				}
				break;
			case 3://Posterimage
				// Any non-zero key mask ends the title and asks the current GameScreen to switch
				// to state type 1.
				if(GameScreen.frameKeys !=0)
				{
					stateTimer =0;
					GameState.scene.setStateType(1);
				}
				break;
		}
	}
	public final void render()
	{
		TimedGameState.graphics.setColor(0);
        TimedGameState.graphics.fillRect(0,0,GameState.screenWidth,GameState.screenHeight);
		switch(state)
		{
			case 0://Select Sound
				TimedGameState.font.drawTextTight(53, (GameState.screenWidth>>1)-(TimedGameState.font.lineWidth(53)>>1), (GameState.screenHeight>>1)+(soundImage.getHeight()>>1));
				TimedGameState.graphics.drawImage(noImage, 2, GameState.screenHeight-(noImage.getHeight()+2), 0);
				TimedGameState.graphics.drawImage(yesImage, GameState.screenWidth-(yesImage.getWidth()), GameState.screenHeight-(yesImage.getHeight()+2), 0);
				TimedGameState.graphics.drawImage(soundImage, (GameState.screenWidth>>1)-(soundImage.getWidth()>>1), (GameState.screenHeight>>1)-(soundImage.getHeight()), 0);
				break;
			case 1://MobiImage
				TimedGameState.graphics.fillRect(0,0,GameState.screenWidth,GameState.screenHeight);
                TimedGameState.graphics.drawImage(mobi3dImage, (GameState.screenWidth>>1)-(mobi3dImage.getWidth()>>1), (GameState.screenHeight>>1)-(mobi3dImage.getHeight()>>1), 0);
                // Because stateTimer only grows in update, each splash image stays on screen for
                // just over 1200 ms.
                if(stateTimer > 1200)
				{
					stateTimer = 0;
					state=2;
				}
				break;
			case 2://LogoImage
				TimedGameState.graphics.drawImage(logoImage, (GameState.screenWidth>>1)-(logoImage.getWidth()>>1), (GameState.screenHeight>>1)-(logoImage.getHeight()>>1), 0);
				if(stateTimer > 1200)
				{
					stateTimer = 0;
					state = 3;
				}
				break;
			case 3://PosterImage
				TimedGameState.graphics.drawImage(posterImage, (GameState.screenWidth>>1)-(posterImage.getWidth()>>1),(GameState.screenHeight>>1)-(posterImage.getHeight()>>1), 0);
				// The prompt is drawn for the first 600 ms, hidden from 600 until 1000 ms, then
				// blinkTimer resets, so one blink cycle lasts about 1000 ms.
				blinkTimer +=TimedGameState.frameTimeMs;
				if(blinkTimer < 600)
				{
					TimedGameState.graphics.setColor(0xffd700);
					// The box starts 3 pixels left of the text, and its outline is one pixel
					// taller than the fill.
					TimedGameState.graphics.fillRoundRect((GameState.screenWidth>>1)-(TimedGameState.font.lineWidth(11)>>1)-3,(GameState.screenHeight>>1), TimedGameState.font.lineWidth(11)+3, ImageFont.lineHeight+3, 15, 15);
					TimedGameState.graphics.setColor(0);
					TimedGameState.graphics.drawRoundRect((GameState.screenWidth>>1)-(TimedGameState.font.lineWidth(11)>>1)-3,(GameState.screenHeight>>1), TimedGameState.font.lineWidth(11)+3, ImageFont.lineHeight+4, 15, 15);
					TimedGameState.font.drawTextTight(11, (GameState.screenWidth>>1)-(TimedGameState.font.lineWidth(11)>>1), (GameState.screenHeight>>1));
				}
				else if(blinkTimer >= 1000)
				{
					blinkTimer =0;
				}
				
				break;
		}
	}
	public final void init()
	{
		try
		{
		// Heights up to 240 load from 320_240, heights of 400 or more load from 352_416, and any
		// height between, such as 320, loads from the root folder.
		if(GameState.screenHeight <=240)
		{
			posterImage =  Image.createImage("/320_240/7s_poster.png");
			mobi3dImage =  Image.createImage("/320_240/7s_Mobi3D.png");
		    logoImage   =  Image.createImage("/320_240/7s_Logo.png");
		}
		else if(GameState.screenHeight >= 400)
		{
			posterImage =  Image.createImage("/352_416/7s_poster.png");
			mobi3dImage =  Image.createImage("/352_416/7s_Mobi3D.png");
		    logoImage   =  Image.createImage("/352_416/7s_Logo.png");
		}
		else
		{
			posterImage =  Image.createImage("/7s_poster.png");
			mobi3dImage =  Image.createImage("/7s_Mobi3D.png");
		    logoImage   =  Image.createImage("/7s_Logo.png");
		}
	   Image.createImage("/7s_Option_Selection_img.png");

	    yesImage    = Image.createImage("/7s_yes_img.png");
		noImage     = Image.createImage("/7s_no_img.png");
		soundImage  = Image.createImage("/sound_img.png");


		}
		catch(Exception e)
		{
			// A failed load prints the stack trace and leaves that image and any images after it
			// unset.
			e.printStackTrace();
		}
	}
	public final void release()
	{
		// After release, init must run again before render is called.
		mobi3dImage = null;
		logoImage = null;
		posterImage = null;
		yesImage = null;
		noImage = null;
		soundImage = null;
	}
}
