/*
 * Collects a new enquiry from a form, builds it into an Enquiry through Gson, and hands it to the
 * presenter with the tutor id. The presenter answers through the view methods: an error code
 * becomes a toast, refreshList marks the result OK for the caller, and closeScreen finishes.
 */
package co.valmera.app.ui.tutor.enquiry.create;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import app.tutor.enquiry.create.AddEnquiryMvpView;
import app.tutor.enquiry.create.AddEnquiryView;

import co.valmera.app.R;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.base.Selectable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/** Creates an enquiry from its name, mobile, subject, source and notes (CREATE_ENQUIRY). */
public class AddEnquiryActivity extends BaseActivity implements AddEnquiryView {
    public AddEnquiryMvpView<AddEnquiryView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_enquiry);
        getActivityComponent().injectAddEnquiryActivity(this);
        presenter.attachPresenter(this);
        EditText etName = findViewById(R.id.et_name), etMobile = findViewById(R.id.et_mobile),
                etSubject = findViewById(R.id.et_subject), etSource = findViewById(R.id.et_source),
                etNotes = findViewById(R.id.et_notes);
        CheckBox cbSendSms = findViewById(R.id.cb_send_sms);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // A blank or whitespace-only name stops the save. The other fields may be left empty.
            if (etName.getText().toString().trim().isEmpty()) {
                showNameError(getString(R.string.please_enter_name_here));
                return;
            }
            // The fields go through a JsonObject so Gson maps them onto Enquiry by these keys. By
            // Gson's default, a key with no matching field in Enquiry is ignored.
            JsonObject fields = new JsonObject();
            fields.addProperty("name", etName.getText().toString().trim());
            fields.addProperty("mobile", etMobile.getText().toString().trim());
            fields.addProperty("subject", etSubject.getText().toString().trim());
            fields.addProperty("source", etSource.getText().toString().trim());
            fields.addProperty("notes", etNotes.getText().toString().trim());
            // The checkbox is sent as the number 1 or 0, not as a boolean.
            fields.addProperty("sendSms", cbSendSms.isChecked() ? 1 : 0);
            presenter.addEnquiry(new Gson().fromJson(fields, Enquiry.class), presenter.getTutorId());
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showErrorCode(int code) {
        // code is a string resource id and is resolved to its text before the toast.
        showToast(getString(code));
    }

    @Override
    public void refreshList() {
        // Only sets the result; the screen stays open until closeScreen is called.
        setResult(RESULT_OK);
    }

    @Override
    public void showTutors(ArrayList<? extends Selectable> tutors) {
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
