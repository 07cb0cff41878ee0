/*
 * Shows the message of the NotificationData passed as PARAM_NOTIFICATION_DATA and deletes it by
 * its id through the presenter. A deletion closes the screen with RESULT_OK; a not-found answer
 * shows an error and closes without a result.
 */
package co.valmera.app.ui.common.notifications.details;

import android.os.Bundle;
import android.widget.TextView;

import app.di.notificationdetail.DeleteContract;
import app.di.notificationdetail.DeleteView;

import co.valmera.app.R;
import co.valmera.app.data.model.notifications.NotificationData;
import co.valmera.app.ui.base.BaseActivity;

/** A sent or scheduled notification, which can be deleted. */
public class NotificationDetailActivity extends BaseActivity implements DeleteView {
    public DeleteContract<DeleteView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        getActivityComponent().injectNotificationDetailActivity(this);
        presenter.attachPresenter(this);
        // The caller must pass this extra; both the message and the delete id come from it.
        NotificationData notification = getIntent().getParcelableExtra("PARAM_NOTIFICATION_DATA");
        ((TextView) findViewById(R.id.tv_message)).setText(notification.getMessage());
        findViewById(R.id.btn_delete).setOnClickListener(v -> presenter.deleteNotification(notification.get_id()));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showNotFoundError() {
        showErrorMessage(getString(R.string.some_error));
        finish();
    }

    @Override
    public void onNotificationDeleted() {
        setResult(RESULT_OK);
        finish();
    }
}
