/*
 * Writes a presenter from a provider into the presenter field of StudentBatchDetailsActivity, with
 * the view type fixed to BatchDetailMvpView.
 */
package app.batch.detail;

import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StudentBatchDetailsActivityInjector implements MembersInjector<StudentBatchDetailsActivity> {
    private final Provider<BatchDetailMvpPresenter<BatchDetailMvpView>> presenterProvider;

    public StudentBatchDetailsActivityInjector(Provider<BatchDetailMvpPresenter<BatchDetailMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(StudentBatchDetailsActivity instance) {
        // A fresh get() on each injection, so the presenter handed out depends on the provider's
        // scoping.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static so the field can be set without an injector instance; it overwrites any earlier
     * value.
     */
    public static void injectPresenter(StudentBatchDetailsActivity instance, BatchDetailMvpPresenter<BatchDetailMvpView> presenter) {
        instance.presenter = presenter;
    }
}
