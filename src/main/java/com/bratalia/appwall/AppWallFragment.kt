/*
 * Fetches an app-wall descriptor from a server and shows the page URL it returns in an X5 web
 * view. onViewCreated binds and styles the views from the AppWallConfig singleton, then calls
 * fetchAppWall with the device manufacturer, app version name and package name when the network is
 * up. A successful response with status 1 goes to loadPage, which installs PageClient and
 * ChromeClient before loading the URL. PageClient hands market links to the system and logs a
 * click event, and ChromeClient drives the progress bar. Back presses, from the toolbar or the
 * system, step back through web history before finishing the activity, and pause, resume and
 * destroy are forwarded to the web view.
 */
package com.bratalia.appwall

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

import com.base.util.VersionHelper

import com.zenvivel.umlibrary.UMPostUtils
import com.zenvivel.webview.x5.X5WebView
import com.google.gson.Gson
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.GetRequest
import com.bratalia.appwall.bean.AppWallBean
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.UnsupportedEncodingException
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class AppWallFragment : Fragment() {
    /**
     * Assigned in onViewCreated. The lifecycle overrides below call into it, so they rely on that
     * assignment having run.
     */
    private lateinit var webView: X5WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var backButton: ImageView
    private lateinit var settingButton: ImageView
    private lateinit var toolbarLayout: RelativeLayout
    private lateinit var titleView: TextView
    private lateinit var refreshButton: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_app_wall, container, false)
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    /**
     * Pause and resume are forwarded to the web view together with the fragment's own lifecycle.
     */
    override fun onPause() {
        webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        webView.onResume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val packageName = requireActivity().packageName
        // The string template turns whatever getVersionName returns into a String for the request.
        val softVersion = "${VersionHelper.getVersionName(requireActivity())}"
        webView = view.findViewById(R.id.app_wall_x5)
        progressBar = view.findViewById(R.id.webview_progressbar)
        backButton = view.findViewById(R.id.app_wall_back)
        settingButton = view.findViewById(R.id.app_wall_setting)
        toolbarLayout = view.findViewById(R.id.app_wall_toolbar)
        // Color.parseColor throws IllegalArgumentException for a malformed color string, so the
        // config colors must be valid color text such as "#RRGGBB".
        toolbarLayout.setBackgroundColor(Color.parseColor(AppWallConfig.instance.toolbarColor))
        refreshButton = view.findViewById(R.id.app_wall_refresh)
        // Repeats the request with the same arguments. onSuccess shows this button when the
        // response is missing, rejected or unparsable, and hides it on status 1.
        refreshButton.setOnClickListener { fetchAppWall(Build.MANUFACTURER, softVersion, packageName) }
        titleView = view.findViewById(R.id.app_wall_title)
        titleView.setTextColor(Color.parseColor(AppWallConfig.instance.titleColor))
        titleView.text = AppWallConfig.instance.titleText
        // INVISIBLE, unlike GONE, keeps the button's space in the toolbar, so the title does not
        // move when the button is turned off.
        if (AppWallConfig.instance.showBack) {
            backButton.visibility = View.VISIBLE
            backButton.setImageResource(AppWallConfig.instance.backIcon)
            backButton.setOnClickListener { handleBack() }
        } else {
            backButton.visibility = View.INVISIBLE
        }
        if (AppWallConfig.instance.showSetting) {
            settingButton.visibility = View.VISIBLE
            settingButton.setImageResource(AppWallConfig.instance.settingIcon)
            settingButton.setOnClickListener {
                try {
                    val intent = Intent()
                    // Opens a screen by class name in the host package through an explicit intent.
                    // If that activity cannot be started, the exception is caught and the tap does
                    // nothing.
                    intent.setClassName(packageName, "com.idoabout.body.AboutActivity")
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            settingButton.visibility = View.INVISIBLE
        }
        // The first fetch runs only when a connection is reported. Otherwise a toast appears, no
        // request is sent, and the refresh button can retry later.
        if (com.afollestad.materialdialogs.util.Utils.isNetworkConnected(requireActivity())) {
            fetchAppWall(Build.MANUFACTURER, softVersion, packageName)
        } else {
            Toast.makeText(requireActivity(), "网络连接错误", Toast.LENGTH_SHORT).show()
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view. It is created
        // enabled, so while the view exists it handles every back press.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })
    }

    /**
     * Read from resources on every access, so it needs the fragment to be attached to a context.
     */
    private val apiUrl get() = getString(R.string.app_wall_api_url)
    private val gson = Gson()

    /**
     * Builds a new OkHttpClient on each call with 20-second timeouts, and sends an uncached GET
     * with no retries. The query is appended straight to apiUrl with the values as given. For
     * example, package com.example.app, version 1.2 and manufacturer Xiaomi give apiUrl followed
     * by "bname=com.example.app&edition=1.2&cname=Xiaomi".
     */
    private fun fetchAppWall(cname: String, version: String, packageNmae: String) {
        try {
            val httpClientBuilder = OkHttpClient.Builder().apply {
                readTimeout(20, TimeUnit.SECONDS)
                connectTimeout(20, TimeUnit.SECONDS)
                writeTimeout(20, TimeUnit.SECONDS)
            }
            val query = "bname=" + packageNmae + "&" + "edition=" + version + "&" + "cname=" + cname
            Log.e("AppWall", "cname:" + cname + " version:" + version + " packageName:" + packageNmae)
            val requestUrl = apiUrl + query
            // The request runs asynchronously, so the callbacks can arrive after the fragment has
            // left its activity, which is why both check isAdded first.
            GetRequest<String>(requestUrl).apply {
                cacheMode(CacheMode.NO_CACHE)
                retryCount(0)
                client(httpClientBuilder.build())
                execute(object : StringCallback() {
                    // A transport or HTTP error only shows a toast and leaves the refresh button
                    // as it was.
                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        // An answer that comes after the user left the screen is dropped.
                        if (!isAdded) return
                        Toast.makeText(requireActivity(), "服务繁忙 请稍后再试", Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(response: Response<String>?) {
                        if (!isAdded) return
                        try {
                            // There are three outcomes. Status 1 hides refresh and loads the page.
                            // Any other status shows refresh and the server's msg. A null body, or
                            // any exception while parsing or handling the response, shows refresh
                            // and the generic busy toast.
                            if (response?.body() != null) {
                                // Malformed JSON makes Gson throw, and the catch below handles it
                                // like a failed response.
                                val bean = gson.fromJson(response.body(), AppWallBean::class.java)
                                if (bean.status == 1) {
                                    refreshButton.visibility = View.GONE
                                    loadPage(bean)
                                } else {
                                    refreshButton.visibility = View.VISIBLE
                                    Toast.makeText(requireActivity(), bean.msg, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                refreshButton.visibility = View.VISIBLE
                                Toast.makeText(requireActivity(), "服务繁忙 请稍后再试", Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            refreshButton.visibility = View.VISIBLE
                            Toast.makeText(requireActivity(), "服务繁忙 请稍后再试", Toast.LENGTH_SHORT).show()
                            e.printStackTrace()
                        }
                    }
                })
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * The clients are installed before loadUrl so the first load already uses them, and every
     * successful fetch installs them again.
     */
    private fun loadPage(bean: AppWallBean) {
        webView.webViewClient = PageClient()
        webView.webChromeClient = ChromeClient()
        webView.loadUrl(bean.data.url)
    }

    /**
     * Uses web history before leaving. For example, after page A links to page B, the first back
     * returns to A and the second finishes the host activity.
     */
    private fun handleBack() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            requireActivity().finish()
        }
    }

    inner class PageClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            view.canGoBack()
        }

        /**
         * A market: URL is sent to whatever app handles ACTION_VIEW, in a new task, and returning
         * true stops the web view from loading it. The click event is logged even when no app
         * could take the intent. All other URLs get the default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (null != url && url.startsWith("market:")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse(url)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                // The event payload carries the clicked market URL under the key "url".
                val map = HashMap<String, String>()
                map["url"] = url
                UMPostUtils.onEventMap(requireActivity().applicationContext, "in_app_wall_click", map)
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    inner class ChromeClient : WebChromeClient() {
        /**
         * The bar shows the current value until loading reaches 100, then it is hidden. For
         * example, 40 makes it visible at 40, and a later load shows it again from its first
         * progress report.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress == 100) {
                progressBar.visibility = View.GONE
            } else {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = newProgress
            }
        }
    }
}
