/*
 * Shows a web page with JavaScript and DOM storage enabled and media allowed to play without a
 * tap. The URL is loaded with an isTutor request header of "true" or "false". A missing or empty
 * URL closes the screen at once. Back moves through the page's history before leaving.
 */
package co.valmera.app.ui.common.freeLiveWebview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity

/**
 * A free live class (UTIL_WEBVIEW_V2) in a web view: PARAM_URL, played without a tap; PARAM_IS_TUTOR
 * tells the page who watches. Back goes back in the page before closing the screen.
 */
class FreeLiveWebViewActivity : BaseActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_web_view)
        activityComponent.injectBaseActivity(this)
        webView = findViewById<WebView>(R.id.web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        // A WebViewClient keeps followed links inside this view instead of handing them to a
        // browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()
        val url = intent.getStringExtra(PARAM_URL)
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        webView.loadUrl(url, mapOf("isTutor" to intent.getBooleanExtra(PARAM_IS_TUTOR, false).toString()))
    }

    override fun onBackPressed() {
        // The isInitialized check avoids the exception a lateinit read throws if back arrives
        // before onCreate has set the view.
        if (this::webView.isInitialized && webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val PARAM_URL = "PARAM_URL"
        const val PARAM_IS_TUTOR = "PARAM_IS_TUTOR"

        /**
         * Builds the intent with both extras that onCreate reads.
         */
        fun getIntent(context: Context, url: String, isTutor: Boolean): Intent =
            Intent(context, FreeLiveWebViewActivity::class.java)
                .putExtra(PARAM_URL, url)
                .putExtra(PARAM_IS_TUTOR, isTutor)
    }
}
