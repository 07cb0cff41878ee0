/*
 * Runs the settings screen. It reads stored flags from the ApiDelegate and changes four of them
 * (email, SMS, content store and group study) through updateUserSettings. Each call carries the
 * auth token and a one-key body of 1 or 0. Each change runs on io, is observed on ui and joins the
 * shared CompositeDisposable. On success the new value is saved locally and a message is shown, so
 * local state changes only after the server accepts it. On a Retrofit failure, the requested value
 * goes into a Bundle with an api tag, and handleSuccess maps that tag back to the method that
 * sends the same request again.
 */
package e.a.a.w.c.settings;

import android.os.Bundle;
import android.text.TextUtils;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import com.google.gson.JsonObject;

import javax.inject.Inject;

/**
 * Generic in the view type so it can serve any SettingsMvpView. The data manager, schedulers and
 * disposables come from BasePresenter.
 */
public class SettingsPresenter<V extends SettingsMvpView> extends BasePresenter<V> implements SettingsMvpPresenter<V> {


    @Inject
    public SettingsPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean isEmailEnabled() {
        // True only when the stored value equals TriState YES. NO or any other stored value reads
        // as disabled. The group study and content store readers follow the same rule.
        return getDataManager().getUserSettingsEmail() == AppHelper.TriState.YES.getValue();
    }

    @Override
    public boolean isGroupStudyEnabled() {
        return getDataManager().getGroupStudyStatus() == AppHelper.TriState.YES.getValue();
    }

    /**
     * getView() is used without a check, so a view must be attached. The lambdas capture
     * isChecked, so the value saved or retried is always the one asked for here.
     */
    @Override
    public void setEmailEnabled(final boolean isChecked) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .updateUserSettings(getDataManager().getAuthToken(), buildEmailRequest(isChecked))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponse -> handleEmailSuccess(isChecked, baseResponse), throwable -> handleEmailError(isChecked, throwable)));
    }

    /**
     * Saves the flag only after the server has accepted it, then shows email_settings_updated.
     */
    private void handleEmailSuccess(boolean isChecked, BaseResponseModel baseResponse) throws Exception {
        if (!isViewAttached())
            return;
        getView().showLoader();
        saveEmailSetting(isChecked);
        getView().showTabIndex(R.string.email_settings_updated);
    }

    /**
     * Hides the email progress and stores the requested value under PARAM_EMAIL_ON with tag
     * API_EMAIL_SETTING, so handleSuccess can call setEmailEnabled again with it. A failure that
     * is not a Retrofit error stops once the progress is hidden.
     */
    private void handleEmailError(boolean isChecked, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;

        getView().showLoader();
        getView().hideEmailProgress();

        // store in bundle
        Bundle bundle = new Bundle();
        bundle.putBoolean("PARAM_EMAIL_ON", isChecked);

        if (throwable instanceof RetrofitException) {
            RetrofitException exception = (RetrofitException) throwable;
            handleError(exception, bundle, "API_EMAIL_SETTING");
        }
    }

    /**
     * The email flag is stored through setUserSettingsEmail as TriState YES or NO.
     */
    public final void saveEmailSetting(boolean isChecked) {
        if (isChecked) {
            getDataManager().setUserSettingsEmail(AppHelper.TriState.YES.getValue());
        } else {
            getDataManager().setUserSettingsEmail(AppHelper.TriState.NO.getValue());
        }
    }

    /**
     * Sends the stored FCM id as {"deviceToken": id} with no deviceType. No request is made when
     * no token is stored.
     */
    @Override
    public void removeDevice() {
        getView().showPlaceholder();
        String fcmToken = getDataManager().getFcmDeviceId();
        if (!TextUtils.isEmpty(fcmToken))
            getCompositeDisposable().add(getDataManager()
                    .deleteUserDevices(getDataManager().getAuthToken(), buildDeviceRequest(fcmToken, false))
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(this::handleRemoveDeviceSuccess, this::handleRemoveDeviceError));
    }

    private void handleRemoveDeviceSuccess(BaseResponseModel response) throws Exception {
        if (!isViewAttached())
            return;
        getView().showLoader();
        getView().onRemoveDeviceSuccess();
    }

    /**
     * No bundle is attached. The API_REMOVE_DEVICE tag alone lets handleSuccess call removeDevice
     * again, which reads the stored token afresh.
     */
    private void handleRemoveDeviceError(Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getView().showLoader();
        if (throwable instanceof RetrofitException) {
            RetrofitException e = (RetrofitException) throwable;
            handleError(e, null, "API_REMOVE_DEVICE");
        }
    }

    @Override
    public boolean isPushEnabled() {
        return getDataManager().isDebugMode();
    }

    /**
     * Sends {"contentStore": 1 or 0}. Its handlers follow the email pair but use settings_updated,
     * PARAM_CONTENT_STORE and API_CONTENT_STORE_SETTING.
     */
    @Override
    public void setContentStoreEnabled(boolean isChecked) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .updateUserSettings(getDataManager().getAuthToken(), buildContentStoreRequest(isChecked))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponse -> handleContentStoreSuccess(isChecked, baseResponse)
                        , throwable -> handleContentStoreError(isChecked, throwable)));
    }

    private void handleContentStoreSuccess(boolean isChecked, BaseResponseModel baseResponse) throws Exception {
        if (!isViewAttached())
            return;
        getView().showLoader();
        saveContentStoreSetting(isChecked);
        getView().showTabIndex(R.string.settings_updated);
    }

    private void handleContentStoreError(boolean isChecked, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;

        getView().showLoader();
        getView().hideContentStoreProgress();

        // store in bundle
        Bundle bundle = new Bundle();
        bundle.putBoolean("PARAM_CONTENT_STORE", isChecked);

        if (throwable instanceof RetrofitException) {
            RetrofitException exception = (RetrofitException) throwable;
            handleError(exception, bundle, "API_CONTENT_STORE_SETTING");
        }
    }

    @Override
    public boolean isContentStoreEnabled() {
        return getDataManager().getContentStoreStatus() == AppHelper.TriState.YES.getValue();
    }

    /**
     * Sends {"sms": 1 or 0}. Success saves through saveSmsSetting and shows sms_settings_updated.
     * Failure stores the value as PARAM_SMS_ON under API_SMS_SETTING.
     */
    @Override
    public void setSmsEnabled(boolean isChecked) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .updateUserSettings(getDataManager().getAuthToken(), buildSmsRequest(isChecked))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponse -> handleSmsSuccess(isChecked, baseResponse), throwable -> handleSmsError(isChecked, throwable)));
    }

    /**
     * Hides the SMS progress before packing the retry bundle. A failure that is not a Retrofit
     * error stops there.
     */
    private void handleSmsError(boolean isChecked, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;

        getView().showLoader();
        getView().hideSmsProgress();

        // store in bundle
        Bundle bundle = new Bundle();
        bundle.putBoolean("PARAM_SMS_ON", isChecked);

        if (throwable instanceof RetrofitException) {
            RetrofitException exception = (RetrofitException) throwable;
            handleError(exception, bundle, "API_SMS_SETTING");
        }
    }

    public final void saveContentStoreSetting(boolean isChecked) {
        if (isChecked) {
            getDataManager().setStudentCount(AppHelper.TriState.YES.getValue());
        } else {
            getDataManager().setStudentCount(AppHelper.TriState.NO.getValue());
        }
    }

    /**
     * Stores TriState YES for true and NO for false, in the same way as saveEmailSetting.
     */
    public final void saveSmsSetting(boolean isChecked) {
        if (isChecked) {
            getDataManager().setSmsStatus(AppHelper.TriState.YES.getValue());
        } else {
            getDataManager().setSmsStatus(AppHelper.TriState.NO.getValue());
        }
    }

    /**
     * Each build*Request helper writes the boolean as 1 or 0 under its own key. For example,
     * buildSmsRequest(true) gives {"sms":1} and buildEmailRequest(false) gives {"email":0}.
     */
    public final JsonObject buildContentStoreRequest(boolean isChecked) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("contentStore", isChecked ? 1 : 0);
        return requestParams;
    }

    public final JsonObject buildGroupStudyRequest(boolean isChecked) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("isGroupStudyEnabled", isChecked ? 1 : 0);
        return requestParams;
    }

    public final JsonObject buildSmsRequest(boolean isChecked) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("sms", isChecked ? 1 : 0);
        return requestParams;
    }

    public final JsonObject buildEmailRequest(boolean isChecked) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("email", isChecked ? 1 : 0);
        return requestParams;
    }

    /**
     * Sends {"isGroupStudyEnabled": 1 or 0}. A success shows settings_updated. A failure is
     * retried under API_GROUP_STUDY_SETTING with PARAM_GROUP_STUDY.
     */
    @Override
    public void setGroupStudyEnabled(boolean isChecked) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .updateUserSettings(getDataManager().getAuthToken(), buildGroupStudyRequest(isChecked))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponse -> handleGroupStudySuccess(isChecked, baseResponse)
                        , throwable -> handleGroupStudyError(isChecked, throwable)));
    }

    private void handleGroupStudySuccess(boolean isChecked, BaseResponseModel baseResponse) throws Exception {
        if (!isViewAttached())
            return;

        getView().showLoader();
        saveGroupStudySetting(isChecked);
        getView().showTabIndex(R.string.settings_updated);
    }

    private void handleGroupStudyError(boolean isChecked, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;

        getView().showLoader();
        getView().hideGroupStudyProgress();

        // store in bundle
        Bundle bundle = new Bundle();
        bundle.putBoolean("PARAM_GROUP_STUDY", isChecked);

        if (throwable instanceof RetrofitException) {
            RetrofitException e = (RetrofitException) throwable;
            handleError(e, bundle, "API_GROUP_STUDY_SETTING");
        }
    }

    public final void saveGroupStudySetting(boolean isChecked) {
        if (isChecked) {
            getDataManager().setLastViewedId(AppHelper.TriState.YES.getValue());
        } else {
            getDataManager().setLastViewedId(AppHelper.TriState.NO.getValue());
        }
    }

    @Override
    public int getSettingsVersion() {
        return getDataManager().getUserType();
    }

    /**
     * Changes only a stored value. No request is sent, unlike the four settings kept on the
     * server.
     */
    @Override
    public void setAutoSync(boolean isChecked) {
        getDataManager().setNotificationsEnabled(isChecked);
    }

    /**
     * Switches on the api tag set by the error handlers and calls the matching setter again with
     * the value read back from the bundle, so a retry sends the same value as the failed call.
     * API_REMOVE_DEVICE needs no bundle. The setting tags need the bundle built by their error
     * handler. Unknown tags do nothing.
     */
    @Override
    public void handleSuccess(Bundle bundle, String apiTag) {
        switch (apiTag) {
            case "API_REMOVE_DEVICE":
                removeDevice();
                break;
            case "API_CONTENT_STORE_SETTING":
                setContentStoreEnabled(bundle.getBoolean("PARAM_CONTENT_STORE"));
                break;
            case "API_SMS_SETTING":
                setSmsEnabled(bundle.getBoolean("PARAM_SMS_ON"));
                break;
            case "API_EMAIL_SETTING":
                setEmailEnabled(bundle.getBoolean("PARAM_EMAIL_ON"));
                break;
            case "API_GROUP_STUDY_SETTING":
                setGroupStudyEnabled(bundle.getBoolean("PARAM_GROUP_STUDY"));
                break;
            default:
        }
    }

    /**
     * Changes only a stored value, with no server request.
     */
    @Override
    public void setPushNotifications(boolean isChecked) {
        getDataManager().setVerbose(isChecked);
    }

    /**
     * Runs only with an attached view. The SMS flag is saved before the confirmation is shown.
     */
    private void handleSmsSuccess(boolean isChecked, BaseResponseModel baseResponseModel) throws Exception {

        if (!isViewAttached())
            return;

        getView().showLoader();
        saveSmsSetting(isChecked);
        getView().showTabIndex(R.string.sms_settings_updated);

    }


    /** {"deviceToken": token}, with "deviceType": "android" when asked, as the device routes take it. */
    private JsonObject buildDeviceRequest(String token, boolean setDeviceType) {
        JsonObject requestParams = new JsonObject();
        if (setDeviceType) requestParams.addProperty("deviceType", "android");
        requestParams.addProperty("deviceToken", token);
        return requestParams;
    }
}
