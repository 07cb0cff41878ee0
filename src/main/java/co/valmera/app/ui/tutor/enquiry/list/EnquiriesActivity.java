/*
 * Lists the tutor's enquiries as plain text rows, fetched page by page from the presenter for the
 * current tutorId. The list restarts whenever the search text, the filters, a child screen's
 * result or the chosen tutor change. The enquiries field keeps the models in row order, so taps,
 * long presses and the deep-link match can reach them by position. refreshList clears it and asks
 * for the first page, while showEnquiries appends each page and redraws every row.
 */
package co.valmera.app.ui.tutor.enquiry.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;


import co.valmera.app.R;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.enquiry.EnquiryListModel;
import co.valmera.app.data.model.caretaker.GetTutorsModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.enquiry.create.AssignLeadActivity;
import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;
import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity;

import enquiry.list.mvp.EnquiriesMvpView;
import enquiry.list.mvp.EnquiriesPresenterContract;

import java.util.ArrayList;

/**
 * The tutor's enquiries, searched by name or mobile and filtered by subject, source and caretaker, pages of 30;
 * a tap opens the enquiry's details (as a deep link's PARAM_ENQUIRY_ID does once the list holds it), a long press assigns
 * it to a caretaker; a caretaker picks whose enquiries to see.
 */
public class EnquiriesActivity extends BaseActivity implements EnquiriesMvpView {
    public EnquiriesPresenterContract<EnquiriesMvpView> presenter;
    /**
     * Holds every loaded page in row order. The click handlers index it by adapter position, so it
     * must stay in step with the adapter.
     */
    private final ArrayList<Enquiry> enquiries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private int tutorId;
    /**
     * The deep-linked enquiry id. It is set to null as soon as that enquiry is opened, so later
     * pages don't open it again.
     */
    private String linkedEnquiryId;
    /**
     * Tell the three child screens apart in onActivityResult.
     */
    private static final int REQUEST_DETAILS = 1301, REQUEST_FILTER = 1302, REQUEST_ASSIGN = 1303;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiries);
        getActivityComponent().injectEnquiriesActivity(this);
        presenter.attachPresenter(this);
        ListView list = findViewById(R.id.lv_enquiries);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> startActivityForResult(
                new Intent(this, EnquiryDetailsActivity.class).putExtra("param_enquiry", enquiries.get(position)), REQUEST_DETAILS));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            // The assign screen takes an array of ids, so a long press sends a one-item array.
            // Returning true consumes the press so the tap handler doesn't also fire.
            startActivityForResult(new Intent(this, AssignLeadActivity.class)
                    .putExtra(AssignLeadActivity.PARAM_ENQUIRY_IDS, new int[]{enquiries.get(position).getId()}), REQUEST_ASSIGN);
            return true;
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) { }
            @Override public void onScroll(AbsListView view, int first, int visible, int total) {
                // With first 20, visible 10 and total 30, this fires on reaching row 30. The
                // refreshing flag is set before the fetch so the many onScroll calls made while
                // the page loads don't fetch it again.
                if (total > 0 && first + visible == total && presenter.hasMoreData() && !presenter.isRefreshing()) {
                    presenter.setRefreshing(true); // the next page of 30
                    presenter.fetchEnquiries(tutorId);
                }
            }
        });
        findViewById(R.id.btn_filter).setOnClickListener(v ->
                startActivityForResult(new Intent(this, EnquiryFilterActivity.class), REQUEST_FILTER));
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Every keystroke sets the query and restarts from the first page.
            @Override public void afterTextChanged(Editable s) {
                presenter.setSearchQuery(s.toString());
                refreshList();
            }
        });
        // Read once here; after this only the tutor picker changes it.
        tutorId = presenter.getTutorId();
        linkedEnquiryId = getIntent().getStringExtra("PARAM_ENQUIRY_ID");
        refreshList();
        presenter.fetchCaretakerTutors();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the list as it is. Any RESULT_OK, from details, filter
        // or assign, reloads it.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_FILTER && data != null) {
            // the list sends the sources' names as source, the caretakers' ids as assignedLead, the subjects' names as subject
            presenter.setSelectedCourses(selected(data, EnquiryFilterActivity.PARAM_SOURCES));
            presenter.setSelectedBatches(selected(data, EnquiryFilterActivity.PARAM_TUTORS));
            presenter.setSelectedAssignees(selected(data, EnquiryFilterActivity.PARAM_SUBJECTS));
        }
        refreshList();
    }

    /**
     * Marks every returned item as selected and hands the same list back. A missing extra gives
     * null, which is passed on to the presenter.
     */
    private static ArrayList<NameId> selected(Intent data, String key) {
        ArrayList<NameId> items = data.getParcelableArrayListExtra(key);
        if (items != null) for (NameId item : items) item.setIsSelected(true);
        return items;
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void refreshList() {
        // The model list is cleared before the fetch, but the adapter is redrawn only when the
        // page arrives, so the old rows show until then.
        presenter.resetFilters();
        enquiries.clear();
        presenter.fetchEnquiries(tutorId);
    }

    @Override
    public void showEnquiries(EnquiryListModel baseFeedResponse) {
        // Appends the page and rebuilds every row from the whole list: a second page of 30 redraws
        // all 60 rows.
        enquiries.addAll(baseFeedResponse.getEnquiryModel().getEnquiries());
        adapter.clear();
        for (Enquiry enquiry : enquiries) adapter.add(enquiry.getName() + "  " + enquiry.getMobile() + "  " + enquiry.getStatus());
        for (Enquiry enquiry : enquiries) {
            // Matches the extra against the id as text, so "42" matches an enquiry whose id is 42.
            if (linkedEnquiryId == null || !linkedEnquiryId.equals(String.valueOf(enquiry.getId()))) continue;
            linkedEnquiryId = null;
            startActivityForResult(new Intent(this, EnquiryDetailsActivity.class).putExtra("param_enquiry", enquiry), REQUEST_DETAILS);
        }
    }

    @Override
    public void showTutors(GetTutorsModel baseFeedResponse) {
        // The tutors whose enquiries this caretaker sees: picking one saves it and lists that tutor's enquiries.
        showTutorPicker(baseFeedResponse, tutorId, tutor -> {
            tutorId = tutor.getId();
            presenter.saveTutorId(tutorId);
            refreshList();
        });
    }
}
