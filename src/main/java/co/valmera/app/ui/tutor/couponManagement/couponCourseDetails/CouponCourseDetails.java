/*
 * The course list is loaded through presenter.showCourseSelection with the current search text and
 * filter map. It passes true on start, on each keystroke and on each applied filter set, and false
 * when the list is scrolled to its end under the presenter's two flags. The presenter answers
 * through showCourses, which replaces or appends rows, and through showGenericFilters, which
 * supplies the filter sheet's groups. Ticks reach selectedIds through the adapter's listener, and
 * Create turns them into a courseIds filter. It then either saves them on the given coupon or
 * builds the new coupon from the earlier steps' JSON, and onCouponCreated opens CouponShare with
 * the kept code.
 */
package co.valmera.app.ui.tutor.couponManagement.couponCourseDetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.injection.courseDetails.CouponCourseSelectionAdapter;
import app.coupon.injection.courseDetails.CouponCourseSelectionView;
import app.coupon.injection.courseDetails.CouponCourseView;
import app.filters.generic.GenericFilterModel;
import app.filters.generic.GenericFiltersBottomSheet;
import app.filters.generic.GenericFiltersModel;

import co.valmera.app.R;
import co.valmera.app.data.model.coupon.CouponCreateModel;
import co.valmera.app.data.model.videostore.course.CourseBaseModel;
import co.valmera.app.data.model.videostore.course.CourseListModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel;
import co.valmera.app.ui.tutor.couponManagement.couponShare.CouponShare;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Picks the courses of a course coupon ("PARAM_COUPON_MODEL"), searched, filtered by the store's filters and paged, then
 * creates the coupon and opens its share screen; with "PARAM_COUPON_CODE" it saves the picked courses on that coupon.
 */
public class CouponCourseDetails extends BaseActivity implements CouponCourseView, CouponCourseSelectionAdapter.SelectionListener,
        GenericFiltersBottomSheet.FilterApplyListener {
    public CouponCourseSelectionView<CouponCourseView> presenter;
    /**
     * Ids in the order they were first ticked, with a repeated tick ignored; the set lives outside
     * the adapter, so it is kept across searches and filter changes.
     */
    private final LinkedHashSet<String> selectedIds = new LinkedHashSet<>();
    private CouponCourseSelectionAdapter adapter;
    private TextView tvSelected;
    /**
     * Maps each applied filter's return key to its selected ids and is sent with every listing
     * request; an empty map means no filter.
     */
    private final HashMap<String, String> filtersMap = new HashMap<>();
    /**
     * Holds the filter groups shown in the sheet: the presenter's list from showGenericFilters,
     * replaced by the sheet's list after an apply.
     */
    private ArrayList<GenericFilterModel> filters = new ArrayList<>();
    private String search = "";
    /**
     * Set only on the create path, read from the coupon JSON before the request because
     * onCouponCreated passes it to CouponShare; it is null when the JSON has no "code".
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_course_details);
        getActivityComponent().injectCouponCourseDetails(this);
        presenter.attachPresenter(this);
        tvSelected = findViewById(R.id.tv_selected_count);
        adapter = new CouponCourseSelectionAdapter(this, new ArrayList<>(), this);
        adapter.setCheckboxVisible(true);
        RecyclerView list = findViewById(R.id.rv_courses);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // When canScrollVertically(1) is false the bottom is reached. If the presenter's
                // two flags also hold as tested, it asks for more rows with false as the first
                // argument, where every other call passes true.
                if (!view.canScrollVertically(1) && presenter.isAllSelected() && !presenter.isSelectionEnabled()) {
                    presenter.showCourseSelection(false, search, null, filtersMap, null);
                }
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                search = s.toString();
                // Every keystroke restarts the listing with the whole new text.
                presenter.showCourseSelection(true, search, null, filtersMap, null);
            }
        });
        findViewById(R.id.btn_create).setOnClickListener(v -> {
            if (selectedIds.isEmpty()) {
                showNameError(getString(R.string.select_courses));
                return;
            }
            // This local filters shadows the field of the same name and holds only the picked ids;
            // for example, ticks 12 then 40 give [{"courseIds":["12","40"]}].
            JsonArray filters = idFilters("courseIds", selectedIds);
            // With an existing coupon code, the picked filters go with that code to showFragment,
            // and the earlier steps' JSON is not read.
            if (getIntent().hasExtra("PARAM_COUPON_CODE")) {
                presenter.showFragment(filters, getIntent().getStringExtra("PARAM_COUPON_CODE"));
                return;
            }
            // Builds the coupon limited to these courses and open to all students, then converts
            // it to CouponCreateModel; PARAM_IS_EDIT defaults to false.
            JsonObject model = appliedTo(getIntent(), "appliedFiltersCourses", filters, true);
            code = model.has("code") ? model.get("code").getAsString() : null;
            presenter.showCouponCreated(new Gson().fromJson(model, CouponCreateModel.class), getIntent().getBooleanExtra("PARAM_IS_EDIT", false));
        });
        findViewById(R.id.tv_filter).setOnClickListener(v -> {
            GenericFiltersBottomSheet sheet = new GenericFiltersBottomSheet();
            // Hands the sheet the list last received from the presenter or last applied.
            sheet.setFilters(filters);
            sheet.setListener(this);
            sheet.show(getSupportFragmentManager(), "filters");
        });
        presenter.showCourseSelection(true, search, null, filtersMap, null);
        // the store's filters of the tab category the picker lists (1)
        presenter.showSelectedCount(1);
    }

    @Override
    public void onFiltersApplied(ArrayList<GenericFilterModel> applied) {
        filters = applied;
        // The map is rebuilt from scratch, so a group cleared in the sheet drops its key, and
        // groups with nothing selected are skipped.
        filtersMap.clear();
        for (GenericFilterModel filter : applied) {
            // The value is the key set's toString with spaces removed, so selected keys 3 and 7
            // give "[3, 7]" and then "[3,7]", in the map's key order.
            if (!filter.getSelectedItems().isEmpty()) filtersMap.put(filter.getReturnKey(), filter.getSelectedItems().keySet().toString().replace(" ", ""));
        }
        presenter.showCourseSelection(true, search, null, filtersMap, null);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showGenericFilters(GenericFiltersModel genericFiltersModel) {
        // A reply without data or list leaves the current groups and the filter button as they
        // were.
        if (genericFiltersModel.getData() == null || genericFiltersModel.getData().getList() == null) return;
        filters = genericFiltersModel.getData().getList();
        // The filter button shows only when there is at least one group.
        findViewById(R.id.tv_filter).setVisibility(filters.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCourses(boolean reset, CourseListModel courses) {
        // A reset of true replaces the rows, while false appends the page to them.
        if (reset) adapter.setCourses(courses.getCourseList().getCourses());
        else adapter.addCourses(courses.getCourseList().getCourses());
    }

    @Override
    public void onCouponCreated(CouponBaseModel createCouponModel) {
        // Passes the code read at Create time; the returned model is not used.
        startActivity(new Intent(this, CouponShare.class).putExtra("PARAM_COUPON_CODE", code));
        finish();
    }

    @Override
    public void onCouponUpdated(CouponBaseModel updateCouponModel) {
        showToast(getString(R.string.coupon_updated));
        finish();
    }

    @Override
    public void onItemSelected(String courseId) {
        selectedIds.add(courseId);
        // The count is the size of the set, so ticking the same id twice still counts it once.
        tvSelected.setText(getString(R.string.courses_selected, selectedIds.size()));
    }

    @Override
    public void onItemUnselected(String courseId) {
        selectedIds.remove(courseId);
        tvSelected.setText(getString(R.string.courses_selected, selectedIds.size()));
    }

    /**
     * Row clicks are ignored; the selection changes only through onItemSelected and
     * onItemUnselected.
     */
    @Override
    public void onCourseClicked(CourseBaseModel course) {
    }

    /** The picked ids as a coupon's filters ([{key: [ids]}]), for its courses or its students. */
    public static JsonArray idFilters(String key, Iterable<String> ids) {
        // Ids are added in the iterable's order, and an empty iterable gives [{key: []}].
        JsonArray list = new JsonArray();
        for (String id : ids) list.add(id);
        JsonObject filter = new JsonObject();
        filter.add(key, list);
        JsonArray filters = new JsonArray();
        filters.add(filter);
        return filters;
    }

    /** The coupon of the steps before ("PARAM_COUPON_MODEL") held to the filters of its courses or its students, open to all of the other. */
    public static JsonObject appliedTo(Intent steps, String filtersKey, JsonArray filters, boolean toCourses) {
        // The extra must hold a JSON object string, which is parsed fresh so the intent's value is
        // not changed. When toCourses is true, isApplicableToAllCourses becomes 0 and
        // isApplicableToAllStudents becomes 1; false gives the reverse.
        JsonObject model = JsonParser.parseString(steps.getStringExtra("PARAM_COUPON_MODEL")).getAsJsonObject();
        model.add(filtersKey, filters);
        model.addProperty("isApplicableToAllCourses", toCourses ? 0 : 1);
        model.addProperty("isApplicableToAllStudents", toCourses ? 1 : 0);
        return model;
    }
}
