/*
 * Lists batches or courses fetched through the presenter, lets the user tick them and returns the
 * ticked map to the caller. The ticked map is shared with the adapter, so this screen's check
 * callback and the adapter's rows use the same object. Fetches run three ways: a reset fetch on
 * start, a reset fetch on each change of the search text, and an appending fetch when the list is
 * scrolled to its last item. showFilteredUsers then clears or appends the items of the chosen
 * type.
 */
package co.valmera.app.ui.common.chat.chatwindow;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.chat.recipient.ChatRecipientView;
import app.chat.recipient.ChatUsersView;
import chat.conversation.presenter.FilterBottomSheet;
import co.valmera.app.R;
import co.valmera.app.data.model.chatV2.ChatUser;
import co.valmera.app.data.model.chatV2.filters.FiltersData;
import co.valmera.app.data.model.chatV2.filters.UserType;
import co.valmera.app.ui.base.BaseActivity;

/**
 * Every batch (EXTRA_TYPE 1) or course (EXTRA_TYPE 2) of the recipient filter, searchable and
 * paged; the ticked ones go back to FilterBottomSheet under SELECTED_IDS.
 */
public class ShowAllFiltersActivity extends BaseActivity implements ChatUsersView, FilterCheckboxAdapter.FilterCheckListener {

    public ChatRecipientView<ChatUsersView> presenter;

    private final ArrayList<UserType> items = new ArrayList<>();
    private HashMap<Integer, UserType> selected = new HashMap<>();
    private FilterCheckboxAdapter adapter;
    private String type;
    private String search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_filters);
        getActivityComponent().injectShowAllFiltersActivity(this);
        presenter.attachPresenter(this);
        // A missing extra defaults to 1. The value is kept as text because fetchFilters takes it
        // so; only "2" selects courses in showFilteredUsers, and any other value selects batches.
        type = String.valueOf(getIntent().getIntExtra(FilterBottomSheet.extraTypeKey, 1));
        HashMap<Integer, UserType> given = (HashMap<Integer, UserType>) getIntent().getSerializableExtra(FilterBottomSheet.selectedIdsKey);
        // Works on its own map, so ticks made here reach the caller only through the result set by
        // the done button.
        if (given != null) selected = new HashMap<>(given);

        RecyclerView recyclerView = findViewById(R.id.rv_filters);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // All items are shown and rows are always enabled; the list type 0 is passed, but
        // onFilterItemChecked does not use it.
        adapter = new FilterCheckboxAdapter(this, items, 0, true, this, () -> true);
        // The adapter now holds this same map, so the changes onFilterItemChecked makes appear in
        // the rows without further calls.
        adapter.setSelectedItems(selected);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // The next page is asked for only when no fetch is running, the presenter allows
                // selection and the last visible row is the last item; with 20 items, reaching
                // position 19 triggers it. The current search goes with the request.
                if (!presenter.isLoading() && presenter.isSelectionEnabled()
                        && layoutManager.findLastVisibleItemPosition() >= items.size() - 1) {
                    presenter.fetchFilters(false, type, search);
                }
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text becomes null, matching the unfiltered first fetch; each
                // edit resets the list with a fresh first page.
                search = s.toString().trim().isEmpty() ? null : s.toString().trim();
                presenter.fetchFilters(true, type, search);
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(FilterBottomSheet.selectedIdsKey, selected));
            finish();
        });
        presenter.fetchFilters(true, type, null);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onFilterItemChecked(int position, int listType, boolean check) {
        // Guards against the -1 position the adapter reports for an unbound row and any position
        // past the current items.
        if (position < 0 || position >= items.size()) return;
        UserType item = items.get(position);
        if (check) selected.put(item.getId(), item);
        else selected.remove(item.getId());
    }

    @Override
    public void showPlaceholder() {
        ((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        ((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.GONE);
    }

    @Override
    public void showFilteredUsers(boolean reset, FiltersData response) {
        // A reset replaces the list; otherwise the page is appended after the items already shown.
        // A null response or a missing section adds nothing but still refreshes the rows.
        if (reset) items.clear();
        if (response != null && response.getData() != null) {
            if ("2".equals(type)) {
                if (response.getData().getCourseData() != null) items.addAll(response.getData().getCourseData().getCoursesList());
            } else if (response.getData().getBatchData() != null) {
                items.addAll(response.getData().getBatchData().getBatchesList());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Has no effect on this screen; the view contract requires it.
     */
    @Override
    public void showUsers(boolean showAll, ArrayList<ChatUser> users, int totalCount, int recipientAllowed, boolean isAttached) {
    }

    @Override
    public void onGroupCreateSuccess() {
    }
}
