/*
 * Loads the game address in a full-screen web view with JavaScript and DOM storage enabled, and
 * closes at once when no address is passed. Back first steps through the web view's own history.
 */
package co.valmera.app.ui.common.game

import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity

/** A game (UTIL_GAME_WEBVIEW) played full screen in a web view: EXT_GAME_URL. */
class GameZopWebViewActivity : BaseActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_common_web_view)
        activityComponent.injectBaseActivity(this)
        webView = findViewById<WebView>(R.id.web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        val url = intent.getStringExtra("EXT_GAME_URL")
        if (url.isNullOrEmpty()) finish() else webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // The isInitialized check keeps back working even if onCreate stopped before webView was
        // assigned. When the page has no history, back closes the screen as usual.
        if (this::webView.isInitialized && webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
