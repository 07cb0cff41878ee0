/*
 * Starts a file download in the background from an android Message: arg1 is the id reported back
 * and the bundle holds the URL. The task asks its DownloadListener for the target file, reports
 * status 1, and queues a request with the shared download manager. That manager's callbacks later
 * report status 2 or 3. setListener must be called before execute, because the status paths call
 * the listener directly.
 */
package app.tutor.feemanagement.download;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import app.util.AttachmentDownloader;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;

import java.io.File;

public class FeeDownloadTask extends AsyncTask<Message, Void, Void> {
    public DownloadListener listener;

    @Override
    public Void doInBackground(Message... message) {
        Message msg = message[0];
        int messageId = msg.arg1;
        Bundle data = msg.getData();
        if (data != null) {
            if (data.getString("param_download_url") != null) {
                download(messageId, data.getString("param_download_url"));
            } else {
                listener.updateStatus(3, messageId, null, -1, -1);
            }
        }
        // Runs once the request is queued, not when the download ends, so completion or failure
        // may be reported after this call. It also runs when the bundle is null, with no status
        // sent.
        if (listener != null)
            listener.onTaskFinished(message[0].arg1);

        return null;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public final void download(final int messageId, String url) {
        // A null file ends the call with no status reported, though onTaskFinished still follows
        // in doInBackground.
        File file = listener.getDownloadFile(url);
        if (file == null)
            return;
        listener.updateStatus(1, messageId, file, -1, -1);
        DownloadRequest downloadTask = new DownloadRequest(Uri.parse(url))
                .setRetryPolicy(new DefaultRetryPolicy())
                .setDestinationURI(Uri.parse(file.getAbsolutePath()))
                .setDownloadListener(new DownloadStatusListener() {
                    @Override
                    public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
                    }

                    @Override
                    public void onDownloadComplete(int id) {
                        listener.updateStatus(2, messageId, file, -1, -1);
                    }

                    @Override
                    public void onDownloadFailed(int id, int errorCode, String errorMessage) {
                        listener.updateStatus(3, messageId, file, -1, -1);
                    }
                });
        AttachmentDownloader.INSTANCE.getDownloadManager().add(downloadTask);
    }

    public interface DownloadListener {
        File getDownloadFile(String url);

        // status: 1 started, 2 completed, 3 failed
        void updateStatus(int status, int messageId, File file, long downloadedBytes, long totalBytes);

        void onTaskFinished(int messageId);
    }
}
