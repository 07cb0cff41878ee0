package app.presenter.callbacks;

/**
 * Callback with separate string hooks for start, stop and error.
 */
public interface TripleStringCallback {
    void onStart(String title);

    void onStop(String message);

    void onError(String error);
}
