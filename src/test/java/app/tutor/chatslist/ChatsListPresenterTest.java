package app.tutor.chatslist;

import static org.junit.Assert.assertTrue;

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

import testsupport.Backend;
import testsupport.Trampoline;
import testsupport.ViewRecorder;

/** Chats list: the guest gate, through the real data manager against the backend stand-in (browse, search and opening a conversation run from ChatsListFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class ChatsListPresenterTest {
    @Rule
    public final Backend backend = new Backend();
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

        assertTrue(recorder.names.isEmpty());
    }
}
