/*
 * Routes clicks on the home entries. Index 0 plays the first cached course through the course
 * adapter's presenter, and any other index opens AppWallActivity.
 */
package com.braronix.math.ui.home

import android.content.Intent
import android.view.View
import com.braronix.math.CourseCache
import com.bratalia.appwall.AppWallActivity

/**
 * Index 0, the header, plays the header course; index 1, the button, opens the app wall.
 */
class HomeClickListener(private val index: Int, private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.requireActivity()
        if (index == 0) {
            // Does nothing while no course list has loaded.
            val course = CourseCache.courseList?.dataList?.data?.firstOrNull() ?: return
            fragment.courseAdapter?.coursePresent?.jumpplay(activity, course, 0)
        } else {
            activity.startActivity(Intent(activity, AppWallActivity::class.java))
        }
    }
}
