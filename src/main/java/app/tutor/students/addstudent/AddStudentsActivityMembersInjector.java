/*
 * Sets the presenter field of an AddStudentsActivity to the same student list presenter type that
 * StudentsFragment receives. injectMembers takes a value from the provider and hands it to
 * injectPresenter, which assigns the field directly. Because the activity is in another package,
 * that field has to be public.
 */
package app.tutor.students.addstudent;

import co.valmera.app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.tutor.students.StudentListPresenter;
import app.tutor.students.StudentListView;

public final class AddStudentsActivityMembersInjector implements MembersInjector<AddStudentsActivity> {
    private final Provider<StudentListPresenter<StudentListView>> presenterProvider;

    public AddStudentsActivityMembersInjector(Provider<StudentListPresenter<StudentListView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AddStudentsActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(
            AddStudentsActivity instance, StudentListPresenter<StudentListView> presenter) {
        instance.presenter = presenter;
    }
}
