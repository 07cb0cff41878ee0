/*
 * Loads PARAM_URL in a JavaScript-enabled web view inside a swipe-to-refresh layout, adding an
 * x-access-token header when the presenter has a token. Pulling down calls reload, and each
 * finished page load turns the spinner off. Injection and attachPresenter come before getToken
 * because the presenter field is filled by the injector call.
 */
package co.valmera.app.ui.common.aboutus;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.webview.TokenPresenter;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

import java.util.Collections;

/**
 * CommonWebViewActivity's page with pull to reload.
 */
public class CommonRefreshWebViewActivity extends BaseActivity {

    public TokenPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an Integer 1 extra turns on FLAG_SECURE; a missing extra, 0, or a 1 stored as
        // another type such as a Long or the String "1" leaves the flag off.
        if (Integer.valueOf(1).equals(getIntent().getSerializableExtra("PARAM_ENABLE_SECURE"))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_common_refresh_web_view);
        getActivityComponent().injectCommonRefreshWebViewActivity(this);
        presenter.attachPresenter(this);
        WebView webView = findViewById(R.id.web_view);
        SwipeRefreshLayout refresh = findViewById(R.id.swipe_refresh_layout);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The spinner started by a pull stops when the reloaded page finishes, and it
                // stops for the first load as well.
                refresh.setRefreshing(false);
            }
        });
        refresh.setOnRefreshListener(webView::reload);
        String token = presenter.getToken();
        // A null token sends an empty header map, so the page loads without x-access-token.
        webView.loadUrl(getIntent().getStringExtra("PARAM_URL"),
                token == null ? Collections.emptyMap() : Collections.singletonMap("x-access-token", token));
    }
}
