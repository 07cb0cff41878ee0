/*
 * Sets the presenter field of a SelectStudentsFragment. injectMembers takes one presenter from the
 * provider on each call and passes it to the static injectPresenter, which writes the field and
 * can also be called directly.
 */
package app.ui.tutor.selectstudents;

import co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectStudentsFragmentMembersInjector implements MembersInjector<SelectStudentsFragment> {
    private final Provider<SelectStudentsMvpPresenter<SelectStudentsMvpView>> presenterProvider;

    public SelectStudentsFragmentMembersInjector(Provider<SelectStudentsMvpPresenter<SelectStudentsMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SelectStudentsFragment instance) {
        // Nothing is cached here; the provider decides whether repeated injections share an
        // instance.
        injectPresenter(instance, presenterProvider.get());
    }



    public static void injectPresenter(SelectStudentsFragment instance, SelectStudentsMvpPresenter<SelectStudentsMvpView> presenter) {
        instance.presenter = presenter;
    }
}
