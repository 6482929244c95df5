package com.braronix.math.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.braronix.math.db.entity.PermissionUserEntitiy;

/**
 * The signed-in user; the table holds at most one row.
 */
@Dao
public interface UserDao {
    @Query("SELECT * FROM t_permission_user LIMIT 1")
    PermissionUserEntitiy getUser();

    @Query("DELETE FROM t_permission_user")
    void deleteAll();

    /**
     * No conflict strategy is given, so the table is cleared first. saveUser does both steps in
     * one transaction.
     */
    @Insert
    void insert(PermissionUserEntitiy user);
}
