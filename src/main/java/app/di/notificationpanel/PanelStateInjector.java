/*
 * Sets NotificationFragment's presenter: injectMembers takes one presenter from the provider and
 * passes it to injectState, which writes the fragment's presenter field.
 */
package app.di.notificationpanel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PanelStateInjector implements MembersInjector<NotificationFragment> {
  private final Provider<NotificationPresenter<NotificationView>> presenterProvider;

  public PanelStateInjector(Provider<NotificationPresenter<NotificationView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
    injectState(instance, presenterProvider.get());
  }


    /**
     * Assigns the presenter as given, null included, so a caller can set it without a provider.
     */
    public static void injectState(NotificationFragment instance, NotificationPresenter<NotificationView> presenter) {
        instance.presenter = presenter;
    }

}
