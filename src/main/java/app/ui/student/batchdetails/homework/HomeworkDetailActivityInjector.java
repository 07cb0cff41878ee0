/*
 * Provides static setters that write the presenter and data manager fields of
 * StudentHomeworkDetailActivity, while the instance injection method cannot be used.
 */
package app.ui.student.batchdetails.homework;

import app.network.api.ApiDelegate;

import co.valmera.app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity;

import dagger.MembersInjector;

public final class HomeworkDetailActivityInjector implements MembersInjector<StudentHomeworkDetailActivity> {
    @Override
    public void injectMembers(StudentHomeworkDetailActivity instance) {
        // This always throws, so the activity's fields can only be filled through injectPresenter
        // and injectDataManager.
        throw new UnsupportedOperationException();
    }

    public static void injectPresenter(StudentHomeworkDetailActivity instance, HomeworkDetailMvpPresenter<HomeworkDetailMvpView> presenter) {
        instance.presenter = presenter;
    }

    public static void injectDataManager(StudentHomeworkDetailActivity instance, ApiDelegate dataManager) {
        instance.dataManager = dataManager;
    }
}
