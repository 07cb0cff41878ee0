package app.chat.recipient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.network.api.ApiDelegate;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.chatV2.ChatUser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.Trampoline;
import testsupport.ViewRecorder;

/** Adding people to a group chat (and taking them out) through the recipient presenter. */
@RunWith(RobolectricTestRunner.class)
public class ChatUsersPresenterTest {
    private final Backend backend = new Backend();
    private final ViewRecorder recorder = new ViewRecorder().answer("isInputValid", true);
    private ApiDelegate dm;
    private ChatUsersPresenter<ChatUsersView> presenter;

    @Before
    public void setUp() throws Exception {
        backend.start();
        dm = ((ValmeraApplication) RuntimeEnvironment.getApplication()).getDataManager();
        presenter = new ChatUsersPresenter<>(dm, Trampoline.SCHEDULERS, new CompositeDisposable());
        presenter.attachPresenter(recorder.view(ChatUsersView.class));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static HashMap<Integer, ChatUser> users(int... ids) {
        HashMap<Integer, ChatUser> map = new HashMap<>();
        for (int id : ids) map.put(id, null);
        return map;
    }

    private int contacts() {
        return dm.getConversationContacts(dm.getAuthToken()).blockingFirst().getContacts().size();
    }

    @Test
    public void selectedPeopleJoinTheGroupAndCanBeTakenOut() {
        JsonObject body = new JsonObject();
        body.addProperty("conversationType", 2);
        JsonArray list = new JsonArray();
        list.add(7);
        body.add("participantList", list);
        String id = dm.createConversation(dm.getAuthToken(), body).blockingFirst().getConversationDetail().getConversationId();

        presenter.showSelectedUsers(id, users(5, 6), 1);
        assertTrue(recorder.called("onGroupCreateSuccess"));
        assertEquals(3, contacts());

        presenter.showSelectedUsers(id, users(5), 0);
        assertEquals(2, contacts());
    }

    @Test
    public void anEmptySelectionAsksForSomeoneAndSendsNothing() {
        presenter.showSelectedUsers("1", users(), 1);

        assertEquals("[showSnackbar]", recorder.names.toString());
    }

    @Test
    public void anUnknownConversationShowsTheServersMessage() {
        presenter.showSelectedUsers("99", users(5), 1);

        assertFalse(recorder.called("onGroupCreateSuccess"));
        assertEquals("Conversation not found", recorder.last("showErrorMessage")[0]);
    }
}
