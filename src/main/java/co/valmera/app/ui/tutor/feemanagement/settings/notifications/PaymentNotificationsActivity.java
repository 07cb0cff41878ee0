/*
 * Edits the 1, 3 and 7 day fee reminders. The checkboxes start from the settings passed in the
 * intent. Save copies those settings through a Gson tree, replaces only the "notifications"
 * object, and sends the result with the tutor id. The screen closes when the presenter reports the
 * save.
 */
package co.valmera.app.ui.tutor.feemanagement.settings.notifications;

import android.os.Bundle;
import android.widget.CheckBox;

import app.feemanagement.notifications.NotificationsPresenterContract;
import app.feemanagement.notifications.NotificationsView;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.settings.FeeSettings;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Fee reminders 1, 3 and 7 days before an instalment is due. */
public class PaymentNotificationsActivity extends BaseActivity implements NotificationsView {
    public NotificationsPresenterContract<NotificationsView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_notifications);
        getActivityComponent().injectPaymentNotificationsActivity(this);
        presenter.attachPresenter(this);
        CheckBox day1 = findViewById(R.id.cb_remind_1), day3 = findViewById(R.id.cb_remind_3), day7 = findViewById(R.id.cb_remind_7);
        FeeSettings current = getIntent().getParcelableExtra("PARAM_FEE_SETTINGS");
        // With no settings, or no notifications in them, all three boxes stay unchecked.
        if (current != null && current.getNotifications() != null) {
            // Integer.valueOf(1).equals treats a null flag as off instead of failing on unboxing.
            day1.setChecked(Integer.valueOf(1).equals(current.getNotifications().get1()));
            day3.setChecked(Integer.valueOf(1).equals(current.getNotifications().get3()));
            day7.setChecked(Integer.valueOf(1).equals(current.getNotifications().get7()));
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // Starting from the current settings keeps their other fields in what is sent; with
            // none, only the notifications are set.
            JsonObject settings = current != null ? new Gson().toJsonTree(current).getAsJsonObject() : new JsonObject();
            JsonObject days = new JsonObject();
            days.addProperty("1", day1.isChecked() ? 1 : 0);
            days.addProperty("3", day3.isChecked() ? 1 : 0);
            // Example: 1 and 3 checked, 7 unchecked gives {"1":1,"3":1,"7":0}.
            days.addProperty("7", day7.isChecked() ? 1 : 0);
            settings.add("notifications", days);
            presenter.updateNotifications(new Gson().fromJson(settings, FeeSettings.class), getIntent().getIntExtra("CARETAKER_TUTOR_ID", -1));
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onNotificationsSaved() {
        setResult(RESULT_OK);
        finish();
    }
}
