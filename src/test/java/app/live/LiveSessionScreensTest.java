/*
 * Runs the live-session screen under Robolectric against the backend. Each test creates a class on
 * the hms stack, sets the signed-in role and opens the screen with a startLiveSession intent. It
 * then checks the screen's views, the class's backend status and what other peers received. Room
 * peers are HMSSDK objects built in the test on the same session id, and their received messages
 * and session metadata show what the screen broadcast. Socket-stack tests start a SocketServer,
 * point the socket URL property at it and talk through ChatManager instances. The ChatManager
 * singleton outlives a test, so the socket and pin tests disconnect it in finally blocks.
 */
package app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Screens.idle;
import static testsupport.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapters.ChatMessageAdapter;
import app.live.session.menu.ChatFragment;
import app.live.session.menu.RoomFragment;
import app.livechat.events.LiveChatEvents;
import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.DeeplinkRouter;

import chat.socket.ChatManager;

import co.valmera.app.R;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.data.model.meltedor.Messages;
import co.valmera.app.ui.meltedor.ui.session.activities.LiveSessionActivity;
import co.valmera.app.ui.meltedor.util.NetworkUrls;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import live.hms.video.error.HMSException;
import live.hms.video.sdk.HMSSDK;
import live.hms.video.sdk.HMSSessionMetadataListener;
import live.hms.video.sdk.models.HMSMessage;
import live.hms.video.sdk.models.HMSPeer;
import live.hms.video.sdk.models.role.HMSRole;


import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import standin.SocketServer;

import testsupport.Backend;
import testsupport.Screens;

/** The live class on the 100ms stack run from its screen against the backend stand-in: the tutor opens and ends it, a student joins, the class chat reaches the room's other peers. */
@RunWith(RobolectricTestRunner.class)
public class LiveSessionScreensTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * ApiDelegate of the rule's backend, where each test records the signed-in user.
     */
    private ApiDelegate dm;

    @Before
    public void setUp() throws Exception {
        dm = backend.dm;
        // Every test here runs in logged-in mode.
        dm.setViewMode(AppHelper.LoginMode.MODE_LOGGED_IN);
        // Every test starts with this socket URL. The socket-stack tests replace it with their
        // SocketServer's address before opening a screen.
        System.setProperty(NetworkUrls.SOCKET_URL_PROPERTY, "http://127.0.0.1:9");
    }

    @After
    public void tearDown() {
        // Cleared so the value does not carry into later tests in the same process.
        System.clearProperty(NetworkUrls.SOCKET_URL_PROPERTY);
    }

    /**
     * Must run before the screen opens; the name set here is the one that later appears as the
     * sender of chat messages and hand raises.
     */
    private void loggedIn(AppHelper.UserRole role, int userId, String name) {
        dm.setUserType(role.getValue());
        dm.setCurrentUserId(userId);
        dm.setUserDisplayName(name);
    }

    /**
     * Creates a Physics class for batch 12 on the hms stack and returns the new id from
     * data.sessionId.
     */
    private int liveClass() throws Exception {
        return backend.sendJson("POST", "v3/mm/session", "{\"title\":\"Physics\",\"entityName\":\"batch\",\"entityIds\":[\"12\"],\"stackType\":\"hms\"}")
                .getAsJsonObject().getAsJsonObject("data").get("sessionId").getAsInt();
    }

    /**
     * Returns the class's status word, which these tests expect as "live" or "ended".
     */
    private String status(int id) throws Exception {
        return backend.sendJson("GET", "v2/live/classes/" + id, null).getAsJsonObject().getAsJsonObject("data").get("status").getAsString();
    }

    /**
     * Carries the same session id as the intent, with the batch id as a number.
     */
    private static String paramList(int id) {
        return "{\"stackType\":\"hms\",\"sessionId\":" + id + ",\"entityName\":\"batch\",\"entityIds\":[12]}";
    }

    /** The screen as the "MM_LIVE" deeplink opens it for the newer stack (user type 3 is the tutor). */
    private static LiveSessionActivity open(int id, boolean tutor) {
        // The eighth argument is null here, whereas the socket-stack tests build their own intent
        // with 0 in that position.
        Intent intent = LiveSessionActivity.startLiveSession(Backend.app(), tutor, String.valueOf(id), true, "0", "test", null, null, paramList(id));
        return Screens.open(LiveSessionActivity.class, intent);
    }

    @Test
    public void aLiveLinkOnTheNewerStackOpensThisScreen() {
        // Routes an MM_LIVE_NEW link through DeeplinkRouter without opening it; session 7 from the
        // param list arrives as the string extra "7".
        DeeplinkModel link = new DeeplinkModel();
        link.setScreen("MM_LIVE_NEW");
        link.setParamList(paramList(7));
        Intent intent = DeeplinkRouter.INSTANCE.buildScreenIntent(Backend.app(), link, null);
        assertEquals(LiveSessionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("PARAM_SESSION_ID"));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void tutorOpensTheClassWithItsMenuThenEndsIt() throws Exception {
        // The class is created before the tutor signs in, and opening it as the tutor puts it live
        // on the backend.
        int id = liveClass();
        loggedIn(AppHelper.UserRole.TUTOR, 5, "Mr Rao");
        LiveSessionActivity tutor = open(id, true);
        assertEquals(tutor.getString(R.string.class_is_live), text(tutor, R.id.tv_status));
        assertEquals("live", status(id));
        // session_menu_container hosts the menu with its tab strip, while
        // fragmentContainerSessionMenu shows the chosen tab's page, which is the chat at first.
        Fragment menu = tutor.getSupportFragmentManager().findFragmentById(R.id.session_menu_container);
        assertTrue(tutor.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerSessionMenu) instanceof ChatFragment);
        // The tutor gets no raise-hand button.
        assertEquals(View.GONE, tutor.findViewById(R.id.btn_raise_hand).getVisibility());

        TabLayout tabs = menu.requireView().findViewById(R.id.tabLayout);
        // Tab 1 swaps the page to the room list once the fragment transaction runs on idle.
        tabs.getTabAt(1).select();
        idle();
        assertTrue(tutor.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerSessionMenu) instanceof RoomFragment);

        // Ending closes the screen, shows the class_ended toast and marks the class ended on the
        // backend.
        tutor.findViewById(R.id.btn_end).performClick();
        idle();
        assertTrue(tutor.isFinishing());
        assertEquals(tutor.getString(R.string.class_ended), ShadowToast.getTextOfLatestToast());
        assertEquals("ended", status(id));
    }

    @Test
    public void studentJoinsARunningClass() throws Exception {
        int id = liveClass();
        // This call lets students join. Without it a student stays on joining_class, as a later
        // test shows.
        backend.send("POST", "v2/live/create/student", "{\"liveSessionId\":" + id + "}");
        loggedIn(AppHelper.UserRole.STUDENT, 101, "Asha");
        LiveSessionActivity student = open(id, false);
        assertEquals(student.getString(R.string.class_is_live), text(student, R.id.tv_status));
        assertEquals(View.GONE, student.findViewById(R.id.btn_end).getVisibility());
        // Exactly one join is recorded for the student.
        assertEquals(1, backend.sendJson("GET", "v2/live/classes/" + id, null).getAsJsonObject().getAsJsonObject("data").get("joined").getAsInt());
    }

    @Test
    public void aStudentsRotatedScreenStaysInTheClassWithoutJoiningAgain() throws Exception {
        int id = liveClass();
        backend.send("POST", "v2/live/create/student", "{\"liveSessionId\":" + id + "}");
        loggedIn(AppHelper.UserRole.STUDENT, 101, "Asha");
        // Built with an ActivityController rather than Screens.open, so the test can recreate the
        // screen as a rotation would.
        ActivityController<LiveSessionActivity> screen = Robolectric.buildActivity(LiveSessionActivity.class,
                LiveSessionActivity.startLiveSession(Backend.app(), false, String.valueOf(id), true, "0", "test", null, null, paramList(id))).setup();
        idle();
        // After recreation the status is still live and joined stays 1, so the rebuilt screen did
        // not join a second time.
        screen.recreate();
        idle();
        assertEquals(screen.get().getString(R.string.class_is_live), text(screen.get(), R.id.tv_status));
        assertEquals(1, backend.sendJson("GET", "v2/live/classes/" + id, null).getAsJsonObject().getAsJsonObject("data").get("joined").getAsInt());
    }

    @Test
    public void aStudentOnTheSocketStackRaisesAHandThatReachesTheTutor() throws Exception {
        SocketServer live = new SocketServer();
        // start returns the server's URL. Setting it before any ChatManager connects sends both
        // ends to this server.
        System.setProperty(NetworkUrls.SOCKET_URL_PROPERTY, live.start());
        ChatManager tutor = new ChatManager();
        try {
            int id = liveClass();
            backend.send("POST", "v2/live/create/student", "{\"liveSessionId\":" + id + "}");
            // A ChatManager separate from the screen's singleton acts as the tutor in the same
            // room. Waiting for one member makes sure it is in the room before the student
            // arrives.
            tutor.initSession(String.valueOf(id), 5, "1", true, 0, "Mr Rao", "Batch A", "tutor-token", false);
            tutor.initSocket();
            waitFor(() -> live.members(String.valueOf(id)).size() == 1);

            loggedIn(AppHelper.UserRole.STUDENT, 101, "Asha");
            // Passes 0 as the eighth argument, where the hms tests pass null.
            Intent intent = LiveSessionActivity.startLiveSession(Backend.app(), false, String.valueOf(id), true, "0", "test", null, 0, paramList(id));
            LiveSessionActivity student = Screens.open(LiveSessionActivity.class, intent);
            assertEquals(student.getString(R.string.class_is_live), text(student, R.id.tv_status));
            // Two members means the screen's socket has joined alongside the tutor.
            waitFor(() -> live.members(String.valueOf(id)).size() == 2);

            student.findViewById(R.id.btn_raise_hand).performClick();
            idle();
            // The button flips to the lower-hand label once the hand is up.
            assertEquals(student.getString(R.string.lower_hand), ((TextView) student.findViewById(R.id.btn_raise_hand)).getText().toString());
            waitFor(() -> !tutor.getMessages().isEmpty());
            // The newest message on the tutor's side is the hand raise, sent under the student's
            // display name, and its type is checked against 93.
            Messages hand = tutor.getMessages().get(tutor.getMessages().size() - 1);
            assertEquals("Asha", hand.getName());
            assertEquals(93, hand.getMessageType());
        } finally {
            // The test's manager and the screen's singleton are both disconnected and the server
            // stopped even when an assertion fails, so no socket outlives the test.
            tutor.disconnect();
            ChatManager.Companion.getInstance().disconnect();
            live.stop();
        }
    }

    @Test
    public void tutorOnTheSocketStackSeesAStudentJoin() throws Exception {
        SocketServer live = new SocketServer();
        System.setProperty(NetworkUrls.SOCKET_URL_PROPERTY, live.start());
        ChatManager student = new ChatManager();
        try {
            int id = liveClass();
            loggedIn(AppHelper.UserRole.TUTOR, 5, "Mr Rao");
            Intent intent = LiveSessionActivity.startLiveSession(Backend.app(), true, String.valueOf(id), true, "0", "test", null, 0, paramList(id));
            LiveSessionActivity tutor = Screens.open(LiveSessionActivity.class, intent);
            assertEquals(tutor.getString(R.string.class_is_live), text(tutor, R.id.tv_status));
            waitFor(() -> live.members(String.valueOf(id)).size() == 1);

            // The test's ChatManager joins as student 101. The tutor's participant line then
            // changes to the one-student text, polled by waitFor because it arrives over the
            // socket.
            student.initSession(String.valueOf(id), 101, "1", false, 1, "Asha", "Batch A", "student-token", false);
            student.initSocket();
            String one = tutor.getString(R.string.students_in_class, 1);
            waitFor(() -> one.equals(text(tutor, R.id.tv_participants)));
            assertEquals(one, text(tutor, R.id.tv_participants));

            // the student raises a hand: it lands in the tutor's class chat
            student.sendHandRaise(student.getConnectionId(), true);
            // The raise lands in the screen's singleton manager, whose message list backs the
            // chat: it holds one item, the chat shows one row and the text is raised_hand.
            waitFor(() -> !ChatManager.Companion.getInstance().getMessages().isEmpty());
            RecyclerView chat = tutor.findViewById(R.id.rvChat);
            assertEquals(1, chat.getAdapter().getItemCount());
            Messages hand = ChatManager.Companion.getInstance().getMessages().get(0);
            assertEquals("Asha", hand.getName());
            assertEquals(tutor.getString(R.string.raised_hand), hand.getMessage());
        } finally {
            student.disconnect();
            ChatManager.Companion.getInstance().disconnect();
            live.stop();
        }
    }

    @Test
    public void tutorSendsAClassChatMessageThatReachesTheStudentsInTheRoom() throws Exception {
        int id = liveClass();
        loggedIn(AppHelper.UserRole.TUTOR, 5, "Mr Rao");
        LiveSessionActivity tutor = open(id, true);
        // A second peer built on the same room id; its received messages show what the tutor's
        // screen broadcasts.
        HMSSDK student = new HMSSDK(String.valueOf(id), new HMSPeer("Asha", "101", new HMSRole("student"), null));
        try {
            RecyclerView chat = tutor.findViewById(R.id.rvChat);
            // The count is taken before sending, so the new message sits at index before.
            int before = chat.getAdapter().getItemCount();

            ((EditText) tutor.findViewById(R.id.etEmoji)).setText("Open page 12");
            tutor.findViewById(R.id.ibSend).performClick();
            idle();

            // Sending empties the input and adds exactly one row.
            assertEquals("", ((EditText) tutor.findViewById(R.id.etEmoji)).getText().toString());
            assertEquals(before + 1, chat.getAdapter().getItemCount());
            Messages shown = ChatManager.Companion.getInstance().getMessages().get(before); // the list the chat's rows show
            assertEquals("Open page 12", shown.getMessage());
            assertEquals("Mr Rao", shown.getName());
            // The student gets one CHAT message whose body is JSON, with the text under message
            // and the sender under user.name.
            assertEquals(1, student.getReceivedMessages().size());
            HMSMessage received = student.getReceivedMessages().get(0);
            assertEquals("CHAT", received.getType());
            JsonObject sent = JsonParser.parseString(received.getMessage()).getAsJsonObject();
            assertEquals("Open page 12", sent.get("message").getAsString());
            assertEquals("Mr Rao", sent.getAsJsonObject("user").get("name").getAsString());
        } finally {
            student.leave(null);
        }
    }

    @Test
    public void aStudentInTheRoomRaisesAHandThroughTheirPeersMetadata() throws Exception {
        int id = liveClass();
        backend.send("POST", "v2/live/create/student", "{\"liveSessionId\":" + id + "}");
        loggedIn(AppHelper.UserRole.STUDENT, 101, "Asha");
        LiveSessionActivity student = open(id, false);
        // The local peer of the HMSSDK held by LiveChatEvents is the student's own peer in the
        // room.
        HMSPeer peer = LiveChatEvents.INSTANCE.getHmsSdk().getLocalPeer();
        assertEquals("student", peer.getHmsRole().getName());

        student.findViewById(R.id.btn_raise_hand).performClick();
        idle();
        assertEquals(student.getString(R.string.lower_hand), ((TextView) student.findViewById(R.id.btn_raise_hand)).getText().toString());
        // The raise travels in the peer's metadata JSON rather than as a chat message:
        // nordavelStatus becomes HR_REQ.
        assertEquals("HR_REQ", JsonParser.parseString(peer.getMetadata()).getAsJsonObject().get("nordavelStatus").getAsString());
    }

    @Test
    public void aStudentCannotJoinBeforeTheClassStarts() throws Exception {
        int id = liveClass();
        loggedIn(AppHelper.UserRole.STUDENT, 101, "Asha");
        // Without the student-join call the class has not started for students, so the screen
        // stays on joining_class.
        LiveSessionActivity student = open(id, false);
        assertEquals(student.getString(R.string.joining_class), text(student, R.id.tv_status));
    }

    /**
     * Lists the received message types in arrival order, for checks where order matters.
     */
    private static List<String> types(HMSSDK peer) {
        return peer.getReceivedMessages().stream().map(HMSMessage::getType).collect(Collectors.toList());
    }

    @Test
    public void tutorPinsTheirMessageForTheRoom() throws Exception {
        int id = liveClass();
        loggedIn(AppHelper.UserRole.TUTOR, 5, "Mr Rao");
        LiveSessionActivity tutor = open(id, true);
        HMSSDK student = new HMSSDK(String.valueOf(id), new HMSPeer("Asha", "101", new HMSRole("student"), null));
        try {
            ((EditText) tutor.findViewById(R.id.etEmoji)).setText("Test on Friday");
            tutor.findViewById(R.id.ibSend).performClick();
            // laidOut makes the rows exist, so the last one, the message just sent, can be found
            // by adapter position.
            RecyclerView chat = Screens.laidOut(tutor, R.id.rvChat);
            ChatMessageAdapter.MessageViewHolder row = (ChatMessageAdapter.MessageViewHolder) chat.findViewHolderForAdapterPosition(chat.getAdapter().getItemCount() - 1);
            // A long click on the sent bubble opens the message's popup menu; the pin item is then
            // run through that menu's click listener.
            row.getMessageView().sentMessage.container.performLongClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.option_pin_message));
            idle();

            // The one-element array lets the anonymous listener hand the metadata out, and it is
            // read straight after the call.
            String[] held = new String[1];
            student.getSessionMetaData(new HMSSessionMetadataListener() {
                @Override public void onSuccess(String metadata) { held[0] = metadata; }
                @Override public void onError(HMSException error) { }
            });
            assertEquals("Test on Friday", JsonParser.parseString(held[0]).getAsJsonObject().getAsJsonObject("pinnedChat").get("pinnedChatMessage").getAsString());
            // The student sees the chat message and then one metadata update for the pin, in that
            // order.
            assertEquals(List.of("CHAT", "SESSION_METADATA_UPDATED"), types(student));
            ViewGroup panel = (ViewGroup) chat.getParent(); // the pinned message above the list
            // Some child of the list's parent other than the list itself must show the pinned
            // text.
            assertTrue(IntStream.range(0, panel.getChildCount()).anyMatch(i -> panel.getChildAt(i) != chat && Screens.shows(panel.getChildAt(i), "Test on Friday")));
        } finally {
            student.leave(null);
            ChatManager.Companion.getInstance().disconnect();
        }
    }

    @Test
    public void tutorMutesMicAndCameraTurnsTheChatOffAndEndsTheBroadcast() throws Exception {
        int id = liveClass();
        loggedIn(AppHelper.UserRole.TUTOR, 5, "Mr Rao");
        LiveSessionActivity tutor = open(id, true);
        HMSSDK student = new HMSSDK(String.valueOf(id), new HMSPeer("Asha", "101", new HMSRole("student"), null));
        try {
            HMSPeer peer = LiveChatEvents.INSTANCE.getHmsSdk().getLocalPeer();
            // Each tap broadcasts one message to the room, so the order of these three taps sets
            // the order of the first three types the student receives.
            Screens.click(tutor, R.id.ivMuteStatus);
            Screens.click(tutor, R.id.ivVideoStatus);
            Screens.click(tutor, R.id.ivChat);

            assertTrue(peer.getAudioTrack().isMute());
            assertTrue(peer.getVideoTrack().isMute());
            // The same three states are also written into the tutor peer's metadata.
            JsonObject meta = JsonParser.parseString(peer.getMetadata()).getAsJsonObject();
            assertEquals("TUTOR_MIC_MUTED", meta.get("micStatus").getAsString());
            assertEquals("TUTOR_VIDEO_DISABLED", meta.get("videoStatus").getAsString());
            assertEquals("CHAT_DISABLED", meta.get("chatStatus").getAsString());

            // Ending adds END_LIVE_SESSION after the three toggles and marks the class ended.
            Screens.click(tutor, R.id.btn_end);
            assertEquals(List.of("TUTOR_MIC_MUTED", "TUTOR_VIDEO_DISABLED", "CHAT_DISABLED", "END_LIVE_SESSION"), types(student));
            assertEquals("ended", status(id));
        } finally {
            student.leave(null);
        }
    }

    @Test
    public void aStudentOnTheSocketStackAnswersTheLiveServersPollThenSeesItsResults() throws Exception {
        SocketServer live = new SocketServer();
        System.setProperty(NetworkUrls.SOCKET_URL_PROPERTY, live.start());
        try {
            int id = liveClass();
            backend.send("POST", "v2/live/create/student", "{\"liveSessionId\":" + id + "}");
            loggedIn(AppHelper.UserRole.STUDENT, 101, "Asha");
            Intent intent = LiveSessionActivity.startLiveSession(Backend.app(), false, String.valueOf(id), true, "0", "test", null, 0, paramList(id));
            LiveSessionActivity student = Screens.open(LiveSessionActivity.class, intent);
            // The screen's own socket is the only member once it has joined.
            waitFor(() -> live.members(String.valueOf(id)).size() == 1);

            // A poll with two options: the screen shows the poll layout with its question, and the
            // second option row shows "No".
            live.emit(String.valueOf(id), "poll_created", Map.of("pollId", "7", "question", "Is 7 prime?",
                    "options", List.of(Map.of("index", "1", "text", "Yes"), Map.of("index", "2", "text", "No"))));
            View poll = student.findViewById(R.id.poll_layout);
            waitFor(() -> poll.getVisibility() == View.VISIBLE);
            assertTrue(Screens.shows(poll, "Is 7 prime?"));
            RecyclerView options = Screens.laidOut(poll, R.id.option_rv);
            assertTrue(Screens.shows(options.getChildAt(1), "No"));

            // Tapping the first option hides the poll at once and sends the answer to the server.
            Screens.click(options.getChildAt(0));
            assertEquals(View.GONE, poll.getVisibility());
            waitFor(() -> !live.received(String.valueOf(id)).isEmpty());
            Map<String, Object> answer = live.received(String.valueOf(id)).get(0);
            assertEquals("7", answer.get("pollId"));
            assertEquals("1", answer.get("index"));
            // userId is read through Number, so any numeric type the decoded value arrives as
            // passes.
            assertEquals(101, ((Number) answer.get("userId")).intValue());

            // Results show the layout again. The first row shows 75.0%, matching percent 75.0
            // rather than percentInt 75.
            live.emit(String.valueOf(id), "poll_results", Map.of("pollId", "7", "question", "Is 7 prime?",
                    "options", List.of(Map.of("index", "1", "text", "Yes", "percent", 75.0, "percentInt", 75), Map.of("index", "2", "text", "No", "percent", 25.0, "percentInt", 25))));
            waitFor(() -> poll.getVisibility() == View.VISIBLE);
            assertTrue(Screens.shows(Screens.laidOut(poll, R.id.option_rv).getChildAt(0), "75.0%"));
        } finally {
            ChatManager.Companion.getInstance().disconnect();
            live.stop();
        }
    }

    @Test
    public void tutorTurnsOnPrivateChatFromTheSettingsTab() throws Exception {
        int id = liveClass();
        loggedIn(AppHelper.UserRole.TUTOR, 5, "Mr Rao");
        LiveSessionActivity tutor = open(id, true);
        HMSSDK student = new HMSSDK(String.valueOf(id), new HMSPeer("Asha", "101", new HMSRole("student"), null));
        try {
            // Tab 2 of the menu is the settings page that holds the private-chat switch.
            TabLayout tabs = tutor.getSupportFragmentManager().findFragmentById(R.id.session_menu_container).requireView().findViewById(R.id.tabLayout);
            tabs.getTabAt(2).select();
            idle();
            Screens.click(tutor, R.id.switchPrivateChat);
            assertTrue(((CompoundButton) tutor.findViewById(R.id.switchPrivateChat)).isChecked());

            String[] held = new String[1];
            student.getSessionMetaData(new HMSSessionMetadataListener() {
                @Override public void onSuccess(String metadata) { held[0] = metadata; }
                @Override public void onError(HMSException error) { }
            });
            // Turning the switch on sets privateChatStatus in the room's session metadata. The
            // student receives exactly one metadata update and no chat message.
            assertEquals("PRIVATE_CHAT_ENABLED", JsonParser.parseString(held[0]).getAsJsonObject().get("privateChatStatus").getAsString());
            assertEquals(List.of("SESSION_METADATA_UPDATED"), types(student));

            // Back on the chat tab, the tutor's page shows the private-chat label.
            tabs.getTabAt(0).select();
            idle();
            assertTrue(tutor.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerSessionMenu) instanceof ChatFragment);
            assertTrue(Screens.shows(tutor.findViewById(R.id.fragmentContainerSessionMenu), tutor.getString(R.string.private_chat_label_text_for_tutor)));
        } finally {
            student.leave(null);
        }
    }
}
