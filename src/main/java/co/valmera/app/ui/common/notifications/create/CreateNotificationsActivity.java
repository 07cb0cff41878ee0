package co.valmera.app.ui.common.notifications.create;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.di.createnotifications.NotificationMvpPresenter;
import app.di.createnotifications.NotificationMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.sms.SmsCountDetailModel;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Writes a notification (its SMS length counted) and sends it, or edits one given by id. */
public class CreateNotificationsActivity extends BaseActivity implements NotificationMvpView {
    public NotificationMvpPresenter<NotificationMvpView> presenter;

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
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            JsonObject data = new JsonObject();
            data.addProperty("message", etMessage.getText().toString());
            data.addProperty("type", type);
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
        ((TextView) findViewById(R.id.tv_sms_count)).setText(new Gson().toJson(smsData));
    }

    @Override
    public void onSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
