/*
 * Callback with two signals that take no arguments, one for load and one for retry.
 */
package app.presenter.callbacks;

public interface VoidCallback {
    void onLoad();

    void onRetry();
}
