/*
 * Converts dp to pixels rounded to nearest; 10 dp at density 1.5 gives 15.
 */
package com.braronix.math.utils

import android.content.Context

object DimensionUtils {
    fun dipToPx(context: Context?, dp: Double): Int =
        (dp * context!!.resources.displayMetrics.density + 0.5).toInt()
}
