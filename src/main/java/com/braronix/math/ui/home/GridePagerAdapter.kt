/*
 * Backs a pager with a fragment list and a parallel title list, both read by the same page
 * position.
 */
package com.braronix.math.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class GridePagerAdapter(
        fm: FragmentManager,
        private var fragments: MutableList<out Fragment>,
        private var titles: MutableList<String>

) : FragmentPagerAdapter(fm) {


    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Titles must have an entry for every fragment index, or this throws.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
