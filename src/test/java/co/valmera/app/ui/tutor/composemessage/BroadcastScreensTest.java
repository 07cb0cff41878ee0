/*
 * Drives the tutor's broadcast and message screens under Robolectric against the Backend test
 * rule, then reads back what the server stored. The recipient picker hands its selection to
 * CreateBroadcastActivity through the intent it starts, and each broadcast test sends a message
 * and fetches conversation 1 to check its type, participants, select-all fields and text. The
 * announcement test goes through CreateMessageActivity's batch list, and the enquiry test goes
 * from EnquiryDetailsActivity to CreateMessageActivity and reads the enquiry's message list. Each
 * test seeds the backend over HTTP before it opens a screen, then waits with waitFor while the
 * screens' replies arrive.
 */
package co.valmera.app.ui.tutor.composemessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import co.valmera.app.R;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;
import co.valmera.app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity;
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragmentTest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** Broadcasts (jobs 12 select-all, 17-20): a chat broadcast to the people picked or to everyone but those unticked, an announcement to batches with its SMS length, an SMS to an enquiry. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastScreensTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // The role is set before any activity is built, so every screen in these tests starts with
        // the current user as a tutor.
        ApiDelegate dm = backend.dm;
        dm.setCurrentUserType(AppHelper.UserRole.TUTOR.getValue());
    }

    @Test
    public void broadcastsToThePeoplePicked() throws Exception {
        // Seeds the two chat users the picker lists, in this order, so row 1 is user 43.
        backend.send("POST", "standin/chat/users", "[{\"userId\":42,\"name\":\"Asha\"},{\"userId\":43,\"name\":\"Ravi\"}]");
        SelectRecipientActivity picker = Robolectric.buildActivity(SelectRecipientActivity.class,
                new Intent(Backend.app(), SelectRecipientActivity.class).putExtra("extra_type", "broadcast")).setup().get();
        // Waits until both recipients are bound as rows before any row is tapped.
        waitFor(() -> laidOut(picker, R.id.rv_recipients).getChildCount() == 2);
        // Tapping row 1 selects only user 43, which the participant assertion below expects.
        laidOut(picker, R.id.rv_recipients).getChildAt(1).performClick();
        picker.findViewById(R.id.btn_next).performClick();
        // Robolectric only records the started intent, so the test takes it from the shadow and
        // builds CreateBroadcastActivity from it; the count of 1 below shows the selection went
        // along in it.
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(CreateBroadcastActivity.class.getName(), next.getComponent().getClassName());

        CreateBroadcastActivity activity = Robolectric.buildActivity(CreateBroadcastActivity.class, next).setup().get();
        assertEquals(activity.getString(R.string.recipients_selected, 1), ((TextView) activity.findViewById(R.id.tv_selected_count)).getText().toString());
        // Sending with an empty message is refused with a snackbar; the idle lets the snackbar
        // post before it is read.
        activity.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_enter_message), snackbar(activity));

        ((EditText) activity.findViewById(R.id.et_message)).setText("Classes resume Monday");
        activity.findViewById(R.id.btn_send).performClick();
        // isFinishing is the signal that the send completed, so the toast and the stored
        // conversation are checked only after it.
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.broadcast_sent), ShadowToast.getTextOfLatestToast());
        // The broadcast is read back as the first entry of the conversationList for conversation
        // id 1.
        JsonObject broadcast = backend.sendJson("GET", "v2/chats/conversationList/get?_conversationId=1", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("conversationList").get(0).getAsJsonObject();
        assertEquals(AppHelper.ChatType.BROADCAST.getValue(), broadcast.get("conversationType").getAsInt());
        assertEquals(43, broadcast.getAsJsonArray("participantList").get(0).getAsInt());
        assertEquals("Classes resume Monday", broadcast.getAsJsonArray("messages").get(0).getAsJsonObject().get("messageText").getAsString());
    }

    @Test
    public void broadcastsToEveryoneButTheOneUnticked() throws Exception {
        backend.send("POST", "standin/chat/users", "[{\"userId\":42,\"name\":\"Asha\"},{\"userId\":43,\"name\":\"Ravi\"}]");
        SelectRecipientActivity picker = Robolectric.buildActivity(SelectRecipientActivity.class,
                new Intent(Backend.app(), SelectRecipientActivity.class).putExtra("extra_type", "broadcast")).setup().get();
        waitFor(() -> laidOut(picker, R.id.rv_recipients).getChildCount() == 2);
        // Select-all ticks both users, and tapping row 0 then unticks one, so the stored broadcast
        // has isAllSelected 1 with id 42 as its only unselected id.
        picker.findViewById(R.id.cb_select_all).performClick();
        laidOut(picker, R.id.rv_recipients).getChildAt(0).performClick();
        picker.findViewById(R.id.btn_next).performClick();

        CreateBroadcastActivity activity = Robolectric.buildActivity(CreateBroadcastActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.et_message)).setText("Holiday tomorrow");
        activity.findViewById(R.id.btn_send).performClick();
        waitFor(activity::isFinishing);
        JsonObject broadcast = backend.sendJson("GET", "v2/chats/conversationList/get?_conversationId=1", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("conversationList").get(0).getAsJsonObject();
        assertEquals(1, broadcast.get("isAllSelected").getAsInt());
        assertEquals(42, broadcast.getAsJsonArray("unSelectedIds").get(0).getAsInt());
    }

    @Test
    public void announcesToBatchesWithTheSmsLength() throws Exception {
        // Two batches are created; the list shows them in creation order, so row 1 is the second
        // batch.
        backend.send("POST", "v2/batches/create/x", "{\"batchCode\":\"MORN\",\"batchName\":\"Morning\",\"batchStartDate\":\"2026-01-01\"}");
        backend.send("POST", "v2/batches/create/x", "{\"batchCode\":\"EVE\",\"batchName\":\"Evening\",\"batchStartDate\":\"2026-01-01\"}");
        CreateMessageActivity activity = Robolectric.buildActivity(CreateMessageActivity.class,
                new Intent(Backend.app(), CreateMessageActivity.class).putExtra("param_message_type", "type_announcement")).setup().get();
        waitFor(() -> laidOut(activity, R.id.rv_batches).getChildCount() == 2);
        assertEquals("Evening", ((TextView) laidOut(activity, R.id.rv_batches).getChildAt(1).findViewById(R.id.tv_selectable_name)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_message)).setText("Test on Friday");
        // The SMS count is shown only after typing, and its argument is the message length: "Test
        // on Friday" has 14 characters.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_sms_count)).length() > 0);
        assertEquals(activity.getString(R.string.sms_length, 14), ((TextView) activity.findViewById(R.id.tv_sms_count)).getText().toString());

        activity.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A send with no batch ticked is refused with a snackbar, and the test checks that before
        // ticking one.
        assertEquals(activity.getString(R.string.select_atleast_one_batch), snackbar(activity));

        // Ticking row 1 selects the second batch, and the assertion below expects "2" as the
        // stored broadcast's first recipient.
        laidOut(activity, R.id.rv_batches).getChildAt(1).performClick();
        activity.findViewById(R.id.btn_send).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.broadcast_sent), ShadowToast.getTextOfLatestToast());
        JsonArray sent = backend.sendJson("GET", "standin/chat/broadcasts", null).getAsJsonArray();
        assertEquals("2", sent.get(0).getAsJsonObject().getAsJsonArray("recipients").get(0).getAsString());
        assertEquals("Test on Friday", sent.get(0).getAsJsonObject().get("messageText").getAsString());
    }

    @Test
    public void sendsAnSmsToAnEnquiryFromItsDetails() throws Exception {
        // The tutor id is set before the enquiry is created, and the stored SMS must carry it as
        // tutorId 7.
        backend.dm.setCurrentTutorId(7);
        backend.send("POST", "enquiries", "{name:'Asha Rao', mobile:'9000000001', subject:'Maths', status:'open'}");
        // The enquiry is read back and parsed into the app's Enquiry model, so the details screen
        // gets the id the server gave it.
        Enquiry enquiry = new Gson().fromJson(backend.sendJson("GET", "v2/enquiries", null).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("enquiries").get(0), Enquiry.class);
        EnquiryDetailsActivity details = open(EnquiryDetailsActivity.class, new Intent().putExtra("param_enquiry", enquiry));
        click(details, R.id.btn_sms);
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(CreateMessageActivity.class.getName(), next.getComponent().getClassName());

        CreateMessageActivity activity = open(CreateMessageActivity.class, next);
        type(activity, R.id.et_message, "Demo class at 5 pm");
        click(activity, R.id.btn_send);
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.message_sent), ShadowToast.getTextOfLatestToast());
        // The SMS is looked up under the enquiry's id and must hold the typed text and the
        // enquiry's mobile number.
        JsonObject sms = backend.sendJson("GET", "v2/enquiry/" + enquiry.getId() + "/message", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Demo class at 5 pm", sms.get("messageText").getAsString());
        assertEquals("9000000001", sms.get("mobile").getAsString());
        assertEquals(7, sms.get("tutorId").getAsInt());
    }

    @Test
    public void aBroadcastLinkOfTheTutorsChatsSendsToThePeopleItNames() throws Exception {
        // Signs in a user of type 3, the type that reaches the tutor home in StartJourneyTest,
        // before the chats list is opened.
        signIn(backend, "9000000311", "Ravi", 3);
        // The link's paramOne lists recipients 42 and 44 separated by a comma and paramTwo gives
        // the message, so the broadcast screen opens already filled; the returned Activity is cast
        // to it.
        CreateBroadcastActivity activity = (CreateBroadcastActivity) ChatsListFragmentTest.openTheNewChatLink(backend, "{\"text\":\"Message Asha and Meena\","
                + "\"deeplink\":{\"screen\":\"CHAT_BROADCAST\",\"paramOne\":\"42,44\",\"paramTwo\":\"Fees due Friday\"}}");
        // Two ids in paramOne give the selected count of 2.
        assertEquals(activity.getString(R.string.recipients_selected, 2), ((TextView) activity.findViewById(R.id.tv_selected_count)).getText().toString());

        // No message is typed, so the text sent is paramTwo, and participantList must come back as
        // exactly [42,44] in the link's order.
        click(activity, R.id.btn_send);
        waitFor(activity::isFinishing);
        JsonObject broadcast = backend.sendJson("GET", "v2/chats/conversationList/get?_conversationId=1", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("conversationList").get(0).getAsJsonObject();
        assertEquals("[42,44]", broadcast.getAsJsonArray("participantList").toString());
        assertEquals("Fees due Friday", broadcast.getAsJsonArray("messages").get(0).getAsJsonObject().get("messageText").getAsString());
    }
}
