/*
 * Fills the presenter and data manager fields of a StudentHwActivity through two static setters.
 * Each setter writes one field, so they can be called in either order, while injectMembers throws.
 */
package app.homework.studenthw;

import co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity;

import app.network.api.ApiDelegate;

import dagger.MembersInjector;

public final class StudentHwActivityInjector implements MembersInjector<StudentHwActivity> {
    // Members are set through the static inject methods only.
    @Override
    public final void injectMembers(StudentHwActivity instance) {
        throw new UnsupportedOperationException();
    }

    public static void injectPresenter(StudentHwActivity instance, StudentHwView<StudentDetailView> presenter) {
        instance.presenter = presenter;
    }

    public static void injectDataManager(StudentHwActivity instance, ApiDelegate dataManager) {
        instance.dataManager = dataManager;
    }
}
