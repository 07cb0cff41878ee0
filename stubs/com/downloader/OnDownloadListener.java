// Stand-in for PRDownloader (not served on Maven Central): only the members the app calls.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
