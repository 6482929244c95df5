package com.braronix.math.ui.Setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.afollestad.materialdialogs.util.Utils
import com.zenvivel.umlibrary.UMPostUtils
import com.braronix.math.R
import java.io.File

class FeedbackWebActivity : Activity() {
    private var webView: WebView? = null

    /**
     * Callback of the pending file-chooser request. FileChooserChromeClient sets it and
     * onActivityResult clears it once answered, so at most one request is outstanding.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var uriCallback: ValueCallback<Uri>? = null
    /**
     * The chooser launch and the check in onActivityResult share this request code.
     */
    private val requestCode: Int = 23

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result for the chooser answers both callbacks with null right
        // away, before the general handling below.
        if (resultCode != RESULT_OK && requestCode == this.requestCode) {
            uriCallback?.onReceiveValue(null)
            filePathCallback?.onReceiveValue(null)
            // A callback may only be answered once
            uriCallback = null
            filePathCallback = null
        }
        try {
            // Any result other than OK is treated the same as an intent that carries no data.
            val resultUri = if (resultCode != RESULT_OK) {
                null
            } else {
                data?.data
            }
            // A null result answers the pending callback with null.
            if (resultUri==null) {
                if (uriCallback != null || filePathCallback != null) {
                    uriCallback?.onReceiveValue(null)
                    filePathCallback?.onReceiveValue(null)
                    uriCallback = null
                    filePathCallback = null
                } else {
                    // When no callback is pending, this exception goes to the catch below, which
                    // only prints the stack trace.
                    throw NullPointerException()
                }
                return
            }
            // Utils.getFilePath resolves the content URI to a filesystem path. A null or empty
            // path is answered with null, in the same way as a missing URI.
            val path = Utils.getFilePath(this, resultUri)
            if (TextUtils.isEmpty(path)) {
                if (uriCallback != null || filePathCallback != null) {
                    uriCallback?.onReceiveValue(null)
                    filePathCallback?.onReceiveValue(null)
                    uriCallback = null
                    filePathCallback = null
                } else {
                    throw NullPointerException()
                }
                return
            }
            val uri = Uri.fromFile(File(path))
            if (filePathCallback != null) {
                filePathCallback!!.onReceiveValue(arrayOf(uri))
                uriCallback = null
                filePathCallback = null
            } else {
                throw NullPointerException()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        webView = findViewById(R.id.web_view)
        if (Utils.isNetworkConnected(this)) {
            webView?.settings?.javaScriptEnabled = true
            webView?.getSettings()?.domStorageEnabled = true
            var postData = ""
            // For SDK level 30, the body begins "osVersion=30&clientInfo=", followed by
            // Build.MODEL, then "&clientVersion=" and the version name.
            postData = "osVersion=" + android.os.Build.VERSION.SDK_INT.toString() +
                    "&clientInfo=" + android.os.Build.MODEL.toString() +
                    "&clientVersion="
            // If the package lookup throws, the body ends with an empty clientVersion value.
            try {
                postData += packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: Exception) {
            }

            // The clients are set before postUrl, so the first load and the links in it already go
            // through them.
            webView?.webViewClient = (UrlLoadingWebViewClient())
            webView?.webChromeClient = FileChooserChromeClient()
            webView?.postUrl("https://support.qq.com/product/YOUR_PRODUCT_ID", postData.toByteArray())
        } else {
            Toast.makeText(applicationContext, "请连接网络", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
    }

    internal inner class FileChooserChromeClient : WebChromeClient() {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(
            webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            // An earlier request that was never answered is answered with null before it is
            // replaced, so no request is left waiting.
            this@FeedbackWebActivity.filePathCallback?.onReceiveValue(null)
            this@FeedbackWebActivity.filePathCallback = filePathCallback
            var intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            var acceptTypes = fileChooserParams.acceptTypes
            // Only the first accept type is used. When the page gives none, the chooser allows any
            // MIME type.
            var type =
                if (acceptTypes == null || acceptTypes.isEmpty()) "*/*" else acceptTypes[0]
            intent.type = type
            this@FeedbackWebActivity.startActivityForResult(
                Intent.createChooser(intent, "\u9009\u62e9\u56fe\u7247"), this@FeedbackWebActivity.requestCode
            )
            // Returning true tells the WebView the request is handled and that the callback will
            // be answered later, in onActivityResult.
            return true
        }


    }

    class UrlLoadingWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, urlStr: String): Boolean {
            super.shouldOverrideUrlLoading(view, urlStr)
            try {
                if (urlStr.contains("weixin://")) {
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlStr))
                    view.context.startActivity(intent)
                    return true
                }

            } catch (e: Exception) {
                return false
            }
            view.loadUrl(urlStr)// 使用当前WebView加载新的url
            return true
        }
    }

}
