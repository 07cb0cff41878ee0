package app.videostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.videostore.filter.CourseListPresenterImpl;
import app.videostore.filter.CourseListView;

import co.valmera.app.data.model.videostore.course.CourseListModel;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.ViewRecorder;

/** The store's jobs through their presenters against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    @Rule
    public final Backend store = new Backend();
    private final ViewRecorder calls = new ViewRecorder();

    private int addCourse(String name) throws Exception {
        return store.sendJson("POST", "v2/course", "{\"name\":\"" + name + "\",\"price\":499}").getAsJsonObject().get("id").getAsInt();
    }

    private CourseListModel listCourses(CourseListPresenterImpl<CourseListView> presenter, boolean reset, String query) {
        presenter.fetchCourses(reset, query, null, null, null);
        return (CourseListModel) calls.call("showCourses")[2];
    }

    @Test
    public void courseListingSearchesAndPagesTwentyAtATime() throws Exception {
        for (int i = 1; i <= 23; i++) addCourse("Algebra " + i);
        addCourse("Optics");
        CourseListPresenterImpl<CourseListView> presenter = new CourseListPresenterImpl<>(store.dm, Backend.app().schedulerProvider, new CompositeDisposable());
        presenter.attachPresenter(calls.view(CourseListView.class));

        assertEquals(20, listCourses(presenter, true, "algebra").getCourseList().getCourses().size());
        assertTrue(presenter.getHasMore());
        CourseListModel second = listCourses(presenter, false, "algebra");
        assertEquals(3, second.getCourseList().getCourses().size());
        assertEquals("Algebra 21", second.getCourseList().getCourses().get(0).name);
        assertFalse(presenter.getHasMore());
        assertFalse(presenter.getLoading());

        CourseListModel optics = listCourses(presenter, true, "Optics");
        assertEquals(1, optics.getCourseList().getCourses().size());
        assertFalse(presenter.getHasMore());
    }
}
