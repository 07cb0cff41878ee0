/*
 * Single-method callback that reports a new int position.
 */
package app.presenter.callbacks;

public interface IntCallback {
    void onPositionChanged(int position);
}
