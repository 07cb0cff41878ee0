/*
 * Edits the user's profile through an injected presenter. The name and bio come from the presenter
 * at start. The bank details arrive later, through showTutorBankDetails, after
 * fetchTutorBankDetails. Save checks the name and sends all six values to updateProfile. The
 * presenter reports back through refreshList, onProfileSaved and showErrorCode.
 */
package co.valmera.app.ui.common.profile;

import android.os.Bundle;
import android.widget.EditText;

import app.ui.profile.edit.EditProfileMvpPresenter;
import app.ui.profile.edit.EditProfileMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.TutorBankDetailsModel;
import co.valmera.app.ui.base.BaseActivity;

/** Edits the signed-in user's name and bio, and a tutor's bank details. */
public class EditProfileActivity extends BaseActivity implements EditProfileMvpView {
    public EditProfileMvpPresenter<EditProfileMvpView> presenter;
    private EditText etName, etBio, etBeneficiaryName, etAccountNumber, etIfscCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        getActivityComponent().injectEditProfileActivity(this);
        // Attached before the presenter calls below, so the presenter already holds this view when
        // they run.
        presenter.attachPresenter(this);
        etName = findViewById(R.id.et_name);
        etBio = findViewById(R.id.et_bio);
        etBeneficiaryName = findViewById(R.id.et_beneficiary_name);
        etAccountNumber = findViewById(R.id.et_account_number);
        etIfscCode = findViewById(R.id.et_ifsc_code);
        etName.setText(presenter.getName());
        etBio.setText(presenter.getBio());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // A name that fails validation stops the save; the other fields are not checked here.
            if (!presenter.validateField(etName)) return;
            // Name and bio are trimmed, the bank fields go as typed, and the picture URL is passed
            // back unchanged.
            presenter.updateProfile(etName.getText().toString().trim(), etBio.getText().toString().trim(),
                    presenter.getProfilePicUrl(), etBeneficiaryName.getText().toString(),
                    etAccountNumber.getText().toString(), etIfscCode.getText().toString());
        });
        presenter.fetchTutorBankDetails();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showErrorCode(int code) {
        // The code is a string resource id.
        showToast(getString(code));
    }

    @Override
    public void refreshList() {
        // Marks the result OK without closing, so the caller sees OK once this screen finishes.
        setResult(RESULT_OK);
    }

    @Override
    public void onProfileSaved() {
        finish();
    }

    @Override
    public void showTutorBankDetails(TutorBankDetailsModel.TutorBankDetails model) {
        // A null model leaves the bank fields as they are.
        if (model == null) return;
        etBeneficiaryName.setText(model.getBeneficiaryName());
        etAccountNumber.setText(model.getAccountNumber());
        etIfscCode.setText(model.getIfscCode());
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }
}
