package app.di.notificationdetail;

import co.valmera.app.ui.common.notifications.details.NotificationDetailActivity;

import dagger.MembersInjector;

public final class NotificationDetailInjector implements MembersInjector<NotificationDetailActivity> {

    /**
     * Plain field assignment, which must run before the activity uses the presenter.
     */
    public static void injectMembers(NotificationDetailActivity instance, DeleteContract<DeleteView> presenter) {
        instance.presenter = presenter;
    }

}
