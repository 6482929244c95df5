/*
 * Collects a gender and nickname after sign-up, then sends the user on according to the "from"
 * extra. "course" just closes the screen, "pay" opens BuyActivity, "vip" opens ConvertVipActivity,
 * and any other value restarts MainActivity as a new task with the back stack cleared. On creation
 * it stores the "phone" extra as the nickname, with an empty gender, through AccountManager.
 * Confirming with a non-empty name then stores the typed nickname and the chosen gender. Both
 * confirming and skipping set App.userInfoDone before leaving.
 */
package com.braronix.math.ui.Setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast
import com.zenvivel.umlibrary.UMPostUtils
import com.braronix.math.App
import com.braronix.math.R
import com.braronix.math.manager.AccountManager
import com.braronix.math.ui.BaseActivity
import com.braronix.math.ui.main.MainActivity
import com.braronix.math.ui.my.ConvertVipActivity
import com.braronix.math.ui.pay.BuyActivity
import kotlinx.android.synthetic.main.activity_make_user_info.*

class MakeUserInfoActivity : BaseActivity() {
    // Starts on the male option. The two gender buttons overwrite it.
    var gender = "男"
    var nickname = "用户1"
    var from = "home"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_make_user_info)
        // toString on a missing extra gives the text "null". A launch without "from" therefore
        // takes the last branch of both handlers below, and a launch without "phone" stores "null"
        // as the nickname.
        from = intent?.getStringExtra("from").toString()
        nickname = intent?.getStringExtra("phone").toString()
        // The callback is null, so the result of this first save is not observed.
        AccountManager.getInstance().updateUserInfo(nickname, "", this, null)

        txt_boy.setOnClickListener {
            gender = "男"
            // The selected and unselected backgrounds swap between the buttons.
            txt_boy.setBackgroundResource(R.drawable.bg_gender_selected)
            txt_boy.setTextColor(Color.parseColor("#ffffff"))
            txt_girl.setBackgroundResource(R.drawable.bg_gender_unselected)
            txt_girl.setTextColor(Color.parseColor("#999999"))
        }
        txt_girl.setOnClickListener {
            gender = "女"
            txt_boy.setBackgroundResource(R.drawable.bg_gender_unselected)
            txt_boy.setTextColor(Color.parseColor("#999999"))
            txt_girl.setBackgroundResource(R.drawable.bg_gender_selected)
            txt_girl.setTextColor(Color.parseColor("#ffffff"))
        }

        ok_btn.setOnClickListener {
            nickname = edit_name.text.toString()
            if (!TextUtils.isEmpty(nickname)) {
                // Click listeners already run on the UI thread, so this block runs at once.
                this@MakeUserInfoActivity.runOnUiThread {
                    Toast.makeText(
                        this,
                        "${getString(R.string.app_name)} 欢迎您的加入!",
                        Toast.LENGTH_LONG
                    ).show()
                }
                // The save and navigation wait 1000 ms so the welcome toast is seen first; taps
                // during that delay find the button off, so none queues a second save.
                ok_btn.isEnabled = false
                // Handler() with no arguments binds to the current thread's looper, here the main
                // thread, so the delayed block also runs on the UI thread.
                Handler().postDelayed({
                    AccountManager.getInstance().updateUserInfo(nickname, gender, this, null)
                    // The "course" case returns to the caller without starting anything.
                    if (from == "course") {
                        App.userInfoDone = true
                        finish()
                    } else if (from == "pay") {
                        startActivity(Intent(this,BuyActivity::class.java))
                        App.userInfoDone = true
                        finish()
                    } else if (from == "vip") {
                        startActivity(Intent(this,ConvertVipActivity::class.java))
                        App.userInfoDone = true
                        finish()
                    } else {
                        val intent = Intent(this, MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        App.userInfoDone = true
                        finish()
                    }
                }, 1000)
            } else {
                Toast.makeText(
                    this,
                    "昵称不可为空",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        close_btn.setOnClickListener {
            finish()
        }
        // Skipping sets App.userInfoDone the same way as confirming but stores no gender or
        // nickname change.
        skip_txt.setOnClickListener {
            App.userInfoDone = true
            if (from == "course") {
                finish()
            } else if (from == "pay") {
                startActivity(Intent(this, BuyActivity::class.java))
                finish()
            } else if (from == "vip") {
                startActivity(Intent(this, ConvertVipActivity::class.java))
                finish()
            } else {
                // Unlike the confirm path, skipping passes "from" on to MainActivity.
                val intent = Intent(this@MakeUserInfoActivity, MainActivity::class.java)
                intent.putExtra("from", from)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        }
        // This event is sent once, during onCreate. It therefore carries the default gender and
        // the phone-derived nickname, not the values the user picks afterwards.
        val map = mutableMapOf<String, String>()
        map["sex"] = gender
        map["nickname"] = nickname
        UMPostUtils.onEventMap(this, "sign_up_succeed", map)
    }
}
