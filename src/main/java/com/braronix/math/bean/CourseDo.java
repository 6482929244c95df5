/*
 * Describes one course, as Gson reads it from course/list and as the history JSON stores it. It is
 * Serializable so that PlayerActivity can receive it as an Intent extra.
 */
package com.braronix.math.bean;

import java.io.Serializable;
import java.util.Objects;

public class CourseDo implements Serializable {
    private String courseName;
    private String courseCoverImageUrl;
    private String courseVideoUrl;
    private boolean free;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseCoverImageUrl() {
        return courseCoverImageUrl;
    }

    public void setCourseCoverImageUrl(String courseCoverImageUrl) {
        this.courseCoverImageUrl = courseCoverImageUrl;
    }

    public String getCourseVideoUrl() {
        return courseVideoUrl;
    }

    public void setCourseVideoUrl(String courseVideoUrl) {
        this.courseVideoUrl = courseVideoUrl;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof rejects null. All four fields must match, so the history's remove in jumpplay
        // finds a copy reloaded from the server or from JSON, not only the same object.
        if (!(o instanceof CourseDo)) return false;
        CourseDo that = (CourseDo) o;
        return free == that.free && Objects.equals(courseName, that.courseName)
                && Objects.equals(courseCoverImageUrl, that.courseCoverImageUrl)
                && Objects.equals(courseVideoUrl, that.courseVideoUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so the two stay consistent.
        return Objects.hash(courseName, courseCoverImageUrl, courseVideoUrl, free);
    }
}
