/*
 * Reads stored profile values, sends profile updates and fetches tutor bank details for the
 * edit-profile screen. Each network call shows a placeholder, runs on the io scheduler, delivers
 * on the ui scheduler and is kept in the composite disposable; callbacks return early once the
 * view is detached. On a Retrofit failure the call's arguments are packed into a Bundle with an
 * API tag for handleError, and handleSuccess uses the same tag and keys to send the request again.
 */
package app.ui.profile.edit;

import android.os.Bundle;
import android.widget.EditText;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.payments.TutorBankDetailsModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import com.google.gson.JsonObject;

import javax.inject.Inject;

public class EditProfilePresenter<V extends EditProfileMvpView> extends BasePresenter<V> implements EditProfileMvpPresenter<V> {

    @Inject
    public EditProfilePresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public String getName() {
        return getDataManager().getUserDisplayName();
    }

    @Override
    public String getBio() {
        return getDataManager().getUserBio();
    }

    @Override
    public String getProfilePicUrl() {
        return getDataManager().getUserImgUrl();
    }

    @Override
    public String getAccountNumber() {
        return getDataManager().getUserDisplayName();
    }

    @Override
    public boolean validateField(EditText editText) {
        // Whitespace-only input counts as empty: the field gets the error text and the caller gets
        // false.
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(getMvpView().getBaseActivity().getString(R.string.err_msg_empty));
            return false;
        }
        return true;
    }

    @Override
    public void updateProfile(final String name, final String bio, final String dpUrl, final String beneficiaryName, final String accountNumber, final String ifscCode) {
        // Both the success and error callbacks call showLoader after the attached-view check.
        getMvpView().showPlaceholder();
        // The error callback captures all six arguments so that a failed update can be rebuilt and
        // resent.
        getCompositeDisposable().add(getDataManager()
                .updateProfiles(getDataManager().getAuthToken(), buildUpdateRequest(name, bio, dpUrl, beneficiaryName, accountNumber, ifscCode))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> onProfileUpdated(name, bio, dpUrl, baseResponseModel), throwable -> onProfileUpdateError(name, bio, dpUrl, beneficiaryName, accountNumber, ifscCode, throwable)));
    }

    /**
     * Example: a non-tutor with name "A", bio "" and dpUrl null yields {"name":"A","bio":""}; a
     * tutor who fills in only account number "123" also gets
     * "bankDetails":{"accountNumber":"123"}.
     */
    public final JsonObject buildUpdateRequest(String name, String bio, String dpUrl, String beneficiaryName, String accountNumber, String ifscCode) {
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        json.addProperty("bio", bio);

        // A null dpUrl leaves imageUrl out of the body.
        if (dpUrl != null)
            json.addProperty("imageUrl", dpUrl);

        // Bank details are added only when isTutorUser() holds; otherwise the request carries name,
        // bio and image alone.
        if (isTutorUser()) {
            JsonObject bankDetailsJson = new JsonObject();

            // Whitespace-only entries are left out; trim() is called on each bank string, so on
            // this path they must not be null.
            if (!beneficiaryName.trim().isEmpty()) {
                bankDetailsJson.addProperty("beneficiaryName", beneficiaryName);
            }

            if (!accountNumber.trim().isEmpty()) {
                bankDetailsJson.addProperty("accountNumber", accountNumber);
            }

            if (!ifscCode.trim().isEmpty()) {
                bankDetailsJson.addProperty("ifscCode", ifscCode);
            }

            // If all three bank fields are blank the bankDetails key is left out, not sent empty.
            if (bankDetailsJson.size() > 0)
                json.add("bankDetails", bankDetailsJson);
        }

        return json;
    }

    @Override
    public String getBeneficiaryName() {
        return getDataManager().getUserEmail();
    }

    private void onProfileUpdated(final String name, final String bio, final String dpUrl, BaseResponseModel response) throws Exception {

        // With a detached view the local save and onProfileSaved are skipped as well.
        if (!isViewAttached())
            return;

        getMvpView().showLoader();
        getMvpView().showErrorCode(R.string.profile_updated_successfully);
        getMvpView().refreshList();
        // Saved locally before onProfileSaved so the screen's reaction sees the new values.
        saveProfileLocally(name, bio, dpUrl);
        getMvpView().onProfileSaved();
    }

    private void onProfileUpdateError(String name, String bio, String dpUrl, String beneficiaryName, String accountNumber, String ifscCode, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().showLoader();

        // These keys must match the ones handleSuccess reads back when it resends the update.
        final Bundle bundle = new Bundle();
        bundle.putString("PARAM_NAME", name);
        bundle.putString("PARAM_BIO", bio);
        bundle.putString("PARAM_DP_URL", dpUrl);
        bundle.putString("PARAM_BENEFICIARY_NAME", beneficiaryName);
        bundle.putString("PARAM_ACCOUNT_NO", accountNumber);
        bundle.putString("PARAM_IFSC_CODE", ifscCode);

        // Other throwable types get no further handling beyond showLoader.
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, bundle, "UPDATE_PROFILE_API");
    }

    public final void saveProfileLocally(String name, String bio, String dpUrl) {
        getDataManager().clearSession(name);

        // A blank bio keeps the stored bio; a null dpUrl keeps the stored image URL.
        if (!bio.trim().isEmpty())
            getDataManager().setUserBio(bio);

        if (dpUrl != null)
            getDataManager().setUserImgUrl(dpUrl);
    }

    // repeats the API call identified by the tag, using the parameters saved in the bundle
    @Override
    public void handleSuccess(Bundle bundle, String apiTag) {
        // Tags must match the strings passed to handleError in this class; any other tag does
        // nothing.
        if (apiTag.equals("TUTOR_BANK_DETAILS_API")) {
            fetchTutorBankDetails();

        } else if (apiTag.equals("UPDATE_PROFILE_API")) {
            updateProfile(bundle.getString("PARAM_NAME"),
                    bundle.getString("PARAM_BIO"),
                    bundle.getString("PARAM_DP_URL"),
                    bundle.getString("PARAM_BENEFICIARY_NAME"),
                    bundle.getString("PARAM_ACCOUNT_NO"),
                    bundle.getString("PARAM_IFSC_CODE"));

        }

    }

    @Override
    public void fetchTutorBankDetails() {
        // The request takes no arguments, so its retry needs no saved parameters.
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .getBankAccounts(getDataManager().getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(tutorBankDetailsModel -> onBankDetailsFetched(tutorBankDetailsModel), throwable -> onBankDetailsError(throwable)));
    }

    private void onBankDetailsFetched(TutorBankDetailsModel tutorBankDetailsModel) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().showLoader();
        getMvpView().showTutorBankDetails(tutorBankDetailsModel.getTutorBankDetails());
    }

    private void onBankDetailsError(Throwable t) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().showLoader();
        if (t instanceof RetrofitException) {
            // A null bundle is passed because a retry calls fetchTutorBankDetails with no
            // arguments.
            handleError((RetrofitException) t, null, "TUTOR_BANK_DETAILS_API");
        }
    }

}
