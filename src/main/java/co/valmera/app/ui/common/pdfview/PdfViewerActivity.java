package co.valmera.app.ui.common.pdfview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

import java.io.File;
import java.io.IOException;

/**
 * Shows a document titled PARAM_DOC_NAME with PARAM_DOC_DESCRIPTION: a downloaded PDF
 * (PARAM_DOC_FILE) page by page in the app; otherwise the document's link
 * (PARAM_DOC_URL) in a web view.
 */
public class PdfViewerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        String name = getIntent().getStringExtra("PARAM_DOC_NAME");
        if (!TextUtils.isEmpty(name)) setTitle(name);
        ((TextView) findViewById(R.id.screen_message)).setText(getIntent().getStringExtra("PARAM_DOC_DESCRIPTION"));
        String file = getIntent().getStringExtra("PARAM_DOC_FILE");
        if (!TextUtils.isEmpty(file) && showPages(new File(file))) return;
        String url = getIntent().getStringExtra("PARAM_DOC_URL");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        WebView webView = findViewById(R.id.web_view);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    private boolean showPages(File file) {
        LinearLayout pages = findViewById(R.id.pdf_pages);
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(this);
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
        findViewById(R.id.pdf_scroll).setVisibility(View.VISIBLE);
        return true;
    }
}
