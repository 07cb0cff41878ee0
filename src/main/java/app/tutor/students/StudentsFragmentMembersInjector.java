/*
 * Sets the presenter field of a StudentsFragment. injectMembers takes a value from the provider
 * and hands it to injectPresenter, which assigns the field directly. Because the fragment is in
 * another package, that field has to be public.
 */
package app.tutor.students;

import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StudentsFragmentMembersInjector implements MembersInjector<StudentsFragment> {
    private final Provider<StudentListPresenter<StudentListView>> presenterProvider;

    public StudentsFragmentMembersInjector(Provider<StudentListPresenter<StudentListView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(StudentsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(
            StudentsFragment instance, StudentListPresenter<StudentListView> presenter) {
        instance.presenter = presenter;
    }
}
