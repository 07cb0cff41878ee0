package app.di.createnotifications.recipients.details;

import co.valmera.app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails.RecipientDetailsActivity;

import dagger.MembersInjector;

public final class RecipientDetailsInjector implements MembersInjector<RecipientDetailsActivity> {

    /**
     * Sets the field directly, so the activity must wait for injection before touching the
     * presenter.
     */
    public static void injectMembers(RecipientDetailsActivity instance, ComposeContract<ComposeView> presenter) {
        instance.presenter = presenter;
    }

}
