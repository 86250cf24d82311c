package com.jd.jt2.app.activities

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import app.resources2.ResourceIds
import com.jd.jt2.R
import java.net.URLDecoder

class WMBrowserSampleActivity : Activity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wm_sample_browser_activity)

        val url: String? = intent?.getStringExtra("url")
        val logMsg = "url = $url"

        val webView = findViewById<WebView>(ResourceIds.webView)!!
            .apply {
                settings.apply {
                    setSupportZoom(true)
                    builtInZoomControls = false
                    useWideViewPort = true
                    loadWithOverviewMode = true

                    //启用javascript
                    javaScriptEnabled = true

                    //启用 DOM storage API 功能
                    domStorageEnabled = true

                    //设置缓存目录
                    setAppCachePath(context.cacheDir.absolutePath)

                    //启用缓存功能
                    setAppCacheEnabled(true)

                    //允许 WebView 访问文件
                    allowFileAccess = true

                    // 允许混合加载（HTTP 和 HTTPS）
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    }

                    // 允许JS自动打开窗口
                    javaScriptCanOpenWindowsAutomatically = true
                }

                webViewClient = object : WebViewClient() {

                    private fun handleAuthRedirect(url: String): Boolean {
                        return if (url.startsWith("wemeet://", true)) {
                            val pageUrl = this@WMBrowserSampleActivity.findViewById<WebView>(ResourceIds.webView)!!.url ?: ""
                            Log.i("WMBrowserSampleActivity", "current url is $pageUrl")
                            setResult(
                                RESULT_OK,
                                Intent().apply {
                                    putExtra("authCode", extractAuthCode(pageUrl))
                                })

                            finish()
                            true
                        } else false
                    }

                    // Reads redirect_uri from the page URL, decodes it once more with URLDecoder
                    // after Uri's own decoding, and parses it as a URL. If its query holds
                    // sso_auth_code=abc, the result is abc. An empty string comes back when either
                    // parameter is missing.
                    private fun extractAuthCode(url: String): String {
                        val uri = Uri.parse(url)
                        val param = uri.getQueryParameter("redirect_uri")
                        return if (param != null) {
                            val redirectUri = Uri.parse(URLDecoder.decode(param, "utf-8"))
                            redirectUri.getQueryParameter("sso_auth_code") ?: ""
                        } else {
                            ""
                        }
                    }

                    // This overload receives a plain URL string; both overloads route through
                    // handleAuthRedirect.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        return if (handleAuthRedirect(url)) {
                            true
                        } else {
                            super.shouldOverrideUrlLoading(view, url)
                        }
                    }

                    @TargetApi(Build.VERSION_CODES.N)
                    override fun shouldOverrideUrlLoading(
                        view: WebView?, request: WebResourceRequest?,
                    ): Boolean {
                        return request == null || handleAuthRedirect(request.url.toString()) || super.shouldOverrideUrlLoading(view, url)
                    }
                }
            }

        // A missing extra loads an empty string.
        webView.loadUrl(url ?: "")

        findViewById<Button>(ResourceIds.back)!!.setOnClickListener { finish() }
    }

    companion object {

        /**
         * 以 requestCode 打开页面，授权码通过结果中的 "authCode" 返回
         */
        fun start(activity: Activity, url: String, requestCode: Int) {
            val intent = Intent(activity, WMBrowserSampleActivity::class.java)
            intent.putExtra("url", url)
            // The result comes back through the caller's onActivityResult under requestCode.
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
