/*
 * Fills the presenter field of a RoomFragment: injectMembers takes one value from the provider and
 * hands it to the static injectPresenter, which does the plain field assignment.
 */
package app.room.view;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<RoomFragment> {
    private final Provider<StudentFetchContract<?>> presenterProvider;

    public PresenterMembersInjector(Provider<StudentFetchContract<?>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(RoomFragment instance) {
        // The provider is queried again on every injection.
        injectPresenter(instance, presenterProvider.get());
    }

  /** Injects dependencies into the fields of {@link RoomFragment}. */
  public static void injectPresenter(RoomFragment instance, StudentFetchContract<?> presenter) {
    instance.presenter = presenter;
  }
}
