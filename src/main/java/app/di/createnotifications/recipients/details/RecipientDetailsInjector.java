/*
 * Gives RecipientDetailsActivity its presenter: the instance method takes one ComposeContract from
 * the provider and passes it to the static overload, which assigns the activity's presenter field.
 */
package app.di.createnotifications.recipients.details;

import co.valmera.app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails.RecipientDetailsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecipientDetailsInjector implements MembersInjector<RecipientDetailsActivity> {
  private final Provider<ComposeContract<ComposeView>> presenterProvider;

  public RecipientDetailsInjector(Provider<ComposeContract<ComposeView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RecipientDetailsActivity instance) {
    injectMembers(instance, presenterProvider.get());
  }


    /**
     * The value is written as given, null included, so code that already has a presenter can set
     * it without a provider.
     */
    public static void injectMembers(RecipientDetailsActivity instance, ComposeContract<ComposeView> presenter) {
        instance.presenter = presenter;
    }

}
