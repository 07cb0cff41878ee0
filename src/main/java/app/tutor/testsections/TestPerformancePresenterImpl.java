/*
 * Sends a tutor's test requests through the data manager: fetching stats, fetching the student
 * list, submitting, uploading or editing marks, updating sections and deleting a test. The request
 * bodies are built as Gson JSON. Each public request calls showPlaceholder, runs on the io
 * scheduler, delivers on the ui scheduler and adds its disposable to the shared composite.
 * Callbacks do nothing once the view is detached. On success they call showLoader and then the
 * matching show method. On failure they bundle the request's arguments and pass a
 * RetrofitException to handleError with a tag, and handleSuccess switches on that tag to repeat
 * the request.
 */
package app.tutor.testsections;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.studentlist.StudentsArrayModel;
import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.data.model.tests.stats.BatchStatsModel;
import co.valmera.app.data.model.tests.stats.StudentMarks;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;

import app.util.AppHelper;
import app.util.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

public class TestPerformancePresenterImpl<V extends TestPerformanceMvpView> extends BasePresenter<V>
    implements TestPerformancePresenter<V>
{

    /**
     * Holds sendSms from the most recent failed submitMarks call. It is written only in that
     * call's error lambda, just before onMarksSubmitError copies it into the retry bundle.
     */
    private boolean submitSendSms;
    /**
     * Holds selectedPositions from the most recent failed submitMarks call, kept for the same
     * reason as submitSendSms. A later failure overwrites both fields.
     */
    private HashSet<Integer> submitPositions;

    /**
     * Builds the body for deleteTest. Only the batch code goes in the JSON, because the test id is
     * passed to deleteTests as a separate argument.
     */
    public final JsonObject buildDeleteParams(String batchCode)
    {
        JsonObject requestparams = new JsonObject();
        requestparams.addProperty("batchCode", batchCode);
        return requestparams;
    }

    /**
     * Builds the body for updateSections with batchTestId and maxMarks, and adds each section's
     * maxMarks and sectionName in list order. A null list leaves out the sections key entirely,
     * while an empty list sends an empty array.
     */
    public final JsonObject buildSectionsParams(int batchTestId, ArrayList<TestSections> testSections, int maxMarks)
    {
        JsonObject requestparams = new JsonObject();
        requestparams.addProperty("batchTestId", batchTestId);
        requestparams.addProperty("maxMarks", maxMarks);
        if (testSections != null)
        {
            JsonArray jsonarraybuilder = new JsonArray();
            for (TestSections testsections : testSections)
            {
                JsonObject altSectionParams = new JsonObject();
                altSectionParams.addProperty("maxMarks", testsections.getMaxMarks());
                altSectionParams.addProperty("sectionName", testsections.getSectionName());
                jsonarraybuilder.add(altSectionParams);
            }
            requestparams.add("sections", jsonarraybuilder);
        }
        return requestparams;
    }

    /**
     * Builds the body for submitMarks. Only students whose indexes are in selectedPositions are
     * sent, in the set's iteration order rather than list order. Example: positions {0, 2} over
     * three students send entries for students 0 and 2; if student 2 is not marked present, its
     * entry holds only studentId and isPresent. A null list leaves out both studentMarks and
     * sendSMS.
     */
    public final JsonObject buildSubmitMarksParams(int batchTestId, int maxMarks, ArrayList<StudentMarks> studentMarksList, boolean sendSms, HashSet<Integer> selectedPositions)
    {
        JsonObject requestparams = new JsonObject();
        requestparams.addProperty("batchTestId", batchTestId);
        requestparams.addProperty("maxMarks", maxMarks);
        if (studentMarksList != null)
        {
            JsonArray jsonarraybuilder = new JsonArray();
            // Only the students at the given positions are sent
            ArrayList<StudentMarks> selectedMarks = new ArrayList<>();
            // Each position must be a valid index into studentMarksList, because get throws
            // IndexOutOfBoundsException for any other value.
            for (Integer integer : selectedPositions)
            {
                selectedMarks.add(studentMarksList.get(integer.intValue()));
            }
            for (StudentMarks studentmarks : selectedMarks)
            {
                JsonObject requestparams1 = new JsonObject();
                requestparams1.addProperty("studentId", studentmarks.getStudentId());
                requestparams1.addProperty("isPresent", studentmarks.getIsPresent());
                // Marks and per-section scores are added only when isPresent equals the YES value
                // of AppHelper.TriState. Any other status sends attendance alone.
                if (studentmarks.getIsPresent() == AppHelper.TriState.YES.getValue())
                {
                    requestparams1.addProperty("scoredMarks", studentmarks.getMarks());
                    // Sections are added only when the student has at least one. A null or empty
                    // list leaves the key out.
                    if (studentmarks.getSectionsList() != null && studentmarks.getSectionsList().size() > 0)
                    {
                        JsonArray jsonarraybuilder1 = new JsonArray();
                        for (TestSections testsections : studentmarks.getSectionsList())
                        {
                            JsonObject requestparams2 = new JsonObject();
                            requestparams2.addProperty("sectionId", testsections.getId());
                            requestparams2.addProperty("scoredMarks", testsections.getScoredMarks());
                            jsonarraybuilder1.add(requestparams2);
                        }
                        requestparams1.add("sections", jsonarraybuilder1);
                    }
                }
                jsonarraybuilder.add(requestparams1);
            }
            requestparams.add("studentMarks", jsonarraybuilder);
            // sendSMS is encoded as 1 or 0 and is written only when a marks list was given.
            requestparams.addProperty("sendSMS", sendSms ? 1 : 0);
        }
        return requestparams;
    }

    /**
     * Builds the body shared by uploadStats and editStats. A maxMarks of -1 leaves the key out,
     * and any other value, including 0, is sent. Every student in the list is sent with only
     * studentId and scoredMarks, without presence or section data. Example: maxMarks -1, sendSms
     * true and two students give batchTestId, sendSMS 1 and a two-entry studentMarks array.
     */
    public final JsonObject buildUploadParams(int batchTestId, ArrayList<StudentMarks> studentMarksList, int maxMarks, boolean sendSms)
    {
        JsonObject requestparams = new JsonObject();
        requestparams.addProperty("batchTestId", batchTestId);
        if (maxMarks != -1)
            requestparams.addProperty("maxMarks", maxMarks);
        int k;
        if (sendSms)
            k = 1;
        else
            k = 0;
        requestparams.addProperty("sendSMS", k);
        JsonArray jsonarraybuilder = new JsonArray();
        for (StudentMarks studentmarks : studentMarksList)
        {
            JsonObject requestparams1 = new JsonObject();
            requestparams1.addProperty("studentId", studentmarks.getStudentId());
            requestparams1.addProperty("scoredMarks", studentmarks.getMarks());
            jsonarraybuilder.add(requestparams1);
        }
        requestparams.add("studentMarks", jsonarraybuilder);
        return requestparams;
    }

    /**
     * Handles a failed getTestStats. The three request arguments go into the bundle under the keys
     * that the GET_TEST_STATS_API case reads back. Only a RetrofitException reaches handleError,
     * but every failure that arrives with the view attached ends in showLoader and showStatsError.
     */
    private void onBatchStatsError(int batchTestId, String sortBy, boolean ascending, Throwable throwable)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            Bundle bundle = new Bundle();
            bundle.putInt("PARAM_BATCH_TEST_ID", batchTestId);
            bundle.putString("PARAM_SORT_BY", sortBy);
            bundle.putBoolean("PARAM_SORT_TYPE", ascending);
            if (throwable instanceof RetrofitException)
                handleError((RetrofitException)throwable, bundle, "GET_TEST_STATS_API");
            getView().showLoader();
            getView().showStatsError();
            return;
        }
    }

    /**
     * Runs on the ui scheduler. While the view is attached, it calls showLoader and passes on the
     * BatchStats unwrapped from the model.
     */
    private void onBatchStatsSuccess(BatchStatsModel batchstatsmodel)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            getView().showBatchStats(batchstatsmodel.getBatchStats());
            return;
        }
    }

    /**
     * Handles a failed deleteTest by bundling the test id and batch code for a DELETE_TEST_API
     * replay. An error that is not a RetrofitException gets only showLoader.
     */
    private void onDeleteTestError(int batchTestId, String batchCode, Throwable throwable)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            Bundle bundle = new Bundle();
            bundle.putInt("PARAM_BATCH_TEST_ID", batchTestId);
            bundle.putString("PARAM_BATCH_CODE", batchCode);
            if (throwable instanceof RetrofitException)
                handleError((RetrofitException)throwable, bundle, "DELETE_TEST_API");
            getView().showLoader();
            return;
        }
    }

    /**
     * After a delete, tells the view the test is gone and then asks it to show the test list, in
     * that order.
     */
    private void onDeleteTestSuccess(BaseResponseModel baseresponsemodel)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            getView().showTestDeleted();
            getView().showTestList();
            return;
        }
    }

    /**
     * Handles a failed editStats. Its bundle keys for max marks and student marks are lower-case,
     * matching what the EDIT_STATS_API case reads, so renaming only one side would break the
     * replay. The list is stored with putParcelableArrayList, so StudentMarks has to be
     * Parcelable.
     */
    private void onEditStatsError(int batchTestId, int maxMarks, boolean sendSms, ArrayList studentMarks, Throwable throwable)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            Bundle bundle = new Bundle();
            bundle.putInt("PARAM_BATCH_TEST_ID", batchTestId);
            bundle.putInt("param_max_marks", maxMarks);
            bundle.putBoolean("PARAM_SEND_SMS", sendSms);
            bundle.putParcelableArrayList("param_student_marks", studentMarks);
            if (throwable instanceof RetrofitException)
                handleError((RetrofitException)throwable, bundle, "EDIT_STATS_API");
            getView().showLoader();
            return;
        }
    }

    /**
     * sendSms is captured from the editStats call, so showSmsStatus reports the requested SMS
     * choice before showEditSuccess runs.
     */
    private void onEditStatsSuccess(boolean sendSms, BaseResponseModel baseresponsemodel)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            getView().showSmsStatus(sendSms);
            getView().showEditSuccess();
            return;
        }
    }

    /**
     * Handles a failed submitMarks. showLoader runs first, before the bundle is built. sendSms and
     * the positions are read from the two fields set just before this call, not from parameters,
     * and the bundle keys match the SUBMIT_MARKS_API case in handleSuccess.
     */
    private void onMarksSubmitError(int batchTestId, int maxMarks, ArrayList studentMarks, Throwable throwable)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            Bundle bundle = new Bundle();
            bundle.putInt("PARAM_BATCH_TEST_ID", batchTestId);
            bundle.putInt("PARAM_MAX_MARKS", maxMarks);
            bundle.putParcelableArrayList("PARAM_STUDENTS", studentMarks);
            bundle.putBoolean("PARAM_SEND_SMS", submitSendSms);
            // The HashSet is stored as a Serializable and cast back to HashSet<Integer> when the
            // request is replayed.
            bundle.putSerializable("PARAM_SELECTED_POSITIONS", submitPositions);
            if (throwable instanceof RetrofitException)
            {
                // This tag replays submitMarks with the stored PARAM_STUDENTS list.
                handleError((RetrofitException)throwable, bundle, "SUBMIT_MARKS_API");
                return;
            }
        }
    }

    /**
     * While the view is attached, calls showLoader and then showMarksSubmitted.
     */
    private void onMarksSubmitSuccess(BaseResponseModel baseresponsemodel)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            getView().showMarksSubmitted();
            return;
        }
    }

    /**
     * Handles a failed updateSections by bundling the id, sections and maxMarks under the keys
     * that the API_UPDATE_SECTIONS case reads.
     */
    private void onSectionsUpdateError(int batchTestId, ArrayList testSections, int maxMarks, Throwable throwable)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            Bundle bundle = new Bundle();
            bundle.putInt("PARAM_BATCH_TEST_ID", batchTestId);
            bundle.putParcelableArrayList("PARAM_TEST_SECTIONS", testSections);
            bundle.putInt("PARAM_MAX_MARKS", maxMarks);
            if (throwable instanceof RetrofitException)
            {
                handleError((RetrofitException)throwable, bundle, "API_UPDATE_SECTIONS");
                return;
            }
        }
    }

    /**
     * While the view is attached, calls showLoader and then showSectionsUpdated.
     */
    private void onSectionsUpdateSuccess(BaseResponseModel baseresponsemodel)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            getView().showSectionsUpdated();
            return;
        }
    }

    /**
     * Handles a failed getStudentList. batchTestId is unboxed for the bundle, so a null id throws
     * here, and on replay it is boxed again with Integer.valueOf.
     */
    private void onStudentListError(String batchCode, Integer batchTestId, Throwable throwable)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            Bundle bundle = new Bundle();
            bundle.putString("PARAM_BATCH_CODE", batchCode);
            bundle.putInt("PARAM_BATCH_TEST_ID", batchTestId.intValue());
            if (throwable instanceof RetrofitException)
            {
                handleError((RetrofitException)throwable, bundle, "STUDENT_LIST_API");
                return;
            }
        }
    }

    /**
     * Hands the students list from the model to showStudentList.
     */
    private void onStudentListSuccess(StudentsArrayModel studentsarraymodel)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            getView().showStudentList(studentsarraymodel.getStudents());
            return;
        }
    }

    /**
     * Handles a failed uploadStats. It uses the same lower-case keys as the edit path but the
     * UPLOAD_STATS_API tag, so the replay calls uploadStats rather than editStats.
     */
    private void onUploadStatsError(final int batchTestId, final int maxMarks, final ArrayList studentMarks, final boolean sendSms, Throwable throwable)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            Bundle bundle = new Bundle();
            bundle.putInt("PARAM_BATCH_TEST_ID", batchTestId);
            bundle.putInt("param_max_marks", maxMarks);
            bundle.putParcelableArrayList("param_student_marks", studentMarks);
            bundle.putBoolean("PARAM_SEND_SMS", sendSms);
            if (throwable instanceof RetrofitException)
                handleError((RetrofitException)throwable, bundle, "UPLOAD_STATS_API");
            getView().showLoader();
            return;
        }
    }

    /**
     * Works like onEditStatsSuccess but ends with showUploadSuccess.
     */
    private void onUploadStatsSuccess(boolean sendSms, BaseResponseModel baseresponsemodel)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            getView().showSmsStatus(sendSms);
            getView().showUploadSuccess();
            return;
        }
    }

    /**
     * Calls getView without checking that a view is attached, as every request method here does,
     * so it must be called only while a view is attached. The batch code goes in the JSON body and
     * the test id as a separate argument.
     */
    @Override
    public void deleteTest(final int batchTestId, final String batchCode)
    {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().deleteTests(getDataManager().getAuthToken(), batchTestId, buildDeleteParams(batchCode)).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(
                baseresponsemodel -> onDeleteTestSuccess(baseresponsemodel),
                throwable -> onDeleteTestError(batchTestId, batchCode, throwable)));
    }

    /**
     * Sends the same body as uploadStats, but through updateTestsStatsPatch, and its failures
     * replay under EDIT_STATS_API.
     */
    public void editStats(int batchTestId, ArrayList<StudentMarks> studentMarks, int maxMarks, boolean sendSms)
    {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().updateTestsStatsPatch(getDataManager().getAuthToken(), buildUploadParams(batchTestId, studentMarks, maxMarks, sendSms)).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(
                baseresponsemodel -> onEditStatsSuccess(sendSms, baseresponsemodel),
                throwable -> onEditStatsError(batchTestId, maxMarks, sendSms, studentMarks, throwable)));
    }

    /**
     * Takes the test id boxed. handleSuccess boxes it with Integer.valueOf on replay, and the
     * error path unboxes it for the bundle.
     */
    public void getStudentList(final String batchCode, final Integer batchTestId)
    {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().getBatchTestStudents(getDataManager().getAuthToken(), batchCode, batchTestId).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(
                studentsarraymodel -> onStudentListSuccess(studentsarraymodel),
                throwable -> onStudentListError(batchCode, batchTestId, throwable)));
    }

    /**
     * sortBy and ascending go to getBatchTestStats unchanged and are kept for a replay under
     * GET_TEST_STATS_API.
     */
    @Override
    public void getTestStats(int batchTestId, String sortBy, boolean ascending)
    {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().getBatchTestStats(getDataManager().getAuthToken(), batchTestId, 10, 0, sortBy, ascending).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(
                batchstatsmodel -> onBatchStatsSuccess(batchstatsmodel),
                throwable -> onBatchStatsError(batchTestId, sortBy, ascending, throwable)));
    }

    // Repeats the call named by the tag with the arguments kept in the bundle
    @Override
    public void handleSuccess(Bundle bundle, String tag)
    {
        // The keys read here must match those written by the error methods above. A tag with no
        // case is ignored, and a null tag throws NullPointerException from the string switch.
        switch (tag)
        {
        case "UPLOAD_STATS_API":
            uploadStats(bundle.getInt("PARAM_BATCH_TEST_ID"), bundle.getParcelableArrayList("param_student_marks"), bundle.getInt("param_max_marks"), bundle.getBoolean("PARAM_SEND_SMS"));
            break;

        case "STUDENT_LIST_API":
            getStudentList(bundle.getString("PARAM_BATCH_CODE"), Integer.valueOf(bundle.getInt("PARAM_BATCH_TEST_ID")));
            break;

        case "EDIT_STATS_API":
            editStats(bundle.getInt("PARAM_BATCH_TEST_ID"), bundle.getParcelableArrayList("param_student_marks"), bundle.getInt("param_max_marks"), bundle.getBoolean("PARAM_SEND_SMS"));
            break;

        case "GET_TEST_STATS_API":
            getTestStats(bundle.getInt("PARAM_BATCH_TEST_ID"), bundle.getString("PARAM_SORT_BY"), bundle.getBoolean("PARAM_SORT_TYPE"));
            break;

        case "API_UPDATE_SECTIONS":
            updateSections(bundle.getInt("PARAM_BATCH_TEST_ID"), bundle.getParcelableArrayList("PARAM_TEST_SECTIONS"), bundle.getInt("PARAM_MAX_MARKS"));
            break;

        case "DELETE_TEST_API":
            deleteTest(bundle.getInt("PARAM_BATCH_TEST_ID"), bundle.getString("PARAM_BATCH_CODE"));
            break;

        case "SUBMIT_MARKS_API":
            // The unchecked cast relies on onMarksSubmitError having stored a HashSet<Integer>
            // under this key.
            submitMarks(bundle.getInt("PARAM_BATCH_TEST_ID"), bundle.getInt("PARAM_MAX_MARKS"), bundle.getParcelableArrayList("PARAM_STUDENTS"), bundle.getBoolean("PARAM_SEND_SMS"), (HashSet<Integer>)bundle.getSerializable("PARAM_SELECTED_POSITIONS"));
            break;

        default:
            break;
        }
    }

    @Override
    public boolean isCurrentUser(int userId)
    {
        // True when the id equals the value from getTutorId on the data manager.
        return userId == getDataManager().getTutorId();
    }

    /**
     * Nothing is recorded on success. Only the failure path stores sendSms and selectedPositions
     * into the fields.
     */
    @Override
    public void submitMarks(final int batchTestId, final int maxMarks, final ArrayList<StudentMarks> studentMarks, boolean sendSms, HashSet<Integer> selectedPositions)
    {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().updateTestStats(getDataManager().getAuthToken(), buildSubmitMarksParams(batchTestId, maxMarks, studentMarks, sendSms, selectedPositions)).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(
                baseresponsemodel -> onMarksSubmitSuccess(baseresponsemodel),
                throwable -> {
                    // These are stored before onMarksSubmitError runs, because that method reads
                    // them from the fields rather than taking them as arguments.
                    submitSendSms = sendSms;
                    submitPositions = selectedPositions;
                    onMarksSubmitError(batchTestId, maxMarks, studentMarks, throwable);
                }));
    }

    /**
     * Sends the sections body through postTestsStats, and its failures replay under
     * API_UPDATE_SECTIONS.
     */
    @Override
    public void updateSections(final int batchTestId, final ArrayList<TestSections> testSections, final int maxMarks)
    {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().postTestsStats(getDataManager().getAuthToken(), buildSectionsParams(batchTestId, testSections, maxMarks)).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(
                baseresponsemodel -> onSectionsUpdateSuccess(baseresponsemodel),
                throwable -> onSectionsUpdateError(batchTestId, testSections, maxMarks, throwable)));
    }

    /**
     * Sends the buildUploadParams body through updateTestsStats, where a maxMarks of -1 leaves the
     * key out.
     */
    public void uploadStats(final int batchTestId, final ArrayList<StudentMarks> studentMarks, final int maxMarks, final boolean sendSms)
    {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().updateTestsStats(getDataManager().getAuthToken(), buildUploadParams(batchTestId, studentMarks, maxMarks, sendSms)).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(
                baseresponsemodel -> onUploadStatsSuccess(sendSms, baseresponsemodel),
                throwable -> onUploadStatsError(batchTestId, maxMarks, studentMarks, sendSms, throwable)));
    }

    /**
     * All three dependencies go straight to BasePresenter, and this class keeps no reference of
     * its own.
     */
    @Inject
    public TestPerformancePresenterImpl(ApiDelegate apidelegate, SchedulerProvider schedulerprovider, io.reactivex.disposables.CompositeDisposable compositedisposable)
    {
        super(apidelegate, schedulerprovider, compositedisposable);
    }
}
