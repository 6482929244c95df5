/*
 * Callbacks the course presenter drives: loading shown, courses ready in CourseCache, the first
 * course, banners, and loading hidden with the raw reply.
 */
package com.braronix.math.mvp.contract;

import com.braronix.math.base.BaseContract;
import com.braronix.math.bean.BannerDo;
import com.braronix.math.bean.CourseDo;

import java.util.List;

public interface CourseView extends BaseContract {
    void showCourses();

    void hideLoadingView(String json);

    void showLoadingView();

    void showCourseInfo(CourseDo courseDo);

    void showBanners(List<BannerDo> bannerList);
}
