// Stand-in for the view properties that the Kotlin Android Extensions plugin generated for
// activity_make_user_info.
package kotlinx.android.synthetic.main.activity_make_user_info

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.braronix.math.R

/**
 * Each access calls findViewById; the plugin's properties cached the view.
 */
val Activity.txt_boy: TextView get() = findViewById(R.id.txt_boy)
val Activity.txt_girl: TextView get() = findViewById(R.id.txt_girl)
val Activity.edit_name: EditText get() = findViewById(R.id.edit_name)
val Activity.ok_btn: Button get() = findViewById(R.id.ok_btn)
val Activity.close_btn: TextView get() = findViewById(R.id.close_btn)
val Activity.skip_txt: TextView get() = findViewById(R.id.skip_txt)
