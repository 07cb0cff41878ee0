/*
 * Opens the tutor's chats through the router's intent for the SCREEN_STUDENT_GROUPS link and
 * checks the ChatsListFragment it hosts against data posted to the Backend test rule. The static
 * helpers are shared: openTheNewChatLink takes a Backend as a parameter because
 * BroadcastScreensTest calls it with its own rule. One test checks the title and the new-chat
 * sheet built from the server's createLinks. The other seeds three conversations from one user and
 * checks the list, the search and a tap as seen by a second user who is in only two of them.
 */
package co.valmera.app.ui.tutor.home.chatslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.DeeplinkRouter;
import co.valmera.app.R;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;

/** The tutor's chats (jobs 1-2), opened by their link (StudentGroupsActivity): it lists the stand-in's conversations, search narrows them, a tap opens one. */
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

    /** The chats list as the link opens it (SCREEN_STUDENT_GROUPS): StudentGroupsActivity under its title. */
    public static StudentGroupsActivity openChats() {
        // The link is parsed into DeeplinkModel and turned into an intent by DeeplinkRouter, so
        // the chats open the way a link would open them rather than by naming the activity.
        DeeplinkModel link = new Gson().fromJson("{\"screen\":\"SCREEN_STUDENT_GROUPS\"}", DeeplinkModel.class);
        return open(StudentGroupsActivity.class, DeeplinkRouter.INSTANCE.buildScreenIntent(Backend.app(), link, null));
    }

    public static ChatsListFragment list(StudentGroupsActivity host) {
        // The fragment is found by its container id; the cast throws if some other fragment sits
        // in frame_layout, and the result is null if none does.
        return (ChatsListFragment) host.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Opens the chats list with the stand-in offering this one new-chat link, waits for its title and taps the link; returns the screen it opens. */
    public static Activity openTheNewChatLink(Backend backend, String link) throws Exception {
        // Replaces the backend's chat-list reply with a title and a createLinks array holding only
        // the given link, so the sheet offers exactly that one option.
        backend.send("POST", "standin/chat/list", "{\"title\":\"Your chats\",\"createLinks\":[" + link + "]}");
        StudentGroupsActivity chats = openChats();
        View view = list(chats).requireView();
        // The title and the links come in the same reply, so a non-empty title means the links
        // have arrived before the button is tapped.
        waitFor(() -> ((TextView) view.findViewById(R.id.tv_title)).length() > 0);
        click(view.findViewById(R.id.btn_new_chat));
        // The title view of the latest dialog's option is found first, then its parents are walked
        // up to the RecyclerView row, which is what takes the click; if no RecyclerView lies above
        // it, the walk reaches a parent that is not a View and the cast throws.
        View option = ShadowDialog.getLatestDialog().findViewById(R.id.tvOptionTitle);
        while (!(option.getParent() instanceof RecyclerView)) option = (View) option.getParent();
        option.performClick();
        return next(chats);
    }

    @Test
    public void theNewChatSheetOffersTheServersLinksAndOpensOne() throws Exception {
        backend.send("POST", "standin/chat/list", "{\"title\":\"Your chats\",\"createLinks\":["
                + "{\"text\":\"Start a conversation\",\"deeplink\":{\"screen\":\"SCREEN_START_CONVERSATION\"}}]}");
        StudentGroupsActivity host = openChats();
        ChatsListFragment fragment = list(host);
        waitFor(() -> ((TextView) fragment.requireView().findViewById(R.id.tv_title)).length() > 0);
        // The action bar title comes from the app's student_groups string, while tv_title shows
        // the title from the server.
        assertEquals(host.getString(R.string.student_groups), host.getSupportActionBar().getTitle().toString());
        assertEquals("Your chats", ((TextView) fragment.requireView().findViewById(R.id.tv_title)).getText().toString());

        click(fragment.requireView().findViewById(R.id.btn_new_chat));
        View option = ShadowDialog.getLatestDialog().findViewById(R.id.tvOptionTitle);
        // The option's text is the link's text field.
        assertEquals("Start a conversation", ((TextView) option).getText().toString());
        while (!(option.getParent() instanceof RecyclerView)) option = (View) option.getParent();
        option.performClick();
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectRecipientActivity.class.getName(), picker.getComponent().getClassName());
        // The SCREEN_START_CONVERSATION link reaches the picker as extra_type
        // "start_a_conversation".
        assertEquals("start_a_conversation", picker.getStringExtra("extra_type"));
    }

    @Test
    public void listsTheUsersOwnConversationsNamingAChatAfterTheOtherSearchesAndOpensOne() throws Exception {
        // The token of the user in asha goes into the x-access-token query string, so the three
        // adds below are made as that user; meena's tutorId is kept as a participant id, and
        // signIn, called last, makes ravi the app's user as well as a participant.
        String asha = "?x-access-token=" + backend.signedIn("9000000201", "Asha").get("token").getAsString();
        int meena = backend.signedIn("9000000203", "Meena").get("tutorId").getAsInt();
        int ravi = signIn(backend, "9000000202", "Ravi", 3);
        // Asha's group with Ravi, her chat with Ravi and her chat with Meena
        backend.send("POST", "v2/chats/conversations/add" + asha, "{\"conversationType\":2,\"conversationName\":\"Physics\",\"participantList\":[" + ravi + "]}");
        backend.send("POST", "v2/chats/conversations/add" + asha, "{\"conversationType\":1,\"participantList\":[" + ravi + "],\"messageDetails\":{\"message\":\"Hi Ravi\",\"type\":1}}");
        backend.send("POST", "v2/chats/conversations/add" + asha, "{\"conversationType\":1,\"participantList\":[" + meena + "],\"messageDetails\":{\"message\":\"Hi Meena\",\"type\":1}}");
        StudentGroupsActivity host = openChats();
        ChatsListFragment fragment = list(host);
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_chats);
        // The ravi user sees two of the three conversations, the group and the direct chat with
        // asha; the chat with meena does not include him.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // A direct chat without a name is shown under the other member's name: row 1 reads "Asha"
        // here, while asha's own list below names the same chat "Ravi" in entry 1 of its three.
        assertEquals("Asha", ((TextView) laidOut(list, R.id.rv_chats).getChildAt(1)).getText().toString());
        JsonArray ashas = backend.sendJson("GET", "v2/chats/conversationList/get" + asha, null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("conversationList");
        assertEquals(3, ashas.size());
        assertEquals("Ravi", ashas.get(1).getAsJsonObject().get("conversationName").getAsString());

        ((EditText) fragment.requireView().findViewById(R.id.et_search)).setText("phy");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Physics", ((TextView) laidOut(list, R.id.rv_chats).getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatWindowActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation id travels as a string, and "1" is the group, the first conversation
        // added.
        assertEquals("1", chat.getStringExtra("PARAM_CONVERSATION_ID"));
    }
}
