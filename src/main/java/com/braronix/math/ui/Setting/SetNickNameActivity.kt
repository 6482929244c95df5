/*
 * Lets the user edit their nickname, with the field filled in from App.sUserInfoEntity. Confirming
 * sends the text to AccountManager.updateUserInfo with an empty gender. The screen closes in
 * querySuccess, and queryError shows a toast posted through runOnUiThread.
 */
package com.braronix.math.ui.Setting

import android.os.Bundle
import android.widget.Toast
import com.braronix.math.App
import com.braronix.math.R
import com.braronix.math.manager.AccountManager
import com.braronix.math.ui.BaseActivity
import kotlinx.android.synthetic.main.activity_set_nickname.*

class SetNickNameActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_nickname)
        nickname_txt.setText(App.sUserInfoEntity?.data?.userNickName)
        // Puts the cursor at the end of the loaded name. The !! throws if the user info or its
        // nickname is null.
        nickname_txt.setSelection(App.sUserInfoEntity?.data?.userNickName!!.length)
        close_txt.setOnClickListener {
            finish()
        }
        ok_btn.setOnClickListener {
            val nickname = nickname_txt.text.toString()
            AccountManager.getInstance()
                .updateUserInfo(nickname, "", this, object: AccountManager.QueryCallback{
                    override fun querySuccess(json: String) {
                        finish()
                    }

                    override fun queryError(msg: String) {
                        this@SetNickNameActivity.runOnUiThread {
                            Toast.makeText(
                                this@SetNickNameActivity,
                                "更新失败,请确定输入内容有效,不支持表情等非法字符",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                })
        }
        clear_btn.setOnClickListener {
            // Clearing only empties the field. Nothing is saved until the confirm button is
            // pressed.
            nickname_txt.setText("")
        }
    }
}
