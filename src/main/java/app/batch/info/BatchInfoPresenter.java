package app.batch.info;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.base.NameIdModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Batch Info Presenter
 * 
 * @see BasePresenter
 * @see BatchInfoView
 */
public class BatchInfoPresenter<V extends BatchInfoMvpView> extends BasePresenter<V> implements BatchInfoView<V>{

    /**
     * All of these fields are public and start out null or false until a setter runs or a load
     * succeeds.
     */
    public BatchBaseModel batch;
    public ArrayList<NameId> subjects;
    public NameId subject;
    public ArrayList<NameId> courses;
    public Calendar startDate;
    public NameId category;
    public ArrayList<NameId> batchCategories;
    public boolean batchAvailable;
    public ArrayList<NameId> selectedBatchCategories ;

    @Inject
    public BatchInfoPresenter(ApiDelegate api, SchedulerProvider scheduler, io.reactivex.disposables.CompositeDisposable analytics) {
        super(api, scheduler, analytics);
    }

    /**
     * Method to set Batch
     * 
     * @param batch batch model
     */
    @Override
    public void setBatch(BatchBaseModel batch) {
        this.batch = batch;
    }

    /**
     * Method to get Batch
     * 
     * @return batch model
     */
    @Override
    public BatchBaseModel getBatch() {
        return batch;
    }

    /**
     * Method to get Subjects
     * 
     * @return list of subjects
     */
    @Override
    public ArrayList<NameId> getSubjects() {
        return subjects;
    }

    /**
     * Method to set Subjects
     * 
     * @param subjects list of subjects
     */
    @Override
    public void setSubjects(ArrayList<NameId> subjects) {
        this.subjects = subjects;
    }

    /**
     * Method to get subject
     * 
     * @return subject
     */
    @Override
    public NameId getSubject() {
        return subject;
    }

    /**
     * Method to set subject
     * 
     * @param subject subject
     */
    @Override
    public void setSubject(NameId subject) {
        this.subject = subject;
    }

    /**
     * Method to get list of courses
     * 
     * @return course list
     */
    @Override
    public ArrayList<NameId> getCourses() {
        return courses;
    }

    /**
     * Method to set courses
     * 
     * @param courses courses list
     */
    @Override
    public void setCourses(ArrayList<NameId> courses) {
        this.courses = courses;
    }

    /**
     * Method to get Categories
     * 
     * @return category List
     */
    @Override
    public ArrayList<NameId> getBatchCategories() {
        return batchCategories;
    }

    /**
     * Method to get category
     * 
     * @return category
     */
    @Override
    public NameId getCategory() {
        return category;
    }

    @Override
    public ArrayList<NameId> getSelectedBatchCategories() {
        return selectedBatchCategories;
    }

    /**
     * Method to set category
     * 
     * @param category category
     */
    @Override
    public void setCategory(NameId category) {
        this.category = category;
    }

    /**
     * Method to get start date
     * 
     * @return Calendar
     */
    @Override
    public Calendar getStartDate() {
        // Created lazily on first read using the default time zone, so the value is never null for
        // callers. It also keeps the time at which it was first read.
        if (null == startDate) startDate = Calendar.getInstance(TimeZone.getDefault());
        return startDate;
    }

    @Override
    public void setSelectedBatchCategories(ArrayList<NameId> selectedBatchCategories){
        this.selectedBatchCategories = selectedBatchCategories;
    }

    /**
     * Method to set start date
     * 
     * @param startDate start date
     */
    @Override
    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    /**
     * Check is batch availability
     *
     * @return true if batch code is available
     */
    @Override
    public boolean isBatchAvailable() {
        return batchAvailable;
    }

    /**
     * Method to set batch availability
     *
     * @param batchAvailable true if batch is available else false
     */
    @Override
    public void setBatchAvailable(boolean batchAvailable) {
        this.batchAvailable = batchAvailable;
    }


    /**
     * Method to Load courses
     *
     * @param category category
     */
    @Override
    public void loadCourses(NameId category, boolean shouldCallback) {
        getView().showPlaceholder();
        // category must not be null, because its id is read before the request is made. When
        // shouldCallback is false, the courses are stored but the view is not told.
        getCompositeDisposable().add(getDataManager().getCoursesByCategory(getDataManager().getAuthToken(), category.getId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onCoursesLoaded(shouldCallback, response), 
                        e -> onCoursesLoadError(category, shouldCallback, e)));
    }

    /**
     * Method to Load subjects
     *
     * @param category category
     */
    @Override
    public void loadSubjects(NameId category, boolean shouldCallback) {
        getView().showPlaceholder();
        // The same call shape as loadCourses, with a fixed trailing argument of 0. category must
        // not be null.
        getCompositeDisposable().add(getDataManager().getBatchSubjects(getDataManager().getAuthToken(), category.getId(),0)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onSubjectsLoaded(shouldCallback, response), 
                        e -> onSubjectsLoadError(category, shouldCallback, e)));
    }

    /**
     * Method to load list of categories
     */
    @Override
    public void loadBatchCategories(){
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().getCategoriesV3(getDataManager().getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onBatchCategoriesLoaded(response),
                        e -> onBatchCategoriesLoadError(e)));
    }

    /**
     * Method to check availability of batch code
     * @param batchCode batch code
     */
    @Override
    public void checkBatchCode(String batchCode) {
        // No placeholder is shown here, unlike the other loads, and the error callbacks do not
        // switch the loader either.
        getCompositeDisposable().add(getDataManager().checkBatchCode(getDataManager().getAuthToken(), batchCode)
                .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(
                        response -> onBatchCodeChecked(response), e -> onBatchCodeCheckError(batchCode, e)));
    }

    /**
     * Re-runs the API call identified by the tag
     *
     * @param bundle bundle containing api call parameters
     * @param apiTag tag for identification of api
     */
    @Override
    public void handleSuccess(Bundle bundle, String apiTag) {
        // A null tag is ignored, and unknown tags fall through without doing anything.
        if (null == apiTag) return;
        switch (apiTag) {
            case "Get_Subjects_API":
                // The bundle keys must match those written by the matching error handler, or the
                // retry gets null arguments.
                loadSubjects((NameId)bundle.getParcelable("param_subject"), bundle.getBoolean("param_callback"));
                break;
            case "Get_Courses_API":
                loadCourses((NameId) bundle.getParcelable("param_category"), bundle.getBoolean("param_callback"));
                break;
            case "Batch_Code_Check_API":
                checkBatchCode(bundle.getString("param_batch_code"));
                break;
            case "GET_BATCH_CATEGORIES_API":
                loadBatchCategories();
                break;
        }
    }

    /**
     * Handle categories load error response
     * @param e Exception
     */
    private void onBatchCategoriesLoadError(Throwable e) throws Exception{
        if (!isViewAttached()) return;
        getView().showLoader();
        if (e instanceof RetrofitException) {
            // No parameters are needed for the retry, so a null bundle is passed.
            handleError((RetrofitException) e, null, "GET_BATCH_CATEGORIES_API");
        }
    }

    /**
     * Handle successful response for load Batch Categories call
     * @param response Name id model of Batch Categories
     */
    private void onBatchCategoriesLoaded(NameIdModel response) throws Exception{
        if (!isViewAttached()) return;
        getView().showLoader();
        // This replaces the cached list with whatever the response holds, which may be null.
        batchCategories = response.getData().getList();
        getView().showBatchCategories();
    }

    /**
     * Handle error for Courses loaded
     *
     * @param category category
     * @param shouldCallback callback flag
     * @param e Exception
     */
    private void onCoursesLoadError(NameId category, boolean shouldCallback, Throwable e) throws Exception {
        if (!isViewAttached()) return;
        Bundle bundle = new Bundle();
        bundle.putParcelable("param_category", category);
        bundle.putBoolean("param_callback", shouldCallback);
        if (e instanceof RetrofitException) {
            handleError((RetrofitException) e, bundle, "Get_Courses_API");
        }
        // Subjects are cleared together with courses, because subjects depend on the chosen
        // course.
        courses = null;
        subjects = null;
        getView().showCoursesError();
        getView().showLoader();
    }

    /**
     * Handle successful response for Courses load call
     * 
     * @param shouldCallback callback flag
     * @param response Name id model of Courses
     */
    private void onCoursesLoaded(boolean shouldCallback, NameIdModel response) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();
        // Fresh courses replace the old ones, but stale subjects are left as they were.
        courses = response.getData().getList();
        if (shouldCallback) getView().showCourses();
    }

    /**
     * Handle error for Subjects loaded
     *
     * @param subject subject
     * @param shouldCallback callback
     * @param e Exception
     */
    private void onSubjectsLoadError(NameId subject, boolean shouldCallback, Throwable e) throws Exception {
        if (!isViewAttached()) return;
        Bundle bundle = new Bundle();
        bundle.putParcelable("param_subject", subject);
        bundle.putBoolean("param_callback", shouldCallback);
        if (e instanceof RetrofitException) {
            handleError((RetrofitException) e, bundle, "Get_Subjects_API");
        }
        subjects = null;
        getView().showSubjectsError();
        getView().showLoader();
    }

    /**
     * Handle successful response for Subjects load call
     * 
     * @param shouldCallback callback flag
     * @param response Name id model of Subjects
     */
    private void onSubjectsLoaded(boolean shouldCallback, NameIdModel response) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();
        subjects = response.getData().getList();
        if (shouldCallback) getView().showSubjects();
    }

    /**
     * Handle response for check Batch Code call
     *
     * @param response Response of check Batch Code call
     */
    private void onBatchCodeChecked(JsonObject response) throws Exception {
        if (!isViewAttached()) return;
        boolean batchCodeAvailable = isBatchCodeAvailable(response);
        // Both flags are the inverse of availability, so an available code yields (false, false)
        // and a taken code yields (true, true).
        getView().setBatchCodeValidity(!batchCodeAvailable, !batchCodeAvailable);
    }

    /**
     * Get is Batch Code available
     *
     * @param response response of check Batch Code call
     * @return true if available otherwise false
     */
    public final boolean isBatchCodeAvailable(JsonObject response) {
        // A missing "data" or "isAvailable" key counts as unavailable.
        boolean isAvailable = false;
        if (response.has("data")) {
            JsonObject data = response.getAsJsonObject("data");
            if (data.has("isAvailable")) {
                // A JSON null maps to -1, which is then compared against TriState.YES, so any
                // value other than YES counts as unavailable.
                int available =  data.get("isAvailable").isJsonNull() ? -1 : data.get("isAvailable").getAsInt();
                isAvailable = available == AppHelper.TriState.YES.getValue();
            }
        }
        return isAvailable;
    }

    /**
     * Handle error for check Batch Code
     * @param e Exception
     */
    private void onBatchCodeCheckError(String batchCode, Throwable e) throws Exception {
        if (!isViewAttached()) return;
        // Any failure marks the code as available with no error shown, even a 409.
        getView().setBatchCodeValidity(false, true);
        if (e instanceof RetrofitException) {
            // a 409 answer is not passed on to the error handler
            if (((RetrofitException) e).getCode() != 409) {
                Bundle bundle = new Bundle();
                bundle.putString("param_batch_code", batchCode);
                handleError((RetrofitException) e, bundle, "Batch_Code_Check_API");
            }
        }
    }
}
