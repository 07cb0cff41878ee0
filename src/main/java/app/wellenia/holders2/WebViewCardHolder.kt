/*
 * Shows a web page inside a dashboard card and lets that page's scripts open app deeplinks and
 * resize the card. init configures the WebView once per holder, and bind sizes it from the card's
 * height in dp and loads the card URL. The WebViewClient records each page's URL as it starts
 * loading, and the JavaScript bridge compares that URL with the card URL before routing a
 * deeplink. Height requests from the page go, with the holder's position, to the updateHeight
 * callback.
 */
package app.wellenia.holders2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.LinearLayoutCompat
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.webview.WebViewModel
import co.valmera.app.ui.common.aboutus.VideoEnabledWebView
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("AddJavascriptInterface")
class WebViewCardHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    val updateHeight: (Int, Int) -> Unit
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {
    private val webView: VideoEnabledWebView = itemView.findViewById(R.id.webView)!!
    /**
     * Card data from the latest bind; the bridge reads its URL for the origin check, and its title
     * and cache key for analytics.
     */
    var webViewModel: WebViewModel? = null

    /**
     * Volatile because onPageStarted writes it on the UI thread while bridge methods read it on
     * the WebView's JavaScript thread.
     */
    @Volatile
    private var pageUrl: String? = null

    init {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Recorded as each load starts, so the bridge judges requests by the page actually
                // loaded, which can differ from the card URL after navigation.
                pageUrl = url
                super.onPageStarted(view, url, favicon)
            }
        }
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.allowFileSchemeCookies()
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        // Page scripts reach WebViewBridge as the global object mobile, e.g.
        // mobile.updateHeight('320').
        webView.addJavascriptInterface(WebViewBridge(), "mobile");
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        webView.settings.javaScriptCanOpenWindowsAutomatically = true;
        webView.settings.domStorageEnabled = true;
        webView.settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.settings.setAppCacheEnabled(true);
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    override fun bind(option: WelleNiaModel) {
        val data = option.data?.data as WebViewModel?
        this.webViewModel = data
        data?.let {
            // Width wraps the content; height is the card's height in dp converted to pixels. With
            // null data nothing is reloaded and the previous page stays.
            webView.layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                ViewUtils.dpToPxDefault(it.height.toFloat())
            )
            webView.loadUrl(it.url)
        }
    }

    private fun isCardOrigin(): Boolean {
        val cardUri = webViewModel?.url?.let { Uri.parse(it) } ?: return false
        val pageUri = pageUrl?.let { Uri.parse(it) } ?: return false
        return cardUri.host != null &&
            cardUri.scheme.equals(pageUri.scheme, true) &&
            cardUri.host.equals(pageUri.host, true) &&
            cardUri.port == pageUri.port
    }

    // Called from the page's scripts through the "mobile" interface.
    inner class WebViewBridge {
        @JavascriptInterface
        @Throws(JSONException::class)
        fun exceuteDeeplink(state: String) {
            // Requests are ignored from pages of another origin, before any page has started, or
            // when no card data is bound.
            if (!isCardOrigin()) return
            // Malformed JSON throws JSONException here, before analytics or navigation.
            val deeplink = ViewUtils.deeplinkFromJson(JSONObject(state))
            // Analytics failures are only logged, so they do not stop the deeplink below from
            // opening.
            try {
                val metadata = hashMapOf<String, Any>()
                webViewModel?.let {
                    it.url?.let { url -> metadata.put("url", url) }
                }
                WebEngageAnalytics.trackCard(
                    context = itemView.context,
                    homeCardPosition = -1,
                    optionPosition = bindingAdapterPosition,
                    cardName = "webview_v2_card",
                    cta = null,
                    deeplink = deeplink,
                    webviewUrl = null,
                    cardTitle = webViewModel?.title,
                    cacheKey = webViewModel?.cacheKey,
                    attributes = metadata

                )
            } catch (ex: Exception) {
                ErrorLogger.logError(ex)
            }
            DeeplinkRouter.handleDeeplink(context, deeplink, null)
        }

        @JavascriptInterface
        fun updateHeight(height: String) {
            // A non-numeric height throws NumberFormatException; the position is -1 when the
            // holder is not bound to an adapter position.
            updateHeight.invoke(absoluteAdapterPosition, height.toInt())
        }
    }
}
