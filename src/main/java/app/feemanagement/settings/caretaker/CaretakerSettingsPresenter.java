/*
 * Loads two caretaker lists for the settings screen. fetchCaretakers calls the fee caretakers
 * endpoint, and fetchEnquiryCaretakers calls the plain caretakers endpoint. Each shows a
 * placeholder, runs the request on io and handles the reply on ui, where showLoader runs before
 * the list reaches the view. A RetrofitException goes to handleError with a tag and no Bundle, and
 * handleSuccess matches that tag to repeat the same fetch.
 */
package app.feemanagement.settings.caretaker;

import android.os.Bundle;

import co.valmera.app.data.model.caretaker.GetCaretakersModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class CaretakerSettingsPresenter<V extends CaretakerSettingsView> extends BasePresenter<V> implements CaretakerSettingsMvpPresenter<V> {

    @Inject
    public CaretakerSettingsPresenter(ApiDelegate mDataManager, SchedulerProvider mSchedulerProvider,
                                      CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void fetchCaretakers() {
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().getCaretakersFees(getDataManager().getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(getCaretakersModel -> onCaretakersFetched(getCaretakersModel),
                        throwable -> onCaretakersError(throwable)));
    }

    @Override
    public void handleSuccess(Bundle data, String apiTag) {
        // Each tag matches one error handler. An unknown tag does nothing, and the base
        // handleSuccess is not called.
        switch (apiTag) {
            case "API_GET_CARETAKERS":
                fetchCaretakers();
                break;
            case "API_GET_ENQUIRY_CARETAKERS":
                fetchEnquiryCaretakers();
                break;
        }

    }

    @Override
    public void fetchEnquiryCaretakers() {
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().getCaretakers(getDataManager().getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(getCaretakersModel -> onEnquiryCaretakersFetched(getCaretakersModel),
                        throwable -> onEnquiryCaretakersError(throwable)));
    }

    private void onCaretakersFetched(GetCaretakersModel getCaretakersModel) throws Exception {
        // Drops the reply if the view was detached while the request ran.
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        getMvpView().showCaretakers(getCaretakersModel);
    }

    private void onCaretakersError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        // Only a RetrofitException reaches handleError. Other errors stop after showLoader.
        if (throwable instanceof RetrofitException) {
            // No Bundle is passed, because the retry takes no arguments.
            handleError((RetrofitException) throwable, null, "API_GET_CARETAKERS");
        }
    }

    private void onEnquiryCaretakersFetched(GetCaretakersModel getCaretakersModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        getMvpView().showEnquiryCaretakers(getCaretakersModel);
    }

    private void onEnquiryCaretakersError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        if (throwable instanceof RetrofitException) {
            // This tag differs from the fee list's tag, so a retry calls fetchEnquiryCaretakers.
            handleError((RetrofitException) throwable, null, "API_GET_ENQUIRY_CARETAKERS");
        }
    }
}
