/*
 * Shows one enquiry, passed in as param_enquiry, with its follow-up list, and wires buttons that
 * each start one presenter call or another screen. The presenter answers through the view methods,
 * and each change that succeeds sets RESULT_OK so the caller can tell that something changed. An
 * edit returns a new enquiry through onActivityResult, which replaces the held one so later
 * actions use its fields. Converting first loads the batches; a multi-choice dialog then picks
 * which of them the enquiry joins as a student.
 */
package co.valmera.app.ui.tutor.enquiry.details;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.tutor.enquiry.details.EnquiryDetailsMvpView;
import app.tutor.enquiry.details.EnquiryDetailsView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.enquiry.EnquiryActivity;
import co.valmera.app.data.model.enquiry.EnquiryListActivityModel;
import co.valmera.app.data.model.enquiry.EnquiryStatus;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity;
import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One enquiry (param_enquiry): its follow-ups, adding one, its status, adding it as a student to
 * the tutor's batches, its history, an SMS to it, editing and deleting it.
 */
public class EnquiryDetailsActivity extends BaseActivity implements EnquiryDetailsView {
    public EnquiryDetailsMvpView<EnquiryDetailsView> presenter;
    /**
     * The enquiry that every action uses; it is replaced when an edit returns.
     */
    private Enquiry enquiry;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_details);
        getActivityComponent().injectEnquiryDetailsActivity(this);
        presenter.attachPresenter(this);
        // The extra is required: if param_enquiry is missing, enquiry is null and the lines below
        // throw.
        enquiry = getIntent().getParcelableExtra("param_enquiry");
        ((TextView) findViewById(R.id.tv_name)).setText(enquiry.getName());
        ((TextView) findViewById(R.id.tv_mobile)).setText(enquiry.getMobile());
        ((TextView) findViewById(R.id.tv_status)).setText(enquiry.getStatus());
        ListView list = findViewById(R.id.lv_activities);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        findViewById(R.id.btn_add_activity).setOnClickListener(v -> {
            // A follow-up is built from the typed type and the current time as its endTime,
            // formatted by the presenter, then mapped onto EnquiryActivity by Gson.
            JsonObject fields = new JsonObject();
            fields.addProperty("type", ((EditText) findViewById(R.id.et_activity_type)).getText().toString().trim());
            fields.addProperty("endTime", presenter.formatDate(Calendar.getInstance()));
            presenter.addActivity(enquiry.getId(), new Gson().fromJson(fields, EnquiryActivity.class), presenter.getTutorId());
        });
        findViewById(R.id.btn_status).setOnClickListener(v -> {
            String value = ((EditText) findViewById(R.id.et_status)).getText().toString().trim();
            JsonObject fields = new JsonObject();
            fields.addProperty("name", value);
            // The typed text goes in as both the name and the value of the status.
            fields.addProperty("value", value);
            presenter.updateEnquiryStatus(enquiry.getId(), new Gson().fromJson(fields, EnquiryStatus.class), presenter.getTutorId());
        });
        // This only loads the batches; the choice is made in showBatches once they arrive.
        findViewById(R.id.btn_convert).setOnClickListener(v -> presenter.loadBatches());
        findViewById(R.id.btn_history).setOnClickListener(v ->
                startActivity(new Intent(this, EnquiryHistoryActivity.class).putExtra("PARAM_ENQUIRY_ID", enquiry.getId())));
        findViewById(R.id.btn_edit).setOnClickListener(v ->
                startActivityForResult(new Intent(this, EditEnquiryActivity.class).putExtra("param_enquiry", enquiry), REQUEST_EDIT));
        findViewById(R.id.btn_sms).setOnClickListener(v -> startActivity(new Intent(this, CreateMessageActivity.class)
                .putExtra("PARAM_ENQUIRY_ID", enquiry.getId()).putExtra("PARAM_ENQUIRY_MOBILE", enquiry.getMobile())
                .putExtra("CARETAKER_TUTOR_ID", presenter.getTutorId())));
        // A successful delete reaches showEnquiryDeleted, which only sets the result; the screen
        // closes only through closeScreen.
        findViewById(R.id.btn_delete).setOnClickListener(v -> presenter.deleteEnquiry(enquiry.getId(), presenter.getTutorId()));
        // The follow-ups for this enquiry are loaded once, when the screen opens.
        presenter.loadActivities(enquiry.getId(), presenter.getTutorId());
    }

    /**
     * Request code for the edit screen, matched in onActivityResult.
     */
    private static final int REQUEST_EDIT = 1201;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit that returns data replaces the enquiry; a cancelled edit leaves
        // it as it was.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK && data != null) {
            enquiry = data.getParcelableExtra("param_enquiry");
            ((TextView) findViewById(R.id.tv_name)).setText(enquiry.getName());
            ((TextView) findViewById(R.id.tv_mobile)).setText(enquiry.getMobile());
            // Passes the change on, so the screen that opened this one also gets RESULT_OK.
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showErrorCode(int code) {
        showToast(getString(code));
    }

    @Override
    public void showActivities(EnquiryListActivityModel dataModel) {
        adapter.clear();
        // Each row shows the follow-up's type and end time. A null data list leaves the list
        // empty.
        if (dataModel.getData() != null) for (EnquiryActivity activity : dataModel.getData()) adapter.add(activity.getType() + "  " + activity.getEndTime());
    }

    @Override
    public void showActivityAdded() {
        ((EditText) findViewById(R.id.et_activity_type)).setText("");
        // Clears the typed type, ready for the next follow-up.
        setResult(RESULT_OK);
    }

    @Override
    public void showEnquiryActivityAdded() {
        showToast(getString(R.string.student_added));
        setResult(RESULT_OK);
    }

    @Override
    public void showEnquiryDeleted() {
        setResult(RESULT_OK);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showStatusUpdated(EnquiryStatus status) {
        ((TextView) findViewById(R.id.tv_status)).setText(status.getName());
        // Shows the name from the status the presenter returned, not the typed text.
        setResult(RESULT_OK);
    }

    @Override
    public void showBatches(ArrayList<BatchBaseModel> batches) {
        // names and checked run parallel to batches. The dialog writes each tick into checked,
        // which starts all false.
        String[] names = new String[batches.size()];
        boolean[] checked = new boolean[batches.size()];
        for (int i = 0; i < names.length; i++) names[i] = batches.get(i).getName();
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    ArrayList<BatchBaseModel> selected = new ArrayList<>();
                    // The ticked batches are passed in list order with the enquiry's name, mobile
                    // and id. An empty selection is still passed on to the presenter.
                    for (int i = 0; i < checked.length; i++) if (checked[i]) selected.add(batches.get(i));
                    presenter.addStudent(enquiry.getName(), enquiry.getMobile(), selected, enquiry.getId());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void showNoBatchSelected() {
        showErrorMessage(getString(R.string.select_batch));
    }
}
