/*
 * Sets the presenter field of a SelectActivity. injectMembers takes one presenter from the
 * provider on each call and passes it to the static injectPresenter, which assigns it.
 */
package app.ui.tutor.selectitem;

import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectActivityMembersInjector implements MembersInjector<SelectActivity> {
    private final Provider<SelectMvpPresenter<SelectMvpView>> presenterProvider;

    public SelectActivityMembersInjector(Provider<SelectMvpPresenter<SelectMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SelectActivity instance) {
        // The provider is asked again on each injection.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(SelectActivity instance, SelectMvpPresenter<SelectMvpView> presenter) {
        instance.presenter = presenter;
    }
}
