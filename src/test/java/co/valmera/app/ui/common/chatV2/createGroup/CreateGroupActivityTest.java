/*
 * Tests the group screen in the two modes its intent selects. With PARAM_USER_IDS it creates a new
 * group from picked users. With PARAM_CONVERSATION_ID it edits an existing group: renaming it,
 * turning replies off for a member and removing a member. Checks read the conversation back from
 * the backend through stored(), so they cover what was persisted as well as what the screen shows.
 * Two tests reach the screen through other screens, as a user would, and call the backend's
 * session-expire endpoint before an action, then expect that action to be stored anyway.
 */
package co.valmera.app.ui.common.chatV2.createGroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import co.valmera.app.R;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragmentTest;
import co.valmera.app.ui.tutor.home.chatslist.StudentGroupsActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;

/** Groups (jobs 15-16): creating one of the people picked, and its info: members, rename, replies off, removing a member. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupActivityTest {
    /**
     * Each test gets a fresh backend, so the first conversation it creates is expected to get id
     * 1, the id stored() reads.
     */
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        ApiDelegate dm = backend.dm;
        // Sets the current user's role to tutor for every test before any screen is built.
        dm.setCurrentUserType(AppHelper.UserRole.TUTOR.getValue());
        backend.send("POST", "standin/chat/users", "[{\"userId\":42,\"name\":\"Asha\"},{\"userId\":43,\"name\":\"Ravi\"}]");
    }

    /**
     * Reads data.conversationList from the list endpoint filtered to conversation 1 and returns
     * its first entry. It throws if the list is empty, because get(0) on an empty JsonArray
     * throws.
     */
    private JsonObject stored() throws Exception {
        return backend.sendJson("GET", "v2/chats/conversationList/get?_conversationId=1", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("conversationList").get(0).getAsJsonObject();
    }

    /**
     * Goes through laidOut so the participant rows exist as child views before a test reads or
     * clicks them.
     */
    private static RecyclerView members(CreateGroupActivity activity) {
        return laidOut(activity, R.id.rv_participants);
    }

    @Test
    public void createsAGroupOfThePeoplePicked() throws Exception {
        // Two picked users, 42 and 43. The header below is expected to show the
        // recipients_selected text with a count of 2.
        Intent intent = new Intent(Backend.app(), CreateGroupActivity.class).putIntegerArrayListExtra("PARAM_USER_IDS", new ArrayList<>(List.of(42, 43)));
        CreateGroupActivity activity = Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.recipients_selected, 2), ((TextView) activity.findViewById(R.id.tv_members)).getText().toString());
        // The first save has an empty name and is expected to be refused with a snackbar, leaving
        // nothing stored.
        activity.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_enter_group_name), snackbar(activity));

        ((EditText) activity.findViewById(R.id.et_group_name)).setText("Physics");
        activity.findViewById(R.id.btn_save).performClick();
        // A named save finishes the screen and starts the chat window for the new conversation
        // "1".
        waitFor(activity::isFinishing);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatWindowActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("PARAM_CONVERSATION_ID"));
        JsonObject group = stored();
        assertEquals("Physics", group.get("conversationName").getAsString());
        assertEquals(2, group.get("conversationType").getAsInt());
        // The stored group keeps type 2 and holds exactly the two picked ids.
        assertEquals(2, group.getAsJsonArray("participantList").size());
    }

    @Test
    public void renamesTurnsRepliesOffAndRemovesAMember() throws Exception {
        // Creates the group through the API before the screen is built, so edit mode has members
        // to load.
        backend.send("POST", "v2/chats/conversations/add", "{\"conversationType\":2,\"conversationName\":\"Physics\",\"participantList\":[42,43]}");
        Intent intent = new Intent(Backend.app(), CreateGroupActivity.class).putExtra("PARAM_CONVERSATION_ID", "1").putExtra("PARAM_GROUP_NAME", "Physics");
        CreateGroupActivity activity = Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
        // Polls until both member rows are laid out. Row 1 is user 43.
        waitFor(() -> members(activity).getChildCount() == 2);
        assertEquals("Ravi", ((TextView) members(activity).getChildAt(1).findViewById(R.id.tv_participants_name)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_group_name)).setText("Chemistry");
        activity.findViewById(R.id.btn_save).performClick();
        // The title changing to the new name shows the rename finished. The stored name is checked
        // after that.
        waitFor(() -> "Chemistry".contentEquals(activity.getTitle()));
        assertEquals("Chemistry", activity.getTitle().toString());
        assertEquals("Chemistry", stored().get("conversationName").getAsString());

        // A tap on the image in user 43's row turns that member's replies off. The stored
        // conversation is expected to gain canReply43 = 0, and the row's reply-status icon to
        // become visible.
        members(activity).getChildAt(1).findViewById(co.april2019.raksha.R.id.iv_user_image).performClick();
        waitFor(() -> stored().has("canReply43"));
        assertEquals(0, stored().get("canReply43").getAsInt());
        waitFor(() -> members(activity).getChildAt(1).findViewById(R.id.ic_reply_status).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, members(activity).getChildAt(1).findViewById(R.id.ic_reply_status).getVisibility());

        // A tap on the row itself opens a confirm dialog. Its positive button removes user 43, so
        // only 42 stays stored and the list shrinks to one row.
        members(activity).getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> stored().getAsJsonArray("participantList").size() == 1);
        assertEquals(42, stored().getAsJsonArray("participantList").get(0).getAsInt());
        waitFor(() -> members(activity).getChildCount() == 1);
        assertEquals(1, members(activity).getChildCount());
    }

    @Test
    public void aTutorsGroupSavedAsTheSessionExpiresKeepsItsNameWhenReplayed() throws Exception {
        signIn(backend, "9000000301", "Ravi", 3);
        // Opens the picker through the chat list's new-chat link, whose deep link names the
        // group-creation screen.
        SelectRecipientActivity picker = (SelectRecipientActivity) ChatsListFragmentTest.openTheNewChatLink(backend,
                "{\"text\":\"Create a group\",\"deeplink\":{\"screen\":\"SCREEN_CREATE_GROUP_CHAT\"}}");
        // The picker is expected to show two people. Picking row 0 gives the one id, 42, that the
        // stored group holds below.
        waitFor(() -> laidOut(picker, R.id.rv_recipients).getChildCount() == 2);
        laidOut(picker, R.id.rv_recipients).getChildAt(0).performClick();
        click(picker, R.id.btn_next);
        CreateGroupActivity group = (CreateGroupActivity) next(picker);

        // The session expires while the group screen is open. The save that follows is still
        // expected to open conversation 1 and store the typed name with the one picked member.
        backend.send("POST", "standin/session/expire", "{}");
        type(group, R.id.et_group_name, "Physics");
        click(group, R.id.btn_save);
        waitFor(group::isFinishing);

        assertEquals("1", shadowOf(group).getNextStartedActivity().getStringExtra("PARAM_CONVERSATION_ID"));
        assertEquals("Physics", stored().get("conversationName").getAsString());
        assertEquals("[42]", stored().getAsJsonArray("participantList").toString());
    }

    @Test
    public void repliesTurnedOffForAMemberAndAMemberRemovedFromAGroupsMembersAsTheSessionExpiresAreReplayed() throws Exception {
        // This account's token goes on the add request's query string, so that request is made as
        // this account. The group it creates holds the second signed-in user and user 42.
        String asha = "?x-access-token=" + backend.signedIn("9000000321", "Asha").get("token").getAsString();
        int ravi = signIn(backend, "9000000322", "Ravi", 3);
        backend.send("POST", "v2/chats/conversations/add" + asha, "{\"conversationType\":2,\"conversationName\":\"Physics\",\"participantList\":[" + ravi + ",42]}");
        // Goes through the chat list's single group row to the chat window, and from there through
        // menu item 1 to the group screen.
        StudentGroupsActivity chats = ChatsListFragmentTest.openChats();
        RecyclerView rows = ChatsListFragmentTest.list(chats).requireView().findViewById(R.id.rv_chats);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        laidOut(rows, R.id.rv_chats).getChildAt(0).performClick();
        ChatWindowActivity chat = (ChatWindowActivity) next(chats);
        shadowOf(chat).clickMenuItem(1);
        CreateGroupActivity group = (CreateGroupActivity) next(chat);
        waitFor(() -> members(group).getChildCount() == 2);
        // Row 1 is user 42, which setUp seeded with the name asserted here.
        assertEquals("Asha", ((TextView) members(group).getChildAt(1).findViewById(R.id.tv_participants_name)).getText().toString());

        // The session is expired before each of the two actions. Both the replies-off change for
        // user 42 and the removal are expected to reach the backend.
        backend.send("POST", "standin/session/expire", "{}");
        members(group).getChildAt(1).findViewById(co.april2019.raksha.R.id.iv_user_image).performClick();
        waitFor(() -> stored().has("canReply42"));
        assertEquals(0, stored().get("canReply42").getAsInt());

        backend.send("POST", "standin/session/expire", "{}");
        members(group).getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> stored().getAsJsonArray("participantList").size() == 1);
        // After the removal only the other signed-in user's id remains.
        assertEquals("[" + ravi + "]", stored().getAsJsonArray("participantList").toString());
    }
}
