/*
 * Launch screen that shows the privacy dialog on first run and otherwise goes straight to the
 * splash ad, then opens MainActivity. After agreement, PrivacyCallback calls checkPermissions,
 * whose every outcome leads to showAd. SplashAdCallback and onResume both call openMain, which
 * uses readyToNavigate as a two-step gate so navigation normally waits for both a resume and an ad
 * callback.
 */
package com.braronix.math.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ido.news.splashlibrary.SplashBuilder;
import com.ido.news.splashlibrary.SplashManager;
import com.zenvivel.privacy.PrivacyDialog;
import com.zenvivel.umlibrary.UMPostUtils;
import com.braronix.math.R;
import com.braronix.math.util.PreferenceHelper;
import com.braronix.math.ui.main.MainActivity;
import com.tools.permissions.library.DOPermissions;

import java.util.List;

public class SplashActivity extends BaseActivity implements DOPermissions.DOPermissionsCallbacks {

    private SplashManager splashManager;
    private FrameLayout container;
    private String[] permissions = new String[0];
    /**
     * Shared with openMain, onResume, onPause and SplashAdCallback: true means the next openMain
     * call navigates; onPause clears it so nothing starts while in the background.
     */
    boolean readyToNavigate = false;
    /**
     * Stops showAd from showing the ad twice when reached by more than one path.
     */
    boolean adShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        container = findViewById(R.id.container);
        SplashBuilder builder = new SplashBuilder(this);
        builder.setContainer(container);
        builder.a(true);
        builder.setLogo(R.drawable.splash_logo);
        builder.setCallback(new SplashAdCallback(this));
        splashManager = new SplashManager(builder);
        // Defaults to true, so on a first launch the dialog is shown and the ad waits for
        // PrivacyCallback.
        if (PreferenceHelper.Preferences.getBoolean("isFirstAgreement", true)) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this, "1.手机设备信息：我们的产品集成友盟+SDK，友盟+SDK需要收集您的设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）以提供统计分析服务，并通过安装列表以及地理位置校准报表数据准确性，提供基础反作弊能力。" +
                    "\n2.存储权限：保存图片功能需要存储权限，如不允许将在具体业务使用时询问。" +
                    "\n3.网络访问权限：用于获取当前网络状态。" +
                    "\n4.获取WiFi状态：用于获取WiFi状态判断网络质量。" +
                    "\n5.应用程序列表信息：穿山甲SDK和优汇量SDK需要该权限提升广告匹配精准率。" +
                    "\n");
            privacyDialog.setListener(new PrivacyCallback(this));
            privacyDialog.show();
        }else {
            showAd();
        }
    }

    private void showAd() {
        if (splashManager != null) {
            if (!adShown) {
                splashManager.showAd();
                adShown = true;
            }
        }else {
            readyToNavigate=true;
            openMain();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(this);
        readyToNavigate = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DOPermissions.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
        // Example: paused, the ad ends, openMain finds false and only arms the flag; on return
        // this check sees true and opens MainActivity. On the first resume after onCreate the flag
        // is false, so it is only armed.
        if (readyToNavigate) {
            openMain();
        }
        readyToNavigate = true;
    }

    /**
     * A call with the flag false only sets it; the next call starts MainActivity and finishes this
     * activity so it leaves the back stack.
     */
    final void openMain() {
        if (readyToNavigate) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            readyToNavigate = true;
        }
    }

    final void checkPermissions() {
        // Runtime permission requests exist only from API 23, so older versions go straight to the
        // ad.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!DOPermissions.getInstance().hasPermissions(this, permissions)) {
                // Request code 11 for the private, never reassigned permissions array; the result
                // reaches DOPermissions through onRequestPermissionsResult, and both the granted
                // and denied callbacks lead to showAd.
                DOPermissions.getInstance().requestPermissions(this, "运行程序需要权限", 11, permissions);
            } else {
                showAd();
            }
        } else {
            showAd();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showAd();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        showAd();
    }
}
