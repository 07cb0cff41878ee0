package app.tutor.test.update;

import app.ui.base.SessionView;

/**
 * Adds a message callback and a web-view opener to SessionView.
 */
public interface UpdateTestView extends SessionView {

    void showMessage(String message);

    void openWebView(String webViewUrl);
}
