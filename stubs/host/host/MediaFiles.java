package host;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.RandomAccessFile;
import java.lang.reflect.Field;

/**
 * Stands in for the phone's media decoder under Robolectric: a MediaPlayer given a WAV file plays
 * it for as long as the file's header says. Install before each test that plays (Robolectric
 * resets the media shadows between tests).
 */
public final class MediaFiles {

    private MediaFiles() {
    }

    public static void install() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(durationMs(path(ds)), 0));
    }

    private static String path(DataSource ds) {
        try {
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            return (String) f.get(ds);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Duration of a PCM WAV file in ms: the data chunk's size over the byte rate. */
    static int durationMs(String path) {
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            f.seek(28);
            int byteRate = Integer.reverseBytes(f.readInt());
            long pos = 12;
            while (pos + 8 <= f.length()) {
                f.seek(pos);
                byte[] id = new byte[4];
                f.readFully(id);
                int size = Integer.reverseBytes(f.readInt());
                if (new String(id, "US-ASCII").equals("data")) {
                    return (int) (size * 1000L / byteRate);
                }
                pos += 8 + size;
            }
            throw new IllegalArgumentException("no data chunk in " + path);
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException("cannot read " + path, e);
        }
    }
}
