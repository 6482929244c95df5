/*
 * Keeps the held user in App.sUserInfoEntity in step with the one-row t_permission_user table.
 * loadUser copies the row into memory, and saveUser replaces the row and then the memory copy.
 * getLoginState and getUserId read only the memory copy, so a row written elsewhere is not seen
 * until loadUser runs. updateUserInfo posts the profile to the server. On status 200 it merges the
 * reply into the held user and saves it through saveUser. reply hands each outcome to the caller
 * on the main thread.
 */
package com.braronix.math.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronix.math.App;
import com.braronix.math.R;
import com.braronix.math.db.database.PicturebookDatabase;
import com.braronix.math.db.entity.PermissionUserEntitiy;
import com.braronix.math.db.entity.ResponseData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The signed-in user (App.sUserInfoEntity), stored in t_permission_user, and its updates on the
 * server. Sign-in itself hands its user to saveUser.
 */
public class AccountManager {
    public enum LoginStateEnum { UNLOGIN, LOGIN, VIP }

    public interface QueryCallback {
        void querySuccess(String json);

        void queryError(String msg);
    }

    /**
     * Eager singleton; every call through it shares the client and the Gson instance.
     */
    private static final AccountManager INSTANCE = new AccountManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * VIP while the user's validity time lies in the future.
     */
    public LoginStateEnum getLoginState() {
        if (App.sUserInfoEntity == null) {
            return LoginStateEnum.UNLOGIN;
        }
        // Example: a validity 60000 ms past now gives VIP, while a time at or before now,
        // including 0, gives LOGIN. loadUser and saveUser both set the data whenever they set the
        // wrapper.
        return App.sUserInfoEntity.getData().userValidityTime > System.currentTimeMillis()
                ? LoginStateEnum.VIP : LoginStateEnum.LOGIN;
    }

    /**
     * The signed-in user's id, "" when none.
     */
    public String getUserId() {
        return App.sUserInfoEntity == null ? "" : App.sUserInfoEntity.getData().userId;
    }

    public void loadUser() {
        PermissionUserEntitiy user = PicturebookDatabase.getDatabase(App.context).userDao().getUser();
        // Cleared first so that an empty table leaves no earlier user behind.
        App.sUserInfoEntity = null;
        if (user != null) {
            App.sUserInfoEntity = new ResponseData<>();
            App.sUserInfoEntity.setData(user);
        }
    }

    public void saveUser(PermissionUserEntitiy user) {
        PicturebookDatabase db = PicturebookDatabase.getDatabase(App.context);
        // The delete and insert share one transaction, so the table keeps one row; if the insert
        // throws, the delete is rolled back too.
        db.runInTransaction(() -> {
            db.userDao().deleteAll();
            db.userDao().insert(user);
        });
        // A new wrapper is published only after the row is written, so memory does not run ahead
        // of storage.
        ResponseData<PermissionUserEntitiy> data = new ResponseData<>();
        data.setData(user);
        App.sUserInfoEntity = data;
    }

    /**
     * Sends the nickname and sex (男 or 女, "" leaves it unchanged) to the server; on its yes the
     * user is stored with them. The callback runs on the main thread.
     */
    public void updateUserInfo(String nickname, String gender, Context context, @Nullable QueryCallback callback) {
        FormBody body = new FormBody.Builder()
                .add("userId", getUserId())
                .add("nickname", nickname)
                .add("sex", gender)
                .build();
        Request request = new Request.Builder()
                .url(context.getString(R.string.server_url) + "user/update")
                .post(body)
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, which is why every result goes
        // through reply.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // String.valueOf turns a null message into the text null, so queryError still gets
                // a string.
                reply(callback, null, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // string() reads the whole body and closes it.
                String json = response.body().string();
                ResponseData<PermissionUserEntitiy> reply = gson.fromJson(json,
                        new TypeToken<ResponseData<PermissionUserEntitiy>>() {}.getType());
                // A missing status counts as a refusal, as does any code but 200. The server's
                // errorMsg goes to queryError, as with 昵称不合法 for the empty nickname in
                // AccountTest.
                if (reply.getStatusCode() == null || reply.getStatusCode() != 200) {
                    reply(callback, null, reply.getErrorMsg());
                    return;
                }
                // The reply is merged into the held user rather than stored whole, so fields it
                // omits keep their values. The nickname is always taken, but a null sex keeps the
                // old sex.
                PermissionUserEntitiy user = App.sUserInfoEntity.getData();
                user.userNickName = reply.getData().userNickName;
                if (reply.getData().userSex != null) {
                    user.userSex = reply.getData().userSex;
                }
                // Saves from the worker thread; the main thread sees the new wrapper through the
                // static field.
                saveUser(user);
                reply(callback, json, null);
            }
        });
    }

    /**
     * Posting to the main looper lets callers touch views. A non-null json means success;
     * otherwise error is passed on, and it may be null.
     */
    private void reply(@Nullable QueryCallback callback, @Nullable String json, @Nullable String error) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (json != null) {
                callback.querySuccess(json);
            } else {
                callback.queryError(error);
            }
        });
    }
}
