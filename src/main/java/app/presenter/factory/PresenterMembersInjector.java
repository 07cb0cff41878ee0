package app.presenter.factory;

import dagger.MembersInjector;

/**
 * Field injector for the fragment; presenter is assigned directly, so the field must stay
 * non-private.
 */
public final class PresenterMembersInjector implements MembersInjector<DynamicStoreFragment> {
  /**
   * Injects nothing itself; the component calls the static injectors below.
   */
  @Override
  public void injectMembers(DynamicStoreFragment instance) {
  }

  public static void injectPresenter(DynamicStoreFragment instance,
      DynamicStoreMvpPresenter<DynamicStoreView> presenter) {
    instance.presenter = presenter;
  }
}
