/*
 * Presenter for the create-test screen. Each public action builds a Gson request body, sends it
 * through ApiDelegate with the stored access token, runs it on the io scheduler, delivers the
 * result on the ui scheduler, and keeps the subscription in the shared CompositeDisposable. Every
 * result handler first returns early if no view is attached. Failures reach handleError with a tag
 * and a Bundle. handleSuccess then uses that tag to re-issue the request, reading its arguments
 * back from the bundle or, for practice tests, from the practiceTestRetry field.
 */
package app.ui.tutor.createtest.di;

import android.os.Bundle;

import co.valmera.app.data.model.base.NameIdModel;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.batch.settings.BatchSettingsModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.tests.CreateTestOkModel;
import co.valmera.app.data.model.tests.practiceTest.CreatedPracticeTestResponse;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;

import app.util.AppHelper;
import app.util.DateFormatUtils;
import app.util.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class CreateTestPresenter<V extends CreateTestMvpView> extends BasePresenter<V>  implements CreateTestMvpPresenter<V> {

    /**
     * Set on each createPracticeTest call to a lambda holding that call's arguments. It stays null
     * until the first call, so a retry tagged CREATE_PRACTICE_TEST_API does nothing before then.
     */
    private Runnable practiceTestRetry;

    @Inject
    public CreateTestPresenter(ApiDelegate dataManager,
                               SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    /**
     * Retries use the "CREATE_PRACTICE_TEST_API" tag, so handleSuccess resends the last practice
     * test request.
     */
    private void onCreatePracticeTestError(Throwable throwable) throws Exception {
        // The bundle stays empty because the retry arguments live in practiceTestRetry, not in the
        // bundle.
        if (!isViewAttached()) return;
        Bundle bundle = new Bundle();
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, bundle, "CREATE_PRACTICE_TEST_API");
        // Runs even when the throwable is not a RetrofitException, so the screen leaves its
        // waiting state on any failure.
        getView().showLoader();
    }

    private void onAssignTestSuccess(TestBaseModel testModel, CreateTestOkModel createTestOkModel) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();
        // batchTestId is written on the object returned by clone(), not on testModel itself. The
        // retry lambda in assignTest still holds testModel.
        TestBaseModel test =(TestBaseModel) testModel.clone();
        test.setBatchTestId(createTestOkModel.getCreateTest().getBatchTestId());
        // The share dialog is requested before the success callback, and both receive the same
        // copy.
        getView().showShareDialog(test,createTestOkModel.getCreateTest().getAppShareabilityData());
        getView().showAssignSuccess(test);
    }

    private void onAssignTestError(TestBaseModel testModel, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        Bundle bundle = new Bundle();
        // Stores the test under "param_test" so handleSuccess can call assignTest again with the
        // same model.
        bundle.putParcelable("param_test", testModel);
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, bundle, "Assign_Test_API");
        getView().showLoader();
    }

    private void onUpdatePracticeTestSuccess(CreatedPracticeTestResponse createTestOkModel) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();
        // All three checks must pass before the web view opens. testId is not checked, and if any
        // check fails only showLoader has run.
        if(createTestOkModel.getData() != null
                && createTestOkModel.getData().getWebViewUrl() != null
                && createTestOkModel.getData().getBatchTestId() != null)
            getView().openWebView(createTestOkModel.getData().getWebViewUrl(),
                    createTestOkModel.getData().getBatchTestId(),
                    createTestOkModel.getData().getTestId());

    }

    private void onUpdatePracticeTestError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        Bundle bundle = new Bundle();
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, bundle, "UPDATE_PRACTICE_TEST_API");
        getView().showLoader();
    }



    private void onBatchSettingsSuccess(BatchSettingsModel batchSettingsModel) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();
        getView().showBatchSettings(batchSettingsModel.getBatchSettings());

    }

    private void onBatchSettingsError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        // Unlike the other error handlers, this one calls showLoader before handleError. It passes
        // a null bundle and an empty tag, and handleSuccess matches no branch for an empty tag.
        getView().showLoader();
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, null, "");
    }

    private void onSubjectsSuccess(NameIdModel model) throws Exception {
        if(!isViewAttached()) return;
        // refreshList runs after showSubjects so the screen redraws with the new list. There is no
        // showLoader call because fetchSubjects never shows a placeholder.
        getView().showSubjects(model.getData().getList());
        getView().refreshList();
    }

    private void onSubjectsError(int batchId, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        Bundle bundle = new Bundle();
        // Saves batchId so the retry in handleSuccess can request the same batch.
        bundle.putInt("PARAM_BATCH_ID", batchId);
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, bundle, "FETCH_SUBJECTS_API");

    }

    private void onCreatePracticeTestSuccess(CreatedPracticeTestResponse createTestOkModel) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();
        // Same guard as the update path: the web view opens only when the data, its URL and
        // batchTestId are all non-null.
        if(createTestOkModel.getData() != null
                && createTestOkModel.getData().getWebViewUrl() != null
                && createTestOkModel.getData().getBatchTestId() != null)
            getView().openWebView(createTestOkModel.getData().getWebViewUrl(),
                    createTestOkModel.getData().getBatchTestId(),
                    createTestOkModel.getData().getTestId());

    }

    @Override
    public void updatePracticeTest(ArrayList<Attachment> attachmentList, TestBaseModel test, Double correctMarks, Double incorrectMarks, Double maxMarks, int totalQues) {
        getView().showPlaceholder();
        // Passing 0 for both ids makes buildPracticeTestParams leave out batchTestId and testId.
        // This path does not set practiceTestRetry.
        getCompositeDisposable().add(getDataManager().createPracticeTests(getDataManager().getAccessToken(), buildPracticeTestParams(attachmentList,test,correctMarks,incorrectMarks,maxMarks,totalQues,0,0))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> onUpdatePracticeTestSuccess(response), throwable -> onUpdatePracticeTestError(throwable))
        );
    }

    @Override
    public void fetchBatchSettings(String batchId) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().getBatchSettings(getDataManager().getAccessToken(),batchId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> onBatchSettingsSuccess(model), throwable -> onBatchSettingsError(throwable))
        );
    }

    @Override
    public String getDefaultTestName() {
        // The default test name is the logged-in user's display name from the data manager.
        return getDataManager().getUserDisplayName();
    }

    @Override
    public void assignTest(TestBaseModel testModel) {
        getView().showPlaceholder();
        // testModel is captured by both handlers. The success handler clones it, and the error
        // handler parcels it for a retry.
        getCompositeDisposable().add(getDataManager().createBatchTests(getDataManager().getAccessToken(), buildAssignTestParams(testModel))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(createTestOkModel -> onAssignTestSuccess(testModel, createTestOkModel), throwable -> onAssignTestError(testModel, throwable))
        );
    }

    @Override
    public void fetchSubjects(int batchId, int noOfQues) {
        // getBatchSubjects receives noOfQues before batchId. A retry from handleSuccess passes -1
        // as noOfQues instead of the original value.
        getCompositeDisposable().add(getDataManager().getBatchSubjects(getDataManager().getAccessToken(),noOfQues,batchId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> onSubjectsSuccess(model), throwable -> onSubjectsError(batchId, throwable))
        );
    }

    /**
     * Rewrites a date-time string from the pattern given by getDateTimePattern into "yyyy-MM-dd
     * HH:mm:ss" by calling convertTimeZoneFormat.
     */
    public final String formatDateTime(String string){
        DateFormatUtils dateUtils = DateFormatUtils.INSTANCE;
       return dateUtils.convertTimeZoneFormat(string,dateUtils.getDateTimePattern(),"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Each id is added as a JSON string, so [3, 17] becomes ["3","17"]. A null list throws, which
     * the callers' try blocks catch.
     */
    public final JsonArray toJsonArray(ArrayList<Integer> selectedIds) {
        JsonArray arrayBuilder = new JsonArray();
        for (Integer id : selectedIds) {
            arrayBuilder.add(String.valueOf(id));
        }
        return arrayBuilder;
    }

    public final JsonObject buildPracticeTestParams(ArrayList<Attachment> attachmentList,
                                             TestBaseModel test,
                                             Double correctMarks,
                                             Double incorrectMarks,
                                             Double maxMarks,
                                             int totalQues,
                                             int batchTestId,
                                             int testId) {

        JsonObject jsonBuilder = new JsonObject();
        // Both ids are needed. For example, batchTestId 12 with testId 0 adds neither, which is
        // what updatePracticeTest relies on by passing 0 and 0.
        if(batchTestId != 0 && testId != 0){
            jsonBuilder.addProperty("batchTestId", batchTestId);
            jsonBuilder.addProperty("testId", testId);
        }
        jsonBuilder.addProperty("batchId", test.getBatchId());
        jsonBuilder.addProperty("testName", test.getTestName());
        // Each id array has its own try, so a failure such as a null selected list drops only that
        // key and the body is still sent.
        try {
            jsonBuilder.add("selectedIdArray", toJsonArray(test.getSelectedIds()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            jsonBuilder.add("unselectedIdArray", toJsonArray(test.getUnselectedIds()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        jsonBuilder.addProperty("isAllSelected", test.getIsAllSelected());

        jsonBuilder.addProperty("totalQuestions",totalQues);
        jsonBuilder.addProperty("correctMarks",correctMarks);
        jsonBuilder.addProperty("incorrectMarks",incorrectMarks);
        jsonBuilder.addProperty("maxMarks",maxMarks);

        JsonArray jsonArrayBuilder = new JsonArray();
        // attachmentList must be non-null. Each attachment becomes an object with attachment,
        // fileName and type, and an empty list gives an empty "attachments" array.
        for (Attachment attachment: attachmentList) {
            JsonObject jsonData = new JsonObject();
            jsonData.addProperty("attachment",attachment.getUrl());
            jsonData.addProperty("fileName",attachment.getFileName());
            jsonData.addProperty("type",attachment.getFormat());

            jsonArrayBuilder.add(jsonData);
        }

        jsonBuilder.add("attachments", jsonArrayBuilder);


        return jsonBuilder;
    }

    public final JsonObject buildAssignTestParams(TestBaseModel testModel) {
        JsonObject jsonBuilder = new JsonObject();
        // Any testType other than the Online value is sent as the lowercased Offline name, so
        // values outside the two modes go out as offline.
        jsonBuilder.addProperty("testType", testModel.getTestType() == AppHelper.TestMode.Online.getValue() ? AppHelper.TestMode.Online.toString().toLowerCase() : AppHelper.TestMode.Offline.toString().toLowerCase());
        if(testModel.getTestType() == AppHelper.TestMode.Online.getValue()) {
            // For online tests the server's testId key carries the model's batchTestId.
            jsonBuilder.addProperty("testId", testModel.getBatchTestId());
        }
        jsonBuilder.addProperty("batchCode", testModel.getBatchCode());
        if (testModel.getTestType() == AppHelper.TestMode.Offline.getValue()) {
            jsonBuilder.addProperty("testName", testModel.getTestName());
        } else {
            if(testModel.getOnlineTestType() ==
                    AppHelper.QuestionSource.CLP_CMS.getValue() || testModel.getOnlineTestType() ==
                        AppHelper.QuestionSource.TB_CMS.getValue()
            ) {
                jsonBuilder.addProperty("startTestTime", formatDateTime(testModel.getStartTime()));
                jsonBuilder.addProperty("numberOfAttempts", testModel.getNumberOfAttempts());
                jsonBuilder.addProperty("resultVisibilityTime", formatDateTime(testModel.getResultTime()));
            }
        }

        jsonBuilder.addProperty("isResultVisible", testModel.getResultCheck());
        jsonBuilder.addProperty("isAllSelected", testModel.getIsAllSelected());

        try {
            jsonBuilder.add("selectedIdArray", toJsonArray(testModel.getSelectedIds()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            jsonBuilder.add("unselectedIdArray", toJsonArray(testModel.getUnselectedIds()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Online tests send their end time as testTime, while every other type sends its start
        // time.
        jsonBuilder.addProperty("testTime", testModel.getTestType() == AppHelper.TestMode.Online.getValue() ? formatDateTime(testModel.getEndTime()) : formatDateTime(testModel.getStartTime()));
        // The SMS flag goes out as 1 or 0, while isResultViaSms is sent as the model's own value.
        jsonBuilder.addProperty("sendSMS", testModel.getSendSMS() ? 1 : 0);
        jsonBuilder.addProperty("isResultViaSms", testModel.getResultSMS());
        // the subject, chapters and topics picked on the create screen, when picked
        if (testModel.getSubjectId() != null) jsonBuilder.addProperty("subjectId", testModel.getSubjectId());
        // These null checks drop the key entirely, instead of calling toJsonArray on a null list.
        if (testModel.getChapterIds() != null) jsonBuilder.add("chapterIds", toJsonArray(testModel.getChapterIds()));
        if (testModel.getTopicIds() != null) jsonBuilder.add("topicIds", toJsonArray(testModel.getTopicIds()));

        return jsonBuilder;
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        if (tag.equals("Assign_Test_API")) {
            assignTest((TestBaseModel) bundle.getParcelable("param_test"));
        } else if (tag.equals("FETCH_SUBJECTS_API")) {
            // -1 replaces the original question count on retry, and only the batch id is restored
            // from the bundle.
            fetchSubjects(bundle.getInt("PARAM_BATCH_ID"), -1);
        } else if (tag.equals("CREATE_PRACTICE_TEST_API") && practiceTestRetry != null) {
            practiceTestRetry.run();
        }
    }

    @Override
    public void createPracticeTest(ArrayList<Attachment> attachmentList,TestBaseModel test, Double correctMarks, Double incorrectMarks, Double maxMarks, int totalQues, int batchTestId, int testId) {
        // The retry lambda is recorded before the request is sent, so running it re-enters this
        // method and records itself again with the same arguments.
        practiceTestRetry = () -> createPracticeTest(attachmentList, test, correctMarks, incorrectMarks, maxMarks, totalQues, batchTestId, testId);
        getView().showPlaceholder();
        // batchTestId is passed both as its own argument and, when it and testId are non-zero,
        // inside the body.
        getCompositeDisposable().add(getDataManager().updatePracticeTest(getDataManager().getAccessToken(), batchTestId, buildPracticeTestParams(attachmentList,test,correctMarks,incorrectMarks,maxMarks,totalQues,batchTestId,testId))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> onCreatePracticeTestSuccess(response), throwable -> onCreatePracticeTestError(throwable))
        );
    }

    @Override
    public int getQuestionLimit() {
        return getDataManager().getUserId();
    }
}
