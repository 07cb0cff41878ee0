// Stand-in for Thin DownloadManager (not served on Maven Central): only the members the app calls.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Downloads each request over HTTP on a worker thread and reports to its listener on the main thread. */
public class ThinDownloadManager {
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();

    public int add(DownloadRequest request) {
        request.downloadId = ids.incrementAndGet();
        running.put(request.downloadId, request);
        executor.execute(() -> download(request));
        return request.downloadId;
    }

    public int cancel(int downloadId) {
        DownloadRequest request = running.remove(downloadId);
        if (request == null) return 0;
        request.cancelled = true;
        return 1;
    }

    private void download(DownloadRequest request) {
        File file = new File(request.destination.getPath());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                failed(request, code, "HTTP " + code);
                return;
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (request.cancelled) return;
                    out.write(buffer, 0, n);
                    done += n;
                    long soFar = done;
                    int percent = total > 0 ? (int) (soFar * 100 / total) : 0;
                    main.post(() -> {
                        if (request.listener != null) request.listener.onProgress(request.downloadId, total, soFar, percent);
                        if (request.statusListener != null) request.statusListener.onProgress(request, total, soFar, percent);
                    });
                }
            }
            running.remove(request.downloadId);
            main.post(() -> {
                if (request.listener != null) request.listener.onDownloadComplete(request.downloadId);
                if (request.statusListener != null) request.statusListener.onDownloadComplete(request);
            });
        } catch (Exception e) {
            failed(request, 0, String.valueOf(e.getMessage()));
        }
    }

    private void failed(DownloadRequest request, int code, String message) {
        running.remove(request.downloadId);
        if (request.cancelled) return;
        main.post(() -> {
            if (request.listener != null) request.listener.onDownloadFailed(request.downloadId, code, message);
            if (request.statusListener != null) request.statusListener.onDownloadFailed(request, code, message);
        });
    }
}
