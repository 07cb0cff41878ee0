package co.valmera.app.ui.tutor.feemanagement.downloadreceipt;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import app.tutor.feemanagement.download.FeeDownloadTask;

import java.io.File;

/**
 * Downloads a payment receipt: the URL comes as "param_download_url" inside the "param_bundle"
 * extra; the file lands in the app's downloads folder and the user is told when it is done or has
 * failed. Each start is its own download, stopped by its start id.
 */
public class DownloadPaymentReceiptService extends Service implements FeeDownloadTask.DownloadListener {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle = intent == null ? null : intent.getBundleExtra("param_bundle");
        Message message = Message.obtain();
        message.arg1 = startId;
        message.setData(bundle);
        FeeDownloadTask task = new FeeDownloadTask();
        task.setListener(this);
        task.execute(message);
        return START_NOT_STICKY;
    }

    @Override
    public File getDownloadFile(String url) {
        File folder = getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) return null;
        String name = android.net.Uri.parse(url).getLastPathSegment();
        return new File(folder, name == null || name.isEmpty() ? "receipt.pdf" : name);
    }

    @Override
    public void updateStatus(int status, int messageId, File file, long downloadedBytes, long totalBytes) {
        if (status == 2 || status == 3) {
            mainHandler.post(() -> {
                Toast.makeText(this, getString(status == 2 ? co.valmera.app.R.string.download_completed : co.valmera.app.R.string.download_failed),
                        Toast.LENGTH_SHORT).show();
                stopSelf(messageId);
            });
        }
    }

    @Override
    public void onTaskFinished(int messageId) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
