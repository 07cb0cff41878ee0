package app.videostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.course.detail.CourseDetailPresenter;
import app.course.detail.CourseDetailView;
import app.filters.generic.GenericFiltersModel;
import app.videostore.filter.CourseListPresenterImpl;
import app.videostore.filter.CourseListView;

import co.valmera.app.data.model.videostore.course.CourseListModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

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

    @Test
    public void courseListingKeepsTheTabAndTheChosenCategories() throws Exception {
        store.sendJson("POST", "v2/course", "{\"name\":\"Algebra\",\"tabCategoryId\":\"1\",\"categoryId\":5}");
        store.sendJson("POST", "v2/course", "{\"name\":\"Geometry\",\"tabCategoryId\":\"1\",\"categoryId\":6}");
        store.sendJson("POST", "v2/course", "{\"name\":\"Optics\",\"tabCategoryId\":\"2\",\"categoryId\":5}");
        CourseListPresenterImpl<CourseListView> presenter = new CourseListPresenterImpl<>(store.dm, Backend.app().schedulerProvider, new CompositeDisposable());
        presenter.attachPresenter(calls.view(CourseListView.class));
        HashMap<String, String> tab = new HashMap<>();
        tab.put("tabCategoryId", "1");
        HashMap<String, String> categories = new HashMap<>();
        categories.put("categoryId", "[5,7]");

        presenter.fetchCourses(true, null, tab, categories, null);

        CourseListModel courses = (CourseListModel) calls.call("showCourses")[2];
        assertEquals(1, courses.getCourseList().getCourses().size());
        assertEquals("Algebra", courses.getCourseList().getCourses().get(0).name);
    }

    @Test
    public void storeFiltersComeFromTheBackend() throws Exception {
        store.sendJson("PUT", "v2/course/filters?screenName=storeSortAndFilter", "[{\"name\":\"Language\",\"returnKey\":\"languageId\"}]");
        CourseListPresenterImpl<CourseListView> presenter = new CourseListPresenterImpl<>(store.dm, Backend.app().schedulerProvider, new CompositeDisposable());
        presenter.attachPresenter(calls.view(CourseListView.class));

        presenter.fetchFilters(1);

        GenericFiltersModel filters = (GenericFiltersModel) calls.call("showFilters")[1];
        assertEquals("languageId", filters.getData().getList().get(0).getReturnKey());
    }

    @Test
    public void courseDetailShowsAndPurchaseStaysUnpaid() throws Exception {
        int id = addCourse("Organic chemistry");
        CourseDetailPresenter<CourseDetailView> presenter = new CourseDetailPresenter<>(store.dm, Backend.app().schedulerProvider, new CompositeDisposable());
        presenter.attachPresenter(calls.view(CourseDetailView.class));

        presenter.fetchCourseDetail(id);
        assertNotNull(calls.call("showCourseDetail")[1]);

        presenter.purchaseCourse(id, "pay_0001", 49900L);
        assertNull("the payment stand-in answers unpaid", calls.call("showPurchaseSuccess"));
        assertEquals("Payment not received", calls.call("showErrorMessage")[1]);
    }

}
