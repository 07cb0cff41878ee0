package app.chat.contacts;

import static org.junit.Assert.assertEquals;

import app.network.api.ApiDelegate;
import chat.ViewRecorder;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.network.NetworkSingleton;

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

import standin.BackendServer;

/** Chat contacts: everyone the user's conversations take in, once each. */
@RunWith(RobolectricTestRunner.class)
public class ChatContactsPresenterTest {
    private final BackendServer backend = new BackendServer();

    @Before
    public void setUp() throws Exception {
        System.setProperty(NetworkSingleton.API_URL_PROPERTY, backend.start());
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(NetworkSingleton.API_URL_PROPERTY);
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
        ViewRecorder recorder = new ViewRecorder();
        ChatContactsPresenterImpl<ChatContactsMvpView> presenter =
                new ChatContactsPresenterImpl<>(dm, ViewRecorder.SYNC, new CompositeDisposable());
        presenter.attachPresenter(recorder.view(ChatContactsMvpView.class));

        presenter.loadContacts();

        assertEquals(3, ((List<?>) recorder.last("showContacts")[0]).size());
    }
}
