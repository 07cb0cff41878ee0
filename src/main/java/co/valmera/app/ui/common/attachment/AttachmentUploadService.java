/*
 * IntentService runs one job per intent on its worker thread, handling queued intents in order.
 * onCreate injects the presenter and hands it this service. onHandleIntent parses the JSON params
 * and either calls the matching presenter method or, for a notification with photos, runs
 * AttachmentUploadTask inline, which returns through onNotificationSent to the same presenter
 * calls. showProgress posts a job's notification, and refreshList, refreshFolder and closeScreen
 * send broadcasts addressed to this app's package.
 */
package co.valmera.app.ui.common.attachment;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import app.attachment.upload.AttachmentUploadTask;
import app.attachment.upload.AttachmentUploadView;
import app.di.component.DaggerServiceComponent;
import app.di.factory.ServiceModule;

import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;

/**
 * Posts a notice, homework or folder whose attachments were uploaded, showing its progress as a
 * notification. EXTRA_ACTION names the presenter call; the others carry its arguments. A notification's image
 * (EXTRA_PHOTOS) is uploaded first by AttachmentUploadTask, which hands the notification back with its imageUrl.
 */
public class AttachmentUploadService extends IntentService implements AttachmentUploadTask.UploadListener {
    /**
     * A caller puts these extras on the start intent; EXTRA_ACTION chooses the branch in
     * onHandleIntent.
     */
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_NOTIF_ID = "notifId";
    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_API_TAG = "apiTag";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_PHOTOS = "photos";
    /**
     * These are the action values; any other value reaches the switch, matches no case and does
     * nothing.
     */
    public static final String ACTION_CREATE_NOTIFICATION = "createNotification";
    public static final String ACTION_EDIT_NOTIFICATION = "editNotification";
    public static final String ACTION_UPDATE_HOMEWORK = "updateHomework";
    public static final String ACTION_CREATE_TUTOR_HOMEWORK = "createTutorHomework";
    public static final String ACTION_ADD_FOLDER = "addFolder";
    /**
     * These are the broadcast action strings that the refresh and close methods send.
     */
    public static final String BROADCAST_REFRESH_LIST = "co.valmera.app.attachment.REFRESH_LIST";
    public static final String BROADCAST_REFRESH_FOLDER = "co.valmera.app.attachment.REFRESH_FOLDER";
    public static final String BROADCAST_CLOSE_SCREEN = "co.valmera.app.attachment.CLOSE_SCREEN";
    /**
     * Channel id shared by every notification showProgress posts.
     */
    private static final String CHANNEL = "uploads";

    public AttachmentUploadView presenter;

    public AttachmentUploadService() {
        super("AttachmentUploadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerServiceComponent.builder()
                .setModule(new ServiceModule(this))
                .setAppComponent(((ValmeraApplication) getApplication()).getApplicationComponent())
                .build()
                .injectAttachmentUploadService(this);
        // onCreate runs before the first onHandleIntent, so the presenter already holds this
        // service when any job starts.
        presenter.setService(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or a missing action ends the job with no call and no notification.
        if (intent == null || intent.getStringExtra(EXTRA_ACTION) == null) return;
        // Without the extra, notifId is 0, and jobs that share an id replace each other's
        // notification.
        int notifId = intent.getIntExtra(EXTRA_NOTIF_ID, 0);
        // EXTRA_PARAMS must hold a JSON object; an array or a primitive makes getAsJsonObject
        // throw.
        JsonObject params = JsonParser.parseString(intent.getStringExtra(EXTRA_PARAMS)).getAsJsonObject();
        String apiTag = intent.getStringExtra(EXTRA_API_TAG);
        String title = intent.getStringExtra(EXTRA_TITLE);
        ArrayList<String> photos = intent.getStringArrayListExtra(EXTRA_PHOTOS);
        // create is worked out once, so the photo check and the tag chosen below agree.
        boolean create = ACTION_CREATE_NOTIFICATION.equals(intent.getStringExtra(EXTRA_ACTION));
        // Only the two notification actions with a photo list take the upload path. An empty list
        // still takes it, because only null is checked.
        if (photos != null && (create || ACTION_EDIT_NOTIFICATION.equals(intent.getStringExtra(EXTRA_ACTION)))) {
            Bundle bundle = new Bundle();
            bundle.putString("PARAM_NOTIF_TITLE", title);
            bundle.putStringArrayList("PARAM_PHOTOS", photos);
            bundle.putString("PARAM_JSON_OBJECT", params.toString());
            bundle.putString("PARAM_ID", intent.getStringExtra(EXTRA_ID));
            // This tag records create versus edit, so onNotificationSent can pick the matching
            // presenter call after the upload.
            bundle.putString("PARAM_API_TAG", create ? "API_CREATE_NEW_NOTIFICATION" : "API_CREATE_EDIT_NEW_NOTIFICATION");
            Message message = Message.obtain();
            // arg1 carries the notification id into the task, which hands it back in
            // onNotificationSent.
            message.arg1 = notifId;
            message.setData(bundle);
            AttachmentUploadTask task = new AttachmentUploadTask(((ValmeraApplication) getApplication()).getApplicationComponent().getSettingsStore());
            task.setListener(this);
            // doInBackground is called directly, so it starts on this worker thread, and the job
            // continues only after it returns.
            task.doInBackground(message);
            // Returning here skips the switch, so the presenter is not called a second time for
            // the same notification.
            return;
        }
        // This is reached for notification actions without photos and for the homework and folder
        // actions.
        switch (intent.getStringExtra(EXTRA_ACTION)) {
            case ACTION_CREATE_NOTIFICATION:
                presenter.createNotification(notifId, params, apiTag, title);
                break;
            case ACTION_EDIT_NOTIFICATION:
                presenter.editNotification(notifId, params, apiTag, title, intent.getStringExtra(EXTRA_ID));
                break;
            case ACTION_UPDATE_HOMEWORK:
                presenter.updateHomework(notifId, params, apiTag, title);
                break;
            case ACTION_CREATE_TUTOR_HOMEWORK:
                presenter.createTutorHomework(notifId, params, apiTag, title);
                break;
            case ACTION_ADD_FOLDER:
                presenter.addFolder(notifId, params, apiTag, title);
                break;
        }
    }

    /** state 1: in progress, 2: done, 3: failed. */
    public void showProgress(int state, int notifId, String title, String message) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is requested on every call, but an existing channel with this id is
            // kept, so it is only created once.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.uploading_files), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(title)
                .setContentText(message)
                .setOngoing(state == 1);
        // An indeterminate bar is shown because no byte counts are passed in; states 2 and 3 show
        // only text.
        if (state == 1) builder.setProgress(0, 0, true);
        // Posting with the same notifId replaces the earlier notice, so a state 1 notice changes
        // in place to 2 or 3.
        manager.notify(notifId, builder.build());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onUploadComplete(int id) {
    }

    @Override
    public File transformFile(File image) {
        // Images are uploaded as given, with no resizing or conversion.
        return image;
    }

    /** The notification, its image uploaded, is sent or edited (the tag names which). */
    @Override
    public void onNotificationSent(int notifId, JsonObject params, String apiTag, String title, String id) {
        // Any tag other than the create tag, null included, takes the edit path with the passed
        // id.
        if ("API_CREATE_NEW_NOTIFICATION".equals(apiTag)) presenter.createNotification(notifId, params, apiTag, title);
        else presenter.editNotification(notifId, params, apiTag, title, id);
    }

    public void refreshList() {
        // setPackage limits delivery to receivers inside this app.
        sendBroadcast(new Intent(BROADCAST_REFRESH_LIST).setPackage(getPackageName()));
    }

    public void refreshFolder(boolean inFolder) {
        // Receivers read the flag from the "inFolder" extra.
        sendBroadcast(new Intent(BROADCAST_REFRESH_FOLDER).setPackage(getPackageName()).putExtra("inFolder", inFolder));
    }

    public void closeScreen() {
        sendBroadcast(new Intent(BROADCAST_CLOSE_SCREEN).setPackage(getPackageName()));
    }
}
