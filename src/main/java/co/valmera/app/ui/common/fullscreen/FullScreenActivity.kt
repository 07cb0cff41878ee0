/*
 * Parses the deeplink JSON with Gson, takes its paramOne as the address and loads it in a
 * full-screen web view with JavaScript enabled. A missing extra, a deeplink without paramOne or an
 * empty paramOne closes the screen before any view lookup.
 */
package co.valmera.app.ui.common.fullscreen

import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.base.BaseActivity
import com.google.gson.Gson

/**
 * Shows a deeplink's page full screen (UTIL_FULL_SCREEN): PARAM_DEEP_LINK holds the deeplink as JSON,
 * its paramOne the address shown.
 */
class FullScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_common_web_view)
        activityComponent.injectBaseActivity(this)
        val deeplink = intent.getStringExtra("PARAM_DEEP_LINK")?.let { Gson().fromJson(it, DeeplinkModel::class.java) }
        val url = deeplink?.paramOne
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        val webView = findViewById<WebView>(R.id.web_view)!!
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link taps inside this web view instead of handing them to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)
    }
}
