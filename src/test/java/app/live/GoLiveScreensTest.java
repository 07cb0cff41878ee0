/*
 * Tests the live class screen end to end, as tutor or student, against the backend rule and RTM.
 * The other side is always a Peer, a second RTM client in the same process. A typical test seeds a
 * three-student batch class with liveClass, optionally starts it, sets the signed-in role with
 * loggedIn, then opens the screen. It then clicks through and checks views, toasts, the class
 * status and what the Peer received or sent. Order matters: the student's screen needs the class
 * started, and a Peer joining after the tutor's screen opens receives the control messages sent on
 * its join. tearDown releases the shared chat client, makes each Peer leave and clears the socket
 * URL property.
 */
package app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.idle;
import static testsupport.Screens.shows;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.agora.ChatSingleton;
import app.network.api.ApiDelegate;
import app.room.view.RoomListAdapter;
import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.ui.live.GoLiveActivity;
import co.valmera.app.ui.meltedor.util.NetworkUrls;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.SocketServer;

import testsupport.Backend;
import testsupport.Screens;

/**
 * The tutor's live class on the Agora stack run from its screen against the backend and RTM
 * stand-ins. The chat client is one per process (ChatSingleton), so the other side of each job is a
 * second RTM client of the stand-in in this test: the student's app when the tutor's screen runs,
 * the tutor's when the student's does.
 */
@RunWith(RobolectricTestRunner.class)
public class GoLiveScreensTest {
    /**
     * TUTOR is the tutorId given to every session created here; STUDENT is one of the three ids in
     * liveClass's batch.
     */
    private static final int TUTOR = 5;
    private static final int STUDENT = 101;
    @Rule
    public final Backend backend = new Backend();
    /**
     * Each Peer adds itself in its constructor, so tearDown can log every one of them out even
     * after a failed assertion.
     */
    private final List<Peer> peers = new ArrayList<>();
    private ApiDelegate dm;

    @Before
    public void setUp() throws Exception {
        dm = backend.dm;
        dm.setViewMode(AppHelper.LoginMode.MODE_LOGGED_IN);
        // Only the poll test replaces this with the address of a running socket server.
        System.setProperty(NetworkUrls.SOCKET_URL_PROPERTY, "http://127.0.0.1:9");
    }

    @After
    public void tearDown() {
        // The chat client is one per process and outlives a test. Releasing it stops one test's
        // login and channel from leaking into the next.
        if (ChatSingleton.getInstance() != null) ChatSingleton.getInstance().release();
        for (Peer peer : peers) peer.leave();
        System.clearProperty(NetworkUrls.SOCKET_URL_PROPERTY);
    }

    /** The other side's app: an RTM client logged in under its user id, in the class's channel. */
    private final class Peer implements RtmChannelListener, RtmCallEventListener {
        final RtmClient client = RtmClient.createInstance(Backend.app(), "", null);
        final RtmChannel channel;
        final List<JsonObject> received = new ArrayList<>();
        final List<String> from = new ArrayList<>();
        final List<String> joined = new ArrayList<>();
        final List<String> left = new ArrayList<>();
        final List<RemoteInvitation> hands = new ArrayList<>();
        final List<LocalInvitation> accepted = new ArrayList<>();
        final List<LocalInvitation> refused = new ArrayList<>();
        final int userId;
        final String name;

        /**
         * Logs in under the user id as a string and registers for call events. It then joins the
         * channel named by the class id and drains the main looper. The screen under test
         * therefore has seen the join before the constructor returns.
         */
        Peer(int userId, String name, int classId) {
            this.userId = userId;
            this.name = name;
            client.login(null, String.valueOf(userId), null);
            client.getRtmCallManager().setEventListener(this);
            channel = client.createChannel(String.valueOf(classId), this);
            channel.join(null);
            peers.add(this);
            idle();
        }

        void send(String type, String text) {
            RtmMessage message = client.createMessage();
            // Builds the chat JSON by hand. _id comes from the count of messages received so far,
            // sent_at is fixed at 1, and isTutor is true only when this peer's id is TUTOR.
            message.setText("{\"_id\":\"m" + received.size() + "\",\"type\":\"" + type + "\",\"message\":\"" + text + "\",\"sent_at\":1,"
                    + "\"user\":{\"id\":\"" + userId + "\",\"name\":\"" + name + "\",\"platform\":\"mobile\",\"isTutor\":" + (userId == TUTOR) + "}}");
            channel.sendMessage(message, null);
            // Draining the looper delivers the message to the screen, so a test can assert right
            // after send returns.
            idle();
        }

        void raiseHand() {
            // A raised hand is a call invitation addressed to the tutor's id. The tutor side gets
            // it in onRemoteInvitationReceived, and the student side learns the outcome through
            // onLocalInvitationAccepted or onLocalInvitationRefused.
            LocalInvitation hand = client.getRtmCallManager().createLocalInvitation(String.valueOf(TUTOR));
            hand.setContent("New raise hand request from " + name);
            client.getRtmCallManager().sendLocalInvitation(hand, null);
            idle();
        }

        /**
         * Returns the received message types in arrival order, e.g. the ALLOW_ messages a student
         * gets on joining the tutor's class.
         */
        List<String> types() {
            List<String> types = new ArrayList<>();
            for (JsonObject m : received) types.add(m.get("type").getAsString());
            return types;
        }

        void leave() {
            channel.leave(null);
            client.logout(null);
        }

        @Override public void onMessageReceived(RtmMessage message, RtmChannelMember member) {
            // Each channel message is parsed as a JSON object. The sender id goes into from at the
            // same index, so received and from stay aligned.
            received.add(JsonParser.parseString(message.getText()).getAsJsonObject());
            from.add(member.getUserId());
        }
        @Override public void onMemberJoined(RtmChannelMember member) { joined.add(member.getUserId()); }
        @Override public void onMemberLeft(RtmChannelMember member) { left.add(member.getUserId()); }
        @Override public void onRemoteInvitationReceived(RemoteInvitation invitation) { hands.add(invitation); }
        /**
         * These callbacks are required by the two listener interfaces, but no test reads them.
         */
        @Override public void onMemberCountUpdated(int count) {}
        @Override public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {}
        @Override public void onImageMessageReceived(RtmImageMessage message, RtmChannelMember member) {}
        @Override public void onFileMessageReceived(RtmFileMessage message, RtmChannelMember member) {}
        @Override public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {}
        @Override public void onLocalInvitationAccepted(LocalInvitation invitation, String response) { accepted.add(invitation); }
        @Override public void onLocalInvitationRefused(LocalInvitation invitation, String response) { refused.add(invitation); }
        @Override public void onLocalInvitationCanceled(LocalInvitation invitation) {}
        @Override public void onLocalInvitationFailure(LocalInvitation invitation, int code) {}
        @Override public void onRemoteInvitationAccepted(RemoteInvitation invitation) {}
        @Override public void onRemoteInvitationRefused(RemoteInvitation invitation) {}
        @Override public void onRemoteInvitationCanceled(RemoteInvitation invitation) {}
        @Override public void onRemoteInvitationFailure(RemoteInvitation invitation, int code) {}
    }

    /**
     * The role, id and display name set here are what the screen opens as, so each test calls this
     * before opening it.
     */
    private void loggedIn(AppHelper.UserRole role, int userId, String name) {
        dm.setUserType(role.getValue());
        dm.setCurrentUserId(userId);
        dm.setUserDisplayName(name);
    }

    /** A class of batch "12" (students 101-103) scheduled on the newer stack, taught by TUTOR; its id. */
    private int liveClass() throws Exception {
        // Batch "12" holds students 101 to 103; these three make up the roster count the tutor's
        // screen shows.
        backend.send("POST", "v2/batches/create/new", "{\"batchCode\":\"12\",\"batchName\":\"Batch A\",\"batchStartDate\":\"2026-01-05\",\"studentIds\":[101,102,103]}");
        // Creates the class for batch "12" on the agora stack with TUTOR as its tutor, and returns
        // data.sessionId.
        return backend.sendJson("POST", "v3/mm/session", "{\"title\":\"Algebra\",\"entityName\":\"batch\",\"entityIds\":[\"12\"],\"stackType\":\"agora\",\"tutorId\":" + TUTOR + "}")
                .getAsJsonObject().getAsJsonObject("data").get("sessionId").getAsInt();
    }

    private void started(int id) throws Exception {
        // A student's screen shows the class as live only after this call; without it the student
        // sees the not-started status.
        backend.send("POST", "v3/mm/session/start", "{\"sessionId\":" + id + "}");
    }

    private String status(int id) throws Exception {
        // Reads the class status back, e.g. "live" once the tutor's screen has opened and "ended"
        // after the tutor ends it.
        return backend.sendJson("GET", "v2/live/classes/" + id, null).getAsJsonObject().getAsJsonObject("data").get("status").getAsString();
    }

    /** The screen as the "MM_LIVE" deeplink opens it: the class's id and its param list. */
    private static GoLiveActivity open(int id, boolean tutor, int rejoin) {
        // The param list mirrors what the deeplink carries. rejoin is 0 for a first join and 1
        // when rejoining a running class.
        Intent intent = GoLiveActivity.getIntent(Backend.app(), id, true, null, tutor, false)
                .putExtra("PARAM_LIST", "{\"stackType\":\"agora\",\"sessionId\":" + id + ",\"entityName\":\"batch\",\"entityIds\":[12],\"rejoin\":" + rejoin + "}");
        return Screens.open(GoLiveActivity.class, intent);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void tutorStartsTheClassSeesTheRosterAndAJoiningStudentMayChatAndRaiseHands() throws Exception {
        int id = liveClass();
        loggedIn(AppHelper.UserRole.TUTOR, TUTOR, "Mr Rao");
        GoLiveActivity tutor = open(id, true, 0);

        // Opening as tutor makes the class live without calling started(), as status(id) confirms
        // below.
        assertEquals(tutor.getString(R.string.class_is_live), text(tutor, R.id.tv_status));
        assertEquals(tutor.getString(R.string.students_in_class, 3), text(tutor, R.id.tv_students));
        // The raise-hand button is hidden on the tutor's own screen.
        assertEquals(View.GONE, tutor.findViewById(R.id.btn_raise_hand).getVisibility());
        assertEquals("live", status(id));

        // The student joins after the tutor's screen is up, so the messages that enable chat and
        // raised hands reach it from the tutor's id.
        Peer student = new Peer(STUDENT, "Asha", id);
        assertTrue(student.types().contains("ALLOW_CHAT_MESSAGES"));
        assertTrue(student.types().contains("ALLOW_RAISE_HAND"));
        assertEquals(String.valueOf(TUTOR), student.from.get(0));
    }

    @Test
    public void tutorStartsACourseClassAndSeesTheCoursesStudents() throws Exception {
        int id = backend.sendJson("POST", "v3/mm/session", "{\"title\":\"Optics\",\"entityName\":\"course\",\"entityIds\":[\"31\"],\"stackType\":\"agora\",\"tutorId\":" + TUTOR + "}")
                .getAsJsonObject().getAsJsonObject("data").get("sessionId").getAsInt();
        // a course class's roster is asked for by the class's id
        backend.send("PUT", "v2/course/students/" + id, "{\"students\":[{\"studentId\":7,\"name\":\"Asha\"},{\"studentId\":8,\"name\":\"Ravi\"}]}");
        loggedIn(AppHelper.UserRole.TUTOR, TUTOR, "Mr Rao");
        GoLiveActivity tutor = Screens.open(GoLiveActivity.class, GoLiveActivity.getIntent(Backend.app(), id, true, null, true, false)
                .putExtra("PARAM_LIST", "{\"stackType\":\"agora\",\"sessionId\":" + id + ",\"entityName\":\"course\",\"entityIds\":[31],\"rejoin\":0}"));

        // The roster comes from the two seeded course students rather than from any batch.
        assertEquals(tutor.getString(R.string.students_in_class, 2), text(tutor, R.id.tv_students));
    }

    @Test
    public void classChatReachesTheTutorsScreenAndTheStudent() throws Exception {
        int id = liveClass();
        loggedIn(AppHelper.UserRole.TUTOR, TUTOR, "Mr Rao");
        GoLiveActivity tutor = open(id, true, 0);
        Peer student = new Peer(STUDENT, "Asha", id);

        student.send("MESSAGE", "Good morning sir");
        // A message from the other side must appear somewhere in the tutor's window once send()
        // has drained the looper.
        assertTrue(shows(tutor.getWindow().getDecorView(), "Good morning sir"));

        ((EditText) tutor.findViewById(co.april2019.raksha.R.id.editTextChatWindow)).setText("Open page 12");
        // Typing and tapping send delivers a MESSAGE to the student and also shows the text on the
        // tutor's own screen.
        tutor.findViewById(co.april2019.raksha.R.id.layoutSendChatMessage).performClick();
        idle();
        JsonObject last = student.received.get(student.received.size() - 1);
        assertEquals("MESSAGE", last.get("type").getAsString());
        assertEquals("Open page 12", last.get("message").getAsString());
        assertTrue(shows(tutor.getWindow().getDecorView(), "Open page 12"));
    }

    @Test
    public void theTutorsRotatedScreenShowsAChatMessageOnce() throws Exception {
        int id = liveClass();
        loggedIn(AppHelper.UserRole.TUTOR, TUTOR, "Mr Rao");
        // The screen is built through a controller rather than Screens.open so the test can call
        // recreate on it.
        ActivityController<GoLiveActivity> screen = Robolectric.buildActivity(GoLiveActivity.class, GoLiveActivity.getIntent(Backend.app(), id, true, null, true, false)
                .putExtra("PARAM_LIST", "{\"stackType\":\"agora\",\"sessionId\":" + id + ",\"entityName\":\"batch\",\"entityIds\":[12],\"rejoin\":0}")).setup();
        idle();
        Peer student = new Peer(STUDENT, "Asha", id);
        // The recreate happens after the student has joined, like a rotation mid-class. Then one
        // message must raise the chat count by exactly one, so a listener left over from the
        // destroyed instance would show up as a duplicate row.
        screen.recreate();
        idle();

        GoLiveActivity tutor = screen.get();
        RecyclerView chat = tutor.findViewById(R.id.message_list);
        int shown = chat.getAdapter().getItemCount();
        student.send("MESSAGE", "Good morning sir");
        assertEquals(shown + 1, chat.getAdapter().getItemCount());
    }

    @Test
    public void studentJoinsRaisesAHandTheTutorAcceptsThenStopsTheChat() throws Exception {
        int id = liveClass();
        // The class is started and the tutor peer is in the channel before the student's screen
        // opens, so the screen finds it live and the tutor sees the student join.
        started(id);
        Peer tutor = new Peer(TUTOR, "Mr Rao", id);
        loggedIn(AppHelper.UserRole.STUDENT, STUDENT, "Asha");
        GoLiveActivity student = open(id, false, 0);
        assertEquals(student.getString(R.string.class_is_live), text(student, R.id.tv_status));
        // The end button is hidden on the student's screen.
        assertEquals(View.GONE, student.findViewById(R.id.btn_end).getVisibility());
        assertTrue(tutor.joined.contains(String.valueOf(STUDENT)));

        // Tapping raise hand sends one invitation to the tutor, with the student's id as caller
        // and the localized request text naming the student.
        student.findViewById(R.id.btn_raise_hand).performClick();
        idle();
        assertEquals(1, tutor.hands.size());
        assertEquals(String.valueOf(STUDENT), tutor.hands.get(0).getCallerId());
        assertEquals(student.getString(R.string.new_raise_hand_request_from, "Asha"), tutor.hands.get(0).getContent());
        // When the tutor accepts, the student's screen shows the accepted toast.
        tutor.client.getRtmCallManager().acceptRemoteInvitation(tutor.hands.get(0), null);
        idle();
        assertEquals(student.getString(R.string.raise_hand_req_accepted_by_tutor), ShadowToast.getTextOfLatestToast());

        View send = student.findViewById(co.april2019.raksha.R.id.layoutSendChatMessage);
        assertTrue(send.isEnabled());
        // STOP_CHAT_MESSAGES from the tutor disables the student's send control, which was enabled
        // up to this point.
        tutor.send("STOP_CHAT_MESSAGES", "");
        assertFalse(send.isEnabled());
    }

    /** The room's row of that name (the roster the tutor sees beside the chat), scrolled into view. */
    private static View row(GoLiveActivity screen, String name) {
        RecyclerView rooms = screen.findViewById(R.id.room_list);
        RoomListAdapter adapter = (RoomListAdapter) rooms.getAdapter();
        // Looks the row up by name in the adapter's data rather than among visible views, because
        // a row may be off screen.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (!name.equals(adapter.getRooms().get(i).getName())) continue;
            rooms.scrollToPosition(i);
            // The row is looked up again after every change, since a bound holder may be reused or
            // rebound.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the next frame lays the list out
            return rooms.findViewHolderForAdapterPosition(i).itemView;
        }
        // Failing with the name makes a missing roster entry clear.
        throw new AssertionError(name + " is not in the room");
    }

    /** The user's profile header, which the room reads for each member's row. */
    private void profile(int userId, String name) throws Exception {
        // Profiles must be seeded before the class opens so the room can fill each member's row
        // with a name.
        backend.send("PUT", "v2/profiles/users/tabs?userId=" + userId, "{\"metaData\":{\"userId\":" + userId + ",\"name\":\"" + name + "\"},\"tabs\":[]}");
    }

    @Test
    public void tutorAcceptsARaisedHandInTheRoomThenEndsIt() throws Exception {
        profile(TUTOR, "Mr Rao");
        profile(STUDENT, "Asha");
        int id = liveClass();
        loggedIn(AppHelper.UserRole.TUTOR, TUTOR, "Mr Rao");
        GoLiveActivity tutor = open(id, true, 0);
        Peer student = new Peer(STUDENT, "Asha", id);
        // Accept and reject controls stay hidden until that member raises a hand.
        assertEquals(View.GONE, row(tutor, "Asha").findViewById(R.id.llAcceptReject).getVisibility());

        student.raiseHand();
        View asha = row(tutor, "Asha");
        assertEquals(View.VISIBLE, asha.findViewById(R.id.llAcceptReject).getVisibility());
        // Accepting completes the peer's invitation and hides the accept button, while reject
        // stays available.
        asha.findViewById(R.id.ivAccept).performClick();
        idle();
        assertEquals(1, student.accepted.size());
        assertEquals(View.GONE, row(tutor, "Asha").findViewById(R.id.ivAccept).getVisibility());

        // Reject on an already accepted hand ends the connection with an END_RAISE_HAND_CONNECTION
        // channel message carrying the member's id, instead of refusing the invitation.
        row(tutor, "Asha").findViewById(R.id.ivReject).performClick();
        idle();
        JsonObject end = student.received.get(student.received.size() - 1);
        assertEquals("END_RAISE_HAND_CONNECTION", end.get("type").getAsString());
        assertEquals(String.valueOf(STUDENT), end.get("memberId").getAsString());
    }

    @Test
    public void tutorRefusesARaisedHandInTheRoom() throws Exception {
        profile(TUTOR, "Mr Rao");
        profile(STUDENT, "Asha");
        int id = liveClass();
        loggedIn(AppHelper.UserRole.TUTOR, TUTOR, "Mr Rao");
        GoLiveActivity tutor = open(id, true, 0);
        Peer student = new Peer(STUDENT, "Asha", id);
        student.raiseHand();

        // Reject on a pending hand refuses the invitation, hides both controls and shows the
        // rejected toast.
        row(tutor, "Asha").findViewById(R.id.ivReject).performClick();
        idle();
        assertEquals(1, student.refused.size());
        assertEquals(0, student.accepted.size());
        assertEquals(View.GONE, row(tutor, "Asha").findViewById(R.id.llAcceptReject).getVisibility());
        assertEquals(tutor.getString(R.string.raise_hand_request_rejected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStudentInTheClassSeesAPollStartAndItsResults() throws Exception {
        SocketServer live = new SocketServer();
        // start() returns the server's address; it must be set before the screen opens so the
        // screen's socket connects to it.
        System.setProperty(NetworkUrls.SOCKET_URL_PROPERTY, live.start());
        try {
            int id = liveClass();
            started(id);
            loggedIn(AppHelper.UserRole.STUDENT, STUDENT, "Asha");
            GoLiveActivity student = open(id, false, 0);
            String started = student.getString(R.string.poll_started);
            // the live server sends the poll once the screen's socket has joined the class's room
            for (int i = 0; i < 100 && !started.equals(text(student, R.id.tv_poll)); i++) {
                live.emit(String.valueOf(id), "poll_created", Map.of("pollId", 1, "question", "Is 7 prime?"));
                Thread.sleep(100);
                idle();
            }
            assertEquals(started, text(student, R.id.tv_poll));

            live.emit(String.valueOf(id), "poll_results", Map.of("pollId", 1, "yes", 3, "no", 1));
            // The results are sent once, then the test waits up to 100 polls of 50 ms for the
            // label to mention "yes". The label's text is then parsed as JSON, so it must carry
            // the results verbatim.
            for (int i = 0; i < 100 && !text(student, R.id.tv_poll).contains("yes"); i++) {
                Thread.sleep(50);
                idle();
            }
            JsonObject results = JsonParser.parseString(text(student, R.id.tv_poll)).getAsJsonObject();
            assertEquals(3, results.get("yes").getAsInt());
        } finally {
            // This test's client and server are cleaned up in finally, so a timeout still frees
            // the socket server.
            if (ChatSingleton.getInstance() != null) ChatSingleton.getInstance().release();
            live.stop();
        }
    }

    @Test
    public void aStudentCannotJoinBeforeTheClassStarts() throws Exception {
        int id = liveClass();
        loggedIn(AppHelper.UserRole.STUDENT, STUDENT, "Asha");
        GoLiveActivity student = open(id, false, 0);
        // Before the class starts, the student sees the not-started status and no chat fragment is
        // attached.
        assertEquals("The class has not started yet", text(student, R.id.tv_status));
        assertNull(student.getSupportFragmentManager().findFragmentById(R.id.chat_container));
    }

    @Test
    public void studentRejoinsARunningClass() throws Exception {
        int id = liveClass();
        started(id);
        Peer tutor = new Peer(TUTOR, "Mr Rao", id);
        loggedIn(AppHelper.UserRole.STUDENT, STUDENT, "Asha");
        // Opening with rejoin 1 still brings the student into the channel, as the tutor peer's
        // join list shows.
        GoLiveActivity student = open(id, false, 1);
        assertEquals(student.getString(R.string.class_is_live), text(student, R.id.tv_status));
        assertTrue(tutor.joined.contains(String.valueOf(STUDENT)));
    }

    @Test
    public void tutorEndsTheClass() throws Exception {
        int id = liveClass();
        loggedIn(AppHelper.UserRole.TUTOR, TUTOR, "Mr Rao");
        GoLiveActivity tutor = open(id, true, 0);
        Peer student = new Peer(STUDENT, "Asha", id);

        // Ending the class finishes the screen with RESULT_OK, shows the ended toast, marks the
        // class "ended" and leaves the channel, which the student sees as the tutor leaving.
        tutor.findViewById(R.id.btn_end).performClick();
        idle();
        assertTrue(tutor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tutor).getResultCode());
        assertEquals(tutor.getString(R.string.class_ended), ShadowToast.getTextOfLatestToast());
        assertEquals("ended", status(id));
        assertTrue(student.left.contains(String.valueOf(TUTOR)));
    }

    @Test
    public void aStudentSignedInJoinsTheLiveClassFromTheirBatchsCard() throws Exception {
        // This path begins at the launcher rather than a deeplink. The batch is created by code
        // and its numeric id fetched from the overview, then the class is created through
        // createSession, which returns liveSessionId.
        int asha = Screens.registered(backend, "9000000301", "Asha", AppHelper.UserRole.STUDENT.getValue());
        backend.send("POST", "v2/batches/create/new", "{\"batchCode\":\"B12\",\"batchName\":\"Batch A\",\"batchStartDate\":\"2026-01-05\",\"studentIds\":[" + asha + "]}");
        int batchId = backend.sendJson("GET", "v2/batches/B12/overview", null).getAsJsonObject().getAsJsonObject("data").get("batchId").getAsInt();
        int id = backend.sendJson("POST", "v2/live/classes/createSession", "{\"title\":\"Revision\",\"entityId\":" + batchId + ",\"isAgora\":1,\"tutorId\":" + TUTOR + "}")
                .getAsJsonObject().getAsJsonObject("data").get("liveSessionId").getAsInt();
        started(id);
        Peer tutor = new Peer(TUTOR, "Mr Rao", id);
        Activity home = Screens.fromTheLauncher(backend, "9000000301");
        ((BottomNavigationView) home.findViewById(R.id.bottom_view)).setSelectedItemId(AppHelper.AppScreen.BATCHES.getValue());
        idle();
        // Waits until the batches list has laid out exactly the one batch the student belongs to.
        Screens.waitFor(() -> Screens.laidOut(home, R.id.rv_batches).getChildCount() == 1);
        Screens.click(Screens.laidOut(home, R.id.rv_batches).getChildAt(0).findViewById(R.id.card_view));
        Activity batch = Screens.next(home);
        View card = batch.findViewById(R.id.ll_live_stream);
        // The join label appears only once the card has loaded the running class; a student gets
        // JOIN NOW and no edit icon.
        Screens.waitFor(() -> card.findViewById(R.id.text_join).getVisibility() == View.VISIBLE);
        assertEquals("JOIN NOW", ((TextView) card.findViewById(R.id.text_join)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.img_edit_zoom).getVisibility());

        Screens.click(card.findViewById(R.id.text_join));
        GoLiveActivity student = (GoLiveActivity) Screens.next(batch);
        assertEquals(student.getString(R.string.class_is_live), text(student, R.id.tv_status));
        assertEquals(View.VISIBLE, student.findViewById(R.id.btn_raise_hand).getVisibility());
        // Joining from the card opens the live screen with raise hand visible and puts the student
        // into the tutor's channel.
        assertTrue(tutor.joined.contains(String.valueOf(asha)));
    }

    @Test
    public void aParentSeesTheJoinCardOnTheirChildsBatch() throws Exception {
        int asha = Screens.registered(backend, "9000000301", "Asha", AppHelper.UserRole.STUDENT.getValue());
        Screens.signIn(backend, "9000000302", "Mrs Rao", AppHelper.UserRole.PARENT.getValue());
        backend.send("POST", "v2/otp/generate", "{\"mobile\":\"9000000301\"}"); // the OTP Asha gets, with which her parent links her
        // The child's one-time code is read back from the backend and posted with the parent's
        // token to link the child to the parent.
        backend.send("POST", "parents/students?x-access-token=" + dm.getAuthToken(), "{\"studentId\":" + asha + ",\"otp\":\""
                + backend.sendJson("GET", "standin/otp?login=9000000301", null).getAsJsonObject().get("otp").getAsString() + "\"}");
        backend.send("POST", "v2/batches/create/new", "{\"batchCode\":\"B12\",\"batchName\":\"Batch A\",\"batchStartDate\":\"2026-01-05\",\"studentIds\":[" + asha + "]}");
        int batchId = backend.sendJson("GET", "v2/batches/B12/overview", null).getAsJsonObject().getAsJsonObject("data").get("batchId").getAsInt();
        started(backend.sendJson("POST", "v2/live/classes/createSession", "{\"title\":\"Revision\",\"entityId\":" + batchId + ",\"isAgora\":1,\"tutorId\":" + TUTOR + "}")
                .getAsJsonObject().getAsJsonObject("data").get("liveSessionId").getAsInt());
        dm.clearSession(); // signed in again, the parent's home views the child linked
        Activity home = Screens.fromTheLauncher(backend, "9000000302");
        ((BottomNavigationView) home.findViewById(R.id.bottom_view)).setSelectedItemId(AppHelper.AppScreen.BATCHES.getValue());
        idle();
        Screens.waitFor(() -> Screens.laidOut(home, R.id.rv_batches).getChildCount() == 1);
        Screens.click(Screens.laidOut(home, R.id.rv_batches).getChildAt(0).findViewById(R.id.card_view));
        View card = Screens.next(home).findViewById(R.id.ll_live_stream);
        Screens.waitFor(() -> card.findViewById(R.id.text_join).getVisibility() == View.VISIBLE);
        assertEquals("JOIN NOW", ((TextView) card.findViewById(R.id.text_join)).getText().toString());
        // The parent sees the same join card on the child's batch, also without the edit icon.
        assertEquals(View.GONE, card.findViewById(R.id.img_edit_zoom).getVisibility());
    }
}
