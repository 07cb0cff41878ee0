/*
 * Runs the chats list presenter against a recording view and the app's data manager, set to a
 * tutor before each test. One test switches to a guest and checks that none of the three loading
 * calls reaches the view. The other makes the first conversation-list fetch fail and replays it
 * through handleSuccess.
 */
package app.tutor.chatslist;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import co.valmera.app.ValmeraApplication;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.BackendServer;
import testsupport.Backend;
import testsupport.Trampoline;
import testsupport.ViewRecorder;

/** Chats list: the guest gate, through the real data manager against the backend stand-in (browse, search and opening a conversation run from ChatsListFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class ChatsListPresenterTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * Answers true whenever the presenter asks the view isInputValid, so input checks never stop a
     * call.
     */
    private final ViewRecorder recorder = new ViewRecorder().answer("isInputValid", true);
    private ApiDelegate dm;
    private ChatsListPresenter<ChatsListMvpView> presenter;

    @Before
    public void setUp() throws Exception {
        dm = ((ValmeraApplication) RuntimeEnvironment.getApplication()).getDataManager();
        dm.setCurrentUserType(AppHelper.UserRole.TUTOR.getValue());
        presenter = new ChatsListPresenter<>(dm, Trampoline.SCHEDULERS, new CompositeDisposable());
        presenter.attachPresenter(recorder.view(ChatsListMvpView.class));
    }

    @Test
    public void aGuestSendsNoRequest() {
        dm.setCurrentUserType(AppHelper.UserRole.GUEST.getValue());

        presenter.loadConversations(true);
        presenter.searchConversations(true, "");
        presenter.checkConversation("1");

        // An empty names list means the view was not called at all, not even to show an error.
        assertTrue(recorder.names.isEmpty());
    }

    @Test
    public void aConversationCheckThatFailedRunsAgainWhenRetried() throws Exception {
        int ravi = backend.signedIn("9000000202", "Ravi").get("tutorId").getAsInt();
        String asha = backend.signedIn("9000000201", "Asha").get("token").getAsString();
        // The second user opens a conversation with the first, authenticated by the token in the
        // query string, so a conversation exists to check.
        backend.send("POST", "v2/chats/conversations/add?x-access-token=" + asha, "{\"conversationType\":1,\"participantList\":[" + ravi + "],\"messageDetails\":{\"message\":\"Hi Ravi\",\"type\":1}}");
        AtomicBoolean down = new AtomicBoolean(true);
        // down flips to false on the first request, so only that request gets a 500; later
        // requests get null from this route.
        backend.server.route("GET /v2/chats/conversationList/get", (q, body) -> {
            if (down.getAndSet(false)) throw new BackendServer.Failure(500, "Server error");
            return null;
        });

        presenter.checkConversation("1");
        // The last openScreen call's bundle and string are handed back to handleSuccess, as the
        // screen would do after a retry, and must lead to openConversation.
        Object[] error = recorder.last("openScreen");
        presenter.handleSuccess((Bundle) error[0], (String) error[1]);

        assertTrue(recorder.called("openConversation"));
    }
}
