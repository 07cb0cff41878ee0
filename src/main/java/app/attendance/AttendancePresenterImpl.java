/*
 * Presenter that sends attendance and topic requests through ApiDelegate and reports the results
 * to an AttendanceView. Each request method shows a placeholder, builds a JSON body with a
 * build*Request helper, subscribes on the io scheduler, observes on the ui scheduler and adds the
 * subscription to the shared CompositeDisposable. Success handlers update the view. Error handlers
 * pack the call's arguments into a Bundle under a per-API code and pass RetrofitException errors
 * to handleError. handleSuccess reads a Bundle of that layout and issues the matching request
 * again. Every result handler returns early if the view is detached.
 */
package app.attendance;

import android.os.Bundle;

import co.valmera.app.R;
import co.valmera.app.data.model.attendance.GetAttendanceModel;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class AttendancePresenterImpl<V extends AttendanceView>
        extends BasePresenter<V> implements AttendancePresenter<V>
{
  /**
   * The dependencies go straight to BasePresenter, and this class reaches them afterwards through
   * getDataManager, getSchedulerProvider and getCompositeDisposable.
   */
  @Inject
  public AttendancePresenterImpl(ApiDelegate dataManager,
                                 SchedulerProvider schedulerProvider,
                                 CompositeDisposable compositeDisposable)
  {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public void markAttendance(int batchId,
                             String dateString,
                             JsonArray jsonArrayBuilder,
                             boolean sendSMS, int batchSubjectId,
                             String topic)
  {
    // The placeholder is shown before the request starts; while the view stays attached, both the
    // success handler and the error handler later call showLoader.
    getView().showPlaceholder();
    // The auth token is read when this method runs, so a retry through handleSuccess reads it
    // again. Adding the subscription to the shared CompositeDisposable lets its owner dispose
    // pending requests together.
    getCompositeDisposable()
            .add(getDataManager()
                    .markAttendance(getDataManager()
                                    .getAuthToken(),
                                    batchId,
                                    buildMarkAttendanceRequest(
                                            dateString,
                                            jsonArrayBuilder,
                                            sendSMS,
                                            batchSubjectId,
                                            topic))
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(
                            response -> onMarkAttendanceResponse(sendSMS, response),
                            throwable -> onMarkAttendanceError(batchId,
                                                               batchSubjectId,
                                                               dateString,
                                                               jsonArrayBuilder,
                                                               sendSMS,
                                                               topic,
                                                               throwable)));
  }

  /**
   * Sends the same topic body as updateTopic to markBatchAttendance but differs in its handlers:
   * on success it closes the topic dialog, and errors are saved under MARK_TOPIC_API so that
   * handleSuccess retries through this method.
   */
  public void markTopic(final int batchId, final String dateString,
                        final String topic, final int batchSubjectId)
  {
    getView().showPlaceholder();
    getCompositeDisposable()
            .add(getDataManager()
                    .markBatchAttendance(getDataManager()
                                    .getAuthToken(),
                            batchId,
                            buildTopicRequest(
                                    dateString,
                                    topic,
                                    batchSubjectId))
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(
                            response -> onMarkTopicResponse(response),
                            throwable -> onMarkTopicError(batchId, dateString, topic, batchSubjectId, throwable)));
  }

  /**
   * Unlike markAttendance, this calls markBatchAttendance with a body that has no topicName, and
   * on success it refreshes the attendance list instead of finishing attendance.
   */
  @Override
  public void updateAttendance(int batchId, String dateString,
                               JsonArray jsonArrayBuilder, boolean sendSMS, int batchSubjectId)
  {
    getView().showPlaceholder();
    getCompositeDisposable()
            .add(getDataManager()
                    .markBatchAttendance(getDataManager()
                                    .getAuthToken(),
                            batchId,
                            buildUpdateAttendanceRequest(
                                    dateString,
                                    jsonArrayBuilder,
                                    sendSMS,
                                    batchSubjectId))
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(
                            response -> onUpdateAttendanceResponse(sendSMS, response),
                            throwable -> onUpdateAttendanceError(batchId, dateString, jsonArrayBuilder, sendSMS, batchSubjectId, throwable)));
  }

  /**
   * Sends the same request as markTopic; on success it calls onTopicUpdated instead of closing the
   * dialog, and errors are saved under UPDATE_TOPIC_API.
   */
  @Override
  public void updateTopic(final int batchId, final String dateString,
                          final String topic, final int batchSubjectId)
  {
    getView().showPlaceholder();
    getCompositeDisposable()
            .add(getDataManager()
                    .markBatchAttendance(getDataManager()
                                    .getAuthToken(),
                            batchId,
                            buildTopicRequest(
                                    dateString,
                                    topic,
                                    batchSubjectId))
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(
                            response -> onUpdateTopicResponse(response),
                            throwable -> onUpdateTopicError(batchId, dateString, topic, batchSubjectId, throwable)));
  }

  @Override
  public boolean isCurrentBatch(int batchId)
  {
    // A batch counts as current only if its id equals the value from getTutorId.
    return batchId == getDataManager().getTutorId();
  }

  @Override
  public void fetchAttendanceHistory(int batchId, String dateString, int batchSubjectId)
  {
    getView().showPlaceholder();
    // A batchSubjectId of -1 is passed to getAttendanceHistory as null, and any other value is
    // passed as that number: -1 becomes null, while 7 stays 7.
    getCompositeDisposable()
            .add(getDataManager()
                    .getAttendanceHistory(getDataManager()
                            .getAuthToken(),
                            batchId,
                            dateString,
                            batchSubjectId == -1 ? null : batchSubjectId)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(
                            response -> onAttendanceHistoryResponse(response),
                            throwable -> onAttendanceHistoryError(batchId, dateString, batchSubjectId, throwable)));
  }

  /**
   * Builds the body for marking attendance. classId carries the caller's batchSubjectId and is
   * left out when it is -1: classId 12 adds "classId": 12, while classId -1 adds no such key.
   * sendSms is 1 for true and 0 for false.
   */
  public final JsonObject buildMarkAttendanceRequest(String dateString,
                                     JsonArray jsonArrayBuilder,
                                     boolean sendSMS, int classId, String topic)
  {
    JsonObject params = new JsonObject();
    params.addProperty("attDate", dateString);
    if (classId != -1)
      params.addProperty("classId", classId);
    params.add("students", jsonArrayBuilder);
    params.addProperty("sendSms", sendSMS ? 1 : 0);
    params.addProperty("topicName", topic);
    return params;
  }

  /**
   * Uses the same keys and the same -1 rule as buildMarkAttendanceRequest, except that it has no
   * topicName.
   */
  public final JsonObject buildUpdateAttendanceRequest(String dateString,
                                     JsonArray jsonArrayBuilder,
                                     boolean sendSMS, int classId)
  {
    JsonObject params = new JsonObject();
    params.addProperty("attDate", dateString);
    if (classId != -1)
      params.addProperty("classId", classId);
    params.add("students", jsonArrayBuilder);
    params.addProperty("sendSms", sendSMS ? 1 : 0);
    return params;
  }

  /**
   * Builds a topic body with no students array and no sendSms: only attDate, topicName and, unless
   * it is -1, classId.
   */
  public final JsonObject buildTopicRequest(String dateString, String topic, int classId)
  {
    JsonObject params = new JsonObject();
    params.addProperty("attDate", dateString);
    params.addProperty("topicName", topic);
    if (classId != -1)
      params.addProperty("classId", classId);
    return params;
  }

  /**
   * sendSMS is the request's own flag, captured by the subscribe lambda; the response body is not
   * read. The success text is shown through showErrorCode.
   */
  private void onMarkAttendanceResponse(boolean sendSMS, BaseResponseModel response)
          throws Exception
  {
    if (!isViewAttached())
    {
      return;
    }
    getView().showLoader();
    getView().showErrorCode(R.string.attendance_marked_successfully);
    getView().finishAttendance();
    getView().onSmsSent(sendSMS);
  }

  private void onMarkAttendanceError(int batchId, int batchSubjectId, String dateString, JsonArray jsonArrayBuilder, boolean sendSms, String topic,
                                     Throwable error) throws Exception
  {
    if (!isViewAttached())
    {
      return;
    }

    // Saves every argument markAttendance needs. The keys must stay identical to those
    // handleSuccess reads for Mark_Attendance_API, or a retry gets Bundle default values such as 0
    // or null.
    Bundle bundle = new Bundle();
    bundle.putInt("PARAM_BATCH_ID", batchId);
    bundle.putInt("PARAM_BATCH_SUBJECT_ID", batchSubjectId);
    bundle.putString("param_date_string", dateString);
    // The student array is stored as its JSON string and parsed back with Gson in handleSuccess.
    bundle.putString("param_json_array", new Gson().toJson(jsonArrayBuilder));
    bundle.putBoolean("PARAM_SEND_SMS", sendSms);
    bundle.putString("PARAM_TOPIC", topic);

    // Only a RetrofitException reaches handleError and its retry path; any other throwable skips
    // it and reaches only showLoader.
    if (error instanceof RetrofitException)
    {
      handleError(((RetrofitException) error), bundle, "Mark_Attendance_API");
    }

    // showLoader runs whether or not handleError was called.
    getView().showLoader();
  }

  private void onMarkTopicResponse(BaseResponseModel response) throws Exception
  {
    if (!isViewAttached())
    {
      return;
    }
    getView().showLoader();
    getView().showErrorCode(R.string.topic_added_successfully);
    getView().clearTopicInput();
    getView().closeTopicDialog();
  }

  /**
   * Follows the same bundle pattern as onMarkAttendanceError, with keys for markTopic's arguments,
   * saved under MARK_TOPIC_API.
   */
  private void onMarkTopicError(final int batchId, final String dateString, final String topic, final int batchSubjectId, Throwable error) throws Exception
  {
    if (!isViewAttached())
    {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putInt("PARAM_BATCH_ID", batchId);
    bundle.putString("param_date_string", dateString);
    bundle.putString("PARAM_TOPIC", topic);
    bundle.putInt("PARAM_BATCH_SUBJECT_ID", batchSubjectId);

    if (error instanceof RetrofitException)
    {
      handleError(((RetrofitException) error), bundle, "MARK_TOPIC_API");
    }

    getView().showLoader();
  }

  /**
   * The list is refreshed before the message is shown and before onAttendanceUpdated is called;
   * the response body is not read.
   */
  private void onUpdateAttendanceResponse(boolean sendSMS, BaseResponseModel response)throws Exception
  {
    if (!isViewAttached())
    {
      return;
    }
    getView().showLoader();
    getView().refreshAttendanceList();
    getView().showErrorCode(R.string.attendance_updated_successfully);
    getView().onAttendanceUpdated(sendSMS);
  }

  /**
   * Stores no topic, matching updateAttendance's parameters; handleSuccess reads these keys under
   * Update_Attendance_API.
   */
  private void onUpdateAttendanceError(final int batchId, final String dateString, JsonArray jsonArrayBuilder, final boolean sendSMS, final int batchSubjectId, final Throwable error) throws Exception
  {
    if (!isViewAttached())
    {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putInt("PARAM_BATCH_ID", batchId);
    bundle.putString("param_date_string", dateString);
    bundle.putString("param_json_array", new Gson().toJson(jsonArrayBuilder));
    bundle.putBoolean("PARAM_SEND_SMS", sendSMS);
    bundle.putInt("PARAM_BATCH_SUBJECT_ID", batchSubjectId);

    if (error instanceof RetrofitException)
    {
      handleError(((RetrofitException) error), bundle, "Update_Attendance_API");
    }

    getView().showLoader();
  }

  private void onUpdateTopicResponse(BaseResponseModel response) throws Exception
  {
    if (!isViewAttached())
    {
      return;
    }
    getView().showLoader();
    getView().showErrorCode(R.string.topic_updated_successfully);
    getView().clearTopicInput();
    getView().onTopicUpdated();
  }

  /**
   * The saved arguments go back to updateTopic through the UPDATE_TOPIC_API case of handleSuccess.
   */
  private void onUpdateTopicError(final int batchId, final String dateString, final String topic, final int batchSubjectId, Throwable error) throws Exception
  {
    if (!isViewAttached())
    {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putInt("PARAM_BATCH_ID", batchId);
    bundle.putString("param_date_string", dateString);
    bundle.putString("PARAM_TOPIC", topic);
    bundle.putInt("PARAM_BATCH_SUBJECT_ID", batchSubjectId);

    if (error instanceof RetrofitException)
    {
      handleError(((RetrofitException) error), bundle, "UPDATE_TOPIC_API");
    }

    getView().showLoader();
  }

  /**
   * This is the only success handler that reads its response: the attendance item model is shown
   * before showLoader runs.
   */
  private void onAttendanceHistoryResponse(GetAttendanceModel getAttendanceModel) throws Exception
  {
    if (!isViewAttached())
    {
      return;
    }

    getView().showAttendanceHistory(getAttendanceModel.getAttendanceItemModel());
    getView().showLoader();
  }

  /**
   * Besides calling showLoader, a failed fetch closes the attendance history view, whatever the
   * error type.
   */
  private void onAttendanceHistoryError(final int batchId, final String dateString, final int batchSubjectId, Throwable error) throws Exception
  {
    if (!isViewAttached())
    {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putInt("PARAM_BATCH_ID", batchId);
    // batchSubjectId is saved as received, so -1 survives a retry and fetchAttendanceHistory maps
    // it to null again.
    bundle.putInt("PARAM_BATCH_SUBJECT_ID", batchSubjectId);
    bundle.putString("param_date_string", dateString);

    if (error instanceof RetrofitException)
    {
      handleError(((RetrofitException) error), bundle, "Attendance_History_API");
    }

    getView().showLoader();
    getView().closeAttendanceHistory();
  }

  // Repeats the request named by code, using the arguments saved in the bundle.
  @Override
  public void handleSuccess(Bundle data, String code)
  {
    // Codes must match exactly, case included (Mark_Attendance_API but MARK_TOPIC_API). An unknown
    // code does nothing, and a null code makes the string switch throw NullPointerException.
    switch (code)
    {
      case "Mark_Attendance_API":

        String serializedData = data.getString("param_json_array");
        // Rebuilds the student array from the JSON string that onMarkAttendanceError stored.
        JsonArray jsonArrayBuilder = new Gson().fromJson(serializedData, JsonArray.class);
        // Each retry calls the public method again, so it shows the placeholder, reads a new auth
        // token and, on another RetrofitException, saves a new bundle.
        markAttendance(data.getInt("PARAM_BATCH_ID"),
                data.getString("param_date_string"),
                jsonArrayBuilder, data.getBoolean("PARAM_SEND_SMS"),
                data.getInt("PARAM_BATCH_SUBJECT_ID"),
                data.getString("PARAM_TOPIC"));
        break;

      case "Update_Attendance_API":

        String serializedJSON = data.getString("param_json_array");
        JsonArray arrayBuilder = new Gson().fromJson(serializedJSON, JsonArray.class);
        updateAttendance(data.getInt("PARAM_BATCH_ID"), data.getString("param_date_string"),
                arrayBuilder, data.getBoolean("PARAM_SEND_SMS"), data.getInt("PARAM_BATCH_SUBJECT_ID"));
        break;

      case "MARK_TOPIC_API":

        markTopic(data.getInt("PARAM_BATCH_ID"), data.getString("param_date_string"),
                data.getString("PARAM_TOPIC"), data.getInt("PARAM_BATCH_SUBJECT_ID"));
        break;

      case "UPDATE_TOPIC_API":

        updateTopic(data.getInt("PARAM_BATCH_ID"), data.getString("param_date_string"),
                data.getString("PARAM_TOPIC"), data.getInt("PARAM_BATCH_SUBJECT_ID"));
        break;

      case "Attendance_History_API":

        fetchAttendanceHistory(data.getInt("PARAM_BATCH_ID"), data.getString("param_date_string"),
                data.getInt("PARAM_BATCH_SUBJECT_ID"));
        break;

      default:
        break;
    }
  }
}
