import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * InGame Fonts - Handles all Ingame Text
 *
 */
public final class ImageFont
{
    /**
     * Horizontal position in image
     */
    private short regionX[];

    /**
     * Vertical position in image
     */
    private short regionY[];

    /**
     * Containing image
     */
    private Image fontImage = null;

    /**
     * Width of characters
     */
    private byte charWidths[];
    public static int lineHeight = 18;

    /**
     * Strings
     */
    private static short [][] textLines = null;
    Graphics graphics= null;

    /** Strings are only read from the data file when loadState is 1 */
    private int loadState = 1;

    private int stringCount = 0;

    public ImageFont(Graphics graphics,String imageName,int pixelFormat)

    {
        loadState = 1;


        // Glyph cells sit on a 22-pixel grid, nine per row. Glyph n is at column n % 9 and row n /
        // 9, so glyph 10 is at (22, 22). regionX, regionY and charWidths are indexed by the same
        // glyph code and must stay in step.
        regionX = new short[]
        {0, 22, 44, 66, 88, 110, 132, 154, 176, 0, 22, 44, 66, 88, 110,
         132, 154, 176, 0, 22, 44, 66, 88, 110, 132, 154, 176, 0, 22,
         44, 66, 88, 110, 132, 154, 176, 0, 22, 44, 66, 88, 110, 132, 154,
         176, 0, 22, 44, 66, 88, 110, 132, 154, 176, 0, 22, 44, 66, 88, 110,
         132, 154, 176, 0, 22, 44, 66, 88, 110, 132, 154, 176, 0, 22, 44, 66,
         88, 110, 132, 154, 176, 0, 22, 44, 66, 88, 110, 132, 154, 176, 0, 22};

        regionY = new short[]
        {0, 0, 0, 0, 0, 0, 0, 0, 0, 22, 22, 22, 22, 22, 22, 22,
         22, 22, 44, 44, 44, 44, 44, 44, 44, 44, 44, 66, 66, 66, 66, 66,
         66, 66, 66, 66, 88, 88, 88, 88, 88, 88, 88, 88, 88, 110, 110, 110,
         110, 110, 110, 110, 110, 110, 132, 132, 132, 132, 132, 132, 132, 132, 132, 154,
         154, 154, 154, 154, 154, 154, 154, 154, 176, 176, 176, 176, 176, 176, 176, 176,
         176, 198, 198, 198, 198, 198, 198, 198, 198, 198, 220, 220 };



        // Advance widths in pixels, one for each glyph code. drawNumber uses code = char - 32, so
        // these follow character order starting at the space.
        charWidths = new byte[]
          {
          3, 5, 7, 14, 14, 16, 14, 5, 7, 6, 9, 13, 5, 8, 5,
          9, 14, 5, 12, 12, 14, 13, 14, 13, 13, 13, 5, 5, 12,
          13, 17, 14, 13, 12, 13, 12, 12, 13, 12, 5, 10, 12, 10,
          15, 12, 14, 13, 14, 13, 13, 11, 12, 14, 20, 13, 13, 12,
          7, 9, 7, 11, 7, 11, 11, 10, 11, 10, 9, 11, 10, 5,
          7, 11, 5, 15, 10, 11, 11, 11, 9, 11, 9, 10, 12,
          16, 11, 10, 10, 8, 5, 8, 14};

        // Must equal the number of -1-terminated strings in the data file. Indices 53, 31 and 11
        // used elsewhere must stay below it.
        stringCount       = 68;

        textLines          = new short[stringCount][];

        try
        {
            fontImage = Image.createImage("/" + imageName + ".png");
            Image.createImage("/7s_Font240x320.png");




        }
        catch(Exception e)
        {
            System.out.println("ImageFont loading" + e);
        }

        // Read Strings
        loadStrings(0);
        this.graphics=graphics;
    }
    /**
     * Load Strings to their variables
     * @param language
     */
    private void loadStrings(int language)
    {
        InputStream inputStream = null;

        try
        {
            // language specified
            switch(language)
            {
                case 0://eng
                    inputStream = this.getClass().getResourceAsStream("/7s_En.dat");
                    break;

            }
            // open file
            DataInputStream dataInputStream = new DataInputStream(inputStream);

            // Each string is a run of big-endian shorts ended by -1. A string longer than the
            // 1200-short buffer throws, and the catch below leaves the later entries null.
            if(loadState == 1)
            {
                // strings buffer
                short temp[] = new short[1200];
                // read all strings from file
                int pos;
                for(int index = 0; index < stringCount; index++)
                {
                    pos = 0;
                    short s = 0;
                    while((s = dataInputStream.readShort()) != -1)
                        temp[pos++] = s;



                    // allocate just enough space and copy the string
                    textLines[index] = new short[pos];
                    System.arraycopy(temp, 0, textLines[index], 0, pos);
                }
            }

            dataInputStream.close();
        }catch(Exception e)
        {
            e.printStackTrace();
            System.out.println("loading strings error");
            e.printStackTrace();
        }finally
        {
            try
            {
                if(inputStream != null)
                    inputStream.close();
            }catch(Exception e){}
        }
    }

    /**
     * Fxn to draw sentences in line.
     * @param sentenceIndex The index of the sentence array... used to fetch the text.
     * @param x The x coordinate where you wish the text to start.
     * @param y The y coordinate where you wish the text to start.
     */
    public final void drawText(int sentenceIndex, int x, int y)
    {
        int c;
        // Code 0 is a space. After each space the next word is measured, and the line wraps to x =
        // 20 if the word would pass the right margin.
        for(int index = 0; index < textLines[sentenceIndex].length; index++)
        {
            c = textLines[sentenceIndex][index];


            // draw a glyph
            try
            {
                graphics.drawRegion(fontImage, regionX[c],
                                regionY[c], charWidths[c], lineHeight, Sprite.TRANS_NONE, x, y, 0);
            }
            catch(Exception e)
            {
                System.out.println("drawRegion   "+e);
            }
            // separate as spaces
            x += charWidths[c] + 1;

            // a new line?
            // check if the word can fit on the line
            if(c == 0)
            {
                // index+1 is the first character of the next word.
                if(!fitsOnLine(sentenceIndex, index+1, x))
                {
                    // jump to the next line
                    x = 20;
                    y += lineHeight;
                }
            }
        }
    }


    /**
     * Draws sentence 31 with wrapping, skipping a number of lines first.
     * @return false once the text runs past the bottom limit
     */
    public final boolean drawScrolled(int sentenceIndex, int x, int y,int bottomY, int skipLines)
    {
        // temp holds the left margin that wrapped lines and forced breaks return to.
        int temp = x;
        int c;
        int i = 0; // start index
        // The first pass draws nothing. It follows the same wrapping as the draw loop so that
        // skipped lines match drawn lines. Code 4 forces a line break, and code 301 returns to the
        // margin without advancing a line.
        if(skipLines > 0)
        {
            // This always reads string 31. sentenceIndex is ignored.
            for(i = 0; i < textLines[31].length;)
            {
                c = textLines[31][i];
                if(c == 4)
                {
                    temp = x;
                    i++;
                    skipLines--;
                    if(skipLines <= 0)
                        break;
                }
                else if(c==301)
                {
                    temp = x;
                    i++;
                }
                else
                {
                    temp += charWidths[c] + 1;
                    i++;

                    // a new line?
                    // check if the word can fit on the line
                    if(c == 0)
                    {
                        if(!fitsOnLine(31,i , temp))
                        {
                            temp = x;
                            skipLines--;
                            if(skipLines <= 0)
                                break;
                        }
                    }
                }
            }
        }

        // Drawing resumes at the index where skipping stopped.
        for(; i < textLines[31].length; i++)
        {
            c = textLines[31][i];



            if(c == 4)
            {
                x = temp;
                y += lineHeight;
                // Forced breaks stop 10 pixels above bottomY. Wrapped lines stop at
                // bottomY itself.
                if(bottomY-10 < y)
                    return false;
            }
            else if(c==301)
            {
                 // Code 301 resets x to the margin without moving down a line.
                 x = temp;
            }
            else
            {

                // draw a glyph
                graphics.drawRegion(fontImage, regionX[c],
                                regionY[c], charWidths[c], lineHeight, Sprite.TRANS_NONE, x, y, 0);
                // separate as spaces
                x += charWidths[c] + 1;
                // a new line?
                // check if the word can fit on the line
                if(c == 0)
                {
                    if(!fitsOnLine(31,i + 1, x))
                    {
                        // jump to the next line
                        x = temp;
                        y += lineHeight;

                        if(bottomY < y)
                            return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Check is a word can fit on the line
     * @param sentenceIndex Sentence index in the full text
     * @param w Word index in the sentence
     * @param x Draw point
     * @return true if the word ends before the right screen margin
     */
    private final boolean fitsOnLine(int sentenceIndex, int w, int x)
    {
        // add each character until a space or new line code is met
        for(int index = w; (index < textLines[sentenceIndex].length) && (textLines[sentenceIndex][index] != 0 && textLines[sentenceIndex][index] != 4); index++)
        {
            // Each glyph advances by its width plus a 1-pixel gap, the same as in drawing.
            x += charWidths[textLines[sentenceIndex][index]] + 1;
        }

        // the word fits if it ends before the right margin
        if(x < GameState.screenWidth - 5)
            return true;

        return false;
    }

    /**
     * Method to find the width of a line in pixels
     * @param sentenceIndex text line index
     * @return returns the line's width
     */
    public final int lineWidth(int sentenceIndex)
    {
        int width = 0;

        // This sums every glyph including the 1-pixel gaps. Codes 4 and 301 are looked up as
        // glyphs too, so use it only on single-line strings.
        for(int i = textLines[sentenceIndex].length - 1; i >= 0; i--)
        {
            width += charWidths[textLines[sentenceIndex][i]] + 1;
        }

        return width;
    }



    /**
     * Draws a number right-aligned so that it ends at x
     */
    public final void drawNumber(int value, int x, int y)
    {
         // The leading space guards index 0, which the loop never reads. Digits are drawn from
         // right to left, so the number ends at x. A negative value maps '-' to code 13.
         String number = " " + value;
         // start from the last digit
         for(int i = number.length() - 1; i >0; i--)
         {
             // get digit on the position
             final int index = number.charAt(i) - 32;
             // advance x by the char width
             x -= charWidths[index] + 1;
             // draw a glyph
             try
             {
                graphics.drawRegion(fontImage, regionX[index], regionY[index], charWidths[index],
                         lineHeight, Sprite.TRANS_NONE, x, y, 0);
             }
             catch(Exception e)
             {
                 System.out.println("drawRegion   "+e);
             }

         }
     }

    final void drawMarker(byte type, int x, int y)
    {
        // The type argument is ignored. Glyph 14 is always drawn.
        graphics.drawRegion(fontImage, regionX[14], regionY[14], charWidths[14],
        lineHeight, Sprite.TRANS_NONE, x, y, 0);
    }

    /**
     * Draws a sentence on a single line without wrapping
     * @param sentenceIndex
     * @param x
     * @param y
     */
    public final void drawTextTight(int sentenceIndex, int x, int y)
    {

        int c;
        // Codes are drawn one after another with no wrapping and no handling of codes 0 or 4.
        for(int index = 0; index < textLines[sentenceIndex].length; index++)
        {
           c = textLines[sentenceIndex][index];


            // draw a glyph
            try
            {
                graphics.drawRegion(fontImage, regionX[c],
                                regionY[c], charWidths[c], lineHeight, Sprite.TRANS_NONE, x, y, 0);
            }
            catch(Exception e)
            {
                System.out.println("drawRegion   "+e);
            }


            x += charWidths[c] + 1;

       }
     }




}
