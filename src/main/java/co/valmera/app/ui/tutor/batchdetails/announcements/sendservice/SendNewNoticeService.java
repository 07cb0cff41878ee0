/*
 * Runs notice sends as an IntentService, handling intents one at a time off the main thread.
 * onHandleIntent reads the message, SMS flag, file path lists and attachment JSON from the extras,
 * then hands them to the injected send view. A batch list takes precedence over a course id, and a
 * course id over an announcement id, which is an edit. With none of these, the batch code alone
 * picks a plain batch send. The send view is handed this service in onCreate. updateNotification
 * and the two success methods are the public entry points that post progress and announce results
 * by a broadcast limited to this app's package.
 */
package co.valmera.app.ui.tutor.batchdetails.announcements.sendservice;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.announcement.send.SendNoticeView;
import app.di.component.DaggerServiceComponent;
import app.di.factory.ServiceModule;

import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.notices.history.Attachment;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Sends a notice to a batch, several batches or a course (or edits one), showing its progress as a
 * notification. A batch code, course id or batch list in the intent picks the presenter call.
 */
public class SendNewNoticeService extends IntentService {
    public static final String EXTRA_NOTIF_ID = "notifId";
    public static final String EXTRA_BATCH_CODE = "batchCode";
    public static final String EXTRA_COURSE_ID = "courseId";
    public static final String EXTRA_BATCHES = "selectedBatches";
    public static final String EXTRA_ANNOUNCEMENT_ID = "announcementId";
    public static final String EXTRA_OLD_ATTACHMENTS = "oldAttachments";
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_DOCS = "docs";
    public static final String EXTRA_AUDIOS = "audios";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_ATTACHMENTS = "attachments";
    public static final String EXTRA_SEND_SMS = "sendSms";
    /**
     * Channel id for the progress notifications. The channel is created on Android 8 and later,
     * before each notification is posted.
     */
    private static final String CHANNEL = "notices";

    /**
     * Filled by the service component in onCreate, before setSendService is called on it.
     */
    public SendNoticeView sendNoticeView;

    public SendNewNoticeService() {
        super("SendNewNoticeService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The component is built in onCreate, before any intent is handled, because onHandleIntent
        // uses sendNoticeView straight away.
        DaggerServiceComponent.builder()
                .setModule(new ServiceModule(this))
                .setAppComponent(((ValmeraApplication) getApplication()).getApplicationComponent())
                .build()
                .injectSendNewNoticeService(this);
        sendNoticeView.setSendService(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService may pass a null intent when the service is restarted, and such a call does
        // nothing.
        if (intent == null) return;
        // A missing notification id reads as 0, so every send without one posts under that same
        // id.
        int notifId = intent.getIntExtra(EXTRA_NOTIF_ID, 0);
        ArrayList<String> photos = intent.getStringArrayListExtra(EXTRA_PHOTOS);
        ArrayList<String> docs = intent.getStringArrayListExtra(EXTRA_DOCS);
        ArrayList<String> audios = intent.getStringArrayListExtra(EXTRA_AUDIOS);
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        String json = intent.getStringExtra(EXTRA_ATTACHMENTS);
        // The attachment extra must hold a JSON array. Malformed text, or JSON that is not an
        // array, makes parsing throw.
        JsonArray attachments = json == null ? null : JsonParser.parseString(json).getAsJsonArray();
        boolean sendSms = intent.getBooleanExtra(EXTRA_SEND_SMS, false);
        ArrayList<BatchBaseModel> batches = intent.getParcelableArrayListExtra(EXTRA_BATCHES);
        // The checks run in order: batches, then course id, then announcement id. An intent
        // carrying several of these takes only the first matching branch.
        if (batches != null) {
            sendNoticeView.sendMultipleBatchNotice(notifId, batches, photos, docs, audios, message, attachments, sendSms);
        } else if (intent.hasExtra(EXTRA_COURSE_ID)) {
            // hasExtra decides this branch, because reading a missing course id would quietly give
            // 0.
            sendNoticeView.sendCourseNotice(notifId, intent.getIntExtra(EXTRA_COURSE_ID, 0), photos, docs, audios, message, attachments, sendSms);
        } else if (intent.hasExtra(EXTRA_ANNOUNCEMENT_ID)) {
            ArrayList<Attachment> old = intent.getParcelableArrayListExtra(EXTRA_OLD_ATTACHMENTS);
            // An edit carries the notice's id and the attachments it already had, alongside any
            // new files.
            sendNoticeView.sendNewNotice(notifId, intent.getStringExtra(EXTRA_BATCH_CODE), photos, docs, audios, old, message, attachments, sendSms,
                    intent.getIntExtra(EXTRA_ANNOUNCEMENT_ID, 0));
        } else {
            sendNoticeView.sendBatchNotice(notifId, intent.getStringExtra(EXTRA_BATCH_CODE), photos, docs, audios, message, attachments, sendSms);
        }
    }

    /** state 1: sending, 2: sent, 3: failed. */
    public void updateNotification(boolean silent, int state, int notifId, String text, ArrayList<String> photos, ArrayList<String> docs,
                                   ArrayList<String> audios, String message, JsonArray attachments) {
        // Creating a channel whose id already exists keeps that channel, so repeating the call on
        // each update adds no new channel.
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Any state other than 1 or 2 shows the failure text, so state 3, or any unknown value,
        // gives error_processing_request.
        int status = state == 1 ? R.string.processing_upload : state == 2 ? R.string.sent_successfully : R.string.error_processing_request;
        // The title falls back to the message when text is null. With silent set, updating an
        // already shown notification doesn't alert again. Only state 1 is ongoing, so a sent or
        // failed notice can be swiped away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(text != null ? text : message)
                .setContentText(getString(status))
                .setOnlyAlertOnce(silent)
                .setOngoing(state == 1);
        // Only the sending state gets an indeterminate bar. A later update under the same id is
        // built without one, so the bar goes away.
        if (state == 1) builder.setProgress(0, 0, true);
        // Posting under notifId replaces the earlier notification for the same send.
        manager.notify(notifId, builder.build());
    }

    public void onSendSuccess(boolean sendSms) {
        // The action is the package name plus NOTICE_SENT, delivered only inside this package, and
        // it carries the send's SMS flag.
        sendBroadcast(new Intent(getPackageName() + ".NOTICE_SENT").setPackage(getPackageName()).putExtra(EXTRA_SEND_SMS, sendSms));
    }

    public void onMultipleSendSuccess(boolean sendSms) {
        // Multi-batch sends end in the same broadcast as single sends.
        onSendSuccess(sendSms);
    }
}
