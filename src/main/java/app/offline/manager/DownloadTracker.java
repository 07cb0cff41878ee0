/*
 * Keeps an in-memory map from content URI to ExoPlayer Download, seeded from the persistent
 * download index and kept current by a DownloadManager listener, and drives downloads through
 * OfflineVideoDownloadService intents. prepareDownload removes, resumes or pauses a known
 * download, or starts a new one through a DownloadStarter, which prepares a DownloadHelper and may
 * show a track dialog. In signed-URL mode the content URI first goes through getJwSignedUrl and
 * the media, with or without DRM, is built from the reply while the request id stays the content
 * URI. Items confirmed in that mode wait in pendingQueue, and the listener moves them into
 * pendingDownload as earlier downloads queue, stop, complete, are removed or fail.
 */
package app.offline.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.jwplayer.JWSignatureData;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.common.offline.manager.OfflineVideoDownloadService;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import app.network.api.ApiDelegate;
import app.ui.popupmenu.DownloadManagerFactory;
import app.util.AppHelper;
import app.util.ErrorLogger;
import app.util.SchedulerProvider;
import app.main.core.util.event.DownloadEvent;
import app.inject.payactivity.DownloadMappingKt;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingQueue;

/** Tracks media that has been downloaded. */
public class DownloadTracker {

    /** Listens for changes in the tracked downloads. */
    public interface RefreshListener {

        /** Called when the tracked downloads changed. */
        void onDownloadsChanged();

    }

    /**
     * Single callback held in stateListener, fired after prepareDownload acts on a known download
     * and after a track dialog is dismissed; setting a new one replaces the old.
     */
    public interface DownloadStateCallback{
        /** Called when the tracked download state changed. */
        void onStateChanged();
    }

    private static final String TAG = "DownloadTracker";

    /**
     * Application context, taken in the constructor so a passed activity is not kept; every
     * service intent, toast and cast to ValmeraApplication goes through it.
     */
    public final Context context;
    public final DataSource.Factory dataSourceFactory;
    /**
     * Notified after each change and removal; the copy-on-write set lets each notification loop
     * run over a snapshot while listeners are added or removed.
     */
    public final CopyOnWriteArraySet<RefreshListener> listeners;
    /**
     * Known downloads keyed by Uri.parse of the request id, which is the content URI string given
     * to DownloadStarter; filled at construction and updated by DownloadManagerListener.
     */
    public final HashMap<Uri, Download> downloads;
    public final DownloadIndex downloadIndex;
    /**
     * Used by buildHelperForStream and by every track selection in startSelectedTracks.
     */
    public final DefaultTrackSelector.Parameters trackSelectorParameters;

    /**
     * The queued item currently being fetched or downloaded in signed-URL mode; while it is set,
     * onClick only queues new items instead of fetching their signature at once.
     */
    public kotlin.Triple<String, Uri, String> pendingDownload = null;
    public DownloadStateCallback stateListener;
    /**
     * Items confirmed in signed-URL mode, as (title, content URI, content id), waiting for earlier
     * downloads to enter the queue or finish.
     */
    public Queue<kotlin.Triple<String, Uri, String>> pendingQueue;
    /**
     * Dialog the user last confirmed; startSelectedTracks reads its renderer overrides even from a
     * later DownloadStarter, so the choice carries over to the download built after the signature
     * fetch.
     */
    public Presenter trackDialog;
    /**
     * Latest DownloadStarter; released before prepareDownload makes a new one, and its
     * FragmentManager is reused when the listener advances the queue.
     */
    public DownloadStarter pendingHelper;
    public RenderersFactory renderersFactory;
    /**
     * When true, onPrepared skips the track dialog and applies the selections already made; set by
     * onClick and by the queue advance, cleared at each prepareDownload.
     */
    public boolean awaitingDialog;
    public ApiDelegate repository;
    public SchedulerProvider preferences;
    /**
     * Compared with TriState.YES to choose the signed-URL path; copied from the doDownload
     * argument.
     */
    public int downloadMode;
    /**
     * Time of the last prepareDownload in milliseconds; DownloadManagerListener posts a
     * DownloadEvent only when more than 15000 ms have passed since it.
     */
    public Long lastUpdateTime =0L;
    public OfflineManager analyticsLogger;
    /**
     * These three are overwritten by each prepareDownload; offlineData keeps the per-URI copies
     * that the completion report uses.
     */
    public int courseId;
    /**
     * Extensions string handed to buildHelperForUri when a signed URL without DRM arrives.
     */
    public String mediaKey;
    public String contentId = null;
    public int contentType;
    /**
     * URI the next showKeyDialog call fetches a signature for; set by prepareDownload and by the
     * queue advance in the listener.
     */
    public Uri contentUri;
    /** Course, content id and type of each prepared download, keyed by its request id (the URI). */
    public final HashMap<String, kotlin.Triple<Integer, String, Integer>> offlineData = new HashMap<>();
    /**
     * Holds the subscriptions of the offline report and signature requests.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Written by createDrmHelper just before buildHelperForStream reads it; null until a DRM
     * signature arrives.
     */
    public DrmSessionManager drmSessionManager = null;

    /**
     * The download manager itself is not kept; only its index and a listener registered on it are.
     */
    public DownloadTracker(
            Context context,
            DataSource.Factory dataSourceFactory,
            DownloadManager downloadManager,
            ApiDelegate repository,
            SchedulerProvider preferences) {
        this.context = context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;
        listeners = new CopyOnWriteArraySet<>();
        downloads = new HashMap<>();
        this.repository = repository;
        this.preferences = preferences;
        downloadIndex = downloadManager.getDownloadIndex();
        // Starts from the library's defaults for this context and changes only the forced lowest
        // bitrate.
        trackSelectorParameters = DownloadHelper.getDefaultTrackSelectorParameters(context)
                .buildUpon()
                .setForceLowestBitrate(true)
                .build();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        downloadManager.addListener(new DownloadManagerListener());
        pendingQueue = new LinkedBlockingQueue<>();
        loadDownloads();
    }

    /**
     * True for any tracked download that has not failed, completed ones included; false for an
     * unknown URI.
     */
    public boolean isDownloading(Uri uri) {
        Download download = downloads.get(uri);
        return download != null && download.state != Download.STATE_FAILED;
    }

    /**
     * Adds each download in the index to the map under the same key the listener uses; on
     * IOException the map keeps what was read before the error, and try-with-resources closes the
     * cursor.
     */
    public final void loadDownloads() {
        try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
            while (loadedDownloads.moveToNext()) {
                Download download = loadedDownloads.getDownload();
                downloads.put(Uri.parse(download.request.id), download);
            }
        } catch (IOException e) {
            Log.w(TAG, "Failed to query downloads", e);
        }
    }

    public void removeAllDownloads(){
        // Asks the service, without a foreground start, to remove all downloads; the map shrinks
        // as onDownloadRemoved fires for each.
        DownloadService.sendRemoveAllDownloads(context, OfflineVideoDownloadService.class,false);
    }

    /**
     * Does nothing for a URI not in the map; otherwise sends a remove for its request id.
     */
    public void removeDownload(Uri uri) {
        Download download = downloads.get(uri);

        if (download != null)
            DownloadService.sendRemoveDownload(context, OfflineVideoDownloadService.class, download.request.id,false);
    }

    /**
     * Reports a finished download with its course, content, type and the device model. Errors are
     * dropped.
     */
    public final void saveOfflineData(int courseId, String contentId, int contentType) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("courseId", courseId);
        requestParams.addProperty("contentId", contentId);
        requestParams.addProperty("contentType", contentType);
        requestParams.addProperty("deviceName", Build.MODEL);

        // The request runs on the io scheduler and the reply is logged on the ui scheduler; the
        // error handler is empty, so a failed report is neither shown nor retried.
        disposables.add(repository.postOfflineActivity(repository.getAuthToken(), requestParams)
        .subscribeOn(preferences.io())
        .observeOn(preferences.ui())
        .subscribe(baseResponseModel -> {
            Log.d("DownloadTracker","saveOfflineData: "+baseResponseModel.getMessage());
        }, throwable -> {
            
        }));
    }

    public void setStateCallback(DownloadStateCallback listener){
        this.stateListener = listener;
    }

    // to be called when download clicked
    /** The name the content screens call prepareDownload by; host is the content's video host. */
    public void startDownload(FragmentManager fragmentManager, String offlineToastName, Uri uri, String extensions,
                              RenderersFactory renderersFactory, Boolean isRemoveRequested, Integer host,
                              String contentId, Integer courseId, Integer contentType) {
        // Null host, course id and content type become 0, -1 and 0; for example a null courseId
        // gives offlineData an entry with course -1. isRemoveRequested is passed through and must
        // be non-null, since prepareDownload unboxes it.
        prepareDownload(fragmentManager, offlineToastName, uri, extensions, renderersFactory, isRemoveRequested,
                host == null ? 0 : host, contentId, courseId == null ? -1 : courseId, contentType == null ? 0 : contentType);
    }

    /**
     * A known URI is removed, resumed or paused; an unknown one is dropped from the queue on a
     * remove request, or else prepared directly or, in YES mode, through a signed-URL fetch.
     */
    public void prepareDownload(FragmentManager fragmentManager,
                                String offlineToastName,
                                Uri uri,
                                String extensions,
                                RenderersFactory renderersFactory,
                                Boolean isRemoveRequested,
                                int doDownload,
                                String contentId,
                                int courseId,
                                int contentType)   {

        // Resetting this clock mutes the listener's DownloadEvent posts for the next 15 seconds.
        lastUpdateTime = System.currentTimeMillis();
        this.courseId = courseId;
        this.mediaKey = extensions;
        this.renderersFactory = renderersFactory;
        this.contentId = contentId;
        this.contentType = contentType;
        contentUri = uri;
        // Stored per URI so the completion report uses this item's values even after later calls
        // overwrite the fields above.
        offlineData.put(uri.toString(), new kotlin.Triple<>(courseId, contentId, contentType));

        int event;

        // Cleared so a fresh request shows the track dialog instead of reusing earlier selections.
        awaitingDialog = false;
        downloadMode = doDownload;

        Download download = downloads.get(uri);

        // Throws ClassCastException if the application is not a ValmeraApplication.
        analyticsLogger = ((ValmeraApplication) context.getApplicationContext()).getOfflineManager();

        if (download != null) { // its a valid download
            if(isRemoveRequested) {

                // Drops a waiting queue entry for the same URI so the listener does not fetch it
                // again after the removal.
                for (kotlin.Triple<String, Uri, String> q : pendingQueue) {
                    if (q.getSecond().toString().equals(download.request.id)) {
                        pendingQueue.remove(q);
                        break;
                    }
                }

                event = AppHelper.DownloadState.DOWNLOAD_REMOVE.getState();

                Toast.makeText(context, context.getString(R.string.removing_download), Toast.LENGTH_SHORT).show();

                DownloadService.sendRemoveDownload(
                        context, OfflineVideoDownloadService.class, download.request.id,false);
            } else if (download.state != Download.STATE_COMPLETED && download.state != Download.STATE_DOWNLOADING) {

                // Any state other than completed or downloading, such as queued, stopped or
                // failed, lands here; the resume intent applies to all downloads, not only this
                // one.
                event = AppHelper.DownloadState.DOWNLOAD_RESUME.getState();

                Toast.makeText(context, context.getString(R.string.resuming_download), Toast.LENGTH_SHORT).show();

                DownloadService.sendResumeDownloads(
                        context, OfflineVideoDownloadService.class, false);
            }else if (download.state == Download.STATE_DOWNLOADING) {

                // An active download reaches this branch, so clicking it sends a global pause.
                event = AppHelper.DownloadState.DOWNLOAD_PAUSE.getState();

                Toast.makeText(context, context.getString(R.string.pausing_download), Toast.LENGTH_SHORT).show();

                DownloadService.sendPauseDownloads(
                    context, OfflineVideoDownloadService.class, false);
            } else {
                // A completed download without a remove request returns here, with no analytics
                // update and no state callback.
                return;
            }
            // The event goes out with the progress percentage last stored in the map.
            if (analyticsLogger != null) {
                analyticsLogger.updateDownloadState(event, contentUri.toString(), download.getPercentDownloaded());
                analyticsLogger.setRemoveRequested(isRemoveRequested);
            }
            if (stateListener!=null){
                stateListener.onStateChanged();
            }
        } else {

            // Unknown URI with a remove request: only a waiting queue entry is dropped, and
            // nothing is sent to the service.
            if (isRemoveRequested) {

                for (kotlin.Triple<String, Uri, String> q : pendingQueue) {
                    if (q.getSecond().toString().equals(contentUri.toString())) {
                        pendingQueue.remove(q);
                        break;
                    }
                }

            } else {

                // Only one DownloadStarter is kept; releasing the old one frees its helper and
                // removes its dialog fragment.
                if(pendingHelper!=null) {
                    pendingHelper.release();
                }

                // In YES mode the media URL comes from getJwSignedUrl; otherwise the content URI
                // itself is prepared.
                if (downloadMode == AppHelper.TriState.YES.getValue()) {
                    showKeyDialog(fragmentManager, offlineToastName, contentId);
                } else {
                    pendingHelper =
                        new DownloadStarter(
                                fragmentManager,
                                buildHelperForUri(uri, extensions, renderersFactory),
                                offlineToastName,
                                contentUri.toString());
                }
            }
        }
    }

    public Download getDownload(Uri uri) {
        return downloads.get(uri);
    }

    public HashMap<Uri, Download> getDownloads() {
        return downloads;
    }

    /**
     * Builds a helper for non-DRM media with the library's default parameters for this context,
     * not trackSelectorParameters.
     */
    public final DownloadHelper buildHelperForUri(Uri uri, String extensions, RenderersFactory renderersFactory) {
        return DownloadHelper.forMediaItem(context, MediaItem.fromUri(uri), renderersFactory, dataSourceFactory);
    }

    /**
     * Builds a helper for the manifest with the lowest-bitrate parameters and the current
     * drmSessionManager, so that field has to be set before this call.
     */
    public final DownloadHelper buildHelperForStream(RenderersFactory renderersFactory, String manifestUrl) {
        return DownloadHelper.forMediaItem(
                MediaItem.fromUri(Uri.parse(manifestUrl)),
                trackSelectorParameters,
                renderersFactory,
                dataSourceFactory,
                drmSessionManager);
    }

    /**
     * Returns null both for an unknown URI and for a failed download.
     */
    public DownloadRequest getDownloadRequest(Uri uri) {
        Download download = downloads.get(uri);
        return download != null && download.state != Download.STATE_FAILED ? download.request : null;
    }

    /**
     * Returns the live queue, not a copy, so callers see and can change the entries the listener
     * consumes.
     */
    public Queue<kotlin.Triple<String, Uri, String>> getPendingQueue(){
        return pendingQueue;
    }

    /** Helper class to facilitate download process step by step */
    public final class DownloadStarter implements DialogInterface.OnClickListener,
            DialogInterface.OnDismissListener,
            DownloadHelper.Callback {

        /**
         * One preparation of one item: the constructor starts helper.prepare, and the callbacks
         * below either download at once, apply earlier selections, or show the track dialog, whose
         * click and dismiss come back to this object.
         */
        public final FragmentManager manager;
        public final DownloadHelper helper;
        /**
         * title becomes the request data in UTF-8; uri is the content URI string used as request
         * id and analytics key.
         */
        public final String title,uri;
        public MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
        /**
         * Dialog this starter showed; copied to the tracker's field on click so a later starter
         * can reuse its overrides.
         */
        public Presenter  trackDialog;

        public DownloadStarter( FragmentManager manager,
                                 DownloadHelper helper,
                                 String title,
                                 String uri) {
            this.manager = manager;
            this.helper = helper;
            this.title = title;
            this.uri = uri;
            // Preparation starts inside the constructor, so all fields above have to be set before
            // this line.
            helper.prepare(this);
        }

        //region DownloadHelper.Callback

        @Override
        public void onPrepared(DownloadHelper helper) {

            // With no periods there are no tracks to choose, so the whole stream is requested; the
            // helper is released only after startDownload has built the request from it.
            if (helper.getPeriodCount() == 0) {
                Log.d(TAG, "No periods found. Downloading entire stream.");
                startDownload();
                this.helper.release();
                return;
            }

            mappedTrackInfo = this.helper.getMappedTrackInfo(/* periodIndex= */ 0);
            if (!Presenter.hasContent(mappedTrackInfo)) {
                Log.d(TAG, "No dialog content. Downloading entire stream.");
                startDownload();
                this.helper.release();
                return;
            }

            // True when this starter was made after a dialog confirmation, as after the signature
            // fetch in YES mode, so the earlier selections are applied without a second dialog.
            if (awaitingDialog) {
                // mode is configured and current entry came from onClick
                startSelectedTracks();
                this.helper.release();
                return;
            }

            // mode is not activated automatically but userInit
            trackDialog = Presenter.create(R.string.exo_download_description, mappedTrackInfo, trackSelectorParameters, false, true,
                    this, this);

            try {
                // The dialog is added only while the FragmentManager can still take transactions;
                // with a null manager or saved state no dialog appears and nothing starts for this
                // item.
                if (manager != null && !manager.isStateSaved())
                    manager.beginTransaction().add(trackDialog, Presenter.TAG).commitAllowingStateLoss();
                }catch (Exception e){
                    ErrorLogger.logError(e);
            }
        }

        @Override
        public void onPrepareError(DownloadHelper helper, IOException e) {
            // Failure is reported as FAILED with progress -1, then a toast is shown and a
            // DownloadEvent is posted to the app event bus.
            if (analyticsLogger != null) {
                analyticsLogger.updateDownloadState(AppHelper.DownloadState.DOWNLOAD_FAILED.getState(), uri, -1);
                analyticsLogger.setRemoveRequested(false);
            }

            Toast.makeText(context, R.string.download_start_error, Toast.LENGTH_LONG).show();
            Log.e(
                    TAG,
                    (e instanceof DownloadHelper.LiveContentUnsupportedException
                            ? "Downloading live content not supported"
                            : "Failed to start download due to unsupported file type"),
                    e);

            ((ValmeraApplication) context.getApplicationContext()).getEventBus().send(new DownloadEvent());
        }
        //endregion

        //region DialogInterface.OnClickListener

        @Override
        // Called when download is initiated from the dialog.
        public void onClick(DialogInterface dialog, int which) {

            if (analyticsLogger != null)
                analyticsLogger.setRemoveRequested(false);

            // Copying the dialog to the tracker lets the starter built after the signature fetch
            // read the same overrides.
            DownloadTracker.this.trackDialog = trackDialog;

            int mode  = downloadMode;

            // YES mode queues the item and fetches its signature only when nothing is pending.
            // Example: A confirmed with nothing pending is fetched, and once its download is
            // queued it becomes pendingDownload, so B confirmed next waits until A stops,
            // completes or is removed.
            if (mode == AppHelper.TriState.YES.getValue()) {
                awaitingDialog = true;
                kotlin.Triple<String, Uri, String> download = new kotlin.Triple<>(title, Uri.parse(uri), contentId);
                // Triple equality compares all three parts, so the same item is not queued twice.
                if (!pendingQueue.contains(download)) {
                    pendingQueue.add(download);
                }
                if (pendingDownload == null) {
                    showKeyDialog(manager, title,  contentId);
                }
            } else {
                startSelectedTracks();
            }
        }

        //endregion

        //region DialogInterface.OnDismissListener

        @Override
        public void onDismiss( DialogInterface dialog) {

            // Clears only this starter's reference; the tracker's copy made on click stays for
            // later starters.
            trackDialog = null;

            if (analyticsLogger != null) {
                // Reports CANCEL with progress 0 before releasing the helper and firing the state
                // callback.
                analyticsLogger.updateDownloadState(AppHelper.DownloadState.DOWNLOAD_CANCEL.getState(), uri, 0);
                analyticsLogger.setRemoveRequested(false);
            }

            helper.release();
            if(stateListener!=null)
                stateListener.onStateChanged();
        }
        //endregion

        public final DownloadRequest buildDownloadRequest() {
            // The content URI is the request id, so the map and offlineData keys match the
            // download the service reports back.
            return helper.getDownloadRequest(uri, Util.getUtf8Bytes(title));
        }

        public final void startDownload() {
            startDownload(buildDownloadRequest());
        }

        /**
         * Reports START with progress 0, then asks the service, without a foreground start, to add
         * the request.
         */
        public final void startDownload(DownloadRequest downloadRequest) {
                if (analyticsLogger != null)
                    analyticsLogger.updateDownloadState(AppHelper.DownloadState.DOWNLOAD_START.getState(), uri,0);

                DownloadService.sendAddDownload(
                        context, OfflineVideoDownloadService.class, downloadRequest, false);
        }

        /**
         * Releases the helper and removes this starter's dialog if one was shown, even after the
         * state is saved.
         */
        public void release() {
            helper.release();
            if (trackDialog != null) {
                manager.beginTransaction().remove(trackDialog).commitAllowingStateLoss();
            }
        }

        /**
         * For each period, replaces the selections with those of the tracker's last confirmed
         * dialog, renderer by renderer; a disabled renderer, or no dialog at all, adds nothing for
         * that renderer.
         */
        public void startSelectedTracks(){
            for (int i = 0; i < helper.getPeriodCount(); i++) {
                helper.clearTrackSelections(i);

                for (int j = 0; j < mappedTrackInfo.getRendererCount(); j++) {
                    if(DownloadTracker.this.trackDialog !=null && !DownloadTracker.this.trackDialog.isRendererDisabled(j)) {
                        helper.addTrackSelectionForSingleRenderer(
                                i, j, trackSelectorParameters, DownloadTracker.this.trackDialog.getOverrides(j));
                    }
                }
            }
            DownloadRequest downloadRequest = buildDownloadRequest();

            // With no stream keys selected, no download is sent.
            if (downloadRequest != null && downloadRequest.streamKeys.isEmpty()) {
                return;
            }
            startDownload(downloadRequest);
        }
    }

    /**
     * Fetches a signed URL for contentUri with the given content id; contentUri is read once here,
     * so a later change of the field does not alter which URI the reply is tied to. The reply goes
     * to onSignatureReceived and an error to onSignatureError, both on the ui scheduler.
     */
    public final void showKeyDialog(FragmentManager fragmentManager, String title, String contentId){

        final Uri uri = contentUri;
        disposables.add(repository.getJwSignedUrl(repository.getAuthToken(), uri.toString(), contentId, true)
        .subscribeOn(preferences.io())
        .observeOn(preferences.ui())
        .subscribe(data -> onSignatureReceived(contentId, fragmentManager, title, data, uri), throwable -> onSignatureError(throwable)));
    }

    private void onSignatureReceived(String contentId,
                                     FragmentManager fragmentManager,
                                     String title,
                                     JWSignatureData data,
                                     Uri uri) throws Exception {

        // Without DRM URLs the signed URL is prepared directly while the request id stays the
        // content URI; with DRM URLs both the license and manifest URLs must be present, or no
        // helper is made.
        if(data.getDrmUrls() == null) {
            pendingHelper = new DownloadStarter(fragmentManager, buildHelperForUri(Uri.parse(data.getUrl()), mediaKey, renderersFactory), title,  uri.toString());
        }else{
            if(data.getDrmUrls().getLicenseUrl()!=null && data.getDrmUrls().getManifestUrl()!=null) {
                // The DRM helper is built on a new thread, so pendingHelper is assigned from that
                // thread.
                new Thread(() -> createDrmHelper(contentId, data, fragmentManager, title, uri)).start();
            }
        }
    }

    private void onSignatureError(Throwable throwable) throws Exception {
        // Only a RetrofitException shows a toast, when its message is non-empty, and posts a
        // DownloadEvent; other errors are dropped.
        if(throwable instanceof RetrofitException){
            String error = ((RetrofitException) throwable).getErrorMessage();
            if(!error.isEmpty())
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();

            ((ValmeraApplication) context.getApplicationContext()).getEventBus().send(new DownloadEvent());
        }
    }

    private void createDrmHelper(String contentId, JWSignatureData data, FragmentManager fragmentManager, String title, Uri uri) {
        // The session manager is stored first because buildHelperForStream reads it from the
        // field.
        drmSessionManager = DownloadManagerFactory.createDrmSessionManager(contentId, data.getDrmUrls().getManifestUrl(), data.getDrmUrls().getLicenseUrl(), "");

        pendingHelper =
                new DownloadStarter(
                        fragmentManager,
                        buildHelperForStream(renderersFactory, data.getDrmUrls().getManifestUrl()),
                        title,
                         uri.toString());
    }

    /**
     * Keeps the map, analytics and refresh listeners in step with the download manager, and
     * advances pendingQueue in signed-URL mode.
     */
    public class DownloadManagerListener implements DownloadManager.Listener {
        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {

            // Example: a change 20 s after the last prepareDownload posts a DownloadEvent, while
            // one 10 s after it does not.
            if(System.currentTimeMillis() - lastUpdateTime > 15000)
                ((ValmeraApplication) context.getApplicationContext()).getEventBus().send(new DownloadEvent());

            // Completion is reported only when the repository's offline deletion start time is above
            // zero, with the values its prepareDownload call gave.
            kotlin.Triple<Integer, String, Integer> data = offlineData.get(download.request.id);
            if (repository.getOfflineDeletionStartTime() > 0 && download.state == Download.STATE_COMPLETED && data != null)
                saveOfflineData(data.getFirst(), data.getSecond(), data.getThird());

            // The map is updated before the refresh listeners run, so they read the new state.
            downloads.put(Uri.parse(download.request.id), download);

            if (analyticsLogger != null) {
                // The download's state is mapped to an AppHelper event and sent with its id and
                // percentage.
                AppHelper.DownloadState event = DownloadMappingKt.getDownloadStatus(download);
                analyticsLogger.updateDownloadState(event.getState(), download.request.id, download.getPercentDownloaded());
            }

            for (RefreshListener listener : listeners) {
                listener.onDownloadsChanged();
            }

            // When a waiting item's download enters the queue, it becomes pendingDownload and
            // leaves pendingQueue, which stops onClick from starting new fetches.
            if(download.state == Download.STATE_QUEUED && !pendingQueue.isEmpty()){
                for(kotlin.Triple<String, Uri, String> q : pendingQueue){
                    if(download.request.id.equals(q.getSecond().toString())){
                        pendingDownload = q;
                        pendingQueue.remove(pendingDownload);
                        break;
                    }
                }
            }

            // A failed pending item is fetched again: contentUri points at it and awaitingDialog
            // makes the new starter reuse the dialog selections. The fetch borrows pendingHelper's
            // FragmentManager, so nothing happens without a pendingHelper.
            if(download.state == Download.STATE_FAILED && pendingDownload!=null){

                kotlin.Triple<String, Uri, String> q = pendingDownload;
                pendingDownload = null;
                contentUri = q.getSecond();
                awaitingDialog  = true;
                if(pendingHelper !=null)
                    showKeyDialog(pendingHelper.manager, q.getFirst(), q.getThird());

            }else if ((download.state == Download.STATE_STOPPED || download.state == Download.STATE_COMPLETED || download.state == Download.STATE_REMOVING) ) {

                // Any download that stops, completes or starts removal frees the slot: with an
                // empty queue pendingDownload is cleared, otherwise the head of the queue becomes
                // pending and its signature is fetched the same way.
                if(pendingQueue.isEmpty()) {
                    pendingDownload = null;
                    return;
                }

                kotlin.Triple<String, Uri, String> q = pendingQueue.remove();
                pendingDownload = q;
                contentUri = q.getSecond();
                awaitingDialog  = true;
                if(pendingHelper !=null)
                    showKeyDialog(pendingHelper.manager, q.getFirst(), q.getThird());
            }
        }

        @Override
        public void onDownloadRemoved(DownloadManager downloadManager, Download download) {

            // A removed download also leaves pendingQueue, so the listener will not fetch it
            // again.
            for(kotlin.Triple<String, Uri, String> q : pendingQueue){
                if(q.getSecond().toString().equals(download.request.id)){
                    pendingQueue.remove(q);
                    break;
                }
            }

            // Dropped from the map before the listeners run, so isDownloading is false for it by
            // then.
            downloads.remove(Uri.parse(download.request.id));

            if (analyticsLogger != null) {
                AppHelper.DownloadState event = DownloadMappingKt.getDownloadStatus(download);
                analyticsLogger.updateDownloadState(event.getState(), download.request.id, download.getPercentDownloaded());
            }
            for (RefreshListener listener : listeners) {
                listener.onDownloadsChanged();
            }
        }
    }
}
