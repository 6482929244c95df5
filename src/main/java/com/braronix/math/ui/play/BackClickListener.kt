/*
 * Finishes the player activity whenever the view it is attached to is clicked.
 */
package com.braronix.math.ui.play

import android.view.View

class BackClickListener internal constructor(private val activity: PlayerActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
