/*
 * Loads the data for a test-results screen: per-student batch statistics paged 20 at a time, one
 * student's statistics for a batch code, and a link to the test. Each request method shows the
 * placeholder, sends the call on the io scheduler, handles the result on the ui scheduler and adds
 * the subscription to getCompositeDisposable(). Every handler returns at once when no view is
 * attached. Paging state lives in studentsOffset, hasMore and loading between calls. On failure
 * the call's arguments go into a Bundle with an api tag before handleError, and handleSuccess
 * reads those keys back.
 */
package app.tutor.test.marks;

import android.os.Bundle;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.student.TestLinkModel;
import co.valmera.app.data.model.tests.stats.BatchStatsModel;
import co.valmera.app.data.model.tests.student.StudentTestStatsModelv2;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;
import co.valmera.app.ui.common.appWelronix.data.AppSharingData;

import app.network.api.ApiDelegate;
import app.util.DateFormatUtils;
import app.util.SchedulerProvider;

import javax.inject.Inject;

public class EditTestMarksPresenterImpl<V extends EditTestMarksView> extends BasePresenter<V> implements EditTestMarksPresenter<V> {

    /**
     * Set by setTestModel and returned by getTestModel; fetchTestLink uses its own argument, not
     * this field.
     */
    public TestBaseModel testModel;
    /**
     * Shareability data from the latest non-null student stats response; a null stats response
     * leaves the previous value in place.
     */
    public AppSharingData sharingData;
    /**
     * Offset for the next batch-stats page; starts at 0, grows by 20 after each full page and
     * returns to 0 in resetPagination.
     */
    public int studentsOffset = 0;
    public boolean hasMore = true;
    public boolean loading = false;

    @Inject
    public EditTestMarksPresenterImpl(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }


    @Override
    public void setTestModel(TestBaseModel testModel) {
        this.testModel = testModel;
    }

    @Override
    public String formatServerDate(String key) {
        // Hands the raw server value to reformatDateTime together with an ISO-8601 style pattern
        // that has milliseconds and a literal Z suffix.
        return DateFormatUtils.INSTANCE.reformatDateTime(key, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    @Override
    public TestBaseModel getTestModel() {
        return testModel;
    }

    @Override
    public void fetchTestLink(TestBaseModel testModel) {
        getMvpView().showPlaceholder();
        // The test is identified by its batch test id, and the auth token is read when this method
        // runs.
        getCompositeDisposable().add(getDataManager().getTestAppearLink(getDataManager().getAuthToken(), testModel.getBatchTestId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(testLinkModel -> handleTestLinkResponse(testModel, testLinkModel),
                        throwable -> handleTestLinkError(testModel, throwable)
                ));
    }

    private void handleTestLinkResponse(TestBaseModel testModel, TestLinkModel testLinkModel) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showLoader();
        getMvpView().openTestLink(testLinkModel.getTestLink(), testModel);
    }

    private void handleTestLinkError(TestBaseModel testModel, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showLoader();
        Bundle bundle = new Bundle();
        // The test model is stored as a Parcelable under param_batch_test, so the error path for
        // the TEST_LINK_API tag has it available.
        bundle.putParcelable("param_batch_test", testModel);
        handleError((RetrofitException) throwable, bundle, "TEST_LINK_API");
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean canLoadMore() {
        return hasMore;
    }

    @Override
    public void loadStudentStats(boolean clear, int testId, String filter, boolean reverse) {
        // With clear set, the offset goes back to 0 and hasMore to true before the request, so the
        // first page is fetched; without it, paging continues from the stored offset.
        if (clear) resetPagination();
        setLoading(true);
        getMvpView().showPlaceholder();
        // Page size; handleBatchStats uses the same 20 to decide whether more pages exist.
        int maxStudents = 20;
        getCompositeDisposable().add(getDataManager().getBatchTestStats(getDataManager().getAuthToken(), testId, maxStudents, studentsOffset, filter, reverse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(batchStatsModel -> handleBatchStats(clear, batchStatsModel),
                        throwable -> handleTestStatsError(testId, clear, filter, reverse, throwable)
                ));
    }

    private void handleBatchStats(boolean clear, BatchStatsModel batchStatsModel) throws Exception {
        if (!isViewAttached()) return;
        setLoading(false);
        // A short page ends paging. A full page of 20 moves the offset from 0 to 20 and keeps
        // hasMore true; a following page of 7 sets hasMore false and leaves the offset at 20.
        if (batchStatsModel.getBatchStats().getStudents().size() < 20) {
            setHasMore(false);
        } else {
            setHasMore(true);
            studentsOffset += 20;
        }
        getMvpView().showLoader();
        getMvpView().showBatchStats(batchStatsModel.getBatchStats(), clear);
    }

    private void handleTestStatsError(int testId, boolean reset, String filter, boolean reverse, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        setLoading(false);
        Bundle bundle = new Bundle();
        // These four keys and the GET_TEST_STATS_API tag are what handleSuccess reads to call
        // loadStudentStats again with the same arguments.
        bundle.putInt("PARAM_BATCH_TEST_ID", testId);
        bundle.putBoolean("PARAM_STUDENT_CLEAR", reset);
        bundle.putString("PARAM_SORT_BY", filter);
        bundle.putBoolean("PARAM_SORT_TYPE", reverse);
        handleError((RetrofitException) throwable, bundle, "GET_TEST_STATS_API");
        getMvpView().showLoader();
        getMvpView().showTestStatsError();
    }

    @Override
    public void loadStudentTestStats(int batchTestId, String batchCode) {
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().getStudentTestStats(getDataManager().getAuthToken(), batchCode, batchTestId,
                getDataManager().getSortOrder() == -1 ? null : getDataManager().getSortOrder())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(studentTestStatsModelv2 -> handleStudentStats(studentTestStatsModelv2),
                        throwable -> handleStudentStatsError(batchTestId, batchCode, throwable)
                ));
    }

    private void handleStudentStats(StudentTestStatsModelv2 studentTestStatsModelv2) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showLoader();
        // A null stats object is shown as the no-statistics state instead of being passed to
        // showStudentStats.
        if (studentTestStatsModelv2.getStudentTestStats() != null) {
            getMvpView().showStudentStats(studentTestStatsModelv2.getStudentTestStats());
            if (studentTestStatsModelv2.getStudentTestStats() != null)
                sharingData = studentTestStatsModelv2.getStudentTestStats().getShareabilityData();
        } else
            getMvpView().showNoStats();
    }

    private void handleStudentStatsError(int batchTestId, String batchCode, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showLoader();
        RetrofitException e = (RetrofitException) throwable;
        // Code 406 shows the no-statistics state and 400 shows access denied; neither reaches
        // handleError, so only other codes are saved under Get_Student_Test_Stats_API for a
        // repeat.
        if (e.getErrorCode() == 406) {
            getMvpView().showNoStats();
        } else if (e.getErrorCode() == 400) {
            getMvpView().showAccessDenied(true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("PARAM_BATCH_TEST_ID", batchTestId);
            bundle.putString("PARAM_BATCH_CODE", batchCode);
            handleError((RetrofitException) throwable, bundle, "Get_Student_Test_Stats_API");
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void resetPagination() {
        studentsOffset = 0;
        setHasMore(true);
    }

    // Re-runs the request named by apiTag with the parameters saved in data.
    @Override
    public void handleSuccess(Bundle data, String apiTag) {
        // Tags are matched exactly as written by the error handlers; any other tag, TEST_LINK_API
        // included, matches no case and does nothing.
        switch (apiTag) {
            case "Get_Student_Test_Stats_API":
                loadStudentTestStats(data.getInt("PARAM_BATCH_TEST_ID"), data.getString("PARAM_BATCH_CODE"));
                break;
            case "GET_TEST_STATS_API":
                loadStudentStats(data.getBoolean("PARAM_STUDENT_CLEAR"), data.getInt("PARAM_BATCH_TEST_ID"),
                        data.getString("PARAM_SORT_BY"), data.getBoolean("PARAM_SORT_TYPE"));
                break;
        }
    }

}
