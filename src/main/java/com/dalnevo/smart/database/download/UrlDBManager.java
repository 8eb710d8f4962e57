/*
 * Maps a track's music id to its remote and local URLs in the music_url table of music_url.db. A
 * singleton opens the table lazily through a SQLiteOpenHelper on the application context.
 * saveLocalUrl writes or overwrites a row, and getLocalUrlById reads it back only while the file
 * still exists. DownLoadUtil relies on this pair to skip tracks that are already on disk.
 */
package com.dalnevo.smart.database.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/** Where each downloaded track (by music id) is stored on this phone. */
public class UrlDBManager {

    private static final UrlDBManager INSTANCE = new UrlDBManager();
    private Helper helper;

    public static UrlDBManager getInstance() {
        return INSTANCE;
    }

    /**
     * This is synchronized so concurrent callers cannot create two helpers. The helper is rebuilt
     * only when the application context changes, and its first getWritableDatabase call runs
     * onCreate to make the table.
     */
    private synchronized SQLiteDatabase db(Context context) {
        Context app = context.getApplicationContext();
        if (helper == null || helper.context != app) {
            helper = new Helper(app);
        }
        return helper.getWritableDatabase();
    }

    /** The stored local path of the track, or "" when it was not downloaded (or the file is gone). */
    public String getLocalUrlById(Context context, String musicId) {
        try (Cursor c = db(context).rawQuery("SELECT local_url FROM music_url WHERE music_id = ?", new String[]{musicId})) {
            // A row whose file has since been deleted counts as not downloaded. For example, a
            // stored music/7.mp3 that is missing on disk yields "", which makes DownLoadUtil fetch
            // the track again.
            if (c.moveToFirst() && new File(c.getString(0)).isFile()) {
                return c.getString(0);
            }
        }
        return "";
    }

    public void saveLocalUrl(Context context, String musicId, String remoteUrl, String localUrl) {
        ContentValues values = new ContentValues();
        values.put("music_id", musicId);
        values.put("remote_url", remoteUrl);
        values.put("local_url", localUrl);
        // CONFLICT_REPLACE on the music_id primary key makes a second save for the same id
        // overwrite both URLs instead of failing.
        db(context).insertWithOnConflict("music_url", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static class Helper extends SQLiteOpenHelper {
        final Context context;

        Helper(Context context) {
            super(context, "music_url.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE music_url (music_id TEXT PRIMARY KEY, remote_url TEXT, local_url TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
