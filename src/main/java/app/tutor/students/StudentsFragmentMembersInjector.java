package app.tutor.students;

import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;

import dagger.MembersInjector;

/**
 * Sets the presenter field of StudentsFragment directly, so the field must not be private.
 */
public final class StudentsFragmentMembersInjector implements MembersInjector<StudentsFragment> {
    public static void injectPresenter(
            StudentsFragment instance, StudentListPresenter<StudentListView> presenter) {
        // Assigns without a null check; a null presenter is stored as given.
        instance.presenter = presenter;
    }
}
