/*
 * Drives a paged, filtered list of enquiries and a list of caretaker tutors. Filter state sits in
 * public fields that the contract's setters replace. fetchEnquiries turns each filter into a
 * comma-joined string, or null when nothing is chosen, and sends them with pageSize as the limit
 * and loadedCount as the offset. Work runs on the io scheduler and results return on the ui
 * scheduler, where each handler checks the view, updates paging state and passes the data on.
 * RetrofitException failures go to handleError with a tag, and handleSuccess maps those same tags
 * back to the matching fetch.
 */
package enquiry.list.mvp;

import android.os.Bundle;
import android.text.TextUtils;

import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.caretaker.GetTutorsModel;
import co.valmera.app.data.model.enquiry.EnquiryDate;
import co.valmera.app.data.model.enquiry.EnquiryFollowup;
import co.valmera.app.data.model.enquiry.EnquiryListModel;
import co.valmera.app.data.model.enquiry.EnquiryStatus;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.ErrorLogger;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public class EnquiriesListPresenter<V extends EnquiriesMvpView> extends BasePresenter<V>
        implements EnquiriesPresenterContract<V> {

    /**
     * The setters store the caller's list reference, not a copy. Later changes to an item's
     * selected flag show up in the next request, and only items whose isSelected is true are sent.
     */
    public ArrayList<NameId> selectedAssignees;
    public ArrayList<NameId> selectedBatches;
    public ArrayList<NameId> selectedCourses;
    public String referenceTag;
    public boolean refreshing;
    public ArrayList<EnquiryDate> selectedDates;
    /**
     * Sent as the request limit. It is also the threshold that decides whether another page may
     * exist.
     */
    public int pageSize;
    /**
     * Offset for the next request. It grows only when a full page arrives, and only resetFilters
     * sets it back to 0.
     */
    public int loadedCount = 0;
    public boolean hasMoreData;
    public AppHelper.LeadSortOrder selectedTypeFilter;
    public ArrayList<EnquiryFollowup> selectedFollowups;
    public String searchQuery;
    public String sourceFilter;
    public ArrayList<EnquiryStatus> selectedStatuses;
    /**
     * Stored and returned for the caller only. Unlike selectedDates, it is never read when
     * building a request.
     */
    public ArrayList<EnquiryDate> dateOptions;

    @Inject
    public EnquiriesListPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
                                  CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
        // The same values resetFilters restores. loadedCount starts at 0 from its field
        // initializer.
        this.pageSize = 30;
        this.hasMoreData = false;
        this.refreshing = false;
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // These tag strings must match the ones the error handlers pass to handleError. Any other
        // tag is ignored.
        if (tag.equals("Get_Enquiries_API")) {
            // Reads the tutor id that handleEnquiriesError stored, so a retry keeps the same tutor
            // filter. Bundle.getInt returns 0 when the key is absent.
            fetchEnquiries(bundle.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
        } else if (tag.equals("API_GET_CARETAKER_TUTORS")) {
            fetchCaretakerTutors();
        }
    }

    @Override
    public void fetchEnquiries(int tutorId) {
        // The placeholder goes up before the request, and both result handlers call showLoader
        // once it ends.
        getView().showPlaceholder();
        // Arguments are positional and must stay in the order getEnquiries expects. A tutorId of
        // -1 is sent as null, so no tutor filter applies. Courses and assignees send selected
        // names (type 1), while batches send selected ids (type 2).
        getCompositeDisposable().add(getDataManager().getEnquiries(getDataManager().getAuthToken(),
                        pageSize, loadedCount, getSelectedTypeFilterValue(),
                        searchQuery, getSelectedFollowupsText(), getSelectedStatusesText(),
                        tutorId == -1 ? null : tutorId,
                        getReferenceTag(), getSourceFilter(), buildIdsParam(selectedCourses, 1),
                        getSelectedDatesText(), buildIdsParam(selectedBatches, 2),
                        buildIdsParam(selectedAssignees, 1))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            handleEnquiriesResponse(response);
                        },
                        error -> handleEnquiriesError(tutorId, error)));
    }

    private void handleEnquiriesResponse(EnquiryListModel response) throws Exception {
        // If the view is detached, nothing changes, including refreshing, loadedCount and
        // hasMoreData.
        if (!isViewAttached()) return;

        setRefreshing(false);
        // Example with pageSize 30: a reply of 30 items sets hasMoreData true and moves
        // loadedCount from 0 to 30. A reply of 12, or of 0, sets it false and leaves loadedCount
        // unchanged.
        if (response.getEnquiryModel().getEnquiries().size() < pageSize) {
            hasMoreData = false;
        } else {
            hasMoreData = true;
            loadedCount += response.getEnquiryModel().getEnquiries().size();
        }
        getView().showLoader();
        getView().showEnquiries(response);
    }

    /**
     * Errors that are not a RetrofitException only clear refreshing and call showLoader. Nothing
     * else is reported to the view.
     */
    private void handleEnquiriesError(int tutorId, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        setRefreshing(false);
        getView().showLoader();
        Bundle bundle = new Bundle();
        // The tutor id goes into the bundle so handleSuccess can re-run fetchEnquiries with the
        // same value.
        bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", tutorId);
        if (throwable instanceof RetrofitException) handleError((RetrofitException) throwable, bundle, "Get_Enquiries_API");
    }

    private void handleTutorsResponse(GetTutorsModel response) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();
        getView().showTutors(response);
    }

    private void handleTutorsError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();
        // A null bundle is passed because fetchCaretakerTutors takes no arguments to restore.
        if (throwable instanceof RetrofitException) handleError((RetrofitException) throwable, null, "API_GET_CARETAKER_TUTORS");
    }

    @Override
    public void fetchCaretakerTutors() {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().getEnquiryTutors(getDataManager().getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            handleTutorsResponse(response);
                        },
                        error -> handleTutorsError(error)));
    }

    // type 1 joins the selected names, any other type joins the selected ids
    @Override
    public String buildIdsParam(ArrayList<NameId> list, int type) {
        // Returns null, not an empty string, when the list is null, empty or has nothing selected,
        // so the parameter is left out. Example: A (id 4, selected), B (id 7), C (id 9, selected)
        // give "A,C" for type 1 and "4,9" for type 2.
        String param = null;
        if (list != null && list.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder("");
            for (NameId id : list) {
                if (id.isSelected()) {
                    // A leading comma is avoided by checking whether the builder is still empty,
                    // so only the first appended value goes in without one.
                    if (TextUtils.isEmpty(stringBuilder)) {
                        if (type == 1) stringBuilder.append(id.getName());
                        else stringBuilder.append(id.getId());
                    } else {
                        if (type == 1) stringBuilder.append(",").append(id.getName());
                        else stringBuilder.append(",").append(id.getId());
                    }
                }
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                param = stringBuilder.toString();
            }
        }
        return param;
    }

    @Override
    public String getSelectedDatesText() {
        // Same scheme as buildIdsParam, joining getValue of each selected date. It yields null
        // when none is selected.
        String params = null;
        if (selectedDates != null && selectedDates.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder("");
            for (EnquiryDate date : selectedDates) {
                if (date.isSelected()) {
                    if (TextUtils.isEmpty(stringBuilder)) stringBuilder.append(date.getValue());
                    else stringBuilder.append(",").append(date.getValue());
                }
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                params = stringBuilder.toString();
            }
        }
        return params;
    }

    @Override
    public String getSelectedStatusesText() {
        // Joins getValue of each selected status with commas. It yields null for a null, empty or
        // wholly unselected list.
        String params = null;
        if (selectedStatuses != null && selectedStatuses.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder("");
            for (EnquiryStatus obj : selectedStatuses) {
                if (obj.isSelected()) {
                    if (TextUtils.isEmpty(stringBuilder)) {
                        stringBuilder.append(obj.getValue());
                    } else stringBuilder.append(",").append(obj.getValue());
                }
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                params = stringBuilder.toString();
            }
        }
        return params;
    }

    @Override
    public String getSelectedFollowupsText() {
        // Joins getValue of each selected follow-up with commas. It yields null when none is
        // selected.
        String followups = null;
        if (selectedFollowups != null && selectedFollowups.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder("");
            for (EnquiryFollowup type : selectedFollowups) {
                if (type.isSelected()) {
                    if (TextUtils.isEmpty(stringBuilder)) stringBuilder.append(type.getValue());
                    else stringBuilder.append(",").append(type.getValue());
                }
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                followups = stringBuilder.toString();
            }
        }
        return followups;
    }

    @Override
    public void saveTutorId(int tutorId) {
        // Persists the id in the data manager. fetchEnquiries does not read it back and uses its
        // own argument instead.
        getDataManager().setEnquiryCaretakerTutorId(tutorId);
    }

    @Override
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    @Override
    public void setSelectedBatches(ArrayList<NameId> batches) {
        this.selectedBatches = batches;
    }

    @Override
    public void setSelectedCourses(ArrayList<NameId> courses) {
        this.selectedCourses = courses;
    }

    @Override
    public void setSelectedAssignees(ArrayList<NameId> assignees) {
        this.selectedAssignees = assignees;
    }

    @Override
    public void setSelectedStatuses(ArrayList<EnquiryStatus> statuses) {
        this.selectedStatuses = statuses;
    }

    @Override
    public void setSelectedFollowups(ArrayList<EnquiryFollowup> obj) {
        this.selectedFollowups = obj;
    }

    @Override
    public void setSourceFilter(String sourceId) {
        this.sourceFilter = sourceId;
    }

    @Override
    public ArrayList<EnquiryDate> getSelectedDates() {
        return selectedDates;
    }

    @Override
    public AppHelper.LeadSortOrder getSelectedTypeFilter() {
        return selectedTypeFilter;
    }

    @Override
    public ArrayList<EnquiryStatus> getSelectedStatuses() {
        return selectedStatuses;
    }

    @Override
    public ArrayList<EnquiryDate> getDateOptions() {
        return dateOptions;
    }

    @Override
    public void setDateOptions(ArrayList<EnquiryDate> enquiryDates) {
        this.dateOptions = enquiryDates;
    }

    @Override
    public ArrayList<EnquiryFollowup> getSelectedFollowups() {
        return selectedFollowups;
    }

    @Override
    public ArrayList<NameId> getSelectedAssignees() {
        return selectedAssignees;
    }

    @Override
    public ArrayList<NameId> getSelectedBatches() {
        return selectedBatches;
    }

    @Override
    public ArrayList<NameId> getSelectedCourses() {
        return selectedCourses;
    }

    @Override
    public void setSelectedDates(ArrayList<EnquiryDate> enquiryDates) {
        this.selectedDates = enquiryDates;
    }

    @Override
    public void setSelectedTypeFilter(AppHelper.LeadSortOrder selectedTypeFilter) {
        this.selectedTypeFilter = selectedTypeFilter;
    }

    @Override
    public void resetFilters() {
        // Only paging and refresh state go back to their defaults. The stored filter selections,
        // search query, source and reference tag stay as they are.
        loadedCount = 0;
        this.pageSize = 30;
        this.hasMoreData = false;
        this.refreshing = false;
    }

    @Override
    public int getTutorId() {
        // Returns -1 unless the value from getUserType equals the TUTOR role value; the caller reads
        // -1 as no tutor.
        return getDataManager().getUserType() == AppHelper.UserRole.TUTOR.getValue() ? getDataManager().getTutorId() : -1;
    }

    @Override
    public String getSourceFilter() {
        return sourceFilter;
    }

    public final String getSelectedTypeFilterValue() {
        // Null when no sort order has been chosen, which leaves that parameter out of the request.
        return selectedTypeFilter != null ? selectedTypeFilter.getValue() : null;
    }

    @Override
    public String getReferenceTag() {
        return referenceTag;
    }

    @Override
    public void setReferenceTag(String referenceTag) {
        this.referenceTag = referenceTag;
    }

    @Override
    public boolean isDateBefore(String date1, String date2) {
        // date2 is used as the format pattern, not as a date. It is the pattern for both parses,
        // and the current-date string comes from ErrorLogger.getCurrentDate(date2). If either
        // parse returns null, the result is false.
        Date current = AppUtils.parseDateOrNull(ErrorLogger.getCurrentDate(date2), date2);
        Date dateStr = AppUtils.parseDateOrNull(date1, date2);
        if (dateStr == null || current == null) return false;
        return dateStr.before(current);
    }

    @Override
    public String formatDate(String oldDateFormat, String newDateFormat) {
        // Both strings are forwarded unchanged, in this order, to
        // DateFormatUtils.reformatDateTime.
        return DateFormatUtils.INSTANCE.reformatDateTime(oldDateFormat, newDateFormat);
    }

    @Override
    public boolean isRefreshing() {
        return this.refreshing;
    }

    @Override
    public boolean hasMoreData() {
        return this.hasMoreData;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Both enquiry handlers clear this flag when a request ends, whether it succeeded or
        // failed.
        this.refreshing = refreshing;
    }
}
