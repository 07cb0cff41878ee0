/*
 * Loads the students of a batch for selection. fetchStudentList shows loading and calls
 * getBatchStudents on the io scheduler, observed on the ui scheduler, with the subscription kept
 * in the presenter's composite disposable. Success hands the response's student list to the view;
 * failure stores the batch code in a Bundle under the Student_List_API tag, which handleSuccess
 * matches to fetch again.
 */
package app.ui.tutor.selectstudents;

import android.os.Bundle;

import co.valmera.app.data.model.studentlist.StudentListModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import javax.inject.Inject;

public class SelectStudentsPresenter<V extends SelectStudentsMvpView> extends BasePresenter<V> implements SelectStudentsMvpPresenter<V> {

    @Inject
    public SelectStudentsPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
                                   io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    private void onStudentListLoaded(StudentListModel response) throws Exception {
        if (!isViewAttached()) return;

        getMvpView().hideLoading();
        getMvpView().showStudents(response.getStudentsList());
    }

    private void onStudentListError(String batchCode, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;

        // Loading is hidden first, so it ends even when the error is not a RetrofitException and
        // handleError is skipped.
        getMvpView().hideLoading();
        Bundle bundle = new Bundle();
        bundle.putString("param_batch_code", batchCode);
        if (throwable instanceof RetrofitException) handleError((RetrofitException) throwable, bundle, "Student_List_API");
    }

    @Override
    public void fetchStudentList(final String batchCode) {
        getMvpView().showLoading();
        // Only the batch code and the CURRENT request status are set; every other filter goes as
        // null.
        getCompositeDisposable().add(getDataManager().getBatchStudents(getDataManager().getAuthToken(), batchCode, null, AppHelper.RequestStatus.CURRENT.getValue(), null, null, null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onStudentListLoaded(response), throwable -> onStudentListError(batchCode, throwable)));
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // The "param_batch_code" key must match the one written in onStudentListError.
        if (tag.equals("Student_List_API")) {
            fetchStudentList(bundle.getString("param_batch_code"));
        }
    }
}
