/*
 * Starts a local SocketServer, points the chat at it through a system property, and connects two
 * ChatManager instances to the same session, one as tutor and one as student. Replies arrive
 * asynchronously, so waitFor polls a condition while draining the Robolectric main looper, where
 * callbacks are queued. The student connects only after the server lists the tutor as a member,
 * and the join helper then waits until the tutor sees one participant. Teardown disconnects both
 * sides before it stops the server and clears the property.
 */
package chat.socket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.network.ChatMessageType;
import co.valmera.app.data.model.meltedor.Messages;
import co.valmera.app.ui.meltedor.util.NetworkUrls;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.SocketServer;

/** The live class chat over the socket server: what the tutor sends reaches the student's chat (the list the chat window shows). */
@RunWith(RobolectricTestRunner.class)
public class LiveChatSocketTest {
    private final SocketServer server = new SocketServer();
    private ChatManager tutor;
    private ChatManager student;

    @Before
    public void setUp() throws Exception {
        // start returns the address that the chat code reads from this property, so it has to be
        // set before any initSocket call.
        System.setProperty(NetworkUrls.SOCKET_URL_PROPERTY, server.start());
    }

    @After
    public void tearDown() {
        // The null checks cover a test that failed before a manager was created.
        if (tutor != null) tutor.disconnect();
        if (student != null) student.disconnect();
        server.stop();
        System.clearProperty(NetworkUrls.SOCKET_URL_PROPERTY);
    }

    /**
     * Polls up to 100 times at 100 ms, about ten seconds in all, and idles the main looper each
     * round. On timeout it returns silently and leaves the next assertion to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void tutorAndStudentJoin() throws InterruptedException {
        tutor = new ChatManager();
        tutor.initSession("session-1", 7, "12", true, 0, "Mr Rao", "Batch A", "tutor-token", false);
        tutor.initSocket();
        waitFor(() -> server.members("session-1").size() == 1);
        // The student comes from the companion's getInstance, while the tutor above is constructed
        // directly.
        student = ChatManager.Companion.getInstance();
        student.initSession("session-1", 9, "12", false, 1, "Asha", "Batch A", "student-token", false);
        student.initSocket();
        waitFor(() -> tutor.getParticipants().size() == 1);
    }

    @Test
    public void aMessageTheTutorSendsReachesTheStudentsChat() throws Exception {
        tutorAndStudentJoin();
        assertEquals("Asha", tutor.getParticipants().get(0).name);

        tutor.sendMessage("Open page 12");
        waitFor(() -> !student.getMessages().isEmpty());

        assertEquals(1, student.getMessages().size());
        Messages received = student.getMessages().get(0);
        assertEquals("Mr Rao", received.getName());
        assertEquals("Open page 12", received.getMessage());
        // The student sees the tutor's line as an incoming message, compared by the enum's ordinal
        // because the message type is held as an int.
        assertEquals(ChatMessageType.INCOMING_MESSAGE.ordinal(), received.getMessageType());
    }

    @Test
    public void aStudentWhoLeavesIsNoLongerListedForTheTutor() throws Exception {
        tutorAndStudentJoin();

        // sendDisconnected announces that the student is leaving; the student's socket stays open
        // until teardown, yet the tutor's list must still empty.
        student.sendDisconnected();
        waitFor(() -> tutor.getParticipants().isEmpty());
        assertEquals(0, tutor.getParticipants().size());
    }
}
