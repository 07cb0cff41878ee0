/*
 * Lets the tutor pick students for a coupon from a searchable, filterable, paged list, keeping the
 * picked ids in an ordered set fed by the adapter's select and deselect callbacks. The search text
 * and the filter map travel together on every load, so a new search or filter reloads from the
 * first page with both. On create, the ids become a studentIds filter. With a coupon code in the
 * intent, that filter is saved on that coupon. Otherwise it goes into the model built by the
 * earlier steps, the presenter creates or saves the coupon, and the code kept from the model is
 * handed to CouponShare.
 */
package co.valmera.app.ui.tutor.couponManagement.couponStudentSelection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.presenter.selection.CouponStudentsView;
import app.coupon.presenter.selection.StudentListResponse;
import app.coupon.presenter.selection.StudentSelectionAdapter;
import app.coupon.presenter.selection.StudentSelectionContract;
import app.filters.generic.GenericFilterModel;
import app.filters.generic.GenericFiltersBottomSheet;
import app.filters.generic.GenericFiltersModel;

import co.valmera.app.R;
import co.valmera.app.data.model.coupon.CouponCreateModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel;
import co.valmera.app.ui.tutor.couponManagement.couponShare.CouponShare;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

import kotlin.Unit;

/**
 * Picks the students of a student coupon ("PARAM_COUPON_MODEL"), searched, filtered by the recommended filters (course,
 * batch, app download) and paged, then creates the coupon and opens its share screen; with "PARAM_COUPON_CODE" it saves
 * the picked students on that coupon.
 */
public class CouponStudentSelection extends BaseActivity implements CouponStudentsView, StudentSelectionAdapter.SelectionListener,
        GenericFiltersBottomSheet.FilterApplyListener {
    public StudentSelectionContract<CouponStudentsView> presenter;
    /**
     * Ordered set of picked ids: picking the same student twice keeps one entry, and ids are sent
     * in the order they were first picked.
     */
    private final LinkedHashSet<String> selectedIds = new LinkedHashSet<>();
    private StudentSelectionAdapter adapter;
    private TextView tvSelected;
    /**
     * Maps each filter's return key to its selected keys as text, but only for filters with a
     * selection; rebuilt on every apply.
     */
    private final HashMap<String, String> filtersMap = new HashMap<>();
    /**
     * The filter definitions the sheet shows, set first from the recommended filters and then to
     * the last applied set, so the sheet reopens with earlier choices.
     */
    private ArrayList<GenericFilterModel> filters = new ArrayList<>();
    private String search = "";
    /**
     * Read from the coupon model when Create is pressed and used by onCouponCreated to open the
     * share screen.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_student_selection);
        getActivityComponent().injectCouponStudentSelection(this);
        presenter.attachPresenter(this);
        tvSelected = findViewById(R.id.tv_selected_count);
        // The second argument is a callback that does nothing and returns Unit.
        adapter = new StudentSelectionAdapter(this, unit -> Unit.INSTANCE);
        RecyclerView list = findViewById(R.id.rv_students);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // One next-page request at a time, only at the bottom of the list, while more
                // pages remain and none is loading.
                if (!view.canScrollVertically(1) && presenter.hasNext() && !presenter.isLoading()) {
                    presenter.onStudentsReceived(false, search, filtersMap);
                }
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                search = s.toString();
                // Each edit reloads the first page, carrying the filters already applied.
                presenter.onStudentsReceived(true, search, filtersMap);
            }
        });
        findViewById(R.id.btn_create).setOnClickListener(v -> {
            // Nothing is sent while no student is picked; the error shows and the click ends.
            if (selectedIds.isEmpty()) {
                showNameError(getString(R.string.please_select_students));
                return;
            }
            JsonArray filters = CouponCourseDetails.idFilters("studentIds", selectedIds);
            // A coupon code in the intent means an existing coupon's students are being changed,
            // so only the filter is saved and no model is built.
            if (getIntent().hasExtra("PARAM_COUPON_CODE")) {
                presenter.saveStudentFilters(filters, getIntent().getStringExtra("PARAM_COUPON_CODE"));
                return;
            }
            JsonObject model = CouponCourseDetails.appliedTo(getIntent(), "appliedFiltersUsers", filters, false);
            // Kept before sending because onCouponCreated needs it; a model without a code leaves
            // null.
            code = model.has("code") ? model.get("code").getAsString() : null;
            // Gson turns the JSON model into CouponCreateModel; PARAM_IS_EDIT defaults to false
            // for a new coupon.
            presenter.onCouponSaved(new Gson().fromJson(model, CouponCreateModel.class), getIntent().getBooleanExtra("PARAM_IS_EDIT", false));
        });
        findViewById(R.id.tv_filter).setOnClickListener(v -> {
            GenericFiltersBottomSheet sheet = new GenericFiltersBottomSheet();
            sheet.setFilters(filters);
            sheet.setListener(this);
            sheet.show(getSupportFragmentManager(), "filters");
        });
        // The first page loads with an empty search and no filters.
        presenter.onStudentsReceived(true, search, filtersMap);
        presenter.showLoading();
    }

    @Override
    public void onFiltersApplied(ArrayList<GenericFilterModel> applied) {
        filters = applied;
        filtersMap.clear();
        for (GenericFilterModel filter : applied) {
            // Filters with nothing selected are left out. The value is the key set's text with its
            // spaces removed, so selected keys that print as [12, 15] are sent as [12,15].
            if (!filter.getSelectedItems().isEmpty()) filtersMap.put(filter.getReturnKey(), filter.getSelectedItems().keySet().toString().replace(" ", ""));
        }
        presenter.onStudentsReceived(true, search, filtersMap);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showStudents(boolean isRefresh, StudentListResponse studentsListResponse) {
        // A response without data leaves the list as it was, even on a refresh.
        if (studentsListResponse.getData() == null) return;
        if (isRefresh) adapter.setUsers(studentsListResponse.getData().getStudents());
        else adapter.appendUsers(studentsListResponse.getData().getStudents());
    }

    @Override
    public void showRecommendedFilters(GenericFiltersModel filterModel) {
        // Without a filter list, the earlier filters and the filter button stay as they were; an
        // empty list hides the button.
        if (filterModel.getData() == null || filterModel.getData().getList() == null) return;
        filters = filterModel.getData().getList();
        findViewById(R.id.tv_filter).setVisibility(filters.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCouponCreated(CouponBaseModel model) {
        // Opens the share screen with the code taken from the model, then closes this step.
        startActivity(new Intent(this, CouponShare.class).putExtra("PARAM_COUPON_CODE", code));
        finish();
    }

    @Override
    public void onCouponUpdated(CouponBaseModel model) {
        showToast(getString(R.string.coupon_updated));
        finish();
    }

    @Override
    public void onStudentSelected(String id) {
        selectedIds.add(id);
    }

    @Override
    public void onStudentDeselected(String id) {
        selectedIds.remove(id);
    }

    @Override
    public void onSelectedCountChanged(int count) {
        // The count comes from the adapter's callback, not from the size of selectedIds.
        tvSelected.setText(getString(R.string.students_selected, count));
    }
}
