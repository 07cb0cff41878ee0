package app.presenter.injection;

import dagger.MembersInjector;

/**
 * Field injector for the store fragment; assigns the presenter field directly, which must stay
 * non-private.
 */
public final class PresenterInjector implements MembersInjector<StoreFragment> {
  /**
   * Injects nothing itself; the component calls the static injectors below.
   */
  @Override
  public void injectMembers(StoreFragment instance) {
  }

  public static void injectPresenter(StoreFragment instance,
      StorePresenter<StoreView> presenter) {
    instance.presenter = presenter;
  }
}
