package co.valmera.app.ui.tutor.home.chatslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;

/** The tutor's chats tab (jobs 1-2): it lists the stand-in's conversations, search narrows them, a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class ChatsListFragmentTest {
    @Rule
    public final Backend backend = new Backend();
    private ApiDelegate dm;

    @Before
    public void setUp() throws Exception {
        dm = backend.dm;
        dm.setCurrentUserType(AppHelper.UserRole.TUTOR.getValue());
    }

    private String group(String name, int... participants) {
        JsonObject body = new JsonObject();
        body.addProperty("conversationType", 2);
        body.addProperty("conversationName", name);
        JsonArray list = new JsonArray();
        for (int p : participants) list.add(p);
        body.add("participantList", list);
        return dm.createConversation(dm.getAuthToken(), body).blockingFirst().getConversationDetail().getConversationId();
    }

    private static ChatsListFragment open(BaseActivity host) {
        ChatsListFragment fragment = ChatsListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theNewChatSheetOffersTheServersLinksAndOpensOne() throws Exception {
        backend.send("POST", "standin/chat/list", "{\"title\":\"Your chats\",\"createLinks\":["
                + "{\"text\":\"Start a conversation\",\"deeplink\":{\"screen\":\"SCREEN_START_CONVERSATION\"}}]}");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ChatsListFragment fragment = open(host);
        waitFor(() -> ((TextView) fragment.requireView().findViewById(R.id.tv_title)).length() > 0);
        assertEquals("Your chats", ((TextView) fragment.requireView().findViewById(R.id.tv_title)).getText().toString());

        click(fragment.requireView().findViewById(R.id.btn_new_chat));
        View option = ShadowDialog.getLatestDialog().findViewById(R.id.tvOptionTitle);
        assertEquals("Start a conversation", ((TextView) option).getText().toString());
        while (!(option.getParent() instanceof RecyclerView)) option = (View) option.getParent();
        option.performClick();
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectRecipientActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("start_a_conversation", picker.getStringExtra("extra_type"));
    }

    @Test
    public void listsSearchesAndOpensAConversation() throws Exception {
        group("Physics", 7, 8);
        String chemistry = group("Chemistry", 9);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ChatsListFragment fragment = open(host);
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_chats);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        ((EditText) fragment.requireView().findViewById(R.id.et_search)).setText("chem");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Chemistry", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatWindowActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(chemistry, chat.getStringExtra("PARAM_CONVERSATION_ID"));
    }
}
