/*
 * Builds the Room database over the user, JSON and study progress tables and hands out its JsonDao
 * and UserDao.
 */
package com.braronix.math.db.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.braronix.math.db.dao.JsonDao;
import com.braronix.math.db.dao.UserDao;
import com.braronix.math.db.entity.PermissionUserEntitiy;
import com.braronix.math.db.entity.RequestPictureEntity;
import com.braronix.math.db.entity.StudyProcessEntity;

@Database(entities = {PermissionUserEntitiy.class, RequestPictureEntity.class, StudyProcessEntity.class},
        version = 1, exportSchema = false)
public abstract class PicturebookDatabase extends RoomDatabase {
    private static PicturebookDatabase database;
    private static Context databaseContext;

    public abstract JsonDao JsonDao();

    public abstract UserDao userDao();

    /**
     * One database per application; the small reads run on the calling thread.
     */
    public static synchronized PicturebookDatabase getDatabase(Context context) {
        Context app = context.getApplicationContext();
        // Builds on first use, and rebuilds when a different application context arrives, so a
        // cached instance from an earlier application is not reused.
        if (database == null || databaseContext != app) {
            // allowMainThreadQueries lets App.onCreate, AccountManager and jumpplay query on the
            // UI thread; without it Room throws on main-thread calls.
            database = Room.databaseBuilder(app, PicturebookDatabase.class, "picturebook.db")
                    .allowMainThreadQueries()
                    .build();
            databaseContext = app;
        }
        return database;
    }
}
