/*
 * Hosts a card that loads a remote page into a JavaScript-enabled WebView and lets that page call
 * back into the app through a bridge named "mobile". bind stores the card model and loads its URL
 * at the model's height, and the WebViewClient records each page URL as the page starts loading.
 * Each bridge call first compares that URL with the model's URL. It then either tracks and routes
 * a deeplink, or passes a new height to the updateHeight callback supplied by the adapter.
 */
package app.wellenia.holders2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.LinearLayoutCompat

import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.webview.WebViewModel
import co.valmera.app.ui.common.aboutus.VideoEnabledWebView

import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

@SuppressLint("AddJavascriptInterface")
class WebViewCardViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    val updateHeight: (Int, Int) -> Unit
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    private var webView: VideoEnabledWebView
    /**
     * Set in bind and read by the bridge; it stays null until a bind with a WebViewModel payload.
     */
    var webViewModel: WebViewModel? = null
        private set
    /**
     * Written by the WebViewClient on the main thread and read by the bridge methods, which
     * WebView calls on its own background thread.
     */
    @Volatile
    private var currentPageUrl: String? = null
    init {
        webView = itemView.findViewById(R.id.webView)!!
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                currentPageUrl = url
                super.onPageStarted(view, url, favicon)
            }
        }
        android.webkit.CookieManager.getInstance().setAcceptCookie(true)
        android.webkit.CookieManager.allowFileSchemeCookies()

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)


        webView.addJavascriptInterface(WebViewBridge(), "mobile")
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        webView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        webView.settings.domStorageEnabled = true
        webView.settings.pluginState = WebSettings.PluginState.ON_DEMAND
        webView.settings.setAppCacheEnabled(true)
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun bind(option: WelleNiaModel) {
        val model = option.data?.data as WebViewModel?
        webViewModel = model
        model?.let {
            bindViewAll(it.viewAll)
            bindTitle(it.title)
            // The width wraps its content; the model's height is in dp and is converted to pixels.
            webView.layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPxDefault(it.height.toFloat()))
            webView.loadUrl(it.url)
        }
    }

    /**
     * Compares scheme and host ignoring case, plus the port. Uri.getPort is -1 when no port is
     * written, so a URL with no port and one with an explicit 443 on the same host do not match.
     * Hosts that differ only in letter case do match.
     */
    private fun isPageFromCardOrigin(): Boolean {
        val expected = webViewModel?.url?.let { Uri.parse(it) } ?: return false
        val current = currentPageUrl?.let { Uri.parse(it) } ?: return false
        return expected.scheme.equals(current.scheme, ignoreCase = true) &&
            expected.host.equals(current.host, ignoreCase = true) &&
            expected.port == current.port
    }

    inner class WebViewBridge {
        @JavascriptInterface
        @Throws(JSONException::class)
        fun exceuteDeeplink(state: String) {
            if (!isPageFromCardOrigin()) return
            // Malformed JSON throws JSONException here, before tracking, so neither tracking nor
            // navigation happens.
            val deeplinkModel: DeeplinkModel = ViewUtils.deeplinkFromJson(JSONObject(state))
            try {
                val properties = HashMap<String, Any>()
                webViewModel?.url?.let { properties["url"] = it }
                WebEngageAnalytics.trackCard(itemView.context, -1,
                    bindingAdapterPosition,
                    "webview_card",
                    null,
                    deeplinkModel,
                    null,
                    webViewModel?.title,
                    webViewModel?.cacheKey,
                    properties
                )
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
            // Navigation runs even when the tracking above has failed.
            DeeplinkRouter.handleDeeplink(context, deeplinkModel, null)
        }


        @JavascriptInterface
        fun updateHeight(height: String) {
            // Text that is not a number makes toInt throw NumberFormatException; the callback runs
            // on the bridge's thread with the holder's current adapter position.
            this@WebViewCardViewHolder.updateHeight(absoluteAdapterPosition, height.toInt())
        }
    }
}
