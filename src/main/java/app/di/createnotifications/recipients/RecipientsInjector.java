package app.di.createnotifications.recipients;

import co.valmera.app.ui.common.notifications.create.notificationRecipients.NotificationRecipientsActivity;

import dagger.MembersInjector;

public final class RecipientsInjector implements MembersInjector<NotificationRecipientsActivity> {

    /**
     * Writes the presenter field directly, so the activity can use it only after injection.
     */
    public static void injectMembers(NotificationRecipientsActivity instance, RecipientsMvpPresenter<RecipientsMvpView> presenter) {
        instance.presenter = presenter;
    }

}
