/*
 * Opens PARAM_URL in an in-app WebView with JavaScript and DOM storage turned on, titled with the
 * PARAM_TEST name when one is given. With no URL, the screen closes at once.
 */
package co.valmera.app.ui.student.testdetails.givetest;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.valmera.app.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.ui.base.BaseActivity;

/**
 * Attempts a test hosted on an outside test site (PARAM_URL) for PARAM_TEST; the batch's test list
 * reloads when this returns.
 */
public class WebTestActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        TestBaseModel test = getIntent().getParcelableExtra("PARAM_TEST");
        if (test != null) setTitle(test.getTestName());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("PARAM_URL");
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        webView.loadUrl(url);
        // RESULT_OK is set as soon as the page starts loading, whatever happens inside the page.
        setResult(RESULT_OK);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves only when there is no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
