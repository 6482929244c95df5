/*
 * Sets up process-wide state when the application starts. It publishes the application context and
 * restores the stored user into sUserInfoEntity. If no user was stored, it saves the
 * SignInStandIn.signInGuest() user through saveUser. It then reloads that user's study history
 * from the JSON table into CourseCache. The history row is keyed by user id, so the user must
 * exist before the read.
 */
package com.braronix.math;

import android.app.Application;
import android.content.Context;

import com.braronix.math.bean.CourseDo;
import com.braronix.math.db.database.PicturebookDatabase;
import com.braronix.math.db.entity.PermissionUserEntitiy;
import com.braronix.math.db.entity.RequestPictureEntity;
import com.braronix.math.db.entity.ResponseData;
import com.braronix.math.manager.AccountManager;
import com.braronix.math.server.SignInStandIn;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class App extends Application {
    public static Context context;
    /**
     * Set once the user has finished or skipped MakeUserInfoActivity.
     */
    public static boolean userInfoDone;
    /**
     * The signed-in user, null when none.
     */
    public static ResponseData<PermissionUserEntitiy> sUserInfoEntity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because loadUser and saveUser open the database through App.context.
        context = this;
        AccountManager.getInstance().loadUser();
        // loadUser leaves this null when t_permission_user holds no row, as on a first launch.
        if (sUserInfoEntity == null) {
            AccountManager.getInstance().saveUser(SignInStandIn.signInGuest());
        }
        RequestPictureEntity history = PicturebookDatabase.getDatabase(this).JsonDao()
                .getJsonByType("historylist", AccountManager.getInstance().getUserId());
        if (history != null) {
            // The row holds the list that CoursePresenterImpl.jumpplay writes, oldest first.
            List<CourseDo> courses = new Gson().fromJson(history.json, new TypeToken<List<CourseDo>>() {}.getType());
            // addAll appends to what is already in memory, so the cache is expected to be empty
            // here.
            CourseCache.Companion.getInstance().getCourses().addAll(courses);
        }
    }
}
