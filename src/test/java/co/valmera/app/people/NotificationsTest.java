/*
 * Checks notification paging through two presenters built on the same data manager: notices
 * created through the compose presenter are read back through the panel presenter, whose
 * hasMoreItems flag follows the size of the page it last received.
 */
package co.valmera.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.di.createnotifications.NotificationMvpView;
import app.di.createnotifications.NotificationPresenter;
import app.di.notificationdetail.DeletePresenter;
import app.di.notificationdetail.DeleteView;
import app.di.notificationpanel.NotificationPresenterImpl;
import app.di.notificationpanel.NotificationView;
import co.valmera.app.data.model.notifications.NotificationData;
import co.valmera.app.data.model.notifications.NotificationResponse;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notifications: the panel's pages (a full page leaves more to load). */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends BackendTest {
    private NotificationPresenter<NotificationMvpView> compose;
    private NotificationPresenterImpl<NotificationView> panel;

    @Before
    public void setUp() {
        // Both presenters share dm, so what compose creates is what panel loads.
        compose = new NotificationPresenter<>(dm, now, disposables);
        compose.attachPresenter(view(NotificationMvpView.class));
        panel = new NotificationPresenterImpl<>(dm, now, disposables);
        panel.attachPresenter(view(NotificationView.class));
    }

    /**
     * Loads the first page (true) of the given type and returns the response the panel's view last
     * received.
     */
    private NotificationResponse panel(String type) {
        panel.loadNotifications(true, type);
        return last("showNotifications", 2);
    }

    @Test
    public void aFullPageLeavesMoreToLoadAndAShortOneEndsIt() {
        // 21 notices make one full page of 20 plus one left over.
        for (int i = 0; i < 21; i++) compose.createNotification("{message:'Notice " + i + "'}");
        assertEquals(20, panel("RECEIVED").getNotificationResponseList().size());
        assertTrue(panel.getHasMoreItems());
        // false asks for the following page instead of starting over; it holds the single
        // remaining notice, and that short page ends paging.
        panel.loadNotifications(false, "RECEIVED");
        assertEquals(1, ((NotificationResponse) last("showNotifications", 2)).getNotificationResponseList().size());
        assertFalse(panel.getHasMoreItems());
    }
}
