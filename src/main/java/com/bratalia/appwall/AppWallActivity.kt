/*
 * Shows the app wall screen. On creation it sets the layout and, because the fragment field is
 * still unset, puts a new AppWallFragment into app_wall_frame_layout through a committed fragment
 * transaction.
 */
package com.bratalia.appwall

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class AppWallActivity : AppCompatActivity() {
    private var appWallFragment: AppWallFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_wall)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (appWallFragment != null) {
            fragmentTransaction.hide(appWallFragment!!)
        } else {
            appWallFragment = AppWallFragment()
            fragmentTransaction.replace(R.id.app_wall_frame_layout, appWallFragment!!)
            fragmentTransaction.commit()
        }
    }
}
