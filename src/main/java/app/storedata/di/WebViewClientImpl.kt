/*
 * Links a WebView's page lifecycle to an optional listener. Loading turns on when a page starts,
 * and turns off when it finishes or fails while offline. Links that are not http or https are
 * handed out as ACTION_VIEW intents.
 */
package app.storedata.di

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.inject.payactivity.sendDeviceInfo
import app.util.isConnected

class WebViewClientImpl(private val listener: Listener?) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        listener?.onLoadingChanged(false)
        // Runs after every finished page, including pages loaded through shouldOverrideUrlLoading.
        view.sendDeviceInfo()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        view.visibility = View.VISIBLE
        listener?.onLoadingChanged(true)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        // Errors while connected are left to the default handling; only an offline device ends
        // loading and reports a network error.
        if (!view.context.isConnected()) {
            listener?.onLoadingChanged(false)
            listener?.onNetworkError()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (URLUtil.isNetworkUrl(url)) {
            view.loadUrl(url)
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            listener?.launchIntent(intent)
        }
        // Returning true stops the WebView's own navigation. Network URLs are loaded here
        // explicitly, and other schemes such as tel: leave the page unchanged.
        return true
    }

    interface Listener {
        fun launchIntent(intent: Intent)
        fun onNetworkError()
        fun onLoadingChanged(isLoading: Boolean)
    }
}
