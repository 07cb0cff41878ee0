package app.presenter.callbacks;

/**
 * Outcome of an attachment download: a file error, any other failure (each with its message), or
 * the downloaded file's path.
 */
public interface TripleStringCallback {
    void onFileError(String message);

    void onFailed(String message);

    void onDownloaded(String filePath);
}
