/*
 * Shows an enquiry, passed in as the param_enquiry parcelable, in four text fields. On save it
 * sends a copy with the edited values to the presenter's updateEnquiry for the current tutor. When
 * the presenter reports back through showUpdatedEnquiry, the updated enquiry returns to the caller
 * in the same extra and the screen closes.
 */
package co.valmera.app.ui.tutor.enquiry.edit;

import android.os.Bundle;
import android.widget.EditText;

import app.enquiry.edit.EditEnquiryMvpView;
import app.enquiry.edit.EditEnquiryView;

import co.valmera.app.R;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Edits an enquiry's name, mobile, subject and notes. */
public class EditEnquiryActivity extends BaseActivity implements EditEnquiryMvpView {
    public EditEnquiryView<EditEnquiryMvpView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_enquiry);
        getActivityComponent().injectEditEnquiryActivity(this);
        presenter.attachPresenter(this);
        // The extra is required: it is used without a null check, so a missing extra fails at the
        // first getName call.
        Enquiry enquiry = getIntent().getParcelableExtra("param_enquiry");
        EditText etName = findViewById(R.id.et_name), etMobile = findViewById(R.id.et_mobile),
                etSubject = findViewById(R.id.et_subject), etNotes = findViewById(R.id.et_notes);
        etName.setText(enquiry.getName());
        etMobile.setText(enquiry.getMobile());
        etSubject.setText(enquiry.getSubject());
        etNotes.setText(enquiry.getNotes());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // The enquiry becomes a Gson JSON tree, the four keys are overwritten, and the tree is
            // turned back into a new Enquiry. Every other field keeps its value and the passed-in
            // object is left unchanged, provided the keys match the names Gson uses for those
            // fields.
            JsonObject edited = new Gson().toJsonTree(enquiry).getAsJsonObject();
            edited.addProperty("name", etName.getText().toString());
            edited.addProperty("mobile", etMobile.getText().toString());
            edited.addProperty("subject", etSubject.getText().toString());
            edited.addProperty("notes", etNotes.getText().toString());
            presenter.updateEnquiry(new Gson().fromJson(edited, Enquiry.class), presenter.getTutorId());
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showUpdatedEnquiry(Enquiry enquiry) {
        // Reuses the launching intent, so the result keeps its other extras and only param_enquiry
        // is replaced.
        setResult(RESULT_OK, getIntent().putExtra("param_enquiry", enquiry));
        finish();
    }
}
