// Stand-in for the view properties that the Kotlin Android Extensions plugin generated for
// activity_set_nickname.
package kotlinx.android.synthetic.main.activity_set_nickname

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.braronix.math.R

/**
 * Looks the view up on every access, unlike the plugin's synthetic properties, which cache it.
 */
val Activity.nickname_txt: EditText get() = findViewById(R.id.nickname_txt)
val Activity.close_txt: TextView get() = findViewById(R.id.close_txt)
val Activity.ok_btn: Button get() = findViewById(R.id.ok_btn)
val Activity.clear_btn: TextView get() = findViewById(R.id.clear_btn)
