/*
 * Operations the enquiries screen calls on its presenter: the two fetches, setters and getters for
 * each filter, the builders that turn selections into comma-joined request text, and paging and
 * refresh flags. Filter setters only store state, and nothing is requested until fetchEnquiries
 * runs. To start again from the first page, resetFilters must come first, because the offset
 * otherwise keeps the count already loaded.
 */
package enquiry.list.mvp;

import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.enquiry.EnquiryDate;
import co.valmera.app.data.model.enquiry.EnquiryFollowup;
import co.valmera.app.data.model.enquiry.EnquiryStatus;

import app.ui.base.PresenterView;
import app.util.AppHelper;

import java.util.ArrayList;

public interface EnquiriesPresenterContract<V extends EnquiriesMvpView>
        extends PresenterView<V> {

    /**
     * A tutorId of -1 means no tutor filter is sent.
     */
    void fetchEnquiries(int tutorId);

    void saveTutorId(int tutorId);

    void fetchCaretakerTutors();

    void setSelectedBatches(ArrayList<NameId> batches);

    void setSelectedCourses(ArrayList<NameId> courses);

    void setSelectedAssignees(ArrayList<NameId> assignees);

    void setSelectedStatuses(ArrayList<EnquiryStatus> statuses);

    void setSourceFilter(String sourceId);

    ArrayList<EnquiryDate> getSelectedDates();

    void setSelectedDates(ArrayList<EnquiryDate> enquiryDates);

    AppHelper.LeadSortOrder getSelectedTypeFilter();

    ArrayList<EnquiryStatus> getSelectedStatuses();

    void setDateOptions(ArrayList<EnquiryDate> enquiryDates);

    ArrayList<NameId> getSelectedAssignees();

    void resetFilters();

    void setSelectedTypeFilter(AppHelper.LeadSortOrder sortOrder);

    /**
     * In the implementation, date2 is the format pattern for both the parse of date1 and the
     * current date.
     */
    boolean isDateBefore(String date1, String date2);

    String formatDate(String date1, String date2);

     ArrayList<NameId> getSelectedBatches();

    ArrayList<NameId> getSelectedCourses();

    String getReferenceTag();

    void setReferenceTag(String refTag);

    boolean isRefreshing();

    void setRefreshing(boolean refreshing);

    void setSearchQuery(String searchQuery);

    int getTutorId();

    String getSourceFilter();

    /**
     * Returns null, not an empty string, when nothing in the list is selected.
     */
    String buildIdsParam(ArrayList<NameId> list, int type);

    String getSelectedDatesText();

    String getSelectedStatusesText();

    ArrayList<EnquiryDate> getDateOptions();

    void setSelectedFollowups(ArrayList<EnquiryFollowup> followups);

    String getSelectedFollowupsText();

    ArrayList<EnquiryFollowup> getSelectedFollowups();

    /**
     * True only after the last reply filled a whole page.
     */
    boolean hasMoreData();


}
