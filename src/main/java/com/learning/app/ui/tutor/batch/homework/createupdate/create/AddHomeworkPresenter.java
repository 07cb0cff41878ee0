/*
 * Presenter that creates a homework under a batch: createHomework posts the JSON body with the
 * auth token on the io scheduler and handles the reply on the ui scheduler. On success the view
 * gets the creation callback and, if present, the shareability data. On failure the batch id and
 * body go into a Bundle under API_CREATE_HOMEWORK, so handleSuccess can rebuild and resend the
 * same call.
 */
package com.learning.app.ui.tutor.batch.homework.createupdate.create;

import android.os.Bundle;

import co.valmera.app.data.model.homework.CreateHomeworkResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class AddHomeworkPresenter<V extends AddHomeworkMvpView> extends BasePresenter<V> implements AddHomeworkMvpPresenter<V> {

    @Inject
    public AddHomeworkPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    private void onHomeworkCreated(CreateHomeworkResponseModel assignmentDetailModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getView().showHomeworkCreated();
        // showHomeworkCreated has already run; the sharing data is skipped when the response holds
        // no data object.
        if (assignmentDetailModel.getHomeWorkResponseData() != null) {
            getView().showShareability(assignmentDetailModel.getHomeWorkResponseData().getShareabilityData());
        }
    }

    /**
     * Keeps the batch and the homework in the bundle so handleSuccess can post it again.
     */
    private void onHomeworkCreateError(int batchId, JsonObject requestParams, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_BATCH_ID", batchId);
        // The body is saved as JSON text through toString so it fits a Bundle string entry.
        bundle.putString("PARAM_HOMEWORK", requestParams.toString());
        // Unlike the other presenters, this one calls handleError for every failure, passing null
        // when the throwable is not a RetrofitException.
        handleError(throwable instanceof RetrofitException ? (RetrofitException) throwable : null, bundle, "API_CREATE_HOMEWORK");
    }

    /**
     * Posts the homework again after handleError has refreshed the session.
     */
    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // Putting the constant first keeps a null tag from throwing; other tags are ignored.
        if ("API_CREATE_HOMEWORK".equals(tag)) {
            // Example: text {"k":1} saved by the error callback parses back into an equal
            // JsonObject and is resent with the stored batch id.
            createHomework(bundle.getInt("PARAM_BATCH_ID"), JsonParser.parseString(bundle.getString("PARAM_HOMEWORK")).getAsJsonObject());
        }
    }

    @Override
    public void createHomework(int batchId, JsonObject requestParams) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().createHomework(getDataManager().getAuthToken(),
                batchId,
                requestParams).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(assignmentDetailModel -> onHomeworkCreated(assignmentDetailModel),
                        throwable -> onHomeworkCreateError(batchId, requestParams, throwable)));
    }
}
