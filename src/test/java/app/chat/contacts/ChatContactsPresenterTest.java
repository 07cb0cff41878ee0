package app.chat.contacts;

import static org.junit.Assert.assertEquals;

import app.network.api.ApiDelegate;
import co.valmera.app.ValmeraApplication;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.Trampoline;
import testsupport.ViewRecorder;

/** Chat contacts: everyone the user's conversations take in, once each. */
@RunWith(RobolectricTestRunner.class)
public class ChatContactsPresenterTest {
    private final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void contactsAreTheParticipantsOfTheConversations() {
        ApiDelegate dm = ((ValmeraApplication) RuntimeEnvironment.getApplication()).getDataManager();
        for (int[] members : new int[][]{{7, 8}, {8, 9}}) {
            JsonObject body = new JsonObject();
            body.addProperty("conversationType", 2);
            JsonArray list = new JsonArray();
            for (int m : members) list.add(m);
            body.add("participantList", list);
            dm.createConversation(dm.getAuthToken(), body).blockingFirst();
        }
        ViewRecorder recorder = new ViewRecorder().answer("isInputValid", true);
        ChatContactsPresenterImpl<ChatContactsMvpView> presenter =
                new ChatContactsPresenterImpl<>(dm, Trampoline.SCHEDULERS, new CompositeDisposable());
        presenter.attachPresenter(recorder.view(ChatContactsMvpView.class));

        presenter.loadContacts();

        assertEquals(3, ((List<?>) recorder.last("showContacts")[0]).size());
    }
}
