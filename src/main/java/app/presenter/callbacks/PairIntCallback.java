/*
 * Single-method callback that delivers two int results in one call.
 */
package app.presenter.callbacks;

public interface PairIntCallback {
    void onResult(int result1, int result2);
}
