package app.room.view;

import dagger.MembersInjector;

/**
 * Writes the presenter straight into the fragment's field, so that field must not be private.
 */
public final class PresenterMembersInjector implements MembersInjector<RoomFragment> {
  /** Injects dependencies into the fields of {@link RoomFragment}. */
  public static void injectPresenter(RoomFragment instance, StudentFetchContract<?> presenter) {
    instance.presenter = presenter;
  }
}
