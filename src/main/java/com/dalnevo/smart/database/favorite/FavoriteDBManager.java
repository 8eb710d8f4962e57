/*
 * Keeps favourite tracks in the favorite table of music_favorite.db, through a singleton whose
 * SQLiteOpenHelper is built lazily on the application context. Adding skips a music id that is
 * already stored, removing deletes by id, and reading returns MusicBean objects in insertion
 * order. All methods open the database through db(), so any call may create the table first.
 */
package com.dalnevo.smart.database.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalnevo.smart.bean.MusicBean;

import java.util.ArrayList;
import java.util.List;

/** The favourite tracks, in the order they were added. */
public class FavoriteDBManager {

    private static final FavoriteDBManager INSTANCE = new FavoriteDBManager();
    private Helper helper;

    public static FavoriteDBManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so concurrent first calls share one helper. The helper is replaced only when
     * the application context changes.
     */
    private synchronized SQLiteDatabase db(Context context) {
        Context app = context.getApplicationContext();
        if (helper == null || helper.context != app) {
            helper = new Helper(app);
        }
        return helper.getWritableDatabase();
    }

    public boolean isMusicCollectedByID(Context context, String musicId) {
        try (Cursor c = db(context).rawQuery("SELECT 1 FROM favorite WHERE music_id = ?", new String[]{musicId})) {
            // moveToFirst is true exactly when at least one row has this music id.
            return c.moveToFirst();
        }
    }

    public void insertMusicFavoriteDB(Context context, String musicId, String name, String downloadUrl, String playUrl, String imgUrl) {
        ContentValues values = new ContentValues();
        values.put("music_id", musicId);
        values.put("name", name);
        values.put("download_url", downloadUrl);
        values.put("play_url", playUrl);
        values.put("img_url", imgUrl);
        // CONFLICT_IGNORE against the UNIQUE music_id keeps the first row. Adding a track twice
        // leaves its original name, URLs and place in the list unchanged.
        db(context).insertWithOnConflict("favorite", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteFavoriteDBbyID(Context context, String musicId) {
        db(context).delete("favorite", "music_id = ?", new String[]{musicId});
    }

    public List<MusicBean> getFavoriteList(Context context) {
        List<MusicBean> list = new ArrayList<>();
        // play_url is stored but not selected, so the returned beans carry only the id, name,
        // download URL and picture URL.
        try (Cursor c = db(context).rawQuery("SELECT music_id, name, download_url, img_url FROM favorite ORDER BY _id", null)) {
            while (c.moveToNext()) {
                MusicBean bean = new MusicBean();
                // The text id is parsed to an int, so "42" becomes 42. A non-numeric id throws
                // NumberFormatException, which propagates out of getFavoriteList.
                bean.setId(Integer.parseInt(c.getString(0)));
                bean.setName(c.getString(1));
                bean.setDownloadUrl(c.getString(2));
                bean.setImgUrl(c.getString(3));
                list.add(bean);
            }
        }
        return list;
    }

    private static class Helper extends SQLiteOpenHelper {
        final Context context;

        Helper(Context context) {
            super(context, "music_favorite.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // With AUTOINCREMENT each new _id is larger than any used before, even after deletes,
            // which keeps ORDER BY _id equal to insertion order.
            db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, music_id TEXT UNIQUE, name TEXT,"
                    + " download_url TEXT, play_url TEXT, img_url TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
