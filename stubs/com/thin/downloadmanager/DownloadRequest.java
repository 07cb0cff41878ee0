// Stand-in for Thin DownloadManager (not served on Maven Central): only the members the app calls.
package com.thin.downloadmanager;

import android.net.Uri;

public class DownloadRequest {
    final Uri uri;
    Uri destination;
    DownloadStatusListener listener;
    DownloadStatusListenerV1 statusListener;
    int downloadId;
    volatile boolean cancelled;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    /**
     * The policy is ignored and nothing is retried, unlike Thin DownloadManager.
     */
    public DownloadRequest setRetryPolicy(DefaultRetryPolicy policy) {
        return this;
    }

    public DownloadRequest setDestinationURI(Uri destination) {
        this.destination = destination;
        return this;
    }

    public DownloadRequest setDownloadListener(DownloadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    public int getDownloadId() {
        return downloadId;
    }
}
