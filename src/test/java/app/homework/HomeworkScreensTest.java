package app.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import co.valmera.app.R;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.EditHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.HomeworkTestRoutes;

import testsupport.Backend;
import testsupport.Trampoline;

/** Homework jobs run from their screens against the stand-in: set, review and delete, edit, approve a submission. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkScreensTest {
    private final Backend backend = new Backend();
    private HomeworkTestRoutes routes;

    @Before
    public void setUp() throws Exception {
        Trampoline.install();
        backend.start();
        routes = HomeworkTestRoutes.of(backend.server);
        routes.putBatch(HomeworkJobsTest.BATCH_ID, "B31", HomeworkJobsTest.students(3));
    }

    @After
    public void tearDown() {
        backend.stop();
        Trampoline.reset();
    }

    private static <A extends Activity> A open(Class<A> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Sets homework from the tutor's screen; returns its id in the stand-in. */
    private int setHomework(String topic) {
        AddHomeworkActivity add = open(AddHomeworkActivity.class, new Intent().putExtra("PARAM_BATCH_ID", HomeworkJobsTest.BATCH_ID));
        ((EditText) add.findViewById(R.id.screen_input)).setText(topic);
        add.findViewById(R.id.screen_action).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(add).getResultCode());
        List<Integer> ids = routes.homeworkIds();
        return ids.get(ids.size() - 1);
    }

    private JsonObject held(int id) throws Exception {
        return backend.sendJson("GET", "v3/homework/" + id, null).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void tutorSetsHomeworkFromTheScreen() throws Exception {
        int id = setHomework("Fractions, exercise 3");
        assertEquals("Fractions, exercise 3", held(id).get("topic").getAsString());
    }

    @Test
    public void tutorReviewsHomeworkWithItsStudentsThenDeletesIt() throws Exception {
        int id = setHomework("Map work");
        HomeworkDetailActivity detail = open(HomeworkDetailActivity.class,
                new Intent().putExtra("PARAM_HOMEWORK_ID", id).putExtra("PARAM_BATCH_CODE", "B31"));
        assertEquals("Map work", ((TextView) detail.findViewById(R.id.screen_title)).getText().toString());
        ListView students = detail.findViewById(R.id.screen_list);
        assertEquals(3, students.getAdapter().getCount());
        assertEquals("101", students.getAdapter().getItem(0));

        detail.findViewById(R.id.screen_action).performClick();
        assertFalse(routes.homeworkIds().contains(id));
    }

    @Test
    public void tutorEditsHomeworkFromTheScreen() throws Exception {
        int id = setHomework("Draft");
        EditHomeworkActivity edit = open(EditHomeworkActivity.class,
                new Intent().putExtra("PARAM_HOMEWORK_ID", id).putExtra("PARAM_BATCH_CODE", "B31"));
        EditText topic = edit.findViewById(R.id.screen_input);
        assertEquals("Draft", topic.getText().toString());

        topic.setText("Essay: my town");
        edit.findViewById(R.id.screen_action).performClick();
        assertTrue(edit.isFinishing());
        assertEquals("Essay: my town", held(id).get("topic").getAsString());
    }

    @Test
    public void tutorApprovesAStudentsSubmission() throws Exception {
        int id = setHomework("Poem");
        StudentHwActivity student = open(StudentHwActivity.class,
                new Intent().putExtra("PARAM_HW_ID", id).putExtra("PARAM_STUDENT_HW_ID", 102));
        assertEquals(student.getString(R.string.submission_loaded), ((TextView) student.findViewById(R.id.screen_message)).getText().toString());

        student.findViewById(R.id.screen_action).performClick();
        assertTrue(student.isFinishing());
        JsonObject s = backend.sendJson("GET", "v3/homework/" + id + "/102", null).getAsJsonObject().getAsJsonObject("data");
        assertEquals("approved", s.get("status").getAsString());
    }
}
