/*
 * Plays looping MIDI music loaded from the /Sounds/ resources. playTrack builds and prefetches a
 * player for track 1 or 2 and fetches its volume control without starting it. resume applies the
 * static volume and starts playback, pause stops it, and close frees it.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer implements PlayerListener
{
    private String soundList[] =
        {
        "7s_MenuBG.mid",
        "7s_GameBG.mid",
        };

    private Player player;

    private VolumeControl volumeControl;

    protected static int volume = 0;

    public SoundPlayer()
    {
    }

    public final void playerUpdate(Player endedPlayer, String event, Object eventData)
    {
        // At end of media the finished player is stopped, deallocated and closed, then the current
        // player is started; any failure is ignored.
        if(event.equals(END_OF_MEDIA))
        {
            try
            {
                endedPlayer.stop();
                endedPlayer.deallocate();
                endedPlayer.close();

                player.start(); //再循环播放
            }
            catch(Exception e)
            {
            }
        }
    }

    public final void playTrack(int index)
    {
        try
        {
            // Only indices 1 and 2 load a track, from soundList[0] and soundList[1]; any other
            // index keeps the current player. A loop count of -1 repeats the track without end.
            if(index == 1)
            {
                player = Manager.createPlayer(new ByteArrayInputStream(loadResource(soundList[0])), "audio/midi");
                player.realize();
                player.prefetch(); //从资源里读进来呀。。
                player.setLoopCount(-1);
            }
            if(index == 2)
            {
                player = Manager.createPlayer(new ByteArrayInputStream(loadResource(soundList[1])), "audio/midi");
                player.realize();
                player.prefetch(); //从资源里读进来呀。。
                player.setLoopCount(-1);
            }
        }
        catch(Exception e)
        {
        }

        try
        {
            // The volume control comes from whatever player is current. Failures are ignored and
            // volumeControl keeps its old value.
            volumeControl = (VolumeControl) player.getControl("VolumeControl");
        }
        catch (Exception e0)
        {
        }
    }

    private byte[] loadResource(String url)
    {
        try
        {
            // Reads the resource one byte at a time into memory. On failure it returns null, so
            // playTrack's stream creation throws and the player stays unchanged.
            DataInputStream dis = new DataInputStream(getClass().getResourceAsStream("/Sounds/" + url));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int ch;
            while ((ch = dis.read()) != -1)
            {
                bos.write(ch);
            }
            dis.close();
            return bos.toByteArray();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("MISTAKEN");
            return null;
        }
    }

    public final void close()
    {
        try
        {
            if(player == null)
            {
                return;
            }
            player.stop();
            player.deallocate();
            player.close();
        }
        catch(Exception e)
        {
        }
    }

    public final void pause()
    {
        try
        {
            if(player == null)
            {
                return;
            }
            player.stop();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            System.out.println("stop players:");
        }
    }

    public final void resume()
    {
        try
        {
            // The level is set from the static volume before playback starts, so a volume changed
            // while stopped takes effect on resume.
            if (volumeControl != null)
            {
                volumeControl.setLevel(volume);
            }

            if(player == null)
            {
                return;
            }
            player.start();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void releasePlayer()
    {
        // Drops the reference without stopping or closing the player; close does that.
        player = null;
    }


}
