/*
 * Drives the course screen through one static client, building each URL from server_url plus a
 * path. queryCourse fetches course/list into CourseCache.courseList and reports to the view.
 * queryBanner fetches banner/list and keeps it for launchActionType. jumpplay records the course
 * in the in-memory history and saves it as JSON under historylist for the current user, then opens
 * PlayerActivity. App.onCreate reads that row back at the next start.
 */
package com.braronix.math.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.braronix.math.CourseCache;
import com.braronix.math.R;
import com.braronix.math.bean.BannerDo;
import com.braronix.math.bean.CourseDo;
import com.braronix.math.bean.CourseListEntity;
import com.braronix.math.db.database.PicturebookDatabase;
import com.braronix.math.db.entity.RequestPictureEntity;
import com.braronix.math.db.entity.ResponseData;
import com.braronix.math.manager.AccountManager;
import com.braronix.math.mvp.contract.CoursePresenter;
import com.braronix.math.mvp.contract.CourseView;
import com.braronix.math.ui.play.PlayerActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvivel.privacy.PrivacyPolicyActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads courses and banners from the course server and opens the player. View callbacks arrive on
 * OkHttp's thread.
 */
public class CoursePresenterImpl implements CoursePresenter {
    /**
     * Requests run one at a time, in order, so the banners always follow the course list.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().dispatcher(oneAtATime()).build();
    private final CourseView view;
    private final Context context;
    private final Gson gson = new Gson();
    /**
     * Replaced by each banner reply; launchActionType indexes into it, so an index refers to the
     * list shown last.
     */
    private List<BannerDo> banners = new ArrayList<>();

    public CoursePresenterImpl(CourseView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * maxRequests 1 makes the Dispatcher queue calls and start them in enqueue order. Because the
     * client is static, this holds across every presenter instance.
     */
    private static Dispatcher oneAtATime() {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(1);
        return dispatcher;
    }

    private void get(String path, Callback callback) {
        // The path is appended as is, so course/list follows directly after the server_url text.
        String url = context.getString(R.string.server_url) + path;
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    public void queryCourse() {
        // Shown before the call is queued; the failure path, the success path and the catch all
        // hide it again.
        view.showLoadingView();
        get("course/list", new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                view.hideLoadingView("");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // The reply is parsed straight into the ResponseData wrapper, and
                    // CourseListEntity only holds it.
                    String json = response.body().string();
                    CourseListEntity entity = new CourseListEntity();
                    entity.setDataList(gson.fromJson(json, new TypeToken<ResponseData<List<CourseDo>>>() {}.getType()));
                    // Cached before the view is told, since jumpplay and HomeClickListener read
                    // the list from CourseCache.
                    CourseCache.Companion.setCourseList(entity);
                    view.showCourses();
                    // get(0) throws on an empty or missing list. The catch below then hides
                    // loading with an empty string, even though courseList is already set.
                    view.showCourseInfo(entity.getDataList().getData().get(0));
                    view.hideLoadingView(json);
                } catch (Exception e) {
                    view.hideLoadingView("");
                }
            }
        });
    }

    public void queryBanner() {
        get("banner/list", new Callback() {
            // A failed banner request keeps the previous banners and tells the view nothing.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseData<List<BannerDo>> reply = gson.fromJson(response.body().string(),
                        new TypeToken<ResponseData<List<BannerDo>>>() {}.getType());
                // Replaced before it is shown, so a later click index matches the banners on
                // screen.
                banners = reply.getData();
                view.showBanners(banners);
            }
        });
    }

    /**
     * Opens the link of the banner at this index.
     */
    public void launchActionType(Activity activity, int index) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banners.get(index).getBannerActionUrl())));
    }

    public void launchUserAgreement(Activity activity) {
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
    }

    @Override
    public void jumpplay(Activity activity, CourseDo course, int position) {
        ArrayList<String> urls = new ArrayList<>();
        // The playlist follows the cached course order, so position should be the course's index
        // there. queryCourse must have succeeded before this runs.
        for (CourseDo c : CourseCache.Companion.getCourseList().getDataList().getData()) {
            urls.add(c.getCourseVideoUrl());
        }
        jumpplay(activity, course, position, urls);
    }

    @Override
    public void jumpplay(Activity activity, CourseDo course, int position, ArrayList<String> urls) {
        // The history keeps one entry per course, the latest played last.
        ArrayList<CourseDo> history = CourseCache.Companion.getInstance().getCourses();
        // remove then add moves a course already in the history to the end. equals compares all
        // fields, so a changed copy counts as a new entry.
        history.remove(course);
        history.add(course);
        String userId = AccountManager.getInstance().getUserId();
        // The whole history is written each time, not only the new entry.
        RequestPictureEntity row = new RequestPictureEntity("historylist", gson.toJson(history), userId);
        // The id is fixed by type and user id, so insertJson's REPLACE overwrites this user's
        // previous history row.
        row.id = Objects.hash(row.type, userId);
        // Runs on the calling thread, which allowMainThreadQueries permits.
        PicturebookDatabase.getDatabase(context).JsonDao().insertJson(row);
        // PlayerActivity reads course, position and urls under these keys; course travels as
        // Serializable.
        activity.startActivity(new Intent(activity, PlayerActivity.class)
                .putExtra("course", course)
                .putExtra("position", position)
                .putStringArrayListExtra("urls", urls));
    }
}
