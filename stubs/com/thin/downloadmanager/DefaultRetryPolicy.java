// Stand-in for Thin DownloadManager (not served on Maven Central): only the members the app calls.
package com.thin.downloadmanager;

public class DefaultRetryPolicy {
}
