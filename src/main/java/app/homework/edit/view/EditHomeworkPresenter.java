/*
 * Presenter for editing one homework. setHomeworkId must run before fetchHomeworkDetails or
 * updateHomework, since both send the stored id, which is 0 until set. Requests go out with the
 * auth token on the io scheduler and come back on the ui scheduler to callbacks that return early
 * when no view is attached. A failed detail load goes through handleError and is retried by
 * handleSuccess, while a failed update only shows the server's message.
 */
package app.homework.edit.view;

import android.os.Bundle;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.homework.AssignmentDetailModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;
import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class EditHomeworkPresenter<V extends EditHomeworkMvpView> extends BasePresenter<V> implements EditHomeworkMvpPresenter<V> {

    public int homeworkId;
    /**
     * Only stored and returned through getBatchCode; no request here uses it.
     */
    public String batchCode;

    @Inject
    public EditHomeworkPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    private void onHomeworkUpdated(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getView().showHomeworkUpdated();
    }

    /**
     * An error that is not a RetrofitException ends with showLoader alone and no message.
     */
    private void onHomeworkUpdateError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        if (throwable instanceof RetrofitException) {
            RetrofitException retrofitException = (RetrofitException) throwable;
            getView().showSnackbar(retrofitException.getErrorMessage());
        }
    }

    private void onHomeworkDetailsLoaded(AssignmentDetailModel assignmentDetailModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showHomeworkDetails(assignmentDetailModel.getData());
    }

    private void onHomeworkDetailsError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showErrorCode(R.string.error_loading);
        if (throwable instanceof RetrofitException) {
            RetrofitException error = (RetrofitException) throwable;
            // No bundle is needed because handleSuccess refetches with the homeworkId field, so an
            // id changed before the retry loads the new homework.
            handleError(error, null, "API_HW_DETAILS");
        }
    }

    @Override
    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    @Override
    public void fetchHomeworkDetails() {
        getView().showPlaceholder();
        // The request uses whatever homeworkId holds when this method runs.
        getCompositeDisposable().add(getDataManager().getHomeworkDetail(getDataManager().getAuthToken(),
                homeworkId).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(assignmentDetailModel -> onHomeworkDetailsLoaded(assignmentDetailModel),
                        throwable -> onHomeworkDetailsError(throwable)));
    }


    @Override
    public String getBatchCode() {
        return batchCode;
    }

    @Override
    public void updateHomework(JsonObject requestParams) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().editHomeworkPatch(getDataManager().getAuthToken(),
                homeworkId,
                requestParams).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> onHomeworkUpdated(baseResponseModel),
                        throwable -> onHomeworkUpdateError(throwable)));
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // A null tag throws NullPointerException here; other tags are ignored.
        if (tag.equals("API_HW_DETAILS")) {
            fetchHomeworkDetails();
        }
    }

    @Override
    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }
}
