/*
 * In announcement mode the screen loads batches into a selectable list and asks the presenter for
 * an SMS length on every non-empty edit. On Send it hands the ticked batches and a Message to
 * presenter.sendBroadcast. In enquiry mode the list is hidden, and Send goes to sendEnquirySms
 * with the enquiry's number and ids from the intent. The presenter is attached in onCreate and
 * detached in onDestroy. It calls back through the view methods below, which toggle the progress
 * bar, fill the list, show the count or close with RESULT_OK.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.ui.presenter.composemessage.ComposeMessageMvpPresenter;
import app.ui.presenter.composemessage.ComposeMessageMvpView;
import app.ui.presenter.composemessage.ComposeMessagePresenter;
import co.valmera.app.R;
import co.valmera.app.data.model.base.GsonParcel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.list.GetBatchesModel;
import co.valmera.app.data.model.chat.Message;
import co.valmera.app.data.model.sms.SmsCountDetailModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.base.Selectable;
import e.a.a.w.c.p0.multiselect.SelectableAdapter;

/**
 * Composes an announcement (param_message_type) to the batches ticked in the list, with the SMS
 * length of the text as it is typed; with PARAM_ENQUIRY_ID it is an SMS to that enquiry's number
 * instead.
 */
public class CreateMessageActivity extends BaseActivity implements ComposeMessageMvpView {

    /**
     * Injected by getActivityComponent in onCreate before attachPresenter, so it is unset before
     * that call.
     */
    public ComposeMessageMvpPresenter<ComposeMessageMvpView> presenter;

    /**
     * Stays null until showBatchList runs; send treats that as no batch selected.
     */
    private SelectableAdapter adapter;
    private String messageType;
    private String batchName;
    private EditText messageInput;

    /** A batch as a recipient of the announcement. */
    public static class BatchRecipient implements Selectable {
        private final String id;
        private final String name;

        public BatchRecipient(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String getItemId() {
            return id;
        }

        @Override
        public String getItemName() {
            // A null name shows as an empty string so the row never displays "null".
            return name == null ? "" : name;
        }

        @Override
        public boolean isSelected() {
            // Always false, so a new recipient starts unticked; what is ticked is read from the
            // adapter's getSelected.
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcelled through GsonParcel, and CREATOR reads it back with the same helper.
            GsonParcel.write(dest, this);
        }

        public static final Creator<BatchRecipient> CREATOR = GsonParcel.creator(BatchRecipient.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_message);
        getActivityComponent().injectCreateMessageActivity(this);
        presenter.attachPresenter(this);
        messageType = getIntent().getStringExtra("param_message_type");
        // Without the extra, the type sent with each SMS count request is "type_announcement".
        if (messageType == null) messageType = "type_announcement";
        batchName = getIntent().getStringExtra("PARAM_TWO");
        messageInput = findViewById(R.id.et_message);
        ((RecyclerView) findViewById(R.id.rv_batches)).setLayoutManager(new LinearLayoutManager(this));
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text asks for a count, so clearing the field leaves the last
                // count on screen.
                if (!TextUtils.isEmpty(s)) presenter.fetchSmsCount(s.toString(), messageType, batchName);
            }
        });
        ((Button) findViewById(R.id.btn_send)).setOnClickListener(v -> send());
        // In enquiry mode no batches are fetched at all. Otherwise the concrete
        // ComposeMessagePresenter gets fetchBatchList and any other implementation gets the
        // interface's fetchBatches. Because showBatches is empty, only showBatchList fills the
        // list.
        if (getIntent().hasExtra("PARAM_ENQUIRY_ID")) {
            findViewById(R.id.rv_batches).setVisibility(View.GONE);
        } else if (presenter instanceof ComposeMessagePresenter) {
            ((ComposeMessagePresenter) presenter).fetchBatchList();
        } else {
            presenter.fetchBatches();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    private void send() {
        String text = messageInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showErrorMessage(getString(R.string.please_enter_message));
            return;
        }
        if (getIntent().hasExtra("PARAM_ENQUIRY_ID")) {
            // A missing enquiry or caretaker id reaches the presenter as -1.
            presenter.sendEnquirySms(text, getIntent().getStringExtra("PARAM_ENQUIRY_MOBILE"),
                    getIntent().getIntExtra("PARAM_ENQUIRY_ID", -1), getIntent().getIntExtra("CARETAKER_TUTOR_ID", -1));
            return;
        }
        // Copies the adapter's selected values; with no adapter yet the list is empty and the
        // batch error below shows.
        ArrayList<Selectable> recipients = adapter == null ? new ArrayList<>() : new ArrayList<>(adapter.getSelected().values());
        if (recipients.isEmpty()) {
            showErrorMessage(getString(R.string.select_atleast_one_batch));
            return;
        }
        Message message = new Message();
        message.setMessage(text);
        // Each broadcast is sent with message type 1 and the trimmed text.
        message.setMessageType(1);
        // The progress bar shows before the request; hideSendingDialog hides it again through
        // showLoader.
        showPlaceholder();
        presenter.sendBroadcast(recipients, message);
    }

    @Override
    public void showPlaceholder() {
        ((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        ((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.GONE);
    }

    @Override
    public void showBroadcastSent() {
        showToast(getString(R.string.broadcast_sent));
    }

    /**
     * Closes with RESULT_OK like showSuccessMessage, but without a toast.
     */
    @Override
    public void refreshList() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSuccessMessage() {
        showToast(getString(R.string.message_sent));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showFilePickResult(ArrayList<Uri> validFiles, ArrayList<Uri> invalidFiles, String messageText) {
        // Only the invalid files are reported; the valid files and the message text are not used
        // here.
        if (!invalidFiles.isEmpty()) showErrorMessage(getString(R.string.some_files_not_supported));
    }

    @Override
    public void showBatchList(ArrayList<BatchList> items) {
        ArrayList<Selectable> recipients = new ArrayList<>();
        // Ids become strings through String.valueOf, and a null list yields an empty adapter. Each
        // call replaces the adapter, so ticks on the previous list are dropped.
        if (items != null) for (BatchList batch : items) recipients.add(new BatchRecipient(String.valueOf(batch.getBatchId()), batch.getName()));
        adapter = new SelectableAdapter(recipients);
        ((RecyclerView) findViewById(R.id.rv_batches)).setAdapter(adapter);
    }

    @Override
    public void hideSendingDialog() {
        showLoader();
    }

    @Override
    public void showSmsCount(SmsCountDetailModel smsCountDetailModel) {
        // A null length is shown as 0.
        Integer length = smsCountDetailModel.getLength();
        ((TextView) findViewById(R.id.tv_sms_count)).setText(getString(R.string.sms_length, length == null ? 0 : length));
    }

    @Override
    public void showBatches(GetBatchesModel batchesListResponse) {
    }
}
