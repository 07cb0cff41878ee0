package app.batch.detail;

import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;

import dagger.MembersInjector;

/**
 * Sets the presenter field directly, so the activity's presenter field must stay non-private for
 * this assignment to compile.
 */
public final class StudentBatchDetailsActivityInjector implements MembersInjector<StudentBatchDetailsActivity> {
    public static void injectPresenter(StudentBatchDetailsActivity instance, BatchDetailMvpPresenter<BatchDetailMvpView> presenter) {
        instance.presenter = presenter;
    }
}
