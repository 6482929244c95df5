/*
 * Reads and writes booleans in the private preferences file through App.context, fetched on each
 * call. putBoolean uses apply, so the write reaches disk asynchronously.
 */
package com.braronix.math.util

import android.content.Context
import com.braronix.math.App

class PreferenceHelper {
    companion object Preferences {
        private val preferences
            get() = App.context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

        fun getBoolean(key: String, def: Boolean): Boolean = preferences.getBoolean(key, def)

        fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    }
}
