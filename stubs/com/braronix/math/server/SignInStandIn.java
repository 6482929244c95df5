package com.braronix.math.server;

import com.braronix.math.db.entity.PermissionUserEntitiy;

import java.util.UUID;

/**
 * Stand-in for the sign-in service, which is not rebuilt here: it signs in a guest, a new user with
 * a fresh id and the default nickname whose validity time is 0, so it is never VIP.
 */
public class SignInStandIn {
    public static PermissionUserEntitiy signInGuest() {
        PermissionUserEntitiy guest = new PermissionUserEntitiy();
        guest.userId = UUID.randomUUID().toString();
        guest.userNickName = "用户1";
        guest.userValidityTime = 0;
        return guest;
    }
}
