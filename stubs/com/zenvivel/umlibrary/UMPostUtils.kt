package com.zenvivel.umlibrary

import android.content.Context
import android.util.Log

/**
 * Stand-in for the analytics library: no analytics service can be had here, so each call is logged.
 */
object UMPostUtils {
    private const val TAG = "UMPostUtils"

    fun init(context: Context) {
        Log.i(TAG, "init")
    }

    fun submitPolicyGrant(context: Context, granted: Boolean) {
        Log.i(TAG, "submitPolicyGrant $granted")
    }

    fun onActivityPause(context: Context) {
        Log.i(TAG, "onActivityPause ${context.javaClass.simpleName}")
    }

    fun onActivityResume(context: Context) {
        Log.i(TAG, "onActivityResume ${context.javaClass.simpleName}")
    }

    fun onEvent(context: Context, event: String) {
        Log.i(TAG, "onEvent $event")
    }

    fun onEventMap(context: Context, event: String, map: Map<String, String>) {
        Log.i(TAG, "onEventMap $event $map")
    }
}
