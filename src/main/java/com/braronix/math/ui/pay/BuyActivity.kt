package com.braronix.math.ui.pay

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import com.braronix.math.ui.BaseActivity

/**
 * Billing stand-in: no payment service here, so a purchase always answers unpaid.
 */
class BuyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            text = "开通VIP"
            // The user is left unchanged, so getLoginState stays as it was.
            setOnClickListener { Toast.makeText(this@BuyActivity, "支付未完成", Toast.LENGTH_SHORT).show() }
        })
    }
}
