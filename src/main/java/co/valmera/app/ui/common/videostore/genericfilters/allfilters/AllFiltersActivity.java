/*
 * Lists filter options page by page through FilterPresenterContract in a multiple-choice ListView,
 * with options kept in row order. The selected map, keyed by option id, starts from the caller's
 * SELECTED_IDS and is the only record of ticks. Taps add or remove entries, and each page shown
 * re-checks its rows from the map, so choices survive searching and paging. Typing restarts the
 * list for the new query, reaching the last row loads the next page, and done returns the map with
 * the caller's POSITION.
 */
package co.valmera.app.ui.common.videostore.genericfilters.allfilters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import e.a.a.w.c.q0.filter.FilterPresenterContract;
import e.a.a.w.c.q0.filter.FilterViewContract;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All options of one store filter (EXTRA_TYPE_ID, EXTRA_TITLE), searched and paged; the ticked ones go
 * back to the filters sheet as SELECTED_IDS (id -> NameId) with the sheet's POSITION.
 */
public class AllFiltersActivity extends BaseActivity implements FilterViewContract {

    public FilterPresenterContract<FilterViewContract> presenter;
    private final ArrayList<NameId> options = new ArrayList<>();
    /**
     * Replaced by a new HashMap built from the incoming one, so ticks made here go into this
     * screen's own map.
     */
    private HashMap<Integer, NameId> selected = new HashMap<>();
    private ArrayAdapter<String> adapter;
    private ListView list;
    private Integer typeId;
    private String query;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_filters);
        getActivityComponent().injectAllFiltersActivity(this);
        presenter.attachPresenter(this);
        setTitle(getIntent().getStringExtra("EXTRA_TITLE"));
        // Null, not -1, when the extra is absent.
        typeId = getIntent().hasExtra("EXTRA_TYPE_ID") ? getIntent().getIntExtra("EXTRA_TYPE_ID", -1) : null;
        // Only a HashMap extra is taken; anything else, or no extra, keeps the empty map.
        if (getIntent().getSerializableExtra("SELECTED_IDS") instanceof HashMap) {
            selected = new HashMap<>((HashMap<Integer, NameId>) getIntent().getSerializableExtra("SELECTED_IDS"));
        }
        list = findViewById(R.id.list_items);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            NameId option = options.get(position);
            // Keyed by id, so the same option met again after a search or on another page maps to
            // the same entry.
            if (list.isItemChecked(position)) selected.put(option.getId(), option);
            else selected.remove(option.getId());
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires once the last row is visible, while the presenter reports more pages and
                // no load in flight; total > 0 skips the empty list.
                if (total > 0 && first + visible >= total && presenter.hasMoreData() && !presenter.isLoading()) {
                    // The next page keeps the current query and type.
                    presenter.fetchFilters(false, query, typeId);
                }
            }
        });
        EditText search = findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts over from the first page for the new text; ticks persist
                // because they live in selected, not in the rows.
                query = s.toString();
                presenter.fetchFilters(true, query, typeId);
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra("SELECTED_IDS", selected)
                    .putExtra("POSITION", getIntent().getIntExtra("POSITION", -1)));
            finish();
        });
        // The first page loads with no query.
        presenter.fetchFilters(true, null, typeId);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showFilters(boolean clear, ArrayList<NameId> it) {
        // A restart drops both lists together so that positions keep matching options.
        if (clear) {
            options.clear();
            adapter.clear();
        }
        for (NameId option : it) {
            options.add(option);
            adapter.add(option.getName());
            // For example, if selected holds ids 3 and 8 and this page brings option 8, that row
            // shows as ticked.
            list.setItemChecked(options.size() - 1, selected.containsKey(option.getId()));
        }
    }
}
