/*
 * Room entity for a stored request: a type tag, a JSON body and the owning user id, keyed by an
 * int id.
 */
package com.braronix.math.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "RequestPictureEntity")
public class RequestPictureEntity {

    @PrimaryKey
    public int id;
    @ColumnInfo(name = "type")
    public String type = "";
    @ColumnInfo(name = "json")
    public String json = "1";
    @ColumnInfo(name = "phone")
    public String phone;
    @ColumnInfo(name = "userId")
    public String userId;

    public RequestPictureEntity(String type, String json, String userId) {
        this.type = type;
        this.json = json;
        this.userId = userId;
    }
}
