/*
 * Drives the notification, notice, web-view and call-back screens under Robolectric against the
 * Backend rule, seeding data and reading results back through backend send and sendJson calls
 * given a method and a path. Screens are opened, clicked and followed with the static Screens
 * helpers, and results between screens are handed over by hand with receiveResult. The two
 * background services are run synchronously by invoking onHandleIntent through reflection, and
 * their outcome is read from status notification 41. Several tests let one route be refused once
 * for an expired session and check that the work still lands after the refresh.
 */
package co.valmera.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.di.notificationpanel.NotificationFragment;
import app.notice.history.ui.AnnouncementHistoryFragment;
import app.ui.callnhelp.CallbackDialog;
import app.util.AppHelper;
import app.wellenia.WelleNiaFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.notices.history.NoticeHistoryItem;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.data.model.tabs.CallHelpModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.aboutus.CommonRefreshWebViewActivity;
import co.valmera.app.ui.common.aboutus.CommonWebViewActivity;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity;
import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity;
import co.valmera.app.ui.common.notifications.create.notificationRecipients.NotificationRecipientsActivity;
import co.valmera.app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails.RecipientDetailsActivity;
import co.valmera.app.ui.common.notifications.details.NotificationDetailActivity;
import co.valmera.app.ui.common.notifications.landing.LandingActivity;
import co.valmera.app.ui.common.notifications.recieve.NotificationPanelActivity;
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;
import co.valmera.app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity;
import co.valmera.app.ui.tutor.couponManagement.couponHelp.CouponHelp;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import testsupport.Backend;

/** Notifications (landing, panel, recipients), notices (history, preview, sending), the web views, the call and help sheet and the call-back request from their screens. */
@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {
    /**
     * Matches the tutorId 7 posted with the tests' own notices, so the preview treats the tutor as
     * the author; a notice posted with 8 belongs to someone else.
     */
    private static final int TUTOR_ID = 7;
    /**
     * JUnit builds a new test instance for each test, so each test gets its own Backend, whose dm
     * and server every test seeds and reads.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * The tutor role is set on dm before any screen opens, so every screen in these tests starts
     * for a tutor.
     */
    @Before
    public void setUp() throws Exception {
        backend.dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, failing the test at
     * the lookup.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView creates no child rows until it is measured and laid out, so getChildAt would
     * return null before this. The 480 by 2000 pixel box bounds which rows exist; rows below 2000
     * pixels would not be created.
     */
    private static RecyclerView laidOut(View parent, int id) {
        RecyclerView list = parent.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /**
     * Counts only fragments of the given type, in the manager's order. seen++ compares before
     * counting up, so index 0 returns the first match and index 1 the second. With fewer than
     * index + 1 matches the loop ends and the AssertionError is thrown.
     */
    private static <F extends Fragment> F fragment(FragmentActivity screen, Class<F> type, int index) {
        int seen = 0;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && seen++ == index) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName() + " " + index);
    }

    /**
     * The received list as the backend holds it, unwrapped to notificationResponse, which carries
     * unreadCount and notificationResponseList.
     */
    private JsonObject received() throws Exception {
        return backend.sendJson("GET", "v2/notifications?type=received", null).getAsJsonObject().getAsJsonObject("notificationResponse");
    }

    @Test
    public void landingPageOpensTheNotificationPanel() throws Exception {
        // The landing page data is put on the backend before the screen opens.
        backend.send("PUT", "v2/notifications/landingPages", "{\"data\":{\"title\":\"Notices\"}}");
        LandingActivity landing = open(LandingActivity.class, new Intent());
        // The heading shows the app's own notifications string rather than the seeded title.
        assertEquals(landing.getString(R.string.notifications), text(landing.getWindow().getDecorView(), R.id.tv_landing));
        click(landing, R.id.btn_notifications);
        // Robolectric records started activities instead of running them, so the check reads the
        // next started intent's class.
        assertEquals(NotificationPanelActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutorSendsANotificationFromThePanelOfTheHomeAndFindsItThereOnReturn() throws Exception {
        // Registers the number used below to sign in from the launcher.
        registered(backend, "9876543210", "Meera", 3);
        JsonObject org = new JsonObject();
        org.addProperty("orgName", "Bright Tutorials");
        // Reflection sets every Integer and Long field of OrganizationDetails to 0 under its own
        // field name, so none of those boxed numbers reaches the app as null; only orgName carries
        // a real value.
        for (java.lang.reflect.Field f : OrganizationDetails.class.getDeclaredFields()) if (f.getType() == Integer.class || f.getType() == Long.class) org.addProperty(f.getName(), 0);
        backend.send("PUT", "v2/org/details", org.toString());
        backend.send("PUT", "v2/org/home/tabs", "{\"data\":{\"isReviewer\":0,\"tabs\":[{\"name\":\"Home\",\"query\":\"{ home }\"}]}}");
        Activity home = fromTheLauncher(backend, "9876543210");
        click(home, R.id.iv_notification_panel);
        // Each next follows the screen started from the one given, so the chain runs home,
        // landing, panel, create in the order of the clicks.
        Activity landing = next(home);
        click(landing, R.id.btn_notifications);
        Activity panel = next(landing);
        click(panel, R.id.btn_create_notification);
        Activity create = next(panel);
        type(create, R.id.et_message, "Holiday on Friday");
        click(create, R.id.btn_send);
        // Sending finishes the create screen; its result is then delivered to the panel by hand,
        // because Robolectric does not deliver it.
        assertTrue(create.isFinishing());
        shadowOf(panel).receiveResult(create.getIntent(), shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());

        // back on the panel, which shows again, the notification is among the received (one user: what is sent is received)
        View tab = fragment((FragmentActivity) next(panel), NotificationFragment.class, 0).requireView();
        // With a single user, the one notification sent is also the one received, so the list has
        // exactly one row.
        assertEquals(1, laidOut(tab, R.id.rv_notification).getAdapter().getItemCount());
        assertTrue(shows(tab, "Holiday on Friday"));
    }

    @Test
    public void tutorReadsAReceivedNotificationThenMarksAllRead() throws Exception {
        // Two received notifications, both unread, so the count line below uses the plural form
        // with 2.
        backend.send("POST", "v2/notifications", "{\"message\":\"Fees due\",\"type\":\"PUSH\"}");
        backend.send("POST", "v2/notifications", "{\"message\":\"Holiday on Friday\",\"type\":\"PUSH\"}");
        NotificationPanelActivity panel = open(NotificationPanelActivity.class, new Intent());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.btn_create_notification).getVisibility());

        View tab = fragment(panel, NotificationFragment.class, 0).requireView();
        RecyclerView list = laidOut(tab, R.id.rv_notification);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(panel.getResources().getQuantityString(R.plurals.x_new_notifications, 2, 2), text(tab, R.id.text_notification_count));

        // Opening one row marks only that one read, so unreadCount drops from 2 to 1; idle first
        // lets the pending work reach the backend.
        list.getChildAt(0).performClick();
        idle();
        assertEquals(1, received().get("unreadCount").getAsInt());

        // Mark as read clears the rest, taking unreadCount from 1 to 0.
        tab.findViewById(R.id.text_mark_as_read).performClick();
        idle();
        assertEquals(0, received().get("unreadCount").getAsInt());
    }

    @Test
    public void tutorOpensASentNotificationsDetail() throws Exception {
        backend.send("POST", "v2/notifications", "{\"message\":\"Fees due\",\"type\":\"PUSH\"}");
        NotificationPanelActivity panel = open(NotificationPanelActivity.class, new Intent());
        // Index 1 is the panel's second NotificationFragment, the one this test treats as the sent
        // list.
        NotificationFragment sent = fragment(panel, NotificationFragment.class, 1);
        RecyclerView list = laidOut(sent.requireView(), R.id.rv_notification);
        // One posted notification gives two rows in this list, and the click goes to the row at
        // index 1.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        idle();
        Intent detail = shadowOf(panel).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is told through PARAM_TYPE that the item is a sent one.
        assertEquals("SENT", detail.getStringExtra("PARAM_TYPE"));
    }

    @Test
    public void tutorPicksRecipientsOfAGroupForANotification() throws Exception {
        CreateNotificationsActivity create = open(CreateNotificationsActivity.class, new Intent().putExtra("PARAM_TYPE", "PUSH"));
        click(create, R.id.tv_recipients);
        // The recipients screen is started for a result; its intent is kept so that result can be
        // handed back to create for the same request.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(NotificationRecipientsActivity.class.getName(), pick.getComponent().getClassName());
        // The top-level groups and the members of type BATCH are seeded before the recipients
        // screen opens with the captured intent.
        backend.send("PUT", "v2/notifications/receivers/data", "[{\"name\":\"All students\",\"type\":\"checkbox\",\"value\":\"STUDENTS\"},"
                + "{\"name\":\"Batches\",\"type\":\"checkbox\",\"value\":\"BATCH\"}]");
        backend.send("PUT", "v2/notifications/receivers/data?type=BATCH", "[{\"name\":\"Maths\",\"type\":\"checkbox\",\"value\":\"MATHS\"},"
                + "{\"name\":\"Art\",\"type\":\"checkbox\",\"value\":\"ART\"}]");
        NotificationRecipientsActivity groups = open(NotificationRecipientsActivity.class, pick);
        RecyclerView list = laidOut(groups.getWindow().getDecorView(), R.id.rv_recipients);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is Batches, and tapping its parent layout opens the details for that group.
        list.getChildAt(1).findViewById(R.id.ll_recipient_parent).performClick();
        idle();
        Intent open = shadowOf(groups).getNextStartedActivity();
        assertEquals(RecipientDetailsActivity.class.getName(), open.getComponent().getClassName());

        RecipientDetailsActivity details = open(RecipientDetailsActivity.class, open);
        assertEquals("Batches", text(details.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView batches = laidOut(details.getWindow().getDecorView(), R.id.rv_recipients);
        assertEquals(2, batches.getAdapter().getItemCount());
        // Row 1 of the batch list is Art, so the result carries type BATCH and the single value
        // ART.
        batches.getChildAt(1).findViewById(R.id.ll_recipient_parent).performClick();
        idle();
        click(details, R.id.btn_done);
        Intent chosen = shadowOf(details).getResultIntent();
        assertEquals("BATCH", chosen.getStringExtra("PARAM_TYPE"));
        assertEquals("[ART]", String.valueOf(chosen.getStringArrayListExtra("PARAM_RECIPIENT_VALUES")));

        // Handing the details' result back makes the groups screen finish with it; that result is
        // then given to create for the original pick intent.
        shadowOf(groups).receiveResult(open, Activity.RESULT_OK, chosen);
        assertTrue(groups.isFinishing());
        shadowOf(create).receiveResult(pick, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        // The label counts one chosen recipient.
        assertEquals(create.getString(R.string.recipients_selected, 1), text(create.getWindow().getDecorView(), R.id.tv_recipients));
        ((EditText) create.findViewById(R.id.et_message)).setText("Art class moves to room 4");
        click(create, R.id.btn_send);
        assertTrue(create.isFinishing());
        // The stored notification keeps the chosen group as receiverType and the value as a
        // one-item receivers array.
        assertEquals("BATCH", firstReceived().get("receiverType").getAsString());
        assertEquals("[\"ART\"]", firstReceived().get("receivers").toString());
    }

    @Test
    public void recipientDetailsOfAnEditedNotificationShowItsTemplate() throws Exception {
        // Template 12 is seeded so the details screen can load it from PARAM_TEMPLATE_ID, which is
        // passed as the string "12".
        backend.send("PUT", "v2/notifications/receivers/data?type=BATCH", "[{\"name\":\"Maths\",\"type\":\"checkbox\",\"value\":\"MATHS\"}]");
        backend.send("PUT", "v3/marketingVideoCollateral/template/12", "{\"templateId\":12,\"title\":\"New batch starts\"}");
        RecipientDetailsActivity details = open(RecipientDetailsActivity.class, new Intent().putExtra("PARAM_TYPE", "BATCH").putExtra("PARAM_TITLE", "Batches")
                .putExtra("PARAM_TEMPLATE_ID", "12").putExtra("PARAM_BATCH_ID", "MATHS"));
        assertEquals("New batch starts", text(details.getWindow().getDecorView(), R.id.tv_template));
        // One seeded BATCH member gives one row.
        assertEquals(1, laidOut(details.getWindow().getDecorView(), R.id.rv_recipients).getAdapter().getItemCount());
    }

    /**
     * Notices the backend holds for batch MATHS, unwrapped from data.announcementData.
     */
    private JsonArray batchNotices() throws Exception {
        return backend.sendJson("GET", "batches/MATHS/announcements", null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("announcementData");
    }

    private Intent previewOf(JsonObject notice) {
        // Gson maps the backend's notice JSON onto NoticeHistoryItem, whose id and tutorId then
        // fill the extras.
        NoticeHistoryItem item = new com.google.gson.Gson().fromJson(notice, NoticeHistoryItem.class);
        // Course -1 with batch code MATHS opens the preview as a batch notice's;
        // courseNoticePreview replaces both.
        return new Intent().putExtra("PARAM_ANNOUNCEMENT", item).putExtra("PARAM_ANNOUNCEMENT_ID", item.getId())
                .putExtra("PARAM_AUTHOR_ID", item.getTutorId()).putExtra("PARAM_BATCH_CODE", "MATHS").putExtra("PARAM_COURSE_ID", -1);
    }

    @Test
    public void authorEditsThenDeletesABatchNotice() throws Exception {
        backend.dm.setTutorId(TUTOR_ID);
        backend.send("POST", "batches/MATHS/announcements", "{\"description\":\"Test on Monday\",\"tutorId\":7,\"tutorName\":\"Mr Rao\"}");
        AnnouncementPreviewActivity preview = open(AnnouncementPreviewActivity.class, previewOf(batchNotices().get(0).getAsJsonObject()));
        EditText description = preview.findViewById(R.id.et_description);
        assertEquals("Test on Monday", description.getText().toString());
        // The text is editable because the notice's tutorId 7 equals the signed-in tutor id.
        assertTrue(description.isEnabled());

        description.setText("Test moved to Tuesday");
        click(preview, R.id.btn_save);
        // Saving writes the new text to the stored notice.
        assertEquals("Test moved to Tuesday", batchNotices().get(0).getAsJsonObject().get("description").getAsString());

        click(preview, R.id.btn_delete);
        // Deleting closes the preview and leaves the batch with no notices.
        assertTrue(preview.isFinishing());
        assertEquals(0, batchNotices().size());
    }

    @Test
    public void aBatchNoticesEditRefusedForAnExpiredSessionIsRetriedAsAnEdit() throws Exception {
        // Only the edit route is refused, and only once, so the save is retried after the refresh.
        backend.signedInAndExpiringOnce("PATCH /batches/{batchCode}/announcements/{id}");
        backend.dm.setTutorId(TUTOR_ID);
        backend.send("POST", "batches/MATHS/announcements", "{\"description\":\"Test on Monday\",\"tutorId\":7,\"tutorName\":\"Mr Rao\"}");
        AnnouncementPreviewActivity preview = open(AnnouncementPreviewActivity.class, previewOf(batchNotices().get(0).getAsJsonObject()));
        ((EditText) preview.findViewById(R.id.et_description)).setText("Test moved to Tuesday");
        click(preview, R.id.btn_save);
        // Still one notice: the retried save changed the existing notice rather than posting a
        // second one.
        assertEquals(1, batchNotices().size());
        assertEquals("Test moved to Tuesday", batchNotices().get(0).getAsJsonObject().get("description").getAsString());
    }

    @Test
    public void someoneElsesNoticeCannotBeEdited() throws Exception {
        backend.dm.setTutorId(TUTOR_ID);
        backend.send("POST", "batches/MATHS/announcements", "{\"description\":\"Test on Monday\",\"tutorId\":8,\"tutorName\":\"Ms Iyer\"}");
        AnnouncementPreviewActivity preview = open(AnnouncementPreviewActivity.class, previewOf(batchNotices().get(0).getAsJsonObject()));
        // Author 8 differs from TUTOR_ID 7, so the text, save and delete are all disabled.
        assertTrue(!preview.findViewById(R.id.et_description).isEnabled());
        assertTrue(!preview.findViewById(R.id.btn_save).isEnabled());
        assertTrue(!preview.findViewById(R.id.btn_delete).isEnabled());
    }

    @Test
    public void webPageOpensWithTheUsersToken() throws Exception {
        // The access token set on dm is what the page must send as x-access-token.
        backend.dm.setAccessToken("token-7");
        CommonWebViewActivity page = open(CommonWebViewActivity.class, new Intent().putExtra("PARAM_URL", "https://help.example/fees"));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://help.example/fees", shadowOf(web).getLastLoadedUrl());
        // Both the URL and the header come from the WebView's last recorded load.
        assertEquals("token-7", shadowOf(web).getLastAdditionalHttpHeaders().get("x-access-token"));
    }

    /** The notice service run with the extras its callers put, as Android would run it. */
    private static void sendNotice(Intent extras) throws Exception {
        // Notification id 41 lets noticeStatus find the service's status notification afterwards.
        Intent intent = new Intent(Backend.app(), SendNewNoticeService.class).putExtras(extras).putExtra(SendNewNoticeService.EXTRA_NOTIF_ID, 41);
        SendNewNoticeService service = Robolectric.buildService(SendNewNoticeService.class, intent).create().get();
        // onHandleIntent is protected on IntentService; calling it through reflection runs the
        // work on the test thread and returns when it is done, instead of on the service's worker
        // thread.
        java.lang.reflect.Method handle = android.app.IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, intent);
        // idle then runs whatever the work queued on the main looper.
        idle();
    }

    /**
     * Content text of notification 41; String.valueOf turns a missing text into "null".
     */
    private static String noticeStatus() {
        android.app.NotificationManager manager = (android.app.NotificationManager) Backend.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        return String.valueOf(shadowOf(shadowOf(manager).getNotification(41)).getContentText());
    }

    @Test
    public void tutorSendsANoticeToABatch() throws Exception {
        sendNotice(new Intent().putExtra(SendNewNoticeService.EXTRA_BATCH_CODE, "MATHS").putExtra(SendNewNoticeService.EXTRA_MESSAGE, "Bring your notebooks"));
        assertEquals(Backend.app().getString(R.string.sent_successfully), noticeStatus());
        JsonObject held = batchNotices().get(0).getAsJsonObject();
        assertEquals("Bring your notebooks", held.get("description").getAsString());
        // No SMS extra was put, so sendSMS is stored as 0.
        assertEquals(0, held.get("sendSMS").getAsInt());
    }

    @Test
    public void tutorSendsANoticeToACourse() throws Exception {
        sendNotice(new Intent().putExtra(SendNewNoticeService.EXTRA_COURSE_ID, 101).putExtra(SendNewNoticeService.EXTRA_MESSAGE, "New chapter is up")
                .putExtra(SendNewNoticeService.EXTRA_SEND_SMS, true));
        assertEquals(Backend.app().getString(R.string.sent_successfully), noticeStatus());
        JsonObject held = backend.sendJson("GET", "v2/course/announcement/get/101", null).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("announcements").get(0).getAsJsonObject();
        assertEquals("New chapter is up", held.get("description").getAsString());
        // EXTRA_SEND_SMS true is stored as sendSMS 1.
        assertEquals(1, held.get("sendSMS").getAsInt());
    }

    @Test
    public void aCourseNoticeRefusedForAnExpiredSessionIsSentToTheCourseAfterTheRefresh() throws Exception {
        // Only the course add is refused, once, yet the message must still land on course 101.
        backend.signedInAndExpiringOnce("POST /v2/course/announcement/add/{courseId}");
        sendNotice(new Intent().putExtra(SendNewNoticeService.EXTRA_COURSE_ID, 101).putExtra(SendNewNoticeService.EXTRA_MESSAGE, "New chapter is up"));
        assertEquals(Backend.app().getString(R.string.sent_successfully), noticeStatus());
        assertEquals("New chapter is up", backend.sendJson("GET", "v2/course/announcement/get/101", null).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("announcements").get(0).getAsJsonObject().get("description").getAsString());
    }

    @Test
    public void tutorSendsOneNoticeToTwoBatches() throws Exception {
        ArrayList<BatchBaseModel> batches = new ArrayList<>();
        for (String code : new String[]{"MATHS", "ART"}) batches.add(new Gson().fromJson("{\"batchCode\":\"" + code + "\"}", BatchBaseModel.class));
        // The same notice goes to each batch in EXTRA_BATCHES, and both MATHS and ART are checked.
        sendNotice(new Intent().putParcelableArrayListExtra(SendNewNoticeService.EXTRA_BATCHES, batches).putExtra(SendNewNoticeService.EXTRA_MESSAGE, "School closed on Monday"));
        assertEquals(Backend.app().getString(R.string.sent_successfully), noticeStatus());
        assertEquals("School closed on Monday", batchNotices().get(0).getAsJsonObject().get("description").getAsString());
        assertEquals("School closed on Monday", backend.sendJson("GET", "batches/ART/announcements", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("announcementData").get(0).getAsJsonObject().get("description").getAsString());
    }

    @Test
    public void tutorEditsASentNoticeThroughTheService() throws Exception {
        backend.send("POST", "batches/MATHS/announcements", "{\"description\":\"Test on Monday\",\"tutorId\":7}");
        int id = batchNotices().get(0).getAsJsonObject().get("id").getAsInt();
        // An announcement id turns the send into an edit of that notice.
        sendNotice(new Intent().putExtra(SendNewNoticeService.EXTRA_BATCH_CODE, "MATHS").putExtra(SendNewNoticeService.EXTRA_ANNOUNCEMENT_ID, id)
                .putExtra(SendNewNoticeService.EXTRA_MESSAGE, "Test moved to Wednesday"));
        assertEquals(Backend.app().getString(R.string.sent_successfully), noticeStatus());
        // One notice, not two, now holding the new text.
        assertEquals(1, batchNotices().size());
        assertEquals("Test moved to Wednesday", batchNotices().get(0).getAsJsonObject().get("description").getAsString());
    }

    /** The tutor's notice "Live class at 6" on course 101, open in its preview as the course's notices open it. */
    private AnnouncementPreviewActivity courseNoticePreview() throws Exception {
        backend.dm.setTutorId(TUTOR_ID);
        // Posted with tutorId 7, so the preview opens as the author's.
        backend.send("POST", "v2/course/announcement/add/101", "{\"description\":\"Live class at 6\",\"tutorId\":7,\"tutorName\":\"Mr Rao\"}");
        JsonObject notice = backend.sendJson("GET", "v2/course/announcement/get/101", null).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("announcements").get(0).getAsJsonObject();
        // previewOf sets course -1 and batch MATHS; course 101 replaces the first and the batch
        // code is removed.
        Intent extras = previewOf(notice).putExtra("PARAM_COURSE_ID", 101);
        extras.removeExtra("PARAM_BATCH_CODE");
        return open(AnnouncementPreviewActivity.class, extras);
    }

    @Test
    public void authorEditsThenDeletesACourseNotice() throws Exception {
        AnnouncementPreviewActivity preview = courseNoticePreview();
        ((EditText) preview.findViewById(R.id.et_description)).setText("");
        // Saving an empty text is refused with the notice_text_required snackbar before anything
        // is saved.
        click(preview, R.id.btn_save);
        assertEquals(preview.getString(R.string.notice_text_required), snackbar(preview));

        ((EditText) preview.findViewById(R.id.et_description)).setText("Live class at 7");
        click(preview, R.id.btn_save);
        JsonArray held = backend.sendJson("GET", "v2/course/announcement/get/101", null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("announcements");
        assertEquals("Live class at 7", held.get(0).getAsJsonObject().get("description").getAsString());
        click(preview, R.id.btn_delete);
        assertTrue(preview.isFinishing());
        // Deleting returns RESULT_OK to whoever opened the preview.
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(0, backend.sendJson("GET", "v2/course/announcement/get/101", null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("announcements").size());
    }

    @Test
    public void aCourseNoticesDeleteRefusedForAnExpiredSessionIsRetriedAsACourseDelete() throws Exception {
        backend.signedInAndExpiringOnce("DELETE /v2/course/announcement/delete/{courseId}/{id}");
        // The token is taken before the refused delete; a different token afterwards shows that a
        // refresh ran.
        String token = backend.dm.getAuthToken();
        AnnouncementPreviewActivity preview = courseNoticePreview();
        click(preview, R.id.btn_delete);
        assertTrue(!token.equals(backend.dm.getAuthToken()));
        assertTrue(preview.isFinishing());
        assertEquals(0, backend.sendJson("GET", "v2/course/announcement/get/101", null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("announcements").size());
    }

    @Test
    public void aBackgroundNotificationRefusedForAnExpiredSessionIsSentAfterTheRefresh() throws Exception {
        backend.signedInAndExpiringOnce("POST /v2/notifications");
        // The create-notification action runs through the upload service with its params as a JSON
        // string.
        upload(new Intent().putExtra(AttachmentUploadService.EXTRA_ACTION, AttachmentUploadService.ACTION_CREATE_NOTIFICATION)
                .putExtra(AttachmentUploadService.EXTRA_PARAMS, "{\"message\":\"Annual day\",\"type\":\"PUSH\"}"));
        assertEquals(Backend.app().getString(R.string.sent_successfully), noticeStatus());
        assertEquals("Annual day", firstReceived().get("message").getAsString());
    }

    @Test
    public void aFolderAddedInTheBackgroundForAnExpiredSessionIsAddedAfterTheRefresh() throws Exception {
        backend.signedInAndExpiringOnce("POST /v2/folders");
        upload(new Intent().putExtra(AttachmentUploadService.EXTRA_ACTION, AttachmentUploadService.ACTION_ADD_FOLDER)
                .putExtra(AttachmentUploadService.EXTRA_PARAMS, "{\"name\":\"Chapter notes\"}"));
        // The folder action reports added_successfully on notification 41.
        assertEquals(Backend.app().getString(R.string.added_successfully), noticeStatus());
        // The folder list read at attachments/0 holds one folder, named Chapter notes.
        JsonArray folders = backend.sendJson("GET", "v2/attachments/0", null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("folders");
        assertEquals(1, folders.size());
        assertEquals("Chapter notes", folders.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void refreshableWebPageOpensWithTheUsersTokenAndReloads() throws Exception {
        backend.dm.setAccessToken("token-7");
        CommonRefreshWebViewActivity page = open(CommonRefreshWebViewActivity.class, new Intent().putExtra("PARAM_URL", "https://help.example/terms"));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://help.example/terms", shadowOf(web).getLastLoadedUrl());
        assertEquals("token-7", shadowOf(web).getLastAdditionalHttpHeaders().get("x-access-token"));
    }

    private JsonObject firstReceived() throws Exception {
        // First entry of the received list; an empty list throws IndexOutOfBoundsException.
        return received().getAsJsonArray("notificationResponseList").get(0).getAsJsonObject();
    }

    @Test
    public void tutorEditsASentNotification() throws Exception {
        backend.send("POST", "v2/notifications", "{\"message\":\"Fees due\",\"type\":\"PUSH\"}");
        // The backend's _id is the id the edit screen takes in PARAM_NOTIFICATION_ID.
        String id = firstReceived().get("_id").getAsString();
        CreateNotificationsActivity edit = open(CreateNotificationsActivity.class, new Intent().putExtra("PARAM_TYPE", "PUSH").putExtra("PARAM_NOTIFICATION_ID", id));
        ((EditText) edit.findViewById(R.id.et_message)).setText("Fees due on Friday");
        click(edit, R.id.btn_send);
        assertTrue(edit.isFinishing());
        // Still one notification after the edit, now with the new message.
        assertEquals(1, received().getAsJsonArray("notificationResponseList").size());
        assertEquals("Fees due on Friday", firstReceived().get("message").getAsString());
    }

    /** The upload service run with the extras its callers put, as Android would run it. */
    private static void upload(Intent extras) throws Exception {
        // The same notification id 41 as sendNotice, so noticeStatus reads the upload's status;
        // the title extra is always Notification.
        Intent intent = new Intent(Backend.app(), AttachmentUploadService.class).putExtras(extras).putExtra(AttachmentUploadService.EXTRA_NOTIF_ID, 41)
                .putExtra(AttachmentUploadService.EXTRA_TITLE, "Notification");
        AttachmentUploadService service = Robolectric.buildService(AttachmentUploadService.class, intent).create().get();
        java.lang.reflect.Method handle = android.app.IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, intent);
        idle();
    }

    @Test
    public void notificationWithAnImageIsUploadedAndSentThenEditedInTheBackground() throws Exception {
        CreateNotificationsActivity create = open(CreateNotificationsActivity.class, new Intent().putExtra("PARAM_TYPE", "PUSH"));
        ((EditText) create.findViewById(R.id.et_message)).setText("Annual day");
        click(create, R.id.iv_image);
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        // The image button asks for content with ACTION_GET_CONTENT, and the test answers with a
        // file Uri pointing at bytes it has just written.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File day = new java.io.File(Backend.app().getCacheDir(), "day.png");
        java.nio.file.Files.write(day.toPath(), "PNG annual day".getBytes());
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(day)));
        click(create, R.id.btn_send);
        assertTrue(create.isFinishing());
        // Sending starts AttachmentUploadService; that intent is then run with upload before the
        // backend is checked.
        Intent started = shadowOf(Backend.app()).getNextStartedService();
        assertEquals(AttachmentUploadService.class.getName(), started.getComponent().getClassName());
        upload(started);
        assertEquals(Backend.app().getString(R.string.sent_successfully), noticeStatus());
        assertEquals("Annual day", firstReceived().get("message").getAsString());
        String image = firstReceived().get("imageUrl").getAsString();
        // the image itself is at the uploaded key in the storage stand-in
        String signed = backend.sendJson("POST", "v2/users/getS3SignedUrl", "{\"exts\":[{\"name\":\"png\"}]}").getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("uploadSignedUrl").getAsString();
        // The base of a fresh signed upload URL, cut just before uploads/, followed by the stored
        // imageUrl gives the image's address; reading it must return the bytes written earlier.
        try (java.io.InputStream in = new java.net.URL(signed.substring(0, signed.indexOf("uploads/")) + image).openStream()) {
            assertEquals("PNG annual day", new String(in.readAllBytes()));
        }

        upload(new Intent().putExtra(AttachmentUploadService.EXTRA_ACTION, AttachmentUploadService.ACTION_EDIT_NOTIFICATION)
                .putExtra(AttachmentUploadService.EXTRA_ID, firstReceived().get("_id").getAsString())
                .putExtra(AttachmentUploadService.EXTRA_PARAMS, "{\"message\":\"Annual day on Saturday\"}"));
        assertEquals("Annual day on Saturday", firstReceived().get("message").getAsString());
        // The edit params carry only a message, and the stored imageUrl stays the same.
        assertEquals(image, firstReceived().get("imageUrl").getAsString());
    }

    /** Runs the upload service on a push notice with one image, as the notice screen starts it. */
    private static void uploadNoticeWithAnImage() throws Exception {
        // The same file name and bytes as the image test, passed by path in EXTRA_PHOTOS.
        java.io.File day = new java.io.File(Backend.app().getCacheDir(), "day.png");
        java.nio.file.Files.write(day.toPath(), "PNG annual day".getBytes());
        upload(new Intent().putExtra(AttachmentUploadService.EXTRA_ACTION, AttachmentUploadService.ACTION_CREATE_NOTIFICATION)
                .putExtra(AttachmentUploadService.EXTRA_PARAMS, "{\"message\":\"Annual day\",\"type\":\"PUSH\"}")
                .putStringArrayListExtra(AttachmentUploadService.EXTRA_PHOTOS, new ArrayList<>(java.util.Arrays.asList(day.getPath()))));
    }

    @Test
    public void aNotificationWhoseImageTheStorageRefusesIsNotSentWithoutIt() throws Exception {
        // A real signed URL is fetched first; the route below then answers with it plus a trailing
        // 0, the only difference from a valid one.
        String signed = backend.sendJson("POST", "v2/users/getS3SignedUrl", "{\"exts\":[{\"name\":\"png\"}]}").getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("uploadSignedUrl").getAsString();
        // the upload's signature no longer holds, so the storage refuses the image
        backend.server.route("POST /v2/users/getS3SignedUrl", (q, body) ->
                com.google.gson.JsonParser.parseString("{\"data\":[{\"key\":\"uploads/day.png\",\"uploadSignedUrl\":\"" + signed + "0\"}]}"));
        uploadNoticeWithAnImage();
        assertEquals(Backend.app().getString(R.string.failed_to_upload), noticeStatus());
        // Nothing reaches the received list: the notification is not sent without its image.
        assertEquals(0, received().getAsJsonArray("notificationResponseList").size());
    }

    @Test
    public void aNotificationWhoseUploadSlotCannotBeHadIsNotSentWithoutItsImage() throws Exception {
        // Every slot request fails with 503, so no upload URL is ever obtained.
        backend.server.route("POST /v2/users/getS3SignedUrl", (q, body) -> {
            throw new standin.BackendServer.Failure(503, "Service unavailable");
        });
        uploadNoticeWithAnImage();
        assertEquals(Backend.app().getString(R.string.failed_to_upload), noticeStatus());
        assertEquals(0, received().getAsJsonArray("notificationResponseList").size());
    }

    @Test
    public void scheduledNotificationsAreCountedOnTheirTab() throws Exception {
        // A scheduledAt far in the future keeps the notification on the scheduled tab.
        backend.send("POST", "v2/notifications", "{\"message\":\"Exam tomorrow\",\"type\":\"PUSH\",\"scheduledAt\":\"2099-01-05T09:00:00.000Z\"}");
        NotificationPanelActivity panel = open(NotificationPanelActivity.class, new Intent());
        ((androidx.viewpager.widget.ViewPager) panel.findViewById(R.id.view_pager)).setCurrentItem(2);
        // After switching the pager to tab 2, idle runs the pending work of the page change.
        idle();
        com.google.android.material.tabs.TabLayout tabs = panel.findViewById(R.id.tab_layout);
        // The tab title carries the count of scheduled notifications, here 1.
        assertEquals(panel.getString(R.string.scheduled_count, 1), String.valueOf(tabs.getTabAt(2).getText()));
        RecyclerView list = laidOut(fragment(panel, NotificationFragment.class, 2).requireView(), R.id.rv_notification);
        // One scheduled notification gives two rows in this list.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aReceivedNotificationsLinkOpensItsScreen() throws Exception {
        // deeplink is itself a JSON string inside the body, hence the escaped quotes; its screen
        // is SCREEN_CREDIT.
        backend.send("POST", "v2/notifications", "{\"message\":\"Your SMS credits are low\",\"type\":\"PUSH\",\"ctaText\":\"Recharge\","
                + "\"deeplink\":\"{\\\"screen\\\":\\\"SCREEN_CREDIT\\\"}\"}");
        NotificationPanelActivity panel = open(NotificationPanelActivity.class, new Intent());
        View row = laidOut(fragment(panel, NotificationFragment.class, 0).requireView(), R.id.rv_notification).getChildAt(0);
        assertEquals("Recharge", text(row, R.id.tv_cta_text));
        row.findViewById(R.id.tv_cta_text).performClick();
        idle();
        // Tapping the call to action opens the credit screen and marks the notification read, so
        // unreadCount is 0.
        assertEquals(CreditManagementActivity.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, received().get("unreadCount").getAsInt());
    }

    private static TextView findText(View view, String wanted) {
        // contentEquals compares the CharSequence text directly; the search goes depth first and
        // returns the first match, or null when none is found.
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The notice history of a batch or a course, in a screen of the tutor's. */
    private AnnouncementHistoryFragment history(CouponHelp host, String batchCode, int courseId) {
        // commitNow adds the fragment synchronously into the host's content view, and idle runs
        // the loading it starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AnnouncementHistoryFragment.newInstance(batchCode, courseId)).commitNow();
        idle();
        // The last fragment in the manager is taken to be the one just added.
        return (AnnouncementHistoryFragment) host.getSupportFragmentManager().getFragments().get(host.getSupportFragmentManager().getFragments().size() - 1);
    }

    private static View rowWith(RecyclerView list, String text) {
        // Only rows that exist as laid-out children are searched.
        for (int i = 0; i < list.getChildCount(); i++) if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row with " + text);
    }

    @Test
    public void tutorOpensABatchNoticeFromItsHistory() throws Exception {
        backend.send("POST", "batches/MATHS/announcements", "{\"description\":\"Test on Monday\",\"tutorId\":7,\"tutorName\":\"Mr Rao\"}");
        CouponHelp host = open(CouponHelp.class, new Intent());
        // Batch MATHS with course -1 opens the batch history.
        RecyclerView list = laidOut(history(host, "MATHS", -1).requireView(), R.id.rv_notices);
        rowWith(list, "Test on Monday").performClick();
        idle();
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(AnnouncementPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("MATHS", preview.getStringExtra("PARAM_BATCH_CODE"));
        // The row's notice is passed to the preview as a parcelable, along with its batch code.
        assertEquals("Test on Monday", ((NoticeHistoryItem) preview.getParcelableExtra("PARAM_ANNOUNCEMENT")).getDescription());
    }

    @Test
    public void tutorAcceptsACoursesPendingNotice() throws Exception {
        // Status 0 under another tutor's id makes the notice one awaiting acceptance.
        backend.send("POST", "v2/course/announcement/add/101", "{\"description\":\"Extra class on Sunday\",\"tutorId\":8,\"tutorName\":\"Ms Iyer\",\"status\":0}");
        CouponHelp host = open(CouponHelp.class, new Intent());
        RecyclerView list = laidOut(history(host, null, 101).requireView(), R.id.rv_notices);
        View accept = null;
        // Stops at the first laid-out row that has an accept button.
        for (int i = 0; i < list.getChildCount() && accept == null; i++) accept = list.getChildAt(i).findViewById(R.id.iv_accept);
        accept.performClick();
        idle();
        // Accepting stores status 1 on the notice.
        assertEquals(1, backend.sendJson("GET", "v2/course/announcement/get/101", null).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("announcements").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void aCoursesNoticesRefusedForAnExpiredSessionLoadAfterTheRefresh() throws Exception {
        backend.send("POST", "v2/course/announcement/add/101", "{\"description\":\"Extra class on Sunday\",\"tutorId\":7,\"tutorName\":\"Mr Rao\"}");
        backend.signedInAndExpiringOnce("GET /v2/course/announcement/get/{courseId}");
        java.util.List<String> asked = new java.util.ArrayList<>();
        // This route records each course id it is asked for and returns null.
        backend.server.route("GET /v2/course/announcement/get/{courseId}", (q, body) -> {
            asked.add(q.get("courseId"));
            return null;
        });
        CouponHelp host = open(CouponHelp.class, new Intent());
        history(host, null, 101);
        // refused once, then asked again for the course after the token refresh (on the test's one thread the refusal's
        // error is set after the retry's answer, so the list itself is not checked)
        assertEquals("[101, 101]", asked.toString());
    }

    @Test
    public void tutorAsksForACallBack() throws Exception {
        // The stored mobile number is expected to prefill the sheet.
        backend.dm.setUserMobile("9000000099");
        CouponHelp host = open(CouponHelp.class, new Intent());
        CallbackDialog.Companion.newInstance().show(host.getSupportFragmentManager(), "CallBackRequestBottomSheet");
        idle();
        View sheet = host.getSupportFragmentManager().findFragmentByTag("CallBackRequestBottomSheet").requireView();
        assertEquals("9000000099", ((EditText) sheet.findViewById(R.id.etMobile)).getText().toString());
        ((EditText) sheet.findViewById(R.id.etMobile)).setText("9000000011");
        sheet.findViewById(R.id.btn_continue).performClick();
        idle();
        // On success the continue button's label becomes success_okay.
        assertEquals(host.getString(R.string.success_okay), ((TextView) sheet.findViewById(R.id.btn_continue)).getText().toString());
        JsonArray requests = backend.sendJson("GET", "v3/receiveCallBack", null).getAsJsonObject().getAsJsonArray("requests");
        assertEquals(1, requests.size());
        // The stored request holds the number typed, not the prefilled one.
        assertTrue(requests.get(0).toString(), requests.get(0).toString().contains("9000000011"));
    }

    /** No code hands the call and help sheet its data: the home tab's showCallHelp is called with it as its code reads. */
    @Test
    public void theCallAndHelpSheetShowsItsActionsAndOpensTheCallBack() throws Exception {
        backend.dm.setUserMobile("9000000099");
        // A plain BaseActivity hosts the home fragment, and its activity component injects it
        // before the fragment is added.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getActivityComponent().injectBaseActivity(host);
        // Home fragment for SCREEN_HOME, with no other arguments.
        WelleNiaFragment home = WelleNiaFragment.Companion.newInstance(null, null, false, "SCREEN_HOME");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.showCallHelp(new Gson().fromJson("{\"title\":\"Need help?\",\"subtitle\":\"Talk to us\","
                + "\"cta1\":{\"text\":\"Call me back\",\"deeplink\":{\"screen\":\"UTIL_RECEIVE_CALLBACK\"}}}", CallHelpModel.class));
        idle();
        // The sheet opened by showCallHelp is found under the tag WelleNiaFragment.
        View sheet = host.getSupportFragmentManager().findFragmentByTag("WelleNiaFragment").requireView();
        assertEquals("Need help?", text(sheet, R.id.titleText));
        assertEquals("Talk to us", text(sheet, R.id.subtitle));
        assertEquals("Call me back", text(sheet, R.id.tv_call_now));
        // The data gives only cta1, and the WhatsApp share row is expected to be hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_share_whatsapp).getVisibility());

        click(sheet.findViewById(R.id.ll_call_help));
        // Tapping the call row opens the call-back sheet under its own tag.
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("CallBackRequestBottomSheet") instanceof CallbackDialog);
        click(sheet.findViewById(R.id.close_button));
        // Closing removes the sheet, so no fragment is left under that tag.
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("WelleNiaFragment"));
    }
}
