/*
 * Single-method callback that signals completion and carries no value.
 */
package app.presenter.callbacks;

public interface SingleCallback {
    void onComplete();
}
