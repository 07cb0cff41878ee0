/*
 * Sets the presenter of NotificationRecipientsActivity: the instance method pulls one presenter
 * from the provider, then defers to the static overload, which writes the activity's presenter
 * field directly.
 */
package app.di.createnotifications.recipients;

import co.valmera.app.ui.common.notifications.create.notificationRecipients.NotificationRecipientsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecipientsInjector implements MembersInjector<NotificationRecipientsActivity> {
  private final Provider<RecipientsMvpPresenter<RecipientsMvpView>> presenterProvider;

  public RecipientsInjector(Provider<RecipientsMvpPresenter<RecipientsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NotificationRecipientsActivity instance) {
    injectMembers(instance, presenterProvider.get());
  }


    /**
     * No null check is made, and a caller holding a presenter can use this to set it without any
     * provider.
     */
    public static void injectMembers(NotificationRecipientsActivity instance, RecipientsMvpPresenter<RecipientsMvpView> presenter) {
        instance.presenter = presenter;
    }

}
