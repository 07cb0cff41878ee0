/*
 * Fetches the tutor dashboard and hands it to the view. loadDashboard shows the placeholder, runs
 * the request on the io scheduler and delivers the result on the ui scheduler. On success the view
 * gets showLoader and then showDashboard. On failure it gets showLoader, and a RetrofitException
 * goes to handleError with neither params nor tag. Two getters read the user's display name and
 * org code from the data manager.
 */
package app.tutor.dashboard;

import android.os.Bundle;

import co.valmera.app.data.model.tutordashboard.TutorDashboardModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import javax.inject.Inject;

public class DashboardPresenter<V extends DashboardMvpView> extends BasePresenter<V> implements DashboardMvpPresenter<V> {

    @Inject
    public DashboardPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    @Override
    public void handleSuccess(Bundle params, String tag) {
        // Params and tag are ignored, so any retry that ends here reloads the whole dashboard.
        loadDashboard();
    }
    private void onDashboardSuccess(TutorDashboardModel tutorDashboardModel) throws Exception {
        // A response arriving after the view has detached is dropped.
        if (!isViewAttached())
            return;
        getMvpView().showLoader();
        getMvpView().showDashboard(tutorDashboardModel);
    }

    private void onDashboardError(Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getMvpView().showLoader();
        // Errors other than RetrofitException only call showLoader.
        if (throwable instanceof RetrofitException) {
            RetrofitException retrofitException = (RetrofitException) throwable;
            handleError(retrofitException, null, null);
        }
    }


    @Override
    public void loadDashboard() {
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().getTutorDashboard(getDataManager().getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(tutorDashboardModel -> {
                            onDashboardSuccess(tutorDashboardModel);
                        },
                        throwable -> {
                            onDashboardError(throwable);
                        }));
    }

    @Override
    public String getBatchName() {
        // Returns the user's name, not a batch name.
        return getDataManager().getUserDisplayName();
    }

    @Override
    public String getInstituteName() {
        // The org code is what is returned as the institute name.
        return getDataManager().getOrgCode();
    }
}
