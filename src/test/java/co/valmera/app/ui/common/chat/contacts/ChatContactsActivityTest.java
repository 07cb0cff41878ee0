/*
 * Seeds three chat users and two conversations through the Backend rule, then starts the contacts
 * screen under Robolectric and checks that it lists each user who shares a conversation and that a
 * tap launches the chat window for that user. setUp has to finish before the activity is built so
 * the contacts request finds the seeded data. The test then polls, sleeping and idling the main
 * looper, until the adapter holds items.
 */
package co.valmera.app.ui.common.chat.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.api.ApiDelegate;
import co.valmera.app.R;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** Chat contacts (job 21): the screen lists everyone the stand-in's conversations take in, by name; a tap opens the chat with one. */
@RunWith(RobolectricTestRunner.class)
public class ChatContactsActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Backend
     * with nothing seeded but what setUp adds.
     */
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        ApiDelegate dm = backend.dm;
        backend.send("POST", "standin/chat/users", "[{\"userId\":7,\"name\":\"Asha\"},{\"userId\":8,\"name\":\"Ravi\"},{\"userId\":9,\"name\":\"Meera\"}]");
        // User 8 is in both conversations, so the three-row count asserted below means each user
        // is listed once.
        for (int[] members : new int[][]{{7, 8}, {8, 9}}) {
            JsonObject body = new JsonObject();
            body.addProperty("conversationType", 2);
            JsonArray list = new JsonArray();
            for (int m : members) list.add(m);
            body.add("participantList", list);
            // blockingFirst waits for each create call, so both conversations exist before the
            // activity is built.
            dm.createConversation(dm.getAuthToken(), body).blockingFirst();
        }
    }

    @Test
    public void listsTheContactsAndOpensTheChatWithOne() throws Exception {
        ChatContactsActivity activity = Robolectric.buildActivity(ChatContactsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_contacts);
        // Up to 50 rounds of 100 ms, about five seconds. The loop stops as soon as any item
        // arrives; if none does, the count assertion fails with 0.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
        // Measuring and laying out the list creates its row views; getChildAt would return null
        // without this step.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row 1 is the second contact, user 8, and each row is itself a TextView.
        assertEquals("Ravi", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatWindowActivity.class.getName(), chat.getComponent().getClassName());
        // The tapped row's DbParticipant travels in the intent under "Participant_Parcel"; its id
        // 8 ties the launched chat to row 1.
        assertEquals(Integer.valueOf(8), ((DbParticipant) chat.getParcelableExtra("Participant_Parcel")).getUserId());
    }
}
