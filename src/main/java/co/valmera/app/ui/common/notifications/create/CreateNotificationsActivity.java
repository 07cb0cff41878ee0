package co.valmera.app.ui.common.notifications.create;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.di.createnotifications.NotificationMvpPresenter;
import app.di.createnotifications.NotificationMvpView;
import app.di.createnotifications.SmsInfoBottomSheet;

import co.valmera.app.R;
import co.valmera.app.data.model.sms.SmsCountDetailModel;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Writes a notification (its SMS length counted, shown again in the SMS info sheet) and sends it now or at a later time, or edits one given by id. */
public class CreateNotificationsActivity extends BaseActivity implements NotificationMvpView {
    public NotificationMvpPresenter<NotificationMvpView> presenter;
    private final ArrayList<String> smsInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_notification);
        getActivityComponent().injectCreateNotificationsActivity(this);
        presenter.attachPresenter(this);
        EditText etMessage = findViewById(R.id.et_message);
        String type = getIntent().getStringExtra("PARAM_TYPE") != null ? getIntent().getStringExtra("PARAM_TYPE") : "SMS";
        etMessage.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) presenter.fetchSmsCount(etMessage.getText().toString(), type);
        });
        findViewById(R.id.iv_sms_info).setOnClickListener(v ->
                SmsInfoBottomSheet.Companion.newInstance(smsInfo).show(getSupportFragmentManager(), "SmsInfoBottomSheet"));
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            JsonObject data = new JsonObject();
            data.addProperty("message", etMessage.getText().toString());
            data.addProperty("type", type);
            // a time given under "schedule for later" (yyyy-MM-dd HH:mm) sends it then; a past one is refused
            String later = ((EditText) findViewById(R.id.et_schedule_time)).getText().toString().trim();
            if (!later.isEmpty()) {
                Calendar at = Calendar.getInstance();
                try {
                    at.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(later));
                } catch (ParseException e) {
                    showNameError(getString(R.string.please_select_schedule_time));
                    return;
                }
                if (presenter.isDateInPast(at)) {
                    showNameError(getString(R.string.time_already_past));
                    return;
                }
                SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                data.addProperty("scheduledAt", utc.format(at.getTime()));
            }
            String id = getIntent().getStringExtra("PARAM_NOTIFICATION_ID");
            if (id == null) presenter.createNotification(new Gson().toJson(data));
            else presenter.editNotification(new Gson().toJson(data), id);
        });
    }

    @Override
    protected void onDestroy() {
        presenter.hideLoading();
        super.onDestroy();
    }

    @Override
    public void showSmsCount(SmsCountDetailModel smsData) {
        String line = getString(R.string.sms_length, smsData.getLength() == null ? 0 : smsData.getLength());
        ((TextView) findViewById(R.id.tv_sms_count)).setText(line);
        smsInfo.clear();
        smsInfo.add(line);
    }

    @Override
    public void onSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
