/*
 * Sets the presenter on a PaymentNotificationsActivity through Dagger's MembersInjector.
 * injectMembers takes one presenter from the provider and passes it to the static injectPresenter,
 * which writes it into the activity's field.
 */
package app.feemanagement.notifications;

import co.valmera.app.ui.tutor.feemanagement.settings.notifications.PaymentNotificationsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationsActivityInjector implements MembersInjector<PaymentNotificationsActivity> {
  private final Provider<NotificationsPresenterContract<NotificationsView>> presenterProvider;

  public NotificationsActivityInjector(Provider<NotificationsPresenterContract<NotificationsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PaymentNotificationsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }


  public static void injectPresenter(
      PaymentNotificationsActivity instance, NotificationsPresenterContract<NotificationsView> presenter) {
    // The field is assigned from another package, so it has to stay public on the activity.
    instance.presenter = presenter;
  }
}
