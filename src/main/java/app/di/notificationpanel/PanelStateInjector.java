package app.di.notificationpanel;

import dagger.MembersInjector;

public final class PanelStateInjector implements MembersInjector<NotificationFragment> {

    /**
     * Sets the fragment's presenter field, which the fragment must not use before this call.
     */
    public static void injectState(NotificationFragment instance, NotificationPresenter<NotificationView> presenter) {
        instance.presenter = presenter;
    }

}
