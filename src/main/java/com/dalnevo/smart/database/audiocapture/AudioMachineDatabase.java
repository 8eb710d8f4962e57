/*
 * Room database for AudioMachineMessage rows in audio_machine.db. It is handed out as one shared
 * instance, and its queries may run on the main thread.
 */
package com.dalnevo.smart.database.audiocapture;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {AudioMachineMessage.class}, version = 1, exportSchema = false)
public abstract class AudioMachineDatabase extends RoomDatabase {

    private static AudioMachineDatabase instance;
    private static Context instanceContext;

    public abstract AudioMachineDao messageDao();

    public static synchronized AudioMachineDatabase getDatabase(Context context) {
        Context app = context.getApplicationContext();
        // Any context is first reduced to its application context, so activities and services
        // share one instance. A new one is built only on the first call or when that application
        // context differs.
        if (instance == null || instanceContext != app) {
            instance = Room.databaseBuilder(app, AudioMachineDatabase.class, "audio_machine.db")
                    .allowMainThreadQueries()
                    .build();
            instanceContext = app;
        }
        return instance;
    }
}
