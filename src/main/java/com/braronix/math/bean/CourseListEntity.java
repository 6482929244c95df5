/*
 * Wraps the course/list reply so that CourseCache.courseList can hold it; the presenter parses
 * JSON straight into dataList.
 */
package com.braronix.math.bean;

import com.braronix.math.db.entity.ResponseData;

import java.util.List;

/**
 * The server's course list reply.
 */
public class CourseListEntity {
    private ResponseData<List<CourseDo>> dataList;

    public ResponseData<List<CourseDo>> getDataList() {
        return dataList;
    }

    public void setDataList(ResponseData<List<CourseDo>> dataList) {
        this.dataList = dataList;
    }
}
