/*
 * Holds in memory, shared through the companion, the course list loaded last and the study
 * history.
 */
package com.braronix.math

import com.braronix.math.bean.CourseDo
import com.braronix.math.bean.CourseListEntity

class CourseCache {
    /**
     * The study history, oldest first.
     */
    val courses = ArrayList<CourseDo>()

    companion object {
        var courseList: CourseListEntity? = null
        val instance = CourseCache()
    }
}
