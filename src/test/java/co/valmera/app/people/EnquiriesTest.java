/*
 * Tests the tutor's enquiry list presenter and the edit presenter against the backend that
 * BackendTest provides. Each test posts enquiries through dm and then drives the presenter. The
 * list that was shown is read back as the EnquiryListModel last passed to the view's
 * showEnquiries. The tests cover status and search filters, the paging fields hasMoreData and
 * loadedCount, building the ids parameter and comparing dates, and check that an edit of an
 * unknown id ends in the view's error message.
 */
package co.valmera.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.enquiry.edit.EditEnquiryMvpView;
import app.enquiry.edit.EditEnquiryPresenter;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.enquiry.EnquiryListModel;
import co.valmera.app.data.model.enquiry.EnquiryStatus;
import co.valmera.app.data.model.base.NameId;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import enquiry.list.mvp.EnquiriesListPresenter;
import enquiry.list.mvp.EnquiriesMvpView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutor's enquiries: list with status filter and paging, an edit the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class EnquiriesTest extends BackendTest {
    private EnquiriesListPresenter<EnquiriesMvpView> list;

    @Before
    public void setUp() {
        // A new presenter is built before every test, so filter and paging state from one test
        // never carries into the next.
        list = new EnquiriesListPresenter<>(dm, now, disposables);
        list.attachPresenter(view(EnquiriesMvpView.class));
    }

    /**
     * Every posted enquiry has the subject Maths and a call follow-up, so only name, mobile and
     * status tell them apart in the filter tests.
     */
    private void post(String name, String mobile, String status) {
        JsonObject enquiry = new JsonObject();
        enquiry.addProperty("name", name);
        enquiry.addProperty("mobile", mobile);
        enquiry.addProperty("subject", "Maths");
        enquiry.addProperty("status", status);
        enquiry.addProperty("followUpType", "call");
        // blockingFirst waits until the post completes, so the next fetch already sees the new
        // enquiry.
        dm.postEnquiry(null, enquiry, null).blockingFirst();
    }

    private List<Enquiry> shown() {
        // Each call runs one more fetch with the presenter's current filters and paging state,
        // which is why repeated calls in the paging test return successive pages.
        list.fetchEnquiries(-1);
        return ((EnquiryListModel) last("showEnquiries")).getEnquiryModel().getEnquiries();
    }

    @Test
    public void statusFilterAndSearchNarrowTheList() {
        post("Asha Rao", "9000000001", "open");
        post("Ravi Kumar", "9000000002", "closed");
        post("Meera Iyer", "9000000003", "open");
        assertEquals(3, shown().size());

        // Only 'open' is selected, so Asha and Meera remain and Ravi's closed enquiry drops out: 3
        // becomes 2.
        list.setSelectedStatuses(gson.fromJson("[{value:'open', isSelected:true}, {value:'closed', isSelected:false}]",
                new TypeToken<ArrayList<EnquiryStatus>>() {}.getType()));
        assertEquals(2, shown().size());

        // The lower-case query still matches "Meera Iyer", so the search is case-insensitive and
        // combines with the status filter to leave one enquiry.
        list.setSearchQuery("meera");
        List<Enquiry> found = shown();
        assertEquals(1, found.size());
        assertEquals("9000000003", found.get(0).getMobile());

        // Passing null clears both filters, and all three enquiries come back.
        list.setSelectedStatuses(null);
        list.setSearchQuery(null);
        assertEquals(3, shown().size());
    }

    @Test
    public void aFullPageMovesTheOffsetAndAShortPageEndsPaging() {
        for (int i = 0; i < 31; i++) post("Student " + i, "90000000" + i, "open");
        // With 31 enquiries, the first fetch returns a full page of 30, so the presenter expects
        // more and counts 30 loaded.
        assertEquals(30, shown().size());
        assertTrue(list.hasMoreData);
        assertEquals(30, list.loadedCount);
        // The second fetch returns only the one remaining enquiry; this short page turns
        // hasMoreData off and leaves loadedCount at 30.
        assertEquals(1, shown().size());
        assertFalse(list.hasMoreData);
        assertEquals(30, list.loadedCount);
    }

    @Test
    public void idsParamJoinsSelectedNamesOrIdsAndIsNullWhenNoneSelected() {
        // Maths and Physics are selected and Art is not, so only the selected entries may appear
        // in the joined value.
        ArrayList<NameId> items = gson.fromJson("[{id:4, name:'Maths', isSelected:true}, {id:6, name:'Art'},"
                + " {id:9, name:'Physics', isSelected:true}]", new TypeToken<ArrayList<NameId>>() {}.getType());
        // The second argument picks the field: 1 joins the selected names and 2 joins their ids.
        assertEquals("Maths,Physics", list.buildIdsParam(items, 1));
        assertEquals("4,9", list.buildIdsParam(items, 2));
        // A list holding only the unselected Art entry gives null, not an empty string, and so
        // does a null list.
        assertNull(list.buildIdsParam(new ArrayList<>(items.subList(1, 2)), 2));
        assertNull(list.buildIdsParam(null, 1));
    }

    @Test
    public void followUpDateBeforeTodayIsOverdue() {
        assertTrue(list.isDateBefore("2001-01-01", "yyyy-MM-dd"));
        assertFalse(list.isDateBefore("2999-01-01", "yyyy-MM-dd"));
    }

    @Test
    public void editingAnUnknownEnquiryShowsAnError() {
        EditEnquiryPresenter<EditEnquiryMvpView> edit = new EditEnquiryPresenter<>(dm, now, disposables);
        edit.attachPresenter(view(EditEnquiryMvpView.class));
        // Id 4242 was never posted, so the server refuses the update and the view gets its message
        // instead of the updated enquiry.
        edit.updateEnquiry(json("{id:4242, name:'Nobody'}", Enquiry.class), -1);
        assertFalse(called("showUpdatedEnquiry"));
        assertEquals("Enquiry not found", last("showErrorMessage"));
    }
}
