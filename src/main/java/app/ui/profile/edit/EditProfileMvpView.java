/*
 * Callbacks the edit-profile presenter drives on its screen: save confirmation, fetched bank
 * details, and the hosting activity.
 */
package app.ui.profile.edit;

import co.valmera.app.data.model.payments.TutorBankDetailsModel;
import co.valmera.app.ui.base.BaseActivity;

import app.ui.base.SessionView;

public interface EditProfileMvpView extends SessionView {
    void onProfileSaved();

    void showTutorBankDetails(TutorBankDetailsModel.TutorBankDetails model);

    BaseActivity getBaseActivity();
}
