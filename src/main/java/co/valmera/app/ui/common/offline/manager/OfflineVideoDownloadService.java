/*
 * Hosts the ExoPlayer download service for offline videos, using the download manager the factory
 * supplies for this context. It is built with no foreground notification id and provides no
 * Scheduler.
 */
package co.valmera.app.ui.common.offline.manager;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;

import app.ui.popupmenu.DownloadManagerFactory;

import java.util.List;

/** Runs the offline video downloads of the app's download manager. */
public class OfflineVideoDownloadService extends DownloadService {
    private static final String CHANNEL_ID = "offline_downloads";

    public OfflineVideoDownloadService() {
        super(FOREGROUND_NOTIFICATION_ID_NONE);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        return DownloadManagerFactory.getDownloadManager(this);
    }

    @Override
    protected Scheduler getScheduler() {
        // With no Scheduler, nothing restarts the service when download requirements become met
        // while it is stopped, so downloads advance only while it runs.
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        // An ongoing notification on the offline_downloads channel, with the system download icon
        // and the exo_download_description title; it shows no per-download progress.
        return new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(co.valmera.app.R.string.exo_download_description)).setOngoing(true).build();
    }
}
