/*
 * Tests the chat window under Robolectric against the HTTP backend of the Backend rule. Each test
 * seeds chat users and conversations through backend calls and opens the window in one of three
 * ways: a conversation id extra, ChatWindowActivity.getIntent for one person, or a tap on the
 * chats list row. It then waits for the message adapter, acts through views or menu items picked
 * by numeric id, and checks both the adapter's messages and the conversation the backend stored as
 * "1". stored() reads that conversation back and returns null once it is deleted. Only the
 * live-update test starts a SocketServer, pointing the NetworkUrls system property at it, and its
 * finally block undoes both.
 */
package co.valmera.app.ui.common.chat.chatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.report.ReportChatDialog;
import app.network.api.ApiDelegate;
import app.util.AppHelper;
import co.valmera.app.R;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.ui.common.chat.SendChatMessageService;
import co.valmera.app.ui.common.chatV2.ChatWindowAdapterV2;
import co.valmera.app.ui.common.chatV2.createGroup.CreateGroupActivity;
import co.valmera.app.ui.meltedor.util.NetworkUrls;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragmentTest;
import co.valmera.app.ui.tutor.home.chatslist.StudentGroupsActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.SocketServer;
import testsupport.Backend;

/** The chat window (jobs 4-11): history, the first message to a person, resuming that chat, writing and attaching in a group, another member's message and delete arriving over the chat socket, sending and opening an attachment, the menu (members, mute, clear, delete, leave, report). */
@RunWith(RobolectricTestRunner.class)
public class ChatWindowActivityTest {
    @Rule
    public final Backend backend = new Backend();
    private ApiDelegate dm;

    @Before
    public void setUp() throws Exception {
        dm = backend.dm;
        // Every test acts as a tutor.
        dm.setCurrentUserType(AppHelper.UserRole.TUTOR.getValue());
        // Names participant ids 42 and 43. The window's members line shows these names, joined
        // with a comma.
        backend.send("POST", "standin/chat/users", "[{\"userId\":42,\"name\":\"Asha\"},{\"userId\":43,\"name\":\"Ravi\"}]");
    }

    private static ChatWindowAdapterV2 adapter(ChatWindowActivity activity) {
        // Messages are read from the RecyclerView's adapter, cast to the V2 adapter the screen
        // sets on rv_messages.
        return (ChatWindowAdapterV2) ((RecyclerView) activity.findViewById(R.id.rv_messages)).getAdapter();
    }

    /** A group with one message, opened from the chats list (PARAM_CONVERSATION_ID). */
    private ChatWindowActivity openGroup() throws Exception {
        // A type 2 group with both seeded users and one text message. The tests rely on it being
        // stored as conversation "1", which the extra names.
        backend.send("POST", "v2/chats/conversations/add", "{\"conversationType\":2,\"conversationName\":\"Physics\",\"participantList\":[42,43],"
                + "\"messageDetails\":{\"message\":\"Homework is up\",\"type\":1}}");
        ChatWindowActivity activity = Robolectric.buildActivity(ChatWindowActivity.class,
                new Intent(Backend.app(), ChatWindowActivity.class).putExtra("PARAM_CONVERSATION_ID", "1")).setup().get();
        // Messages and the title load after setup, so both are waited for.
        waitFor(() -> adapter(activity).getItemCount() == 1 && "Physics".contentEquals(activity.getTitle()));
        return activity;
    }

    /** Asha's (her token's query) group Physics with Ravi and member 43 and her messages "Note 1".., opened from Ravi's chats list: the window with the latest (20 at most). */
    private ChatWindowActivity openFromChats(String asha, int ravi, int messages) throws Exception {
        // Each call carries the creator's token query, so the group and its notes belong to that
        // user while the window is opened as the signed-in member.
        backend.send("POST", "v2/chats/conversations/add" + asha, "{\"conversationType\":2,\"conversationName\":\"Physics\",\"participantList\":[" + ravi + ",43]}");
        // Messages are numbered "Note 1" to "Note n" in send order.
        for (int i = 1; i <= messages; i++) backend.send("POST", "v2/chats/conversations/add" + asha, "{\"_conversationId\":\"1\",\"messageDetails\":{\"message\":\"Note " + i + "\",\"type\":1}}");
        StudentGroupsActivity chats = ChatsListFragmentTest.openChats();
        RecyclerView rows = ChatsListFragmentTest.list(chats).requireView().findViewById(R.id.rv_chats);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        laidOut(rows, R.id.rv_chats).getChildAt(0).performClick();
        ChatWindowActivity activity = open(ChatWindowActivity.class, shadowOf(chats).getNextStartedActivity());
        // The window first loads at most the latest 20 messages. With 24 sent it holds 20 until
        // older ones are fetched, and with 1 it holds 1.
        waitFor(() -> adapter(activity).getItemCount() == Math.min(messages, 20));
        return activity;
    }

    /** The conversations the stand-in lists for the query (a token's, or all). */
    private JsonArray conversations(String query) throws Exception {
        return backend.sendJson("GET", "v2/chats/conversationList/get" + query, null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("conversationList");
    }

    private JsonObject stored() throws Exception {
        JsonArray list = conversations("?_conversationId=1");
        // null when the backend lists nothing for id "1", as after the chat is deleted.
        return list.size() == 0 ? null : list.get(0).getAsJsonObject();
    }

    @Test
    public void startsAChatWithAPersonAndResumesIt() throws Exception {
        // A person chat to user 42, with no conversation id yet. The same intent is reused below
        // to reopen that chat.
        Intent toAsha = ChatWindowActivity.getIntent(Backend.app(), 42, "Asha", null, -1, -1);
        ChatWindowActivity activity = Robolectric.buildActivity(ChatWindowActivity.class, toAsha).setup().get();
        // With no conversation yet, the empty view shows.
        waitFor(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());

        ((EditText) activity.findViewById(R.id.et_message)).setText("Hello Asha");
        // The first send creates the conversation on the backend: it is stored with 42 as its
        // first participant.
        activity.findViewById(R.id.btn_send).performClick();
        waitFor(() -> adapter(activity).getItemCount() == 1);
        assertEquals("Hello Asha", adapter(activity).getMessages().get(0).getMessageText());
        // A successful send clears the input.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_message)).getText().toString());
        JsonObject chat = stored();
        assertEquals(42, chat.getAsJsonArray("participantList").get(0).getAsInt());
        assertEquals("Hello Asha", chat.getAsJsonArray("messages").get(0).getAsJsonObject().get("messageText").getAsString());

        // Opening the same person again finds the existing conversation and its message, and shows
        // the person's name in the members line.
        ChatWindowActivity again = Robolectric.buildActivity(ChatWindowActivity.class, toAsha).setup().get();
        waitFor(() -> adapter(again).getItemCount() == 1 && ((TextView) again.findViewById(R.id.tv_members)).length() > 0);
        assertEquals("Hello Asha", adapter(again).getMessages().get(0).getMessageText());
        assertEquals("Asha", ((TextView) again.findViewById(R.id.tv_members)).getText().toString());
    }

    @Test
    public void sendsAnAttachmentToAPerson() throws Exception {
        ChatWindowActivity activity = Robolectric.buildActivity(ChatWindowActivity.class,
                ChatWindowActivity.getIntent(Backend.app(), 42, "Asha", null, -1, -1)).setup().get();
        waitFor(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        attach(activity, 0);
        // The upload has finished only when the conversation exists and the local message has
        // received its id from the backend.
        waitFor(() -> stored() != null && adapter(activity).getItemCount() == 1 && adapter(activity).getMessages().get(0).getMessageId() != null);

        JsonObject sent = stored().getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("notes.pdf", sent.get("messageText").getAsString());
        // Type 2 marks an attachment. Its type is the file extension, and the URL points under
        // uploads/.
        assertEquals(2, sent.get("messageType").getAsInt());
        assertEquals(".pdf", sent.get("messageAttachmentType").getAsString());
        assertTrue(sent.get("messageAttachmentUrl").getAsString().startsWith("uploads/"));
        assertEquals(sent.get("messageAttachmentUrl").getAsString(), adapter(activity).getMessages().get(0).getMessageAttachmentUrl());
    }

    /** Picks notes.pdf with the attach button: it shows at the position, and the upload service runs with the extras the screen put, as Android would run it. */
    private static void attach(ChatWindowActivity activity, int position) throws Exception {
        // A small file in the cache directory serves as the picked document.
        File notes = new File(Backend.app().getCacheDir(), "notes.pdf");
        Files.write(notes.toPath(), "Page one".getBytes());
        click(activity, R.id.btn_attach);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's answer is a file Uri, which the screen shows at once as a message named
        // after the file.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        assertEquals("notes.pdf", adapter(activity).getMessages().get(position).getMessageText());

        // The screen hands the upload to SendChatMessageService. That started service is built
        // here and onHandleIntent, which is protected, is called by reflection so the upload runs
        // in the test thread.
        Intent upload = shadowOf(Backend.app()).getNextStartedService();
        SendChatMessageService service = Robolectric.buildService(SendChatMessageService.class, upload).create().get();
        Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, upload);
    }

    @Test
    public void writesAndAttachesInAGroupOpenedFromTheChats() throws Exception {
        backend.send("POST", "v2/chats/conversations/add", "{\"conversationType\":2,\"conversationName\":\"Physics\",\"participantList\":[42,43],"
                + "\"messageDetails\":{\"message\":\"Homework is up\",\"type\":1}}");
        StudentGroupsActivity chats = ChatsListFragmentTest.openChats();
        RecyclerView rows = ChatsListFragmentTest.list(chats).requireView().findViewById(R.id.rv_chats);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The row is tapped only after laidOut has given the list children.
        laidOut(rows, R.id.rv_chats).getChildAt(0).performClick();
        ChatWindowActivity activity = open(ChatWindowActivity.class, shadowOf(chats).getNextStartedActivity());
        waitFor(() -> adapter(activity).getItemCount() == 1 && "Physics".contentEquals(activity.getTitle()));

        type(activity, R.id.et_message, "Test on Friday");
        click(activity, R.id.btn_send);
        waitFor(() -> adapter(activity).getItemCount() == 2);
        assertEquals("Test on Friday", adapter(activity).getMessages().get(1).getMessageText());
        assertEquals("Test on Friday", stored().getAsJsonArray("messages").get(1).getAsJsonObject().get("messageText").getAsString());

        attach(activity, 2);
        waitFor(() -> stored().getAsJsonArray("messages").size() == 3 && adapter(activity).getItemCount() == 3);
        JsonObject sent = stored().getAsJsonArray("messages").get(2).getAsJsonObject();
        assertEquals("notes.pdf", sent.get("messageText").getAsString());
        assertTrue(sent.get("messageAttachmentUrl").getAsString().startsWith("uploads/"));
        // Text and attachment went into the existing group, so the backend still lists exactly one
        // conversation.
        assertEquals(1, backend.sendJson("GET", "v2/chats/conversationList/get", null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("conversationList").size());
    }

    @Test
    public void showsTheHistoryAndDeletesASelectedMessage() throws Exception {
        ChatWindowActivity activity = openGroup();
        assertEquals("Homework is up", adapter(activity).getMessages().get(0).getMessageText());
        assertEquals("Asha, Ravi", ((TextView) activity.findViewById(R.id.tv_members)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.rv_messages);
        // Without measure and layout the RecyclerView has no children to long-press.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // A long press selects the message, and menu item 4 deletes the selection both locally and
        // on the backend.
        list.getChildAt(0).performLongClick();
        shadowOf(activity).clickMenuItem(4);
        waitFor(() -> adapter(activity).getItemCount() == 0);
        assertEquals(0, adapter(activity).getItemCount());
        assertEquals(0, stored().getAsJsonArray("messages").size());
    }

    @Test
    public void theOpenWindowShowsAnotherMembersMessageKeepingTheHistoryReadAndTheirDelete() throws Exception {
        SocketServer live = new SocketServer();
        System.setProperty(NetworkUrls.SOCKET_URL_PROPERTY, live.start());
        live.serveChat(backend.server);
        try {
            // The token query of a first signed-in user, who creates the group and writes in it.
            String asha = "?x-access-token=" + backend.signedIn("9000000101", "Asha").get("token").getAsString();
            // the organisation as its admin side puts it: the home opens the chat session with its id
            JsonObject org = new JsonObject();
            // Every Integer and Long field of OrganizationDetails is set to 0 by reflection, so
            // none is null, before orgId and the name are set.
            for (java.lang.reflect.Field f : OrganizationDetails.class.getDeclaredFields()) if (f.getType() == Integer.class || f.getType() == Long.class) org.addProperty(f.getName(), 0);
            org.addProperty("orgId", 5);
            org.addProperty("orgName", "Bright Tutorials");
            backend.send("PUT", "v2/org/details", org.toString());
            // The second user signs in as type 3, and their home opens the chat socket, which the
            // wait confirms by id.
            int ravi = signIn(backend, "9000000102", "Ravi", 3);
            waitFor(() -> live.connected(ravi));
            assertTrue(live.connected(ravi));
            ChatWindowActivity activity = openFromChats(asha, ravi, 24);
            RecyclerView list = activity.findViewById(R.id.rv_messages);
            // An exact 200-pixel height lets only a few rows fit. Scrolling far up then reaches
            // the top and makes the window fetch the 4 older notes, 20 + 4 = 24.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 200);
            list.scrollBy(0, -100000);
            waitFor(() -> adapter(activity).getItemCount() == 24);

            // Posted with the creator's token, so the message reaches the open window only over
            // the socket.
            backend.send("POST", "v2/chats/conversations/add" + asha, "{\"_conversationId\":\"1\",\"messageDetails\":{\"message\":\"Final draft\",\"type\":1}}");
            waitFor(() -> adapter(activity).getItemCount() == 25);
            // The new message is appended after the history, so Note 1 stays first and the new one
            // lands at index 24.
            assertEquals("Note 1", adapter(activity).getMessages().get(0).getMessageText());
            assertEquals("Final draft", adapter(activity).getMessages().get(24).getMessageText());
            assertEquals("Asha", adapter(activity).getMessages().get(24).getUserName());
            assertEquals(25, stored().getAsJsonArray("messages").size());

            String id = adapter(activity).getMessages().get(24).getMessageId();
            // The creator deletes that message by id, and the socket removes it from the window,
            // leaving Note 24 last.
            backend.send("POST", "v2/chats/message/update" + asha, "{\"_conversationId\":\"1\",\"_messageIdList\":[\"" + id + "\"]}");
            waitFor(() -> adapter(activity).getItemCount() == 24);
            assertEquals("Note 24", adapter(activity).getMessages().get(23).getMessageText());
        } finally {
            // Cleanup runs even on failure, so later tests do not inherit the chat helper's state,
            // the running server or the socket URL.
            Backend.app().getChatHelper().clear();
            live.stop();
            System.clearProperty(NetworkUrls.SOCKET_URL_PROPERTY);
        }
    }

    @Test
    public void opensAnAttachment() throws Exception {
        // as on a device, the public Downloads folder lies in the external storage (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // A type 2 message whose attachment URL points into the backend's files.
        backend.send("POST", "v2/chats/conversations/add", "{\"conversationType\":2,\"conversationName\":\"Physics\",\"participantList\":[42],"
                + "\"messageDetails\":{\"message\":\"Notes\",\"type\":2,\"attachmentUrl\":\"" + backend.server.url() + "files/notes.pdf\",\"attachmentType\":\".pdf\"}}");
        ChatWindowActivity activity = Robolectric.buildActivity(ChatWindowActivity.class,
                new Intent(Backend.app(), ChatWindowActivity.class).putExtra("PARAM_CONVERSATION_ID", "1")).setup().get();
        waitFor(() -> adapter(activity).getItemCount() == 1);
        RecyclerView list = activity.findViewById(R.id.rv_messages);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Tapping the attachment ends in the no_app_found_to_open_file toast, since no app is
        // there to open the file.
        list.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.no_app_found_to_open_file), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mutesAndClearsTheChat() throws Exception {
        ChatWindowActivity activity = openGroup();
        // Menu item 2 mutes: the backend conversation gains isMute 1.
        shadowOf(activity).clickMenuItem(2);
        waitFor(() -> stored().has("isMute"));
        assertEquals(1, stored().get("isMute").getAsInt());

        // Menu item 3 clears the history in the window and on the backend.
        shadowOf(activity).clickMenuItem(3);
        waitFor(() -> adapter(activity).getItemCount() == 0);
        assertEquals(0, adapter(activity).getItemCount());
        assertEquals(0, stored().getAsJsonArray("messages").size());
    }

    @Test
    public void deletesTheChat() throws Exception {
        ChatWindowActivity activity = openGroup();
        // Menu item 5 deletes the whole conversation and closes the window.
        shadowOf(activity).clickMenuItem(5);
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(null, stored());
    }

    @Test
    public void leavesTheGroupToItsOtherMembers() throws Exception {
        String asha = "?x-access-token=" + backend.signedIn("9000000101", "Asha").get("token").getAsString();
        int ravi = signIn(backend, "9000000102", "Ravi", 3);
        ChatWindowActivity activity = openFromChats(asha, ravi, 1);
        // Menu item 6 leaves the group: the leaver lists no conversations, and the creator's copy
        // keeps only member 43.
        shadowOf(activity).clickMenuItem(6);
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(0, conversations("?x-access-token=" + backend.dm.getAuthToken()).size());
        assertEquals("[43]", conversations(asha).get(0).getAsJsonObject().get("participantList").toString());
    }

    @Test
    public void opensTheMembers() throws Exception {
        ChatWindowActivity activity = openGroup();
        // Menu item 1 opens CreateGroupActivity for this group, with its id and name as extras.
        shadowOf(activity).clickMenuItem(1);
        Intent members = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateGroupActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("1", members.getStringExtra("PARAM_CONVERSATION_ID"));
        assertEquals("Physics", members.getStringExtra("PARAM_GROUP_NAME"));
    }

    @Test
    public void reportsTheChat() throws Exception {
        // Report options for the sheet, one reason with id 3.
        backend.send("POST", "standin/chat/report/meta", "{\"headerText\":\"Report this chat\",\"options\":[{\"id\":3,\"text\":\"Abuse\"}]}");
        ChatWindowActivity activity = openGroup();
        // Menu item 7 shows the ReportChatDialog tagged by its simple class name. Idling the
        // looper lets it build its view.
        shadowOf(activity).clickMenuItem(7);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(ReportChatDialog.class.getSimpleName()) != null);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(ReportChatDialog.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = dialog.requireView();
        RecyclerView reasons = sheet.findViewById(R.id.rv_report_type);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        // Reasons are picked by tapping the first row of the laid-out list.
        reasons.getChildAt(0).performClick();
        ((EditText) sheet.findViewById(R.id.et_description)).setText("Rude words");
        sheet.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.chat_reported), ShadowToast.getTextOfLatestToast());
        // The stored report carries the conversation id, the chosen reason's id and the typed
        // description.
        JsonObject report = backend.sendJson("GET", "standin/chat/reports", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("1", report.get("_conversationId").getAsString());
        assertEquals(3, report.getAsJsonArray("reportTypeIds").get(0).getAsInt());
        assertEquals("Rude words", report.get("description").getAsString());
    }

    @Test
    public void aRotationWithTheReportSheetOpenKeepsTheChat() throws Exception {
        backend.send("POST", "standin/chat/report/meta", "{\"headerText\":\"Report this chat\",\"options\":[{\"id\":3,\"text\":\"Abuse\"}]}");
        backend.send("POST", "v2/chats/conversations/add", "{\"conversationType\":2,\"conversationName\":\"Physics\",\"participantList\":[42,43],"
                + "\"messageDetails\":{\"message\":\"Homework is up\",\"type\":1}}");
        ActivityController<ChatWindowActivity> screen = Robolectric.buildActivity(ChatWindowActivity.class,
                new Intent(Backend.app(), ChatWindowActivity.class).putExtra("PARAM_CONVERSATION_ID", "1")).setup();
        waitFor(() -> adapter(screen.get()).getItemCount() == 1);
        shadowOf(screen.get()).clickMenuItem(7);
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag(ReportChatDialog.class.getSimpleName()) != null);
        shadowOf(Looper.getMainLooper()).idle();

        // After recreation the report sheet is gone, while the chat loads its message again.
        ChatWindowActivity rotated = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag(ReportChatDialog.class.getSimpleName()));
        waitFor(() -> adapter(rotated).getItemCount() == 1);
    }
}
