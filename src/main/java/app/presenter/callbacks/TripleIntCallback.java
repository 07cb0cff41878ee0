/*
 * Single-method callback that delivers three int results together.
 */
package app.presenter.callbacks;

public interface TripleIntCallback {
    void onResult(int result1, int result2, int result3);
}
