/*
 * Lists recipient groups from the presenter and returns one choice to its caller. A group chosen
 * whole returns at once with its type and its single value. Otherwise the group's value goes to
 * RecipientDetailsActivity as PARAM_TYPE, and that screen's OK result is passed back unchanged. In
 * both cases this screen closes with RESULT_OK.
 */
package co.valmera.app.ui.common.notifications.create.notificationRecipients;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.createnotifications.recipients.RecipientsAdapter;
import app.di.createnotifications.recipients.RecipientsMvpPresenter;
import app.di.createnotifications.recipients.RecipientsMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.notifications.RecipientModel;
import co.valmera.app.data.model.notifications.NotificationRecipientsModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails.RecipientDetailsActivity;

import java.util.ArrayList;

/** The recipient groups of a new notification; a group opens its recipients, whose choice comes back as the result. */
public class NotificationRecipientsActivity extends BaseActivity implements RecipientsMvpView, RecipientsAdapter.OnRecipientClickListener {
    private static final int REQUEST_RECIPIENT_DETAILS = 401;
    public RecipientsMvpPresenter<RecipientsMvpView> presenter;
    /**
     * The adapter holds this same list, so it is refilled in place and then the adapter is
     * notified.
     */
    private final ArrayList<RecipientModel> recipients = new ArrayList<>();
    private RecipientsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_recipients);
        getActivityComponent().injectNotificationRecipientsActivity(this);
        presenter.attachPresenter(this);
        adapter = new RecipientsAdapter(this, recipients, this);
        RecyclerView list = findViewById(R.id.rv_recipients);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        presenter.fetchRecipients();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showRecipients(NotificationRecipientsModel notificationRecipientsModel) {
        recipients.clear();
        // Null data leaves an empty list.
        if (notificationRecipientsModel.getData() != null) recipients.addAll(notificationRecipientsModel.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRecipientClicked(RecipientModel recipient, boolean isForAll) {
        if (isForAll) {
            setResult(RESULT_OK, new Intent().putExtra("PARAM_TYPE", recipient.getType()).putExtra("PARAM_RECIPIENT_VALUE", recipient.getValue()));
            finish();
        } else {
            startActivityForResult(new Intent(this, RecipientDetailsActivity.class)
                    .putExtra("PARAM_TYPE", recipient.getValue())
                    .putExtra("PARAM_TITLE", recipient.getName()), REQUEST_RECIPIENT_DETAILS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECIPIENT_DETAILS && resultCode == RESULT_OK) {
            // The passed-back intent holds PARAM_TYPE and PARAM_RECIPIENT_VALUES. A cancel from
            // the details screen keeps this list open.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
