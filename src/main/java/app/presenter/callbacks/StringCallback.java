/*
 * Callback that reports success with a title string, or failure with a message.
 */
package app.presenter.callbacks;

public interface StringCallback {
    void onSuccess(String title);
    void onFailure(String failureMessage);
}
