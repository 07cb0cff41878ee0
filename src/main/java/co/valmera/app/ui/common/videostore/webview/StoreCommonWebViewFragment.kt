/*
 * Loads a store page into a WebView and exposes a bridge object to the page's JavaScript under the
 * name "mobile". Calls from the page are moved to the UI thread and passed to the deeplink router
 * or the download view model. The view model's LiveData results are pushed back by evaluating
 * page-side callbacks. WebViewClientImpl reports network errors, loading state and intents to
 * launch through the Listener methods, and the retry button reloads the same URL.
 */
package co.valmera.app.ui.common.videostore.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.lifecycle.ViewModelProvider
import app.storedata.di.DownloadViewModel
import app.storedata.di.WebViewClientImpl
import app.ui.base.BaseFragment
import app.ui.binding.StoreWebviewBinding
import app.util.DeeplinkRouter
import co.valmera.app.R

/**
 * The store's web page (ARG_URL) in a WebView. The page reaches the app as window.mobile: it opens
 * deeplinks, asks for a course's downloads, deletes one and asks for a fresh access token; the
 * answers (downloads, progress, token) come back to it through the view model's LiveData.
 */
class StoreCommonWebViewFragment : BaseFragment(), WebViewClientImpl.Listener {

    private lateinit var binding: StoreWebviewBinding
    private lateinit var viewModel: DownloadViewModel
    private var url: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StoreWebviewBinding.inflate(inflater, container, false)
        appComponent.injectStoreCommonWebViewFragment(this)
        setParentView(binding.root)
        // permissionPrefs serves as the ViewModelProvider factory, and the view model is scoped to
        // this fragment.
        viewModel = ViewModelProvider(this, permissionPrefs)[DownloadViewModel::class.java]
        url = arguments?.getString(ARG_URL)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun bindViews(view: View) {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClientImpl(this)
        binding.webView.addJavascriptInterface(StoreBridge(), "mobile")
        binding.retryLayout.retryButton.setOnClickListener { load() }
        // Observers are tied to the view's lifecycle and so go away with the view, and null values
        // are skipped. Downloads and progress are sent as their toString text; the token is sent
        // as the string it already is.
        viewModel.downloads.observe(viewLifecycleOwner) { it?.let { json -> callPage("onDownloads", json.toString()) } }
        viewModel.progress.observe(viewLifecycleOwner) { it?.let { json -> callPage("onDownloadProgress", json.toString()) } }
        viewModel.accessTokenJson.observe(viewLifecycleOwner) { it?.let { json -> callPage("onAccessToken", json) } }
        load()
    }

    private fun load() {
        binding.retryLayout.root.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
        // With no URL argument nothing is loaded and the WebView stays empty. The URL goes through
        // replaceHashInUrl on every load, retries included.
        url?.let { binding.webView.loadUrl(viewModel.replaceHashInUrl(it)) }
    }

    private fun callPage(function: String, json: String) {
        // The JSON is placed unquoted as the argument, so it must already be a valid JavaScript
        // expression. The window.$function && part skips the call when the page has not defined
        // that callback, and the result is discarded.
        binding.webView.evaluateJavascript("window.$function && window.$function($json)", null)
    }

    /** Steps back in the page's history; false when there is none. */
    fun goBack(): Boolean {
        // The binding check covers a back press that arrives before onCreateView has run.
        if (!::binding.isInitialized || !binding.webView.canGoBack()) return false
        binding.webView.goBack()
        return true
    }

    override fun launchIntent(intent: Intent) {
        // An intent that no installed activity can handle is dropped instead of throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(requireContext().packageManager) != null) startActivity(intent)
    }

    override fun onNetworkError() {
        binding.webView.visibility = View.GONE
        binding.retryLayout.root.visibility = View.VISIBLE
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    inner class StoreBridge {
        @JavascriptInterface
        fun exceuteDeeplink(state: String) {
            activity?.runOnUiThread { DeeplinkRouter.handleDeeplinkJson(requireContext(), state, null) }
        }

        @JavascriptInterface
        fun getDownloads(courseId: String) {
            activity?.runOnUiThread { viewModel.loadCourseDownloads(courseId) }
        }

        @JavascriptInterface
        fun deleteDownload(id: String) {
            activity?.runOnUiThread { viewModel.deleteDownload(id) }
        }

        @JavascriptInterface
        fun refreshAccessToken() {
            activity?.runOnUiThread { viewModel.refreshAccessToken() }
        }
    }

    companion object {
        const val ARG_URL = "PARAM_URL"

        fun newInstance(url: String?): StoreCommonWebViewFragment =
            StoreCommonWebViewFragment().apply { arguments = Bundle().apply { putString(ARG_URL, url) } }
    }
}
