/*
 * setWebChromeClient keeps a reference to the client it installs, and the first loadUrl(String)
 * registers a script bridge. The bridge's notifyVideoEnd later calls onHideCustomView on that
 * stored client. The bridge is added only once per view and is registered just before the first
 * page load through this method.
 */
package co.valmera.app.ui.common.aboutus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebView whose pages can play video full screen: it exposes _VideoEnabledWebView.notifyVideoEnd
 * to the page's script, which closes the chrome client's full-screen view.
 */
public class VideoEnabledWebView extends WebView {
    private WebChromeClient chromeClient;
    private boolean addedJavascriptInterface;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Setting a chrome client also turns JavaScript on, since the bridge can only be reached
        // from page script.
        getSettings().setJavaScriptEnabled(true);
        chromeClient = client;
        super.setWebChromeClient(client);
    }

    @Override
    public void loadUrl(String url) {
        addJavascriptInterface();
        super.loadUrl(url);
    }

    private void addJavascriptInterface() {
        // The flag stops later loadUrl calls from registering the same bridge name again.
        if (!addedJavascriptInterface) {
            addJavascriptInterface(new JavascriptInterface(), "_VideoEnabledWebView");
            addedJavascriptInterface = true;
        }
    }

    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void notifyVideoEnd() {
            // Bridge methods are called on a WebView background thread, so the work is posted to
            // the main looper before it touches the chrome client.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // If no chrome client has been set, the notice from the page is dropped.
                    if (chromeClient != null) {
                        chromeClient.onHideCustomView();
                    }
                }
            });
        }
    }
}
