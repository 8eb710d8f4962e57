/*
 * Resolves a track to a local file on a background thread, then hands the result to
 * MusicPlayerManager on the main thread. doInBackground returns musicUrl unchanged when it already
 * names an existing file; otherwise it downloads through DownLoadUtil. onPostExecute plays the
 * resulting path, or stops the player when there is none.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dalnevo.smart.bean.MusicBean;
import com.dalnevo.smart.utils.DownLoadUtil;
import com.dalnevo.smart.utils.LogUtils;

import java.io.File;

/**
 * "Play this track": finds the track's local file (downloading it first when there is none), then
 * has MusicPlayerManager play it. musicUrl may be the server URL or an already local path.
 */
public class MusicDownloadTask extends AsyncTask<Void, Void, String> {

    private final Context context;
    private final String musicUrl;
    private final String musicId;
    private final String musicName;

    public MusicDownloadTask(Context context, String musicUrl, String musicId, String musicName) {
        // Holding only the application context means the task never keeps the caller's activity
        // alive.
        this.context = context.getApplicationContext();
        this.musicUrl = musicUrl;
        this.musicId = musicId;
        this.musicName = musicName;
    }

    @Override
    protected String doInBackground(Void... voids) {
        if (TextUtils.isEmpty(musicUrl)) {
            return null;
        }
        // A string that names an existing regular file is used as it is, and the download is
        // skipped.
        if (new File(musicUrl).isFile()) {
            return musicUrl;
        }
        MusicBean bean = new MusicBean();
        // parseInt throws NumberFormatException when musicId is null or not numeric.
        bean.setId(Integer.parseInt(musicId));
        bean.setName(musicName);
        bean.setDownloadUrl(musicUrl);
        return new DownLoadUtil().download(context, bean, null);
    }

    @Override
    protected void onPostExecute(String path) {
        // A null path covers both an empty URL and a download that returned no path.
        if (path == null) {
            LogUtils.e("MusicDownloadTask", "no file for " + musicName + " " + musicUrl);
            MusicPlayerManager.getInstance(context).stopMusic();
            return;
        }
        MusicPlayerManager.getInstance(context).playMusic(path, musicUrl, musicId);
    }
}
