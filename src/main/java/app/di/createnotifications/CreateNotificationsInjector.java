package app.di.createnotifications;

import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity;

import dagger.MembersInjector;

public final class CreateNotificationsInjector implements MembersInjector<CreateNotificationsActivity> {

    /**
     * Assigns the presenter field directly, so the activity must not read it before injection
     * runs.
     */
    public static void injectMembers(CreateNotificationsActivity instance, NotificationMvpPresenter<NotificationMvpView> presenter) {
        instance.presenter = presenter;
    }

}
