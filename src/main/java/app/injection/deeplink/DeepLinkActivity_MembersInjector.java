/*
 * Holds a static helper that stores a DeepLinkPresenter of any view type in a DeepLinkActivity's
 * presenter field. The injectMembers override leaves the instance unchanged.
 */
package app.injection.deeplink;

import co.valmera.app.ui.common.deeplink.DeepLinkActivity;

import dagger.MembersInjector;

public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  /**
   * Injects nothing itself; the component calls injectPresenter.
   */
  @Override
  public void injectMembers(DeepLinkActivity instance) {
  }

  public static void injectPresenter(
      DeepLinkActivity instance, DeepLinkPresenter<?> presenter) {
    instance.presenter = presenter;
  }
}
