/*
 * Creates courses and subjects and loads fee structures for the select screen. Each public action
 * shows loading, runs its ApiDelegate call on the io scheduler with results observed on the ui
 * scheduler, and adds the subscription to the presenter's composite disposable. Success handlers
 * hide loading and update the view; error handlers store the call's arguments in a Bundle under a
 * per-call tag, which handleSuccess matches to rerun adding a course or subject. The idKey field,
 * set through setIdKey, names the JSON property that carries a subject's parent id.
 */
package app.ui.tutor.selectitem;

import android.os.Bundle;

import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.base.NameIdModel;
import co.valmera.app.data.model.base.NameIdModelV1;
import co.valmera.app.data.model.payments.structure.FeeStructureModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import com.google.gson.JsonObject;

import javax.inject.Inject;

public class SelectPresenter<V extends SelectMvpView> extends BasePresenter<V> implements SelectMvpPresenter<V> {

    /**
     * Read by buildSubjectRequest on every addSubject, so setIdKey has to come first.
     */
    public String idKey;

    @Inject
    public SelectPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
                           io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    private void onCourseAdded(NameIdModelV1 response) throws Exception {
        if (!isViewAttached()) return;

        getMvpView().hideLoading();

        // A null or empty list adds nothing, yet the course dialog is still dismissed below.
        if (response.getData() != null && response.getData().size() > 0) {
            getMvpView().addItem(response.getData().get(0));
        }

        getMvpView().dismissCourseDialog();
    }

    private void onAddCourseError(String courseName, int categoryId, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;

        Bundle bundle = new Bundle();
        // These keys must match what handleSuccess reads for the Add_Course_API tag.
        bundle.putString("PARAM_NAME", courseName);
        bundle.putInt("PARAM_ID", categoryId);
        if (throwable instanceof RetrofitException) handleError((RetrofitException) throwable, bundle, "Add_Course_API");
        getMvpView().hideLoading();
    }

    private void onSubjectAdded(NameIdModel response) throws Exception {
        if (!isViewAttached()) return;

        getMvpView().hideLoading();
        // Only the first entry of the returned list is added to the view.
        getMvpView().addItem(response.getData().getList().get(0));
        getMvpView().dismissSubjectDialog();
    }

    private void onAddSubjectError(String courseName, int categoryId, int batchId, int instituteId, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;

        Bundle bundle = new Bundle();
        // PARAM_ID holds courseId, PARAM_BID batchId and PARAM_CID instituteId; handleSuccess
        // passes them back to addSubject in that order.
        bundle.putString("PARAM_NAME", courseName);
        bundle.putInt("PARAM_ID", categoryId);
        bundle.putInt("PARAM_BID", batchId);
        bundle.putInt("PARAM_CID", instituteId);
        if (throwable instanceof RetrofitException) handleError((RetrofitException) throwable, bundle, "Add_Subject_API");
        getMvpView().hideLoading();
    }

    private void onStructuresLoaded(FeeStructureModel response) throws Exception {
        if (!isViewAttached()) return;

        getMvpView().hideLoading();
        getMvpView().showStructures(response.getStructures());
    }

    private void onStructuresError(int caretakerId, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;

        // Here loading is hidden before handleError runs, the reverse of the other error handlers.
        getMvpView().hideLoading();
        Bundle bundle = new Bundle();
        bundle.putInt("CARETAKER_TUTOR_ID", caretakerId);
        if (throwable instanceof RetrofitException) handleError((RetrofitException) throwable, bundle, "Get_Structure_List_API");
    }

    @Override
    public void addSubject(final String subjectName, final int courseId, final int batchId, final int instituteId) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().createSubject(getDataManager().getAuthToken(), buildSubjectRequest(subjectName, courseId, batchId, instituteId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onSubjectAdded(response), throwable -> onAddSubjectError(subjectName, courseId, batchId, instituteId, throwable)));
    }

    @Override
    public void setIdKey(String idKey) {
        this.idKey = idKey;
    }

    /**
     * The second argument is sent as categoryId: addCourse("Math", 4) posts
     * {"name":"Math","categoryId":4}.
     */
    @Override
    public void addCourse(final String courseName, final int instituteId) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().addTutorCourses(getDataManager().getAuthToken(), buildCourseRequest(courseName, instituteId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onCourseAdded(response), throwable -> onAddCourseError(courseName, instituteId, throwable)));
    }

    /**
     * Fee structures are requested with the first two filters null, so only the caretaker filter
     * can narrow the result.
     */
    @Override
    public void fetchStructures(final int caretakerId) {
        getMvpView().showLoading();
        // -1 means no caretaker filter
        getCompositeDisposable().add(getDataManager().getFeeStructures(getDataManager().getAuthToken(), null, null, caretakerId == -1 ? null : caretakerId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onStructuresLoaded(response), throwable -> onStructuresError(caretakerId, throwable)));
    }

    public final JsonObject buildCourseRequest(String courseName, int categoryId) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("name", courseName);
        requestParams.addProperty("categoryId", categoryId);
        return requestParams;
    }

    public final JsonObject buildSubjectRequest(String subjectName, int courseId, int batchId, int instituteId) {
        JsonObject params = new JsonObject();
        params.addProperty("name", subjectName);
        // The key for the parent id is set by the caller through setIdKey
        params.addProperty(idKey, courseId);
        // A value of -1 for batchId or instituteId leaves that property out, and instituteId is
        // sent under "courseId". With idKey "k", addSubject("Algebra", 5, -1, 9) sends
        // {"name":"Algebra","k":5,"courseId":9}.
        if (batchId != -1) params.addProperty("batchId", batchId);
        // If idKey is "courseId" and instituteId is set, this replaces the value written under
        // idKey, since a JsonObject keeps one value per name.
        if (instituteId != -1) params.addProperty("courseId", instituteId);
        return params;
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // Only these two tags rerun a call, reading the same bundle keys the error handlers wrote.
        if (tag.equals("Add_Course_API")) addCourse(bundle.getString("PARAM_NAME"), bundle.getInt("PARAM_ID"));
        else if (tag.equals("Add_Subject_API")) addSubject(bundle.getString("PARAM_NAME"), bundle.getInt("PARAM_ID"), bundle.getInt("PARAM_BID"), bundle.getInt("PARAM_CID"));
    }
}
