package co.valmera.app.ui.student.cms.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

/**
 * Opens a CMS test, or its solutions, at PARAM_CMS_URL (the token is already in the link); the
 * caller reloads its list when this returns.
 */
public class CMSWebviewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        getActivityComponent().injectCMSWebviewActivity(this);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("PARAM_CMS_URL");
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        webView.loadUrl(url);
        setResult(RESULT_OK);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
