/*
 * Room entity for the t_permission_user table: one user profile row keyed by user_id, with
 * account, contact, timing and conversion-eligibility columns read and written through public
 * fields.
 */
package com.braronix.math.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "t_permission_user")
public class PermissionUserEntitiy {

    /**
     * Boxed Integer and Boolean let Room store NULL here, unlike the primitive long and boolean
     * columns, which become NOT NULL and read as 0 or false when never set.
     */
    @ColumnInfo(name = "user_sex")
    public Integer userSex;

    @ColumnInfo(name = "user_is_deleted")
    public Boolean userIsDeleted;

    /**
     * Room needs a non-null String primary key, so userId must be set before insert.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    public String userId;

    @ColumnInfo(name = "user_phone")
    public String userPhone;

    @ColumnInfo(name = "user_validity_time")
    public long userValidityTime;

    @ColumnInfo(name = "user_nick_name")
    public String userNickName;

    @ColumnInfo(name = "user_application_id")
    public String userApplicationId;

    @ColumnInfo(name = "user_portrait_url")
    public String userPortraitUrl;

    @ColumnInfo(name = "user_create_time")
    public long userCreateTime;

    @ColumnInfo(name = "user_update_time")
    public long userUpdateTime;

    @ColumnInfo(name = "user_school_year")
    public String userSchoolYear;

    /**
     * 是否可以兑换优惠券
     */
    @ColumnInfo(name = "is_convertcoupon")
    public boolean isConvertCoupon;

    /**
     * 是否可以兑换会员
     */
    @ColumnInfo(name = "is_convertvip")
    public boolean isConvertVip;

    @ColumnInfo(name = "wx_unionId")
    public String wxUnionId;


}
