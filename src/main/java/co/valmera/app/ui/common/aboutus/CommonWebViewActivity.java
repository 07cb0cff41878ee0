/*
 * Sets window flags from the extras, then sets the layout, injects and attaches the presenter, and
 * loads the page once with the token header when there is one. There is no reload control; the
 * page only changes through navigation inside the web view.
 */
package co.valmera.app.ui.common.aboutus;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.di.webview.TokenPresenter;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

import java.util.Collections;

/**
 * Shows PARAM_URL in a web view, sending the user's token; PARAM_ENABLE_SECURE 1 blocks screenshots,
 * PARAM_FULL_SCREEN_WEBVIEW 1 hides the status bar.
 */
public class CommonWebViewActivity extends BaseActivity {

    public TokenPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Integer.valueOf(1).equals(getIntent().getSerializableExtra("PARAM_ENABLE_SECURE"))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Like the secure flag, this is applied only for an Integer 1; any other value or type
        // leaves the status bar visible.
        if (Integer.valueOf(1).equals(getIntent().getSerializableExtra("PARAM_FULL_SCREEN_WEBVIEW"))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_common_web_view);
        getActivityComponent().injectCommonWebViewActivity(this);
        presenter.attachPresenter(this);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page opens load inside this web view instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        String token = presenter.getToken();
        // When getToken returns null, an empty map is passed, so no x-access-token header is sent.
        webView.loadUrl(getIntent().getStringExtra("PARAM_URL"),
                token == null ? Collections.emptyMap() : Collections.singletonMap("x-access-token", token));
    }
}
