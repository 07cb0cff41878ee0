// Stand-in for PRDownloader (not served on Maven Central): only the members the app calls.
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads over HTTP on a worker thread and reports to the listener on the main thread. */
public class PRDownloader {
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static PRDownloaderConfig config = new PRDownloaderConfig();

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static Request download(String url, String dirPath, String fileName) {
        return new Request(url, new File(dirPath, fileName));
    }

    public static class Request {
        private final String url;
        private final File file;

        Request(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public Request build() {
            return this;
        }

        public int start(OnDownloadListener listener) {
            Handler main = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(config.connectTimeout);
                    connection.setReadTimeout(config.readTimeout);
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) throw new java.io.IOException("HTTP " + code);
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                    }
                    main.post(listener::onDownloadComplete);
                } catch (Exception e) {
                    main.post(() -> listener.onError(new Error(e.getMessage())));
                }
            });
            // Returns the URL's hash code as the id, whereas the library derives the id from the
            // URL, folder and file name together.
            return url.hashCode();
        }
    }
}
