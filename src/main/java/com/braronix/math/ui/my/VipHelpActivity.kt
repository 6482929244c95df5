/*
 * Shows one padded text that explains the two ways to become VIP: buying, or entering a redeem
 * code.
 */
package com.braronix.math.ui.my

import android.os.Bundle
import android.widget.TextView
import com.braronix.math.ui.BaseActivity

class VipHelpActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            setPadding(48, 48, 48, 48)
            text = "如何获得VIP：\n1. 在购买页开通会员；\n2. 在兑换页输入VIP兑换码。\n成为VIP后可观看全部课程。"
        })
    }
}
