/*
 * Builds one JSON body from the message, the type (PARAM_TYPE, or "SMS" when absent), the
 * recipients returned by NotificationRecipientsActivity and an optional schedule time. Without an
 * image the presenter creates it, or edits it when PARAM_NOTIFICATION_ID is given. With an image
 * the body goes to AttachmentUploadService, which picks create or edit the same way, and the
 * screen closes at once. The presenter answers through showSmsCount after each count request and
 * through onSuccess, which closes with RESULT_OK.
 */
package co.valmera.app.ui.common.notifications.create;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.di.createnotifications.NotificationMvpPresenter;
import app.di.createnotifications.NotificationMvpView;
import app.di.createnotifications.SmsInfoBottomSheet;
import app.util.FileUtils;

import co.valmera.app.R;
import co.valmera.app.data.model.sms.SmsCountDetailModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.common.notifications.create.notificationRecipients.NotificationRecipientsActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes a notification (its SMS length counted, shown again in the SMS info sheet) to the recipients picked in
 * NotificationRecipientsActivity and sends it now or at a later time, or edits one given by id. One with an image goes
 * through AttachmentUploadService, which uploads the image first.
 */
public class CreateNotificationsActivity extends BaseActivity implements NotificationMvpView {
    /**
     * The two request codes tell the recipient result apart from the picked image in
     * onActivityResult.
     */
    private static final int REQUEST_RECIPIENTS = 501, REQUEST_IMAGE = 502;
    public NotificationMvpPresenter<NotificationMvpView> presenter;
    /**
     * Holds at most one line, the latest count, which the info sheet shows; it is empty until the
     * first count arrives.
     */
    private final ArrayList<String> smsInfo = new ArrayList<>();
    /**
     * receiverType stays null until a recipient result arrives, and until then the body carries
     * neither receiverType nor receivers.
     */
    private String receiverType, imagePath;
    private ArrayList<String> receivers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_notification);
        getActivityComponent().injectCreateNotificationsActivity(this);
        presenter.attachPresenter(this);
        EditText etMessage = findViewById(R.id.et_message);
        // The same type goes to both the SMS count and the body.
        String type = getIntent().getStringExtra("PARAM_TYPE") != null ? getIntent().getStringExtra("PARAM_TYPE") : "SMS";
        etMessage.setOnFocusChangeListener((v, hasFocus) -> {
            // Counting happens only when the field loses focus, not on each keystroke.
            if (!hasFocus) presenter.fetchSmsCount(etMessage.getText().toString(), type);
        });
        findViewById(R.id.iv_sms_info).setOnClickListener(v ->
                SmsInfoBottomSheet.Companion.newInstance(smsInfo).show(getSupportFragmentManager(), "SmsInfoBottomSheet"));
        findViewById(R.id.tv_recipients).setOnClickListener(v ->
                startActivityForResult(new Intent(this, NotificationRecipientsActivity.class), REQUEST_RECIPIENTS));
        findViewById(R.id.iv_image).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE));
        // The body looks like
        // {"message":…,"type":"SMS","receiverType":…,"receivers":[…],"scheduledAt":…}, with the
        // last three present only when set.
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            JsonObject data = new JsonObject();
            data.addProperty("message", etMessage.getText().toString());
            data.addProperty("type", type);
            if (receiverType != null) {
                data.addProperty("receiverType", receiverType);
                data.add("receivers", new Gson().toJsonTree(receivers));
            }
            // a time given under "schedule for later" (yyyy-MM-dd HH:mm) sends it then; a past one is refused
            String later = ((EditText) findViewById(R.id.et_schedule_time)).getText().toString().trim();
            if (!later.isEmpty()) {
                Calendar at = Calendar.getInstance();
                try {
                    // The text is read in the device's time zone; text the pattern cannot parse
                    // shows the schedule error and sends nothing.
                    at.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(later));
                } catch (ParseException e) {
                    showNameError(getString(R.string.please_select_schedule_time));
                    return;
                }
                if (presenter.isDateInPast(at)) {
                    showNameError(getString(R.string.time_already_past));
                    return;
                }
                // Local time becomes UTC with a literal Z; for example, 10:00 entered in a
                // UTC+05:30 zone is sent as 04:30:00.000.
                SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                data.addProperty("scheduledAt", utc.format(at.getTime()));
            }
            // A null id means create; any id means edit, for both the presenter and the upload
            // service.
            String id = getIntent().getStringExtra("PARAM_NOTIFICATION_ID");
            if (imagePath != null) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(imagePath);
                startService(new Intent(this, AttachmentUploadService.class)
                        .putExtra(AttachmentUploadService.EXTRA_ACTION, id == null ? AttachmentUploadService.ACTION_CREATE_NOTIFICATION : AttachmentUploadService.ACTION_EDIT_NOTIFICATION)
                        .putExtra(AttachmentUploadService.EXTRA_NOTIF_ID, (int) (System.currentTimeMillis() % Integer.MAX_VALUE))
                        .putExtra(AttachmentUploadService.EXTRA_PARAMS, new Gson().toJson(data))
                        .putExtra(AttachmentUploadService.EXTRA_TITLE, getString(R.string.notifications))
                        .putExtra(AttachmentUploadService.EXTRA_ID, id)
                        .putStringArrayListExtra(AttachmentUploadService.EXTRA_PHOTOS, photos));
                // Closes with RESULT_OK before the upload finishes, so the outcome of the send
                // rests with the service.
                onSuccess();
            } else if (id == null) presenter.createNotification(new Gson().toJson(data));
            else presenter.editNotification(new Gson().toJson(data), id);
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showSmsCount(SmsCountDetailModel smsData) {
        // A null length shows as 0.
        String line = getString(R.string.sms_length, smsData.getLength() == null ? 0 : smsData.getLength());
        ((TextView) findViewById(R.id.tv_sms_count)).setText(line);
        smsInfo.clear();
        smsInfo.add(line);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves earlier picks as they were.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_RECIPIENTS) {
            // a group's recipients come as a list; a group taken whole, as its one value
            receiverType = data.getStringExtra("PARAM_TYPE");
            // Each recipient result replaces the earlier list. A group picked whole arrives as a
            // single value, so it becomes a one-element list.
            receivers = data.hasExtra("PARAM_RECIPIENT_VALUES") ? data.getStringArrayListExtra("PARAM_RECIPIENT_VALUES") : new ArrayList<>();
            if (data.hasExtra("PARAM_RECIPIENT_VALUE")) receivers.add(data.getStringExtra("PARAM_RECIPIENT_VALUE"));
            ((TextView) findViewById(R.id.tv_recipients)).setText(getString(R.string.recipients_selected, receivers.size()));
        } else if (requestCode == REQUEST_IMAGE && data.getData() != null) {
            Uri image = data.getData();
            // imagePath is kept even if decoding fails; the preview then stays as it was, but
            // sending still goes through the upload service.
            imagePath = FileUtils.resolveLocalPath(this, image.toString());
            android.graphics.Bitmap picked = android.graphics.BitmapFactory.decodeFile(imagePath);
            if (picked != null) ((ImageView) findViewById(R.id.iv_image)).setImageBitmap(picked);
        }
    }

    @Override
    public void onSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
