package com.braronix.math.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import com.braronix.math.ui.my.ConvertVipActivity

/**
 * Tells that a VIP code can be redeemed; `from` goes on to ConvertVipActivity.
 */
class VipCodeDialog(context: Context, from: String) : AlertDialog(context) {
    init {
        setTitle("VIP兑换码")
        setMessage("有VIP兑换码？兑换后即可观看全部课程")
        setButton(BUTTON_POSITIVE, "去兑换") { _, _ ->
            context.startActivity(Intent(context, ConvertVipActivity::class.java).putExtra("from", from))
        }
        setButton(BUTTON_NEGATIVE, "关闭") { _, _ -> }
    }
}
