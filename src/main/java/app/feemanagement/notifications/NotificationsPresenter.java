/*
 * Saves a tutor's payment notification settings and reports the outcome to a NotificationsView.
 * updateNotifications builds a JSON body with buildNotificationsRequest, sends it on the io
 * scheduler and delivers the result on the ui scheduler to handleUpdateSuccess or
 * handleUpdateError. On error, the original arguments are packed into a Bundle under a tag so that
 * handleSuccess can run updateNotifications again with the same values. Each subscription is added
 * to the CompositeDisposable held by BasePresenter.
 */
package app.feemanagement.notifications;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.payments.settings.FeeSettings;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import javax.inject.Inject;

public class NotificationsPresenter <V extends NotificationsView> extends BasePresenter<V> implements NotificationsPresenterContract<V> {

  @Inject
  public NotificationsPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public void updateNotifications(FeeSettings feeSettings, int tutorId) {
    // getView() is used here without the attach check, so this must be called while a view is
    // attached.
    getView().showPlaceholder();
    // A tutor id of -1 is sent as no tutor id
    getCompositeDisposable().add(
        getDataManager().updateFeeSettingsPatch(getDataManager().getAuthToken(), buildNotificationsRequest(feeSettings), tutorId == -1 ? null : tutorId)
          .subscribeOn(getSchedulerProvider().io())
          .observeOn(getSchedulerProvider().ui())
          .subscribe(baseResponseModel -> handleUpdateSuccess(baseResponseModel),
              throwable -> handleUpdateError(feeSettings, tutorId, throwable)));
  }

  /**
   * Callbacks arrive on the ui scheduler and return early if the view detached while the request
   * was running.
   */
  private void handleUpdateSuccess(BaseResponseModel baseResponseModel) throws Exception {
    if (!isViewAttached()) {
      return;
    }
    getView().showLoader();
    getView().onNotificationsSaved();
  }

  private void handleUpdateError(FeeSettings feeSettings, int tutorId, Throwable throwable) throws Exception {
    if (!isViewAttached()) {
      return;
    }
    getView().showLoader();
    Bundle bundle = new Bundle();
    bundle.putParcelable("PARAM_FEE_SETTINGS", feeSettings);
    bundle.putInt("CARETAKER_TUTOR_ID", tutorId);
    // Only a RetrofitException is passed on, so any other error type leaves the view with just the
    // showLoader call.
    if (throwable instanceof RetrofitException) {
      handleError((RetrofitException)throwable, bundle, "API_NOTIF");
    }
  }

  /**
   * Produces an object with "id" and a nested "notifications" object whose keys "1", "3" and "7"
   * take the values of get1, get3 and get7. No other settings fields are sent.
   */
  public final JsonObject buildNotificationsRequest(FeeSettings feeSettings) {
    JsonObject params = new JsonObject();
    params.addProperty("id", feeSettings.getId());
    JsonObject tempParam = new JsonObject();
    tempParam.addProperty("1", feeSettings.getNotifications().get1());
    tempParam.addProperty("3", feeSettings.getNotifications().get3());
    tempParam.addProperty("7", feeSettings.getNotifications().get7());
    params.add("notifications", tempParam);
    return params;
  }

  // Repeats the request identified by the tag with the arguments stored in the bundle
  @Override
  public void handleSuccess(Bundle bundle, String tag) {
    // The tag and bundle keys read here must match the ones written in handleUpdateError, and any
    // other tag is ignored.
    if (tag.equals("API_NOTIF")) {
      updateNotifications((FeeSettings) bundle.getParcelable("PARAM_FEE_SETTINGS"), bundle.getInt("CARETAKER_TUTOR_ID"));
    }
  }
}
