/*
 * Dagger members injector that sets the presenter field of an UpdateClassActivity. Each
 * injectMembers call takes a fresh value from presenterProvider and writes it through the static
 * injectPresenter.
 */
package app.ui.tutor.createclass.di;

import co.valmera.app.ui.tutor.createclass.UpdateClassActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdateClassMembersInjector implements MembersInjector<UpdateClassActivity> {
    private final Provider<StateHolder<StateItem>> presenterProvider;

    public UpdateClassMembersInjector(Provider<StateHolder<StateItem>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(UpdateClassActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Assigns the field directly, so it can also be used when a presenter is already at hand
     * without going through the provider.
     */
    public static void injectPresenter(UpdateClassActivity instance, StateHolder<StateItem> presenter) {
        instance.presenter = presenter;
    }
}
