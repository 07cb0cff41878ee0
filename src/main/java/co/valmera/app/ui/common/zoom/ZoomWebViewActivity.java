/*
 * Loads a Zoom page in a WebView and lets the tutor save a meeting link taken from the page or
 * typed in. Navigation to a URL containing zoom.us/j/ is copied into the link field instead of
 * being followed. The save button sends the trimmed field to FreeResourceViewModel. Its response
 * LiveData closes the screen with RESULT_OK, and its error LiveData leaves the screen open.
 */
package co.valmera.app.ui.common.zoom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import app.ui.zoom.di.FreeResourceViewModel;
import app.ui.zoom.di.FreeResourceViewModelFactory;
import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Opens Zoom's page (PARAM_ZOOM_URL) in a web view; the personal meeting link the tutor opens there
 * or types in is saved to the profile (FreeResourceViewModel.fetchZoomUrl).
 */
public class ZoomWebViewActivity extends BaseActivity {

    public CompositeDisposable compositeDisposable;

    private FreeResourceViewModel viewModel;
    private EditText linkInput;
    private ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_web_view);
        getActivityComponent().injectZoomWebViewActivity(this);
        // The factory takes dataManager, compositeDisposable and schedulerProvider as they stand
        // at this point, after injection has run.
        viewModel = new ViewModelProvider(this, new FreeResourceViewModelFactory(dataManager, compositeDisposable, schedulerProvider))
                .get(FreeResourceViewModel.class);
        linkInput = findViewById(R.id.et_zoom_link);
        progressBar = findViewById(R.id.progress_bar);

        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // A matching URL is not loaded, because returning true stops the WebView, so the
                // page stays where it was. Any other URL loads in the WebView as usual.
                if (url.contains("zoom.us/j/")) {
                    linkInput.setText(url);
                    return true;
                }
                return false;
            }
        });
        String url = getIntent().getStringExtra("PARAM_ZOOM_URL");
        // A missing or empty URL leaves the WebView blank, and the link can still be typed by
        // hand.
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);

        findViewById(R.id.btn_save).setOnClickListener(v -> {
            String link = linkInput.getText().toString().trim();
            // Trimming first means a field of only spaces counts as empty and shows the error.
            if (TextUtils.isEmpty(link)) {
                showErrorMessage(getString(R.string.please_enter_zoom_link));
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            viewModel.fetchZoomUrl(link);
        });
        // LiveData hands a new observer its latest value, so a response the view model already
        // holds closes the screen as soon as this observer is added. The server's message is shown
        // when there is one; otherwise a fixed text is shown.
        viewModel.getResponse().observe(this, response -> {
            progressBar.setVisibility(View.GONE);
            showToast(response.getMessage() != null ? response.getMessage() : getString(R.string.zoom_link_saved));
            setResult(RESULT_OK);
            finish();
        });
        viewModel.getErrorMessage().observe(this, message -> {
            progressBar.setVisibility(View.GONE);
            showErrorMessage(message != null ? message : getString(R.string.some_error_occurred_please_try_again));
        });
    }
}
