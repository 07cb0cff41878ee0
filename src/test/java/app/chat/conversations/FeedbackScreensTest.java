/*
 * A Robolectric test seeds two linked feedback questions, opens the home screen and answers them
 * through the sheet it shows. Option 11 of question 1 points to question 2 as its child, and
 * option 22 of question 2 carries a response text. Picking 11 and then 22 therefore walks both
 * questions and ends with that text as a toast. The answers the home posted are then read back
 * from the backend and checked question by question.
 */
package app.chat.conversations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testsupport.Screens.*;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.valmera.app.ui.tutor.home.HomeActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** The customer feedback questionnaire (job 23): the home asks its questions one a sheet, the child question of an answer next, and posts the answers at the last. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackScreensTest {
    @Rule
    public final Backend backend = new Backend();

    private static String text(View sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    @Test
    public void answersTheQuestionsTheHomeAsks() throws Exception {
        backend.send("POST", "standin/feedback/questions", "[{\"id\":1,\"heading\":\"How are the classes?\",\"isMultiselect\":0,"
                + "\"options\":[{\"id\":11,\"name\":\"Good\",\"childQuestionId\":2},{\"id\":12,\"name\":\"Poor\"}]},"
                + "{\"id\":2,\"heading\":\"What do you like?\",\"isMultiselect\":0,"
                + "\"options\":[{\"id\":21,\"name\":\"Notes\"},{\"id\":22,\"name\":\"Tests\",\"responseText\":\"Thanks for the feedback\"}]}]");
        HomeActivity home = open(HomeActivity.class, new Intent());
        // The sheet appears asynchronously, so the test waits for its tag before reading it.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("FeedbackFilterDialog") != null);
        FeedbackFilterDialog dialog = (FeedbackFilterDialog) home.getSupportFragmentManager().findFragmentByTag("FeedbackFilterDialog");
        idle();
        View sheet = dialog.requireView();
        assertEquals("How are the classes?", text(sheet, co.valmera.app.R.id.title));
        Button apply = sheet.findViewById(co.april2019.raksha.R.id.btn_apply_filter);
        // A NEXT label on a disabled button shows that nothing is picked yet and that more
        // questions follow.
        assertEquals("NEXT", apply.getText().toString());
        assertFalse(apply.isEnabled());

        // Row 0 is Good (id 11), whose child question is asked next.
        click(laidOut(sheet, co.april2019.raksha.R.id.rvCategories).getChildAt(0));
        click(apply);
        waitFor(() -> "What do you like?".equals(text(sheet, co.valmera.app.R.id.title)));
        // On the second question, the last in the seeded set, the button reads DONE.
        assertEquals("DONE", apply.getText().toString());
        // Row 1 is Tests (id 22), whose response text is expected as the toast.
        click(laidOut(sheet, co.april2019.raksha.R.id.rvCategories).getChildAt(1));
        click(apply);

        assertEquals("Thanks for the feedback", ShadowToast.getTextOfLatestToast());
        // The first posted record names question 1 as the root and lists one answer per question,
        // in the order asked.
        JsonObject posted = backend.sendJson("GET", "v3/customerFeedback/answer", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(1, posted.get("rootFeedBackQuestionId").getAsInt());
        JsonArray answers = posted.getAsJsonArray("answers");
        assertEquals(2, answers.size());
        assertEquals(1, answers.get(0).getAsJsonObject().get("questionId").getAsInt());
        assertEquals("[11]", answers.get(0).getAsJsonObject().get("optionIds").toString());
        assertEquals(2, answers.get(1).getAsJsonObject().get("questionId").getAsInt());
        assertEquals("[22]", answers.get(1).getAsJsonObject().get("optionIds").toString());
    }
}
