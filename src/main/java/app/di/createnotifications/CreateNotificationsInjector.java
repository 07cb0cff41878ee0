/*
 * Fills the presenter field of CreateNotificationsActivity: injectMembers(instance) takes one
 * presenter from the provider and hands it to the static overload, which does the plain field
 * write.
 */
package app.di.createnotifications;

import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CreateNotificationsInjector implements MembersInjector<CreateNotificationsActivity> {
  private final Provider<NotificationMvpPresenter<NotificationMvpView>> presenterProvider;

  public CreateNotificationsInjector(Provider<NotificationMvpPresenter<NotificationMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CreateNotificationsActivity instance) {
    injectMembers(instance, presenterProvider.get());
  }


    /**
     * Assigns whatever it is given, null included, with no check, so a caller that already holds a
     * presenter can set it without a provider.
     */
    public static void injectMembers(CreateNotificationsActivity instance, NotificationMvpPresenter<NotificationMvpView> presenter) {
        instance.presenter = presenter;
    }

}
