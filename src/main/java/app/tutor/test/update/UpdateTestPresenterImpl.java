/*
 * Sends two kinds of test update: a practice test's marks, question count, selected ids and
 * attachments, and a batch test's times, result visibility and SMS settings. Each public method
 * shows the placeholder, builds a Gson JsonObject body with one of the build methods, and sends it
 * with the auth token on the io scheduler. The reply is handled on the ui scheduler, and the
 * subscription is added to getCompositeDisposable(). Every handler returns when no view is
 * attached and calls showLoader. It then either updates the view or passes a RetrofitException to
 * handleError with an api tag.
 */
package app.tutor.test.update;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.tests.practiceTest.CreatedPracticeTestResponse;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.DateFormatUtils;
import app.util.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import javax.inject.Inject;

public class UpdateTestPresenterImpl<V extends UpdateTestView> extends BasePresenter<V> implements UpdateTestPresenter<V> {

    @Inject
    public UpdateTestPresenterImpl(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    /**
     * Builds the body for updateBatchTest. Both times are converted from the app's date-time
     * pattern to yyyy-MM-dd HH:mm:ss; testTime always comes from endTime, while startTestTime is
     * added only when startTime is not null.
     */
    public final JsonObject buildUpdateTimingsParams(TestBaseModel testBaseModel, String endTime, String startTime) {
        JsonObject params = new JsonObject();
        params.addProperty("batchCode", testBaseModel.getBatchCode());
        params.addProperty("testTime", DateFormatUtils.INSTANCE.convertTimeZoneFormat(
                endTime, DateFormatUtils.INSTANCE.getDateTimePattern(), "yyyy-MM-dd HH:mm:ss"));
        if (startTime != null) {
            params.addProperty("startTestTime", DateFormatUtils.INSTANCE.convertTimeZoneFormat(
                    startTime, DateFormatUtils.INSTANCE.getDateTimePattern(), "yyyy-MM-dd HH:mm:ss"));
        }
        // Attempt count and result visibility time are sent only for online tests whose questions
        // come from one of the two CMS sources (a test listed without its source is neither).
        Integer questionSource = testBaseModel.getOnlineTestType();
        // The null check has to come first: comparing the Integer with an int unboxes it, which
        // would throw on null.
        if (questionSource != null && (questionSource == AppHelper.QuestionSource.CLP_CMS.getValue() ||
                questionSource == AppHelper.QuestionSource.TB_CMS.getValue()) &&
                testBaseModel.getTestType() == AppHelper.TestMode.Online.getValue()) {
            // An attempt count of 0 is left out of the body rather than sent.
            if (testBaseModel.getNumberOfAttempts() != 0) {
                params.addProperty("numberOfAttempts", testBaseModel.getNumberOfAttempts());
            }
            params.addProperty("resultVisibilityTime", DateFormatUtils.INSTANCE.convertTimeZoneFormat(testBaseModel.getResultTime(),
                    DateFormatUtils.INSTANCE.getDateTimePattern(), "yyyy-MM-dd HH:mm:ss"));
        }
        // isResultVisible here and resultCheck below both carry getResultCheck.
        params.addProperty("isResultVisible", testBaseModel.getResultCheck());
        params.addProperty("isAllSelected", testBaseModel.getIsAllSelected());
        // If an id list is null, iterating it in buildIdArray throws. The exception is printed and
        // only that key is left out, so the request still goes out.
        try {
            params.add("selectedIdArray", buildIdArray(testBaseModel.getSelectedIds()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.add("unselectedIdArray", buildIdArray(testBaseModel.getUnselectedIds()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.addProperty("resultCheck", testBaseModel.getResultCheck());
        params.addProperty("isResultViaSms", testBaseModel.getResultSMS());
        // The SMS flag is sent as 1 or 0, while isResultViaSms is sent as returned.
        params.addProperty("sendSMS", testBaseModel.getSendSMS() ? 1 : 0);
        return params;
    }


    /**
     * Writes each id as a JSON string, so ids 3 and 17 become the strings 3 and 17 in the array;
     * an empty list gives an empty array.
     */
    public final JsonArray buildIdArray(ArrayList<Integer> selectedIds) {
        final JsonArray array = new JsonArray();
        for (Integer selectedId : selectedIds) {
            array.add(String.valueOf(selectedId));
        }
        return array;
    }

    public final JsonObject buildPracticeTestParams(ArrayList<Attachment> attachments, TestBaseModel testBaseModel, double correctMarks, double incorrectMarks, double maxMarks, int totalQuestions, int batchTestId, int testId, int batchId) {
        final JsonObject params = new JsonObject();
        // The two ids are sent only as a pair: with batchTestId 12 and testId 0, neither is sent.
        // batchId is always sent.
        if (batchTestId != 0 && testId != 0) {
            params.addProperty("batchTestId", batchTestId);
            params.addProperty("testId", testId);
        }
        params.addProperty("batchId", batchId);
        try {
            params.add("selectedIdArray", buildIdArray(testBaseModel.getSelectedIds()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.add("unselectedIdArray", buildIdArray(testBaseModel.getUnselectedIds()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.addProperty("isAllSelected", testBaseModel.getIsAllSelected());
        params.addProperty("totalQuestions", totalQuestions);
        params.addProperty("correctMarks", correctMarks);
        params.addProperty("incorrectMarks", incorrectMarks);
        params.addProperty("maxMarks", maxMarks);
        // A null list leaves the attachments key out, while an empty list sends an empty array.
        if (attachments != null) {
            final JsonArray array = new JsonArray();
            for (Attachment attachment : attachments) {
                final JsonObject attachParams = new JsonObject();
                attachParams.addProperty("attachment", attachment.getUrl());
                attachParams.addProperty("fileName", attachment.getFileName());
                // Type is the text after the last dot of the URL, so files/sheet.pdf gives pdf; a
                // URL with no dot gives lastIndexOf -1, so the whole URL becomes the type.
                attachParams.addProperty("type", attachment.getUrl().substring(attachment.getUrl().lastIndexOf(".") + 1));
                array.add(attachParams);
            }
            params.add("attachments", array);
        }
        return params;
    }

    @Override
    public void updatePracticeTest(ArrayList<Attachment> attachments, TestBaseModel testBaseModel, double correctMarks, double incorrectMarks, double maxMarks, int totalQuestions, int batchTestId, int testId, int batchId) {
        getMvpView().showPlaceholder();
        // The body is built here on the calling thread before subscribeOn takes effect, so an
        // exception while building it is thrown from this method rather than reaching the error
        // handler. batchTestId goes both to the call and into the body.
        getCompositeDisposable().add(getDataManager().updatePracticeTest(getDataManager().getAuthToken(), batchTestId,
                buildPracticeTestParams(attachments, testBaseModel, correctMarks, incorrectMarks, maxMarks, totalQuestions, batchTestId, testId, batchId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(createdPracticeTestResponse -> handleUpdatePracticeTestResponse(createdPracticeTestResponse),
                        throwable -> handleUpdatePracticeTestError(throwable)
                ));
    }

    private void handleUpdatePracticeTestResponse(CreatedPracticeTestResponse createdPracticeTestResponse) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showLoader();
        // Only a response that has data and a web view URL opens the web view; otherwise only the
        // loader call happens.
        if (createdPracticeTestResponse.getData() != null && createdPracticeTestResponse.getData().getWebViewUrl() != null) {
            getMvpView().openWebView(createdPracticeTestResponse.getData().getWebViewUrl());
        }
    }

    private void handleUpdatePracticeTestError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        final Bundle bundle = new Bundle();
        // Only RetrofitException failures reach handleError, with an empty bundle; any other error
        // only gets showLoader.
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Update_Practice_Test_API");
        }
        getMvpView().showLoader();
    }

    @Override
    public void handleSuccess(Bundle bundle, String key) {
        switch (key) {
            case "Update_Timings_Test_API":

                break;
        }
    }

    @Override
    public void updateTestTimings(TestBaseModel testBaseModel, String endTime, String startTime) {
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().updateBatchTest(getDataManager().getAuthToken(), testBaseModel.getBatchTestId(), buildUpdateTimingsParams(testBaseModel, endTime, startTime))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> handleUpdateTimingsResponse(endTime, response),
                        throwable -> handleUpdateTimingsError(throwable)
                ));
    }

    private void handleUpdateTimingsResponse(String endTime, BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showLoader();
        // The message is the endTime string as passed in, not the converted value sent in the
        // body; the response body is not read.
        getMvpView().showMessage(endTime);
        getMvpView().refreshList();
    }

    private void handleUpdateTimingsError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, new Bundle(), "Update_Timings_Test_API");
        }
        getMvpView().showLoader();
    }

}
