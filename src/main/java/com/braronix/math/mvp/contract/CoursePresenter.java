package com.braronix.math.mvp.contract;

import android.app.Activity;

import com.braronix.math.base.BasePresenter;
import com.braronix.math.bean.CourseDo;

import java.util.ArrayList;

public interface CoursePresenter extends BasePresenter<CourseView> {
    /**
     * Plays the course, with the course list's videos as the playlist.
     */
    void jumpplay(Activity activity, CourseDo course, int position);

    /**
     * urls is the playlist, and position is the index in it to start from.
     */
    void jumpplay(Activity activity, CourseDo course, int position, ArrayList<String> urls);
}
