package unnamed;

import android.content.Context;

import com.dalnevo.smart.base.BaseApplication;
import com.dalnevo.smart.bean.MusicBean;
import com.dalnevo.smart.database.favorite.FavoriteDBManager;
import com.dalnevo.smart.utils.SharedPreferenceUtils;

import java.util.List;
import java.util.Random;

/**
 * The play order (kept under "music_loop_mode") and the favourites playlist with the index of the
 * track playing from it.
 */
public class PlaylistManager {

    public static final int MODE_LIST_LOOP = 0;
    public static final int MODE_SINGLE_LOOP = 1;
    public static final int MODE_RANDOM = 2;
    private static final String KEY_MODE = "music_loop_mode";

    private static int playOrderMode = MODE_LIST_LOOP;
    private static int currentMusicIndex = -1;
    private static final Random RANDOM = new Random();

    public static void setMusicPlayOrderMode(Context context, int mode) {
        playOrderMode = mode;
        SharedPreferenceUtils.put(context != null ? context : BaseApplication.getInstance(), KEY_MODE, mode);
    }

    public static int getMusicPlayOrderMode() {
        return playOrderMode;
    }

    public static List<MusicBean> getFavoriteMusicList() {
        return FavoriteDBManager.getInstance().getFavoriteList(BaseApplication.getInstance());
    }

    public static int getCurrentMusicIndex() {
        return currentMusicIndex;
    }

    public static void setCurrentMusicIndex(int index) {
        currentMusicIndex = index;
    }

    /** The index that follows the current one in a list of size tracks, as the play order says. */
    public static int getNextMusicIndex(int size) {
        if (playOrderMode == MODE_SINGLE_LOOP) {
            return currentMusicIndex;
        }
        if (playOrderMode == MODE_RANDOM && size > 1) {
            int next = RANDOM.nextInt(size - 1);
            return next >= currentMusicIndex ? next + 1 : next;
        }
        return currentMusicIndex + 1 >= size ? 0 : currentMusicIndex + 1;
    }
}
