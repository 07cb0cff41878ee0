/*
 * Loads credit data for the attached view. fetchCreditInfo shows the placeholder and requests data
 * with the stored auth token on the io scheduler, then delivers the result on the ui scheduler to
 * one of two callbacks; each callback returns early once the view is detached. The subscription
 * joins the shared CompositeDisposable, so disposing that container drops pending callbacks. A
 * RetrofitException goes to handleError tagged "API_CREDIT_VALUES", and handleSuccess with that
 * same tag runs fetchCreditInfo again.
 */
package app.credit.info;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.credit.CreditInfoModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class CreditInfoPresenter<V extends CreditInfoMvpView> extends BasePresenter<V>
        implements CreditInfoMvpPresenter<V> {

    @Inject
    public CreditInfoPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void fetchCreditInfo() {
        getMvpView().showPlaceholder();

        getCompositeDisposable().add(getDataManager().getCreditInfo(getDataManager().getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onCreditInfoFetched, this::onCreditInfoFetchError));
    }

    private void onCreditInfoFetched(CreditInfoModel model) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        // showLoader is called on both the success and the failure path before the outcome is
        // shown.
        getMvpView().showLoader();
        getMvpView().showCreditInfo(model.getCreditInfo());
    }

    private void onCreditInfoFetchError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getMvpView().showLoader();
        getMvpView().showFetchError();

        if (throwable instanceof RetrofitException) {
            RetrofitException error = (RetrofitException) throwable;
            // The tag passed here must match the string checked in handleSuccess, or a successful
            // retry signal would not restart the fetch.
            handleError(error, null, "API_CREDIT_VALUES");
        }
    }

    @Override
    public void handleSuccess(Bundle data, String apiName) {
        if (apiName.equals("API_CREDIT_VALUES")) {
            fetchCreditInfo();
        }
    }
}
