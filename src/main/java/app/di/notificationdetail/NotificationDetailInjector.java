/*
 * Supplies NotificationDetailActivity with a presenter: the instance method takes one
 * DeleteContract from the provider and hands it to the static overload, which assigns the field.
 */
package app.di.notificationdetail;

import co.valmera.app.ui.common.notifications.details.NotificationDetailActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationDetailInjector implements MembersInjector<NotificationDetailActivity> {
  private final Provider<DeleteContract<DeleteView>> presenterProvider;

  public NotificationDetailInjector(Provider<DeleteContract<DeleteView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NotificationDetailActivity instance) {
    injectMembers(instance, presenterProvider.get());
  }


    /**
     * Writes the given presenter, null included, so a caller already holding one can set it
     * without a provider.
     */
    public static void injectMembers(NotificationDetailActivity instance, DeleteContract<DeleteView> presenter) {
        instance.presenter = presenter;
    }

}
