/*
 * Drives the post-class feedback sheet in a Robolectric-built activity. An attendance record
 * parsed from JSON supplies the topic line, and a listener copies what the sheet submits into a
 * two-slot array. A done tap with no rating must raise a toast and submit nothing. After a rating
 * and text are set, the same tap must hand both on in that order.
 */
package app.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testsupport.Screens.click;
import static testsupport.Screens.idle;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import app.feedback.ui.PostFeedbackFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.attendance.StudentAttendance;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The post-class feedback sheet, opened with the arguments its newInstance puts (no screen of the program opens
 * it): the class's topic, a rating that must be chosen, and the rating and text handed to its host.
 */
@RunWith(RobolectricTestRunner.class)
public class PostFeedbackScreensTest {
    @Test
    public void aRatedClassHandsItsRatingAndTextOnAndAnUnratedOneAsksForARating() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        StudentAttendance attendance = new Gson().fromJson("{\"attendanceId\":9,\"topicName\":\"Fractions\"}", StudentAttendance.class);
        PostFeedbackFragment sheet = PostFeedbackFragment.newInstance(attendance, true);
        // An array because the lambda may only capture effectively final locals; slot 0 takes the
        // rating, slot 1 the text, and both stay null until the listener runs.
        Object[] submitted = new Object[2];
        sheet.setListener((rating, text) -> {
            submitted[0] = rating;
            submitted[1] = text;
        });
        sheet.show(host.getSupportFragmentManager(), PostFeedbackFragment.TAG);
        // Idling the main looper lets the show transaction commit, so requireView below has a
        // view.
        idle();
        View form = sheet.requireView();
        // The topic line is the parsed topicName after the Topic: prefix.
        assertEquals("Topic: Fractions", ((TextView) form.findViewById(R.id.tv_topic)).getText().toString());

        click(form.findViewById(co.april2019.raksha.R.id.b_done));
        assertEquals("Select rating", ShadowToast.getTextOfLatestToast());
        // Still null, so the unrated tap did not reach the listener.
        assertNull(submitted[0]);

        ((RatingBar) form.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) form.findViewById(co.april2019.raksha.R.id.et_feedback)).setText("Clear examples");
        click(form.findViewById(co.april2019.raksha.R.id.b_done));

        // The expected 4 is an Integer, so the rating must reach the listener as an integer; a
        // float 4.0 would not be equal.
        assertArrayEquals(new Object[] {4, "Clear examples"}, submitted);
    }
}
