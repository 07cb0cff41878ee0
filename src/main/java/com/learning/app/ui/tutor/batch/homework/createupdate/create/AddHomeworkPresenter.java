package com.learning.app.ui.tutor.batch.homework.createupdate.create;

import android.os.Bundle;

import co.valmera.app.data.model.homework.CreateHomeworkResponseModel;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;
import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class AddHomeworkPresenter<V extends AddHomeworkMvpView> extends BasePresenter<V> implements AddHomeworkMvpPresenter<V> {

    @Inject
    public AddHomeworkPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Shareability is shown only when the response carries homework data.
     */
    private void onHomeworkCreated(CreateHomeworkResponseModel assignmentDetailModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getView().showHomeworkCreated();
        if (assignmentDetailModel.getHomeWorkResponseData() != null) {
            getView().showShareability(assignmentDetailModel.getHomeWorkResponseData().getShareabilityData());
        }
    }

    /**
     * The error is dropped without a message and no retry is registered.
     */
    private void onHomeworkCreateError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
    }

    /**
     * Empty because errors here never call handleError, so there is nothing to retry.
     */
    @Override
    public void handleSuccess(Bundle bundle, String tag) {
    }

    @Override
    public void createHomework(int batchId, JsonObject requestParams) {
        getView().showPlaceholder();
        // Posts to the given batch; the result comes back on the ui scheduler.
        getCompositeDisposable().add(getDataManager().createHomework(getDataManager().getAuthToken(),
                batchId,
                requestParams).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(assignmentDetailModel -> onHomeworkCreated(assignmentDetailModel),
                        throwable -> onHomeworkCreateError(throwable)));
    }
}
