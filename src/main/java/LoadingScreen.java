/*
 * Draws an animated loading screen on its own thread while GameScreen releases and builds scenes.
 * start resets the shared wineFill and launches the thread. Each pass clears the screen, draws the
 * loading text with cycling dots and a rising strip of the wine image, flushes, and sleeps 20 ms,
 * until stop clears running.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LoadingScreen implements Runnable
{
    private Thread thread = null;
    /**
     * Written by the game thread through stop and read by the drawing thread, hence volatile.
     */
    public volatile boolean running = false;

    private Image wineImage = null;
    private Image loadingImage = null;

    private GameScreen owner;

    private int dotCount = 1;

    public static int wineFill = 0;

    public LoadingScreen( GameScreen caller )
    {
        owner = caller;

        try
        {
            loadingImage = Image.createImage( "/7s_loadingImg.png" );
            wineImage = Image.createImage( "/7s_wineImg.png" );
        }
        catch( Exception e ){}
    }

    public final void start()
    {
        running = true;
        wineFill = 0;
        thread = new Thread( this );
        thread.start();
    }

    public final void run()
    {
        while ( running )
        {
            TimedGameState.graphics.setColor( 0 );
            TimedGameState.graphics.fillRect( 0, 0, GameState.screenWidth, GameState.screenHeight );

            TimedGameState.graphics.setColor( 255, 255, 255 );
            TimedGameState.graphics.drawLine( 0, (GameState.screenHeight >> 2) + loadingImage.getHeight(), GameState.screenWidth, (GameState.screenHeight >> 2) + loadingImage.getHeight() );

            TimedGameState.font.drawTextTight( 29, GameState.screenWidth >> 4, ((GameState.screenHeight >> 1) - ImageFont.lineHeight) );

            // Dot timing borrows TimedGameState.frameTimeMs: each dot adds 10 per pass, and at 100
            // dotCount moves on, wrapping from 4 to 1. One dot takes 10 passes to advance and two
            // dots take 5, so the dots speed up as they grow.
            for ( int i = 0; i < dotCount; i++ )
            {
                TimedGameState.frameTimeMs += 10;
                if ( TimedGameState.frameTimeMs < 100 )
                {
                    TimedGameState.font.drawMarker( (byte) 14, TimedGameState.font.lineWidth( 29 ) + (GameState.screenWidth >> 4) + ( i * 7 ), ((GameState.screenHeight >> 1) - ImageFont.lineHeight) );
                }
                else
                {
                    dotCount++;
                    if ( dotCount > 4 )
                    {
                        dotCount = 1;
                    }
                    TimedGameState.frameTimeMs = 0;
                }
            }

            // The fill grows 4 pixels a pass up to the image height. The strip's top is quarter
            // height plus image height minus fill, so it rises from a fixed bottom.
            wineFill += 4;
            if (wineFill >= wineImage.getHeight())
            {
                wineFill = wineImage.getHeight();
            }
            TimedGameState.graphics.drawRegion(wineImage, 0, 0, wineImage.getWidth(), wineFill, Sprite.TRANS_MIRROR_ROT180, (GameState.screenWidth - ((loadingImage.getHeight() >> 1) - 1)), ((GameState.screenHeight >> 2) + wineImage.getHeight()) - wineFill, 0);
            TimedGameState.graphics.drawImage(loadingImage, GameState.screenWidth - (loadingImage.getHeight() >> 1), GameState.screenHeight >> 2, 0);

            try
            {
                owner.flushGraphics();
                Thread.sleep( 20 );
            }
            catch( Exception e )
            {
                System.out.println( "loading   " + e );
            }
        }
    }

    public final void stop()
    {
        running = false;
    }

    public final void release()
    {
        thread = null;
        loadingImage = null;
        wineImage = null;
        owner = null;
    }
}
