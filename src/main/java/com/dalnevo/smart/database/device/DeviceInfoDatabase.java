/*
 * Room database for DeviceInfo rows in device_info.db, handed out as one instance bound to the
 * application context.
 */
package com.dalnevo.smart.database.device;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/** The app's device database; the screens query it on the main thread. */
@Database(entities = {DeviceInfo.class}, version = 1, exportSchema = false)
public abstract class DeviceInfoDatabase extends RoomDatabase {

    private static DeviceInfoDatabase instance;
    private static Context instanceContext;

    public abstract DeviceInfoDao deviceInfoDao();

    public static synchronized DeviceInfoDatabase getDatabase(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instanceContext != app) {
            // The previous instance is closed before it is replaced, so a reference kept from an
            // earlier call can no longer run queries.
            if (instance != null) instance.close();
            instance = Room.databaseBuilder(app, DeviceInfoDatabase.class, "device_info.db")
                    .allowMainThreadQueries()
                    .build();
            instanceContext = app;
        }
        return instance;
    }
}
