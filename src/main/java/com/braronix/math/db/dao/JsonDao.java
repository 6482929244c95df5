/*
 * Reads, writes and deletes rows of RequestPictureEntity, which the queries select by type and
 * user id.
 */
package com.braronix.math.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.braronix.math.db.entity.RequestPictureEntity;

import io.reactivex.Completable;

/**
 * JSON documents stored per type and user, such as the study history ("historylist").
 */
@Dao
public abstract class JsonDao {
    /**
     * REPLACE overwrites the row with the same primary key; jumpplay fixes the id per type and
     * user, so each save replaces the last history.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertJson(RequestPictureEntity entity);

    @Query("SELECT * FROM RequestPictureEntity WHERE type = :type AND userId = :userId LIMIT 1")
    public abstract RequestPictureEntity getJsonByType(String type, String userId);

    @Query("DELETE FROM RequestPictureEntity WHERE type = :type AND userId = :userId")
    abstract void deleteJsonByType(String type, String userId);

    /**
     * Returns a deferred delete that runs only when subscribed, on the scheduler the caller picks.
     */
    public Completable delJsonByType(String type, String userId) {
        return Completable.fromAction(() -> deleteJsonByType(type, userId));
    }
}
