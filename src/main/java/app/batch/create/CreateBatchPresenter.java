package app.batch.create;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.DateFormatUtils;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Create Batch Presenter
 * 
 * @see BasePresenter
 * @see CreateBatchView
 */
public class CreateBatchPresenter<V extends CreateBatchResultView> extends BasePresenter<V> implements CreateBatchView<V> {

    public String notificationMessage;
    public boolean shouldNotify;

    @Inject
    public CreateBatchPresenter(ApiDelegate api, SchedulerProvider scheduler, io.reactivex.disposables.CompositeDisposable analytics) {
        super(api, scheduler, analytics);
    }

    /**
     * Create Batch
     * 
     * @param batch batch model
     * @param students list of Students to be added to batch
     */
    @Override
    public void createBatch(BatchBaseModel batch, ArrayList<StudentBaseModel> students) {
        getView().showPlaceholder();
        // The message is sent only when shouldNotify is set, otherwise an empty string goes out,
        // so both setters must be called before this. The request runs on the io scheduler and its
        // result is delivered on the ui scheduler.
        getCompositeDisposable().add(getDataManager().createBatch(getDataManager().getAuthToken(), buildBatchParams(batch, students),
                shouldNotify ? notificationMessage : "").subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider()
                .ui()).subscribe(response -> onBatchCreated(batch, response), e -> onBatchCreateError(batch, students, e)));
    }

    /**
     * Initialize batch creation params
     *
     * @param batch batch model
     * @param students list of Students to be added to batch
     */
    public final JsonObject buildBatchParams(BatchBaseModel batch, ArrayList<StudentBaseModel> students) {
        JsonObject params = new JsonObject();
        params.addProperty("batchName", batch.getName());
        params.addProperty("batchCode", batch.getBatchCode());
        // Reformats the created date to a date-only string, for example "2021-03-05T10:20:30.000Z"
        // becomes "2021-03-05".
        params.addProperty("batchStartDate", DateFormatUtils.INSTANCE.convertDateFormat(batch.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd"));
        // When the student list is null or empty, the studentIds key is left out entirely rather
        // than sent as an empty array.
        if (null != students && students.size() > 0) {
            JsonArray builder = new JsonArray();
            for (StudentBaseModel student : students) {
                builder.add(student.getStudentId());
            }
            params.add("studentIds", builder);
        }
        // the subjects picked (each of the course picked), as the batch's edit sends them
        if (batch.getSubjects() != null) {
            JsonArray subjectIds = new JsonArray();
            for (NameId subject : batch.getSubjects()) subjectIds.add(subject.getId());
            params.add("subjectIds", subjectIds);
        }
        return params;
    }

    /**
     * Method to set notification message
     * 
     * @param notificationMessage notification message
     */
    @Override
    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    /**
     * Method to set notification status
     * 
     * @param shouldNotify true if notification is to be sent otherwise false
     */
    @Override
    public void setShouldNotify(boolean shouldNotify) {
        this.shouldNotify = shouldNotify;
    }

    /**
     * Re-runs the API call identified by the tag
     *
     * @param bundle bundle containing api call parameters
     * @param apiTag tag for identification of api
     */
    @Override
    public void handleSuccess(Bundle bundle, String apiTag) {
        // Only the create call is re-run; its arguments come back from the bundle filled in
        // onBatchCreateError.
        if (apiTag.equals("Add_Batch_API")) {
            createBatch((BatchBaseModel) bundle.getParcelable("PARAM_BATCH"),
                    bundle.getParcelableArrayList("PARAM_STUDENTS"));
        }
    }

    /**
     * On Batch created
     * 
     * @param batch batch model
     * @param response response of API
     * @throws Exception Api exception
     */
    private void onBatchCreated(BatchBaseModel batch, BaseResponseModel response) throws Exception {
        // Results that arrive after the view has detached are dropped.
        if (!isViewAttached()) return;
        getView().showLoader();
        getView().onBatchCreated(batch, shouldNotify);
        getView().refreshList();
    }

    /**
     * On Batch create error
     * 
     * @param batch batch model
     * @param e throwable error
     * @throws Exception Api exception
     */
    private void onBatchCreateError(BatchBaseModel batch, ArrayList<StudentBaseModel> students, Throwable e) throws Exception {
        if (!isViewAttached()) return;
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in handleSuccess for the retry to get its
        // arguments.
        bundle.putParcelable("PARAM_BATCH", batch);
        bundle.putParcelableArrayList("PARAM_STUDENTS", students);
        // Errors that are not RetrofitException are not reported, but the loader is still
        // switched.
        if (e instanceof RetrofitException) {
            handleError((RetrofitException) e, bundle, "Add_Batch_API");
        }
        getView().showLoader();
    }
}
