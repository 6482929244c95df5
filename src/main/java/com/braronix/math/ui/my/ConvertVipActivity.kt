/*
 * Builds the code entry screen in code: a text field and a button. The button's click shows an
 * invalid-code toast without reading the field or touching the user.
 */
package com.braronix.math.ui.my

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import com.braronix.math.ui.BaseActivity

/**
 * Licence stand-in: no code server can be had here, so every VIP code is refused.
 */
class ConvertVipActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(EditText(this).apply { hint = "请输入VIP兑换码" })
        layout.addView(Button(this).apply {
            text = "兑换"
            setOnClickListener { Toast.makeText(this@ConvertVipActivity, "兑换码无效", Toast.LENGTH_SHORT).show() }
        })
        setContentView(layout)
    }
}
