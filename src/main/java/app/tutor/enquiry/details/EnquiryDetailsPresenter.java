/*
 * Drives the enquiry details screen: loading, adding and updating an enquiry's activities,
 * changing the enquiry's status, deleting it, loading batches and turning the enquiry into a
 * student. Each request method calls showPlaceholder on the view, subscribes on the io scheduler,
 * delivers on the ui scheduler and adds the subscription to the shared CompositeDisposable. Every
 * callback returns early if the view is detached and otherwise calls showLoader first. Error
 * callbacks give handleError a tag and, except for the batch list, a Bundle of the request's
 * inputs under fixed keys; handleSuccess maps the same tags and keys back onto the request methods
 * to repeat the call.
 */
package app.tutor.enquiry.details;

import android.os.Bundle;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.batch.list.BatchBaseListModel;
import co.valmera.app.data.model.enquiry.EnquiryActivity;
import co.valmera.app.data.model.enquiry.EnquiryListActivityModel;
import co.valmera.app.data.model.enquiry.EnquiryStatus;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.DateFormatUtils;
import app.util.ShareHelper;
import app.util.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

public class EnquiryDetailsPresenter<V extends EnquiryDetailsView>
        extends BasePresenter<V>
        implements EnquiryDetailsMvpView<V> {

    @Inject
    public EnquiryDetailsPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    /**
     * Reads the enquiry's activities; the error lambda keeps enquiryId and tutorId so
     * handleSuccess can repeat the same call.
     */
    @Override
    public void loadActivities(int enquiryId, int tutorId) {
        getView().showPlaceholder();
        // A tutorId of -1 is sent as null and any other value as a boxed Integer; every request
        // here that takes a tutor argument uses this mapping.
        getCompositeDisposable().add(getDataManager()
                .getEnquiryActivities(getDataManager().getAuthToken(), enquiryId, tutorId == -1 ? null : tutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        this::onActivitiesLoaded,
                        e -> onActivitiesError(enquiryId, tutorId, e)
                ));
    }

    /**
     * Hands the whole model to showActivities without inspecting it.
     */
    private void onActivitiesLoaded(EnquiryListActivityModel enquiryListActivityModel) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        getView().showActivities(enquiryListActivityModel);
    }

    private void onActivitiesError(int id, int tutorId, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        Bundle bundle = new Bundle();
        // These keys must match the Get_Enquiry_Activities_API branch of handleSuccess, which
        // reads them back with getInt.
        bundle.putInt("param_enquiry_id", id);
        bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", tutorId);
        handleError((RetrofitException) throwable, bundle, "Get_Enquiry_Activities_API");

    }

    @Override
    public String formatDate(Calendar value) {
        // Turns the Calendar into epoch milliseconds through getTime().getTime() and formats them
        // with formatMillisFull; only the instant is passed on, not the Calendar's time zone.
        return DateFormatUtils.INSTANCE.formatMillisFull(value.getTime().getTime());
    }

    @Override
    public void addActivity(int enquiryID, EnquiryActivity enquiryActivity, int tutorId) {
        getView().showPlaceholder();
        // On success the list is reloaded for the same enquiry and tutor; on failure the activity
        // itself is kept for a retry.
        getCompositeDisposable().add(getDataManager().addEnquiryActivity(getDataManager().getAuthToken(),
                        enquiryID, buildActivityParams(enquiryActivity), tutorId == -1 ? null : tutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> onActivityAdded(enquiryID, tutorId, baseResponseModel),
                        e -> onAddActivityError(enquiryID, enquiryActivity,tutorId, e)
                        ));

    }

    @Override
    public void updateEnquiryStatus(int id, EnquiryStatus status, int tutorId) {
        getView().showPlaceholder();
        // The body holds only the status value; on success the same status object is handed to the
        // view.
        getCompositeDisposable().add(getDataManager()
                .editEnquiry(getDataManager().getAuthToken(), id, buildEnquiryStatusParams(status),
                        tutorId == -1 ? null : tutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        baseResponseModel -> onStatusUpdated(status, baseResponseModel),
                        e -> onUpdateStatusError(id, status, tutorId, e)
                ));
    }

    @Override
    public void updateActivityStatus(int enquiryId, int id, String status, int tutorId) {
        getView().showPlaceholder();
        // status is sent as the raw string, unlike updateEnquiryStatus, which sends
        // EnquiryStatus.getValue().
        getCompositeDisposable().add(getDataManager()
                .updateEnquiryActivity(getDataManager().getAuthToken(), enquiryId, id, buildStatusParams(status),
                        tutorId == -1 ? null : tutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        baseResponseModel -> onActivityUpdated(enquiryId, tutorId, baseResponseModel),
                        e -> onUpdateActivityError(enquiryId, id, status, tutorId,  e)
                ));
    }

    /**
     * Sends only the activity's type and its end time; the end time must be in the
     * getDateTimePattern format and is rewritten as year-month-day hours:minutes:seconds on a
     * 24-hour clock for the time field.
     */
    public final JsonObject buildActivityParams(EnquiryActivity enquiryActivity) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("type", enquiryActivity.getType());
        DateFormatUtils dateInstance = DateFormatUtils.INSTANCE;
        String dateFormatted = dateInstance.convertDateFormat(enquiryActivity.getEndTime(),
                                        dateInstance.getDateTimePattern(),
                                        "yyyy-MM-dd HH:mm:ss");
        requestParams.addProperty("time", dateFormatted);
        return requestParams;
    }

    private void onActivityAdded(int id, int tutorId, BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        // The reload starts before showActivityAdded, so showPlaceholder from loadActivities
        // follows this callback's showLoader; the new list arrives later through
        // onActivitiesLoaded.
        loadActivities(id ,tutorId);

        getView().showActivityAdded();
    }

    private void onAddActivityError(int enquiryID, EnquiryActivity enquiryActivity, int tutorId, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        Bundle bundle = new Bundle();
        bundle.putInt("param_enquiry_id", enquiryID);
        // The EnquiryActivity is stored as a Parcelable so handleSuccess can pass it back to
        // addActivity.
        bundle.putParcelable("param_enquiry_activity", enquiryActivity);
        bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", tutorId);
        handleError((RetrofitException) throwable, bundle, "Add_Activity_API");

    }

    private void onActivityUpdated(int id, int tutorId, BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        // Unlike onActivityAdded, no extra view message follows the reload.
        loadActivities(id, tutorId);
    }

    private void onUpdateActivityError(int enquiryId, int id, String status, int tutorId, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        Bundle bundle = new Bundle();
        bundle.putInt("param_enquiry_id", enquiryId);
        bundle.putInt("param_activity_id", id);
        // All four inputs are stored, including the activity status string under
        // param_activity_status.
        bundle.putString("param_activity_status", status);
        bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", tutorId);
        handleError((RetrofitException) throwable, bundle, "Update_Activity_API");

    }

    // -1 when the logged-in user is not a tutor
    @Override
    public int getTutorId() {
        // getUserType and getTutorId serve as the login role and the tutor id.
        int currentLogin = getDataManager().getUserType();
        if (currentLogin == AppHelper.UserRole.TUTOR.getValue()) {
            return getDataManager().getTutorId();
        }
        return -1;
    }

    /**
     * Body for activity updates: a single status field holding the string as given.
     */
    public final JsonObject buildStatusParams(String status) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("status", status);
        return requestParams;
    }

    /**
     * Body for enquiry status changes: a single status field holding status.getValue(), so status
     * must be non-null.
     */
    public final JsonObject buildEnquiryStatusParams(EnquiryStatus status) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("status", status.getValue());
        return requestParams;
    }

    private void onStatusUpdated(EnquiryStatus status, BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        // The view receives the status object that was sent, not anything read from the response.
        getView().showStatusUpdated(status);
    }

    private void onUpdateStatusError(int id, EnquiryStatus status, int tutorId, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        Bundle bundle = new Bundle();
        bundle.putInt("param_enquiry_id", id);
        // status goes in as a Parcelable under param_enquiry_status so the retry branch can read
        // it back with getParcelable.
        bundle.putParcelable("param_enquiry_status", status);
        bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", tutorId);
        handleError((RetrofitException) throwable, bundle, "Update_Enquiry_Status_API");

    }

    /**
     * Builds a Calendar for the picked date at hours:min and checks whether it lies before now.
     * Seconds and milliseconds are not set, so they keep their values from when selectedCal was
     * created; a pick in the current minute therefore counts as past unless both Calendars are
     * created in the same millisecond. Example: at 14:30:20, picking today at 14:29 gives true and
     * at 14:31 gives false.
     */
    @Override
    public boolean isPastDateTime(Calendar calendarDate, int hours, int min){
        Calendar selectedCal = Calendar.getInstance();
        selectedCal.set(Calendar.YEAR, calendarDate.get(Calendar.YEAR));
        selectedCal.set(Calendar.MONTH, calendarDate.get(Calendar.MONTH));
        selectedCal.set(Calendar.DATE, calendarDate.get(Calendar.DATE));
        selectedCal.set(Calendar.HOUR_OF_DAY, hours);
        selectedCal.set(Calendar.MINUTE, min);

        Calendar currentCal = Calendar.getInstance();
        return selectedCal.getTime().before(currentCal.getTime());
    }

    /**
     * Maps each tag passed to handleError back onto the request that failed, reading the Bundle
     * keys the matching error callback wrote; an unknown tag does nothing, and a null from throws
     * in the switch.
     */
    @Override
    public void handleSuccess(Bundle bundle, String from) {
        switch (from){
            case "Get_Enquiry_Activities_API": {
                loadActivities(bundle.getInt("param_enquiry_id"), bundle.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
                break;
            }
            case "Add_Activity_API": {
                addActivity(bundle.getInt("param_enquiry_id")
                        , bundle.getParcelable("param_enquiry_activity"),
                        bundle.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
                break;
            }
            case "Update_Enquiry_Status_API": {
                updateEnquiryStatus(bundle.getInt("param_enquiry_id")
                                , bundle.getParcelable("param_enquiry_status")
                        , bundle.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
                break;
            }
            case "Update_Activity_API": {
                updateActivityStatus(bundle.getInt("param_enquiry_id")
                        , bundle.getInt("param_activity_id")
                        , bundle.getString("param_activity_status")
                        , bundle.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
                break;
            }
            // Reads nothing from bundle, which matches onBatchesError passing null.
            case "BATCH_LIST_API": {
                loadBatches();
                break;
            }
            case "API_ADD_STUDENT": {
                addStudent(bundle.getString("PARAM_NAME"), bundle.getString("PARAM_MOBILE"), bundle.getParcelableArrayList("PARAM_BATCHES"), bundle.getInt("param_enquiry_id"));
                break;
            }
            case "Delete_Enquiry_API": {
                deleteEnquiry(bundle.getInt("param_enquiry_id")
                        , bundle.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
                break;
            }

        }
    }

    /**
     * Rewrites dateTemp from inputFormat into DateFormatUtils.dateFormat; formatTimeString does
     * the same with timeFormat.
     */
    @Override
    public String formatDateString(String dateTemp, String inputFormat) {
        return DateFormatUtils.INSTANCE.convertDateFormat(dateTemp,
                inputFormat,
                DateFormatUtils.dateFormat);
    }

    /**
     * Asks for batches whose role is CAN_MANAGE_STUDENTS and whose session mode is OFFLINE; the
     * tutor argument follows the -1 to null rule.
     */
    @Override
    public void loadBatches() {
        int tutorId;
        if (getLoginType() == getTutorId()) {
            tutorId = -1;
        } else {
            tutorId = getLoginType();
        }
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .getTutorBatchesWithTutor(getDataManager().getAuthToken(),
                        AppHelper.BatchRole.CAN_MANAGE_STUDENTS.getValue(),
                        ShareHelper.SessionMode.OFFLINE.getValue(),
                        tutorId == -1 ? null : tutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        this::onBatchesLoaded,
                        this::onBatchesError
                ));
    }

    private void onBatchesLoaded(BatchBaseListModel dataModel) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        getView().showBatches(dataModel.getData());
    }

    private void onBatchesError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();
        // Passes a null Bundle because the retry needs no inputs.
        handleError((RetrofitException) throwable, null, "BATCH_LIST_API");
    }

    /**
     * Builds the add-student body: enquiryId, batchCodeColl with one batch code per entry of
     * batches, and name. Spaces and hyphens are stripped from mobile, so 12 34-5 becomes 12345,
     * and trim then drops any other leading or trailing whitespace. batches must be non-null, and
     * an empty list gives an empty batchCodeColl array.
     */
    public final JsonObject buildStudentParams(String name, String mobile, ArrayList<BatchBaseModel> batches, int enquiryID) {
        JsonObject params = new JsonObject();
        JsonArray jsonArrayBuilder = new JsonArray();
        for (BatchBaseModel item: batches)
            jsonArrayBuilder.add(item.getBatchCode());

        params.addProperty("enquiryId", enquiryID);
        params.add("batchCodeColl", jsonArrayBuilder);
        params.addProperty("name", name);
        String mobileWithoutSpaces  = mobile.replaceAll(" ", "")
                .replaceAll("-", "");
        String trimmedPhone = mobileWithoutSpaces.trim();

        // With no selected organization, neither mobile nor countryExt is added, so the body
        // carries no phone number; otherwise mobile is getCountryISO() followed by the cleaned
        // digits.
        if (getSelectedOrganization() != null) {
            params.addProperty("mobile", getSelectedOrganization().getCountryISO() + trimmedPhone);
            params.addProperty("countryExt", getSelectedOrganization().getCountryISO());
        }

        params.addProperty("email", "");

        return params;
    }

    @Override
    public void addStudent(String name, String mobile, ArrayList<BatchBaseModel> batches, int enquiryID) {
        getView().showPlaceholder();
        JsonObject params = buildStudentParams(name, mobile, batches, enquiryID);
        if (params == null) {
            getView().showLoader();
            getView().showNoBatchSelected();
            return;
        }
        // No tutor argument is sent here; the error lambda keeps the original mobile string, so a
        // retry through handleSuccess strips and prefixes it again.
        getCompositeDisposable().add(getDataManager()
                .addStudentsMultiple(getDataManager().getAuthToken(), params)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        this::onStudentAdded,
                        e -> onAddStudentError(name, mobile, enquiryID, batches,e)
                ));
    }

    /**
     * Reports through showEnquiryActivityAdded; the activity list is not reloaded here.
     */
    private void onStudentAdded(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        getView().showEnquiryActivityAdded();
    }

    private void onAddStudentError(String name, String mobile, int enquiryID, ArrayList<BatchBaseModel> batches, Throwable throwable) throws Exception{
        if (!isViewAttached()) return;
        getView().showLoader();

        Bundle bundle = new Bundle();
        bundle.putString("PARAM_NAME", name);
        bundle.putString("PARAM_MOBILE", mobile);
        bundle.putInt("param_enquiry_id", enquiryID);
        // Stored with putParcelableArrayList, which the API_ADD_STUDENT branch reads back.
        bundle.putParcelableArrayList("PARAM_BATCHES", batches);
        handleError((RetrofitException) throwable, bundle, "API_ADD_STUDENT");
    }

    @Override
    public String formatTimeString(String timeTemp, String inputFormat) {
        return DateFormatUtils.INSTANCE.convertDateFormat(timeTemp,
                inputFormat,
                DateFormatUtils.timeFormat);
    }

    @Override
    public void deleteEnquiry(int enquiryId, int tutorId) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().deleteEnquiry(getDataManager().getAuthToken(), enquiryId,
                                            tutorId == -1 ? null : tutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        this::onEnquiryDeleted,
                        e -> onDeleteEnquiryError(enquiryId, tutorId, e)
                ));
    }

    private void onEnquiryDeleted(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        // Order: the enquiry_deletion_msg string through showErrorCode, then showEnquiryDeleted,
        // then closeScreen.
        getView().showErrorCode(R.string.enquiry_deletion_msg);
        getView().showEnquiryDeleted();
        getView().closeScreen();

    }

    private void onDeleteEnquiryError(int enquiryId, int tutorId, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        Bundle bundle = new Bundle();
        // These keys match the Delete_Enquiry_API branch of handleSuccess.
        bundle.putInt("param_enquiry_id", enquiryId);
        bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", tutorId);
        handleError((RetrofitException) throwable, bundle, "Delete_Enquiry_API");
    }

}
