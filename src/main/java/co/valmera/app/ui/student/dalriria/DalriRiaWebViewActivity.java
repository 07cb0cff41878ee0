/*
 * Hosts a web page that can call back into the app through a JavaScript bridge named "Android".
 * The page asks for a new auth token or a test link by org id, and each request is posted to the
 * main thread and handed to TestLinkViewModel, whose two LiveData streams are observed here. A
 * test link with a URL is loaded as the new page and its host is remembered. A token reloads the
 * current page with it in an x-access-token header, but only when that page's host matches the
 * host of the start URL or of the last test link.
 */
package co.valmera.app.ui.student.dalriria;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import app.dalriria.TestLinkViewModel;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;

/**
 * A peer challenge page (PARAM_URL, titled PARAM_TITLE / PARAM_TEST_NAME). The page asks, through
 * the "Android" bridge, for a fresh auth token or for the link of the test to attempt; the
 * TestLinkViewModel fetches them and the page is reloaded with what comes back.
 */
public class DalriRiaWebViewActivity extends BaseActivity {

    public CompositeDisposable compositeDisposable;

    private TestLinkViewModel viewModel;
    private WebView webView;
    /**
     * Second host source for isTrustedUrl besides PARAM_URL; it is set only when a test link with
     * a non-empty URL arrives.
     */
    private String testLinkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        getActivityComponent().injectDalriRiaWebViewActivity(this);
        String title = getIntent().getStringExtra("PARAM_TITLE");
        String testName = getIntent().getStringExtra("PARAM_TEST_NAME");
        // A non-empty test name wins over the title; with both missing, the title is set to null.
        setTitle(TextUtils.isEmpty(testName) ? title : testName);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TestLinkViewModel.class);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(this, "Android");
        viewModel.getTestLinkLiveData().observe(this, testLink -> {
            if (testLink.getTestLink() != null && !TextUtils.isEmpty(testLink.getTestLink().getUrl())) {
                // Stored before loading, so that a later token may be sent to this link's host.
                testLinkUrl = testLink.getTestLink().getUrl();
                webView.loadUrl(testLink.getTestLink().getUrl());
            }
        });
        viewModel.getTokenLiveData().observe(this, token -> {
            // Example: the start URL is on host A and a test link on host B. A token that arrives
            // while the page is on host B reloads it with the header; one that arrives while it is
            // on host C is dropped.
            if (!TextUtils.isEmpty(token) && webView.getUrl() != null && isTrustedUrl(webView.getUrl())) {
                webView.loadUrl(webView.getUrl(), Collections.singletonMap("x-access-token", token));
            }
        });
        String url = getIntent().getStringExtra("PARAM_URL");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
        setResult(RESULT_OK);
    }

    private boolean isTrustedUrl(String pageUrl) {
        String host = Uri.parse(pageUrl).getHost();
        if (host == null) return false;
        String baseUrl = getIntent().getStringExtra("PARAM_URL");
        // Hosts are compared without case, and a page URL that parses with no host is never
        // trusted.
        if (baseUrl != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost())) return true;
        return testLinkUrl != null && host.equalsIgnoreCase(Uri.parse(testLinkUrl).getHost());
    }

    @JavascriptInterface
    public void refreshToken(int orgId) {
        // Bridge calls arrive off the main thread, so the view model call is posted to the main
        // thread.
        runOnUiThread(() -> viewModel.refreshAuthToken(orgId));
    }

    @JavascriptInterface
    public void attemptTest(int orgId) {
        runOnUiThread(() -> viewModel.fetchTestLink(orgId));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (compositeDisposable != null) compositeDisposable.dispose();
        super.onDestroy();
    }
}
