/*
 * Loads the recipients of the type given in PARAM_TYPE and lets the user toggle rows. Done returns
 * the selected values with that type and RESULT_OK. The title comes from PARAM_TITLE. A
 * notification template is loaded only when PARAM_TEMPLATE_ID is given.
 */
package co.valmera.app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.createnotifications.recipients.RecipientsAdapter;
import app.di.createnotifications.recipients.details.ComposeContract;
import app.di.createnotifications.recipients.details.ComposeView;

import co.valmera.app.R;
import co.valmera.app.data.model.notifications.NotificationRecipientsModel;
import co.valmera.app.data.model.notifications.RecipientModel;
import co.valmera.app.data.model.grow.videos.TemplateForm;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * The recipients of one type ("PARAM_TYPE", "PARAM_TITLE"); done returns the chosen ones. When a notification is
 * edited ("PARAM_TEMPLATE_ID", "PARAM_COURSE_ID", "PARAM_BATCH_ID") its template is loaded too.
 */
public class RecipientDetailsActivity extends BaseActivity implements ComposeView, RecipientsAdapter.OnRecipientClickListener {
    public ComposeContract<ComposeView> presenter;
    /**
     * The adapter holds this same list; done reads the selection flags from these models.
     */
    private final ArrayList<RecipientModel> recipients = new ArrayList<>();
    private RecipientsAdapter adapter;
    private TextView tvTemplate;
    /**
     * Returned unchanged as PARAM_TYPE in the result.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipient_details);
        getActivityComponent().injectRecipientDetailsActivity(this);
        presenter.attachPresenter(this);
        type = getIntent().getStringExtra("PARAM_TYPE");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("PARAM_TITLE"));
        tvTemplate = findViewById(R.id.tv_template);
        adapter = new RecipientsAdapter(this, recipients, this);
        RecyclerView list = findViewById(R.id.rv_recipients);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.btn_done).setOnClickListener(v -> {
            ArrayList<String> values = new ArrayList<>();
            // Keeps list order. With nothing selected, an empty list is still returned with
            // RESULT_OK.
            for (RecipientModel recipient : recipients) if (recipient.isSelected()) values.add(recipient.getValue());
            setResult(RESULT_OK, new Intent().putExtra("PARAM_TYPE", type).putStringArrayListExtra("PARAM_RECIPIENT_VALUES", values));
            finish();
        });
        // Recipients load whether or not a template is being edited.
        presenter.loadRecipientDetails(type);
        String templateId = getIntent().getStringExtra("PARAM_TEMPLATE_ID");
        if (templateId != null) {
            // Course and batch ids are passed as found, possibly null.
            presenter.loadEditTemplate(templateId, getIntent().getStringExtra("PARAM_COURSE_ID"), getIntent().getStringExtra("PARAM_BATCH_ID"));
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showRecipients(NotificationRecipientsModel body, String type) {
        recipients.clear();
        // A reload replaces the rows, so their selections go with them; null data leaves the list
        // empty.
        if (body.getData() != null) recipients.addAll(body.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEditTemplate(TemplateForm template) {
        // A null template clears the text.
        tvTemplate.setText(template == null ? "" : template.getTitle());
    }

    @Override
    public void onRecipientClicked(RecipientModel recipient, boolean isForAll) {
        // the adapter has already flipped the row's choice
        adapter.notifyDataSetChanged();
    }
}
