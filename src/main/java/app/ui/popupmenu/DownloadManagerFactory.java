/*
 * Holds one lazily built DownloadManager and one SimpleCache for the process, and gives playback a
 * data source over that same cache so downloaded media can play. The public getters are
 * synchronized on the class, and that lock also covers the private cache getter they call. HTTP
 * requests, including DRM license requests, go through one shared DefaultHttpDataSource.Factory.
 */
package app.ui.popupmenu;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.concurrent.Executors;

/** The one ExoPlayer download manager of the app, its download cache and the DRM sessions of protected streams. */
public final class DownloadManagerFactory {
    private static DownloadManager downloadManager;
    private static Cache downloadCache;
    private static final DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();

    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            Context app = context.getApplicationContext();
            // Downloads are written into the shared cache, fetched over HTTP and run on a pool of
            // two threads. The application context keeps the singleton from holding an activity.
            downloadManager = new DownloadManager(app, new StandaloneDatabaseProvider(app), getDownloadCache(app),
                    httpDataSourceFactory, Executors.newFixedThreadPool(2));
        }
        return downloadManager;
    }

    /** Reads downloaded media from the cache, the rest over HTTP. */
    public static synchronized DataSource.Factory getDataSourceFactory(Context context) {
        // A null write sink factory stops playback from writing into the cache, so only the
        // download manager adds to it.
        return new CacheDataSource.Factory().setCache(getDownloadCache(context.getApplicationContext()))
                .setUpstreamDataSourceFactory(httpDataSourceFactory).setCacheWriteDataSinkFactory(null);
    }

    private static Cache getDownloadCache(Context app) {
        if (downloadCache == null) {
            // Files live in the app's private downloads folder, and NoOpCacheEvictor never removes
            // them. SimpleCache allows only one instance per folder, so this one is built once and
            // shared.
            downloadCache = new SimpleCache(new File(app.getFilesDir(), "downloads"), new NoOpCacheEvictor(),
                    new StandaloneDatabaseProvider(app));
        }
        return downloadCache;
    }

    public static DrmSessionManager createDrmSessionManager(String contentId, String manifestUrl, String licenseUrl, String token) {
        return new DefaultDrmSessionManager.Builder().build(new HttpMediaDrmCallback(licenseUrl, httpDataSourceFactory));
    }
}
