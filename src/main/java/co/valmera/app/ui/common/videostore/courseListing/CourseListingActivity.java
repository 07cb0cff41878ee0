/*
 * Pages a course list through CourseListPresenter, and every fetch takes the same three inputs.
 * They are the search text, queryMap (tabCategoryId plus any picked categoryId list) and
 * filterQueryMap (one entry per filter with ticks). Typing, picking a category or applying filters
 * restarts the list with fetchCourses(true, ...). Scrolling to the bottom appends with
 * fetchCourses(false, ...) when the presenter reports more data and no load in flight. showCourses
 * keeps the courses list and the name adapter in step, so a row position maps to the course that a
 * tap opens. Filters and category chips are requested once, and only when a tab category id was
 * passed.
 */
package co.valmera.app.ui.common.videostore.courseListing;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import app.analytics.uxcam.UxCamAnalytics;
import app.filters.generic.GenericFilterModel;
import app.util.DeeplinkRouter;
import app.filters.generic.GenericFiltersBottomSheet;
import app.filters.generic.GenericFiltersModel;
import app.videostore.filter.CategoryAdapter;
import app.videostore.filter.CourseListPresenter;
import app.videostore.filter.CourseListView;

import co.valmera.app.R;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.data.model.videostore.categories.CategoryResponseModel;
import co.valmera.app.data.model.videostore.course.CourseBaseModel;
import co.valmera.app.data.model.videostore.course.CourseListModel;
import co.valmera.app.ui.base.BaseActivity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The store's courses of one tab category (PARAM_TAB_CATEGORY_ID), searched (PARAM_QUERY_PARAM), filtered by the
 * store's filters (ticked in the filters sheet, sent under each filter's returnKey) and by the tab category's own
 * categories (picked above the list, sent as categoryId), and paged; a tapped course opens.
 */
public class CourseListingActivity extends BaseActivity implements CourseListView, GenericFiltersBottomSheet.FilterApplyListener {

    public CourseListPresenter<CourseListView> presenter;
    public UxCamAnalytics uxCamAnalytics;
    private ArrayAdapter<String> adapter;
    /**
     * Parallel to adapter: entry i is the course shown in row i, which the click handler relies
     * on.
     */
    private final ArrayList<CourseBaseModel> courses = new ArrayList<>();
    private CategoryAdapter categories;
    /**
     * Sent with every course fetch: tabCategoryId from the intent, and categoryId while any chip
     * is selected.
     */
    private final HashMap<String, String> queryMap = new HashMap<>();
    /**
     * Rebuilt from scratch on each filter apply: each filter's returnKey maps to its selected keys
     * as text.
     */
    private final HashMap<String, String> filterQueryMap = new HashMap<>();
    /**
     * The last list from the server or from the sheet, handed back when the sheet opens so that
     * earlier ticks show again.
     */
    private ArrayList<GenericFilterModel> filters = new ArrayList<>();
    /**
     * The current search text, shared by the search box, paging and every refetch.
     */
    private String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_listing);
        getActivityComponent().injectCourseListingActivity(this);
        presenter.attachPresenter(this);
        setTitle(getIntent().getStringExtra("PARAM_TAB_CATEGORY_NAME"));
        String tabCategoryId = getIntent().getStringExtra("PARAM_TAB_CATEGORY_ID");
        // Without an id the fetches go out with no tabCategoryId, and filters and categories are
        // not requested below.
        if (tabCategoryId != null) queryMap.put("tabCategoryId", tabCategoryId);
        query = getIntent().getStringExtra("PARAM_QUERY_PARAM");
        ListView list = findViewById(R.id.list_items);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // a course opens as the store's tabs open theirs
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Builds the COURSE_DETAILS deeplink with the course id and name as its two params, so
            // the router opens it like any other course link.
            DeeplinkModel course = new DeeplinkModel();
            course.setScreen("COURSE_DETAILS");
            course.setParamOne(String.valueOf(courses.get(position).id));
            course.setParamTwo(courses.get(position).name);
            DeeplinkRouter.INSTANCE.handleDeeplink(this, course, null);
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Loads more once the last row is visible. For example, first 12, visible 8 and
                // total 20 triggers a load. total > 0 skips the empty list, and the loading flag
                // stops repeated scroll callbacks from asking for the same page twice.
                if (total > 0 && first + visible >= total && presenter.getHasMore() && !presenter.getLoading()) {
                    presenter.fetchCourses(false, query, queryMap, filterQueryMap, null);
                }
            }
        });
        EditText search = findViewById(R.id.et_search);
        // The preset query is set before the watcher is attached, so it causes no extra fetch.
        search.setText(query);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit replaces the query and starts over from the first page.
                query = s.toString();
                presenter.fetchCourses(true, query, queryMap, filterQueryMap, null);
            }
        });
        findViewById(R.id.tv_filter).setOnClickListener(v -> {
            GenericFiltersBottomSheet sheet = new GenericFiltersBottomSheet();
            // The sheet gets the current list with its earlier selections and reports back through
            // onFiltersApplied.
            sheet.setFilters(filters);
            sheet.setListener(this);
            sheet.show(getSupportFragmentManager(), "filters");
        });
        RecyclerView categoryList = findViewById(R.id.rv_categories);
        categoryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        categories = new CategoryAdapter(new ArrayList<>());
        categories.setInteractionListener(category -> {
            // With nothing selected the key is dropped entirely. Otherwise the ids go as the
            // collection's text with spaces removed, so [4, 9] is sent as [4,9].
            if (categories.getSelectedIds().isEmpty()) queryMap.remove("categoryId");
            else queryMap.put("categoryId", categories.getSelectedIds().toString().replace(" ", ""));
            // Redraws every chip so they all show the new selection.
            categories.notifyDataSetChanged();
            presenter.fetchCourses(true, query, queryMap, filterQueryMap, null);
        });
        categoryList.setAdapter(categories);
        // First page at start, using any preset query.
        presenter.fetchCourses(true, query, queryMap, filterQueryMap, null);
        // fetchFilters takes an int, so it runs only for an all-digit id. A non-numeric id is
        // still used in queryMap and for categories.
        if (tabCategoryId != null && tabCategoryId.matches("\\d+")) presenter.fetchFilters(Integer.parseInt(tabCategoryId));
        // The categories request takes a list, here holding just the tab category id.
        if (tabCategoryId != null) presenter.fetchCategories(new ArrayList<>(Collections.singletonList(tabCategoryId)));
    }

    @Override
    public void onFiltersApplied(ArrayList<GenericFilterModel> applied) {
        // Keeps the applied list so the sheet reopens with these ticks.
        filters = applied;
        filterQueryMap.clear();
        for (GenericFilterModel filter : applied) {
            // Only filters with at least one selection are sent. The value is the selected keys'
            // set as text without spaces: keys 2 and 5 give [2,5], in the map's own key order.
            if (!filter.getSelectedItems().isEmpty()) filterQueryMap.put(filter.getReturnKey(), filter.getSelectedItems().keySet().toString().replace(" ", ""));
        }
        presenter.fetchCourses(true, query, queryMap, filterQueryMap, null);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showCourses(boolean clearForSearch, CourseListModel courseListModel) {
        // Both lists are cleared together so row positions keep matching courses.
        if (clearForSearch) {
            adapter.clear();
            this.courses.clear();
        }
        ArrayList<CourseBaseModel> courses = courseListModel.getCourseList().getCourses();
        // A null page keeps the rows already shown; after a clearing fetch that leaves the list
        // empty.
        if (courses == null) return;
        this.courses.addAll(courses);
        for (CourseBaseModel course : courses) adapter.add(course.name);
    }

    @Override
    public void showFilters(GenericFiltersModel genericFiltersModel) {
        // A response without data or a list keeps the previous filters and the button's
        // visibility.
        if (genericFiltersModel.getData() == null || genericFiltersModel.getData().getList() == null) return;
        filters = genericFiltersModel.getData().getList();
        // The filter button is hidden when the tab category has no filters.
        findViewById(R.id.tv_filter).setVisibility(filters.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCategories(ArrayList<CategoryResponseModel.CategoryResponse> categories) {
        // Null keeps the chips already shown.
        if (categories != null) this.categories.updateCategories(categories);
    }
}
