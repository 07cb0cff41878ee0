/*
 * Contract for the edit-profile presenter: reading stored profile values, checking an input field,
 * sending a profile update with bank details, and loading tutor bank details.
 */
package app.ui.profile.edit;

import android.widget.EditText;

import app.ui.base.PresenterView;

public interface EditProfileMvpPresenter<V extends EditProfileMvpView> extends PresenterView<V> {
    void updateProfile(String name, String bio, String dpUrl, String beneficiaryName, String accountNumber, String ifscCode);

    boolean validateField(EditText etField);

    String getName();

    String getBio();

    String getProfilePicUrl();

    String getBeneficiaryName();

    String getAccountNumber();

    void fetchTutorBankDetails();
}
