/*
 * Shows the main screen as a ViewPager of a home page and a study history page, with the titles
 * given in the same order as the fragments.
 */
package com.braronix.math.ui.main

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.braronix.math.R
import com.braronix.math.ui.BaseActivity
import com.braronix.math.ui.home.GridePagerAdapter
import com.braronix.math.ui.home.HomeFragment
import com.braronix.math.ui.study.StudyHistoryFragment

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The fragment and title lists pair by index, so they must keep the same length and order.
        findViewById<ViewPager>(R.id.view_pager).adapter = GridePagerAdapter(
            supportFragmentManager,
            mutableListOf(HomeFragment(), StudyHistoryFragment()),
            mutableListOf("首页", "学习记录")
        )
    }
}
