/*
 * Dagger members injector that sets the presenter field of a CreateClassActivity. Each
 * injectMembers call takes a fresh value from presenterProvider and writes it through the static
 * injectPresenter.
 */
package app.ui.tutor.createclass.di;

import co.valmera.app.ui.tutor.createclass.CreateClassActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CreateClassMembersInjector implements MembersInjector<CreateClassActivity> {
    private final Provider<StateHolder<StateItem>> presenterProvider;

    public CreateClassMembersInjector(Provider<StateHolder<StateItem>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CreateClassActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Assigns the field directly, so it can also be used when a presenter is already at hand
     * without going through the provider.
     */
    public static void injectPresenter(CreateClassActivity instance, StateHolder<StateItem> presenter) {
        instance.presenter = presenter;
    }
}
