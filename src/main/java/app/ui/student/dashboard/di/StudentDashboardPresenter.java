/*
 * Loads the student dashboard, or one batch's tests, through the data manager and hands the result
 * to the view. Each fetch calls showPlaceholder, subscribes on the io scheduler, observes on the
 * ui scheduler and adds the subscription to the CompositeDisposable. Callbacks return at once if
 * the view is detached; otherwise they call showLoader and then render the result or report the
 * error. A RetrofitException goes to handleError with an API tag and a Bundle of parameters, and
 * handleSuccess maps those tags back to the fetch to run again.
 */
package app.ui.student.dashboard.di;

import android.os.Bundle;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.student.dashboard.StudentBatchTestModel;
import co.valmera.app.data.model.student.dashboard.StudentDashboardModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.DateFormatUtils;
import app.util.SchedulerProvider;

import javax.inject.Inject;

public class StudentDashboardPresenter<V extends StudentDashboardView> extends BasePresenter<V>
        implements StudentDashboardContract<V> {

    @Inject
    public StudentDashboardPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider,
                                     io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void fetchBatchTests(String batchCode) {
        getMvpView().showPlaceholder();
        // The sort-order argument is null when getSortOrder() is -1 and the value itself otherwise
        // (for example, 3 is sent as 3). The error lambda captures batchCode so that the code can
        // be stored for a retry.
        getCompositeDisposable().add(getDataManager()
                .getStudentBatchTest(getDataManager().getAuthToken(), batchCode,getDataManager().getSortOrder() == -1 ? null : getDataManager().getSortOrder())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onBatchTestsLoaded, throwable -> onBatchTestsError(batchCode, throwable)));
    }

    private void onBatchTestsLoaded(StudentBatchTestModel studentBatchTestModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // showLoader runs before the result is shown, on both the success and the error path.
        getMvpView().showLoader();
        getMvpView().showBatchTests(studentBatchTestModel.getTestsList());
    }

    private void onBatchTestsError(String batchCode, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        Bundle data = new Bundle();
        // This key must match the one handleSuccess reads back for the API_BATCH_TESTS tag.
        data.putString("PARAM_BATCH_CODE", batchCode);
        if (throwable instanceof RetrofitException) {
            RetrofitException retrofitException = (RetrofitException) throwable;
            handleError(retrofitException, data, "API_BATCH_TESTS");
        }
    }

    @Override
    public void handleSuccess(Bundle data, String apiTag) {
        // apiTag.equals throws on a null tag, and an unknown tag does nothing.
        if (apiTag.equals("API_DASHBOARD_DETAILS")) {
            fetchDashboardDetails();
        } else if (apiTag.equals("API_BATCH_TESTS")) {
            fetchBatchTests(data.getString("PARAM_BATCH_CODE"));
        }
    }

    @Override
    public String formatDateTime(String dateTime) {
        String format = ValmeraApplication.context.getString(R.string.comma_separated_full_date_time);
        // The input must match yyyy-MM-dd'T'HH:mm:ss.SSS'Z', including milliseconds, and the
        // quoted Z is matched as a literal letter. The same string is converted twice, to the date
        // pattern and then to the time pattern, and the two parts fill the resource format in that
        // order.
        String date = DateFormatUtils.INSTANCE.convertDateFormat(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateFormatUtils.dateFormat);
        String time = DateFormatUtils.INSTANCE.convertDateFormat(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateFormatUtils.timeFormat);
        return String.format(format, date, time);
    }

    @Override
    public void fetchDashboardDetails() {
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .getStudentDashboard(getDataManager().getAuthToken(),getDataManager().getSortOrder() == -1 ? null : getDataManager().getSortOrder())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onDashboardLoaded, this::onDashboardError));
    }

    private void onDashboardLoaded(StudentDashboardModel studentDashboardModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        getMvpView().showDashboard(studentDashboardModel.getStudentDashboard());
    }

    private void onDashboardError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        if (throwable instanceof RetrofitException) {
            RetrofitException retrofitException = (RetrofitException) throwable;
            // No Bundle is passed, because the dashboard request uses only the stored token and
            // sort order.
            handleError(retrofitException, null, "API_DASHBOARD_DETAILS");
        }
    }
}
