/*
 * Saves a tutor's tax and billing details and shows the saved values on a TaxDetailsView.
 * updateTaxDetails turns the settings into JSON with buildTaxDetailsRequest, runs
 * updateFeeSettings on the io scheduler and handles the outcome on the ui scheduler. On success,
 * the tax value is also stored through the data manager before the view is updated. On failure,
 * the arguments are kept in a Bundle so that handleSuccess can send the same request again.
 */
package app.feemanagement.taxdetails;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.payments.settings.FeeSettings;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import javax.inject.Inject;

public class TaxDetailsPresenter <V extends TaxDetailsView> extends BasePresenter<V> implements TaxDetailsPresenterContract<V> {

  @Inject
  public TaxDetailsPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public void updateTaxDetails(FeeSettings feeSettings, int tutorId) {
    // getView() is called without checking attachment, so a view must be attached here.
    getView().showPlaceholder();
    // A tutor id of -1 is sent as no tutor id
    getCompositeDisposable().add(
        getDataManager().updateFeeSettings(getDataManager().getAuthToken(), buildTaxDetailsRequest(feeSettings), tutorId == -1 ? null : tutorId)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(baseResponseModel -> handleUpdateSuccess(feeSettings, baseResponseModel),
            throwable -> handleUpdateError(feeSettings, tutorId, throwable)));
  }

  private void handleUpdateSuccess(FeeSettings feeSettings, BaseResponseModel baseResponseModel) throws Exception {
    if (!isViewAttached()) {
      return;
    }
    getView().showLoader();
    // Stores the tax from the sent settings through setVolumeLevel before the view is refreshed.
    getDataManager().setVolumeLevel(feeSettings.getTax());
    getView().showTaxDetails(feeSettings);
  }

  private void handleUpdateError(FeeSettings feeSettings, int tutorId, Throwable throwable) throws Exception {
    if (!isViewAttached()) {
      return;
    }
    getView().showLoader();
    Bundle bundle = new Bundle();
    bundle.putParcelable("PARAM_FEE_SETTINGS", feeSettings);
    bundle.putInt("CARETAKER_TUTOR_ID", tutorId);
    // Other error types end after showLoader.
    if (throwable instanceof RetrofitException) {
      handleError((RetrofitException)throwable, bundle, "API_TAX_DETAILS");
    }
  }

  /**
   * Sends five fields, id, gstNumber, billingDetails, tax and address, as flat top-level
   * properties with no nested object.
   */
  public final JsonObject buildTaxDetailsRequest(FeeSettings feeSettings) {
    JsonObject params = new JsonObject();
    params.addProperty("id", feeSettings.getId());
    params.addProperty("gstNumber", feeSettings.getGstNumber());
    params.addProperty("billingDetails", feeSettings.getBillingDetails());
    params.addProperty("tax", feeSettings.getTax());
    params.addProperty("address", feeSettings.getAddress());
    return params;
  }

  // Repeats the request identified by the tag with the arguments stored in the bundle
  @Override
  public void handleSuccess(Bundle bundle, String tag) {
    // Reads back the tag and keys written in handleUpdateError, and other tags are ignored.
    if (tag.equals("API_TAX_DETAILS")) {
      updateTaxDetails((FeeSettings) bundle.getParcelable("PARAM_FEE_SETTINGS"), bundle.getInt("CARETAKER_TUTOR_ID"));
    }
  }
}
