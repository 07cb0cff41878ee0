package app.ui.tutor.selectstudents;

import co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment;

import dagger.MembersInjector;

/**
 * Puts the presenter into a fragment that has already been built.
 */
public final class SelectStudentsFragmentMembersInjector implements MembersInjector<SelectStudentsFragment> {


    public static void injectPresenter(SelectStudentsFragment instance, SelectStudentsMvpPresenter<SelectStudentsMvpView> presenter) {
        // The field is assigned directly, so it has to stay visible to this injector.
        instance.presenter = presenter;
    }
}
