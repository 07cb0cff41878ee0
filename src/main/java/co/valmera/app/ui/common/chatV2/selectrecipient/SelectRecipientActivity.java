/*
 * Lists chat users page by page through the presenter and lets the person pick from them. The mode
 * comes from extra_type, with a one-person conversation as the default. A single pick opens the
 * chat window at once. In the multi-pick modes, Next either sends the picks to the presenter for
 * an existing conversation or forwards them in intent extras to CreateBroadcastActivity or
 * CreateGroupActivity. The search text and the id maps set by FilterBottomSheet feed every fetch,
 * and any change to them restarts from the first page.
 */
package co.valmera.app.ui.common.chatV2.selectrecipient;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.chat.recipient.ChatRecipientAdapter;
import app.chat.recipient.ChatRecipientView;
import app.chat.recipient.ChatUsersView;
import chat.conversation.presenter.FilterBottomSheet;
import co.valmera.app.R;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.data.model.chatV2.ChatUser;
import co.valmera.app.data.model.chatV2.filters.AppDownloads;
import co.valmera.app.data.model.chatV2.filters.FiltersData;
import co.valmera.app.data.model.chatV2.filters.UserType;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity;
import co.valmera.app.ui.common.chatV2.createGroup.CreateGroupActivity;

/**
 * Picks the people of a chat (extra_type): one person to start a conversation with, several for a
 * group or a broadcast, or, with PARAM_CONVERSATION_ID, people to add to that conversation. Users
 * come in pages, searchable and filtered by batches and courses (FilterBottomSheet).
 */
public class SelectRecipientActivity extends BaseActivity implements ChatUsersView, ChatRecipientAdapter.RecipientListener {

    public ChatRecipientView<ChatUsersView> presenter;

    private String type;
    private String conversationId;
    /**
     * Holds the trimmed search text, or null when the field is blank, and is passed into every
     * fetch.
     */
    private String search;
    private ChatRecipientAdapter adapter;
    /**
     * These maps are keyed by id and filled by FilterBottomSheet through applyFilters. Their key
     * sets become the filter ids of each fetch and of the broadcast extras.
     */
    private HashMap<Integer, UserType> selectedRecipients = new HashMap<>();
    private HashMap<Integer, UserType> selectedBatches = new HashMap<>();
    private HashMap<Integer, UserType> selectedCourses = new HashMap<>();
    private HashMap<Integer, UserType> selectedAppDownloads = new HashMap<>();
    /**
     * Set by the filter icon and cleared on the first usable answer, so filter data the presenter
     * returns unasked does not open the sheet.
     */
    private boolean filtersWanted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_recipient);
        getActivityComponent().injectSelectRecipientActivity(this);
        presenter.attachPresenter(this);
        type = getIntent().getStringExtra("extra_type");
        // No type means a one-person conversation, the only mode with single selection and no Next
        // button.
        if (type == null) type = "start_a_conversation";
        conversationId = getIntent().getStringExtra("PARAM_CONVERSATION_ID");

        boolean multiSelect = !"start_a_conversation".equals(type);
        adapter = new ChatRecipientAdapter(this, multiSelect, type);
        adapter.setListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_recipients);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Asks for the next page when nothing is loading, selection is enabled and the
                // last row is visible. For example, with 30 rows it fires once row 29 shows.
                if (!presenter.isLoading() && presenter.isSelectionEnabled()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    fetchUsers(false);
                }
            }
        });

        CheckBox selectAll = findViewById(R.id.cb_select_all);
        // The select-all box exists only for broadcasts; the adapter's inverted state, read on
        // Next, records it.
        selectAll.setVisibility("broadcast".equals(type) ? View.VISIBLE : View.GONE);
        selectAll.setOnClickListener(v -> adapter.selectAll(selectAll.isChecked()));
        Button next = findViewById(R.id.btn_next);
        next.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        next.setOnClickListener(v -> onNextClicked());
        findViewById(R.id.iv_filter).setOnClickListener(v -> {
            filtersWanted = true;
            presenter.fetchFilters(true, null, null);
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
                // Every edit restarts from the first page, and text made only of whitespace clears
                // the search.
                search = TextUtils.isEmpty(s.toString().trim()) ? null : s.toString().trim();
                fetchUsers(true);
            }
        });
        fetchUsers(true);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    private void fetchUsers(boolean reset) {
        // The key sets are copied into new sets, so later changes to the maps do not alter a
        // request already made.
        presenter.fetchUsers(conversationId, reset, search, new HashSet<>(selectedBatches.keySet()),
                new HashSet<>(selectedCourses.keySet()), new HashSet<>(selectedAppDownloads.keySet()),
                new HashSet<>(selectedRecipients.keySet()), false);
    }

    /** The sheet starts ShowAllFiltersActivity from this activity; its batches or courses go back to the sheet. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sheet is found by the same tag it was shown under in showFilteredUsers; if no sheet
        // is open, the result is dropped.
        Fragment sheet = getSupportFragmentManager().findFragmentByTag(FilterBottomSheet.class.getSimpleName());
        if (sheet != null) sheet.onActivityResult(requestCode, resultCode, data);
    }

    /** Called by FilterBottomSheet's apply button with what was ticked there. */
    public void applyFilters(List<UserType> recipients, List<UserType> batches, List<UserType> courses, List<UserType> appDownloads,
                             HashMap<Integer, UserType> selectedRecipients, HashMap<Integer, UserType> selectedBatches,
                             HashMap<Integer, UserType> selectedCourses, HashMap<Integer, UserType> selectedAppDownloads) {
        // The maps are replaced by the sheet's own maps rather than copied, and the list restarts
        // from the first page.
        this.selectedRecipients = selectedRecipients;
        this.selectedBatches = selectedBatches;
        this.selectedCourses = selectedCourses;
        this.selectedAppDownloads = selectedAppDownloads;
        fetchUsers(true);
    }

    private void onNextClicked() {
        // Adding people to an existing conversation takes precedence over the type, and the
        // presenter gets a copy of the adapter's picks.
        if (conversationId != null) {
            HashMap<Integer, ChatUser> users = new HashMap<>(adapter.getSelectedUsers());
            presenter.updateParticipants(conversationId, users, 1);
            return;
        }
        if ("broadcast".equals(type)) {
            ArrayList<ChatUser> selected = new ArrayList<>(adapter.getIncludedUsers().values());
            ArrayList<ChatUser> unselected = new ArrayList<>(adapter.getExcludedUsers().values());
            // A broadcast needs some audience: select-all, a picked user, a batch or a course. Ids
            // picked in the filter sheet only as recipients or app downloads do not pass this
            // check on their own.
            if (!adapter.getInverted() && selected.isEmpty() && selectedBatches.isEmpty() && selectedCourses.isEmpty()) {
                showSnackbar(getString(R.string.select_atleast_one_participant));
                return;
            }
            Intent intent = new Intent(this, CreateBroadcastActivity.class);
            intent.putParcelableArrayListExtra("PARAM_SELECTED_LIST", selected);
            intent.putParcelableArrayListExtra("PARAM_UNSELECTED_LIST", unselected);
            intent.putExtra("PARAM_ALL_SELECTED", adapter.getInverted());
            // The count is the number of individually picked users, even when select-all is on.
            intent.putExtra("PARAM_SELECTED_COUNT", selected.size());
            intent.putIntegerArrayListExtra("PARAM_BATCH_IDS", new ArrayList<>(selectedBatches.keySet()));
            intent.putIntegerArrayListExtra("PARAM_COURSE_IDS", new ArrayList<>(selectedCourses.keySet()));
            intent.putIntegerArrayListExtra("PARAM_USER_IDS", new ArrayList<>(selectedRecipients.keySet()));
            intent.putIntegerArrayListExtra("PARAM_APP_DOWNLOADS_IDS", new ArrayList<>(selectedAppDownloads.keySet()));
            startActivity(intent);
            finish();
            return;
        }
        // Creating a group needs at least one picked user, and only their ids are forwarded.
        if (adapter.getSelectedUsers().isEmpty()) {
            showSnackbar(getString(R.string.select_atleast_one_participant));
            return;
        }
        Intent intent = new Intent(this, CreateGroupActivity.class);
        intent.putIntegerArrayListExtra("PARAM_USER_IDS", new ArrayList<>(adapter.getSelectedUsers().keySet()));
        startActivity(intent);
        finish();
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
    public void showUsers(boolean showAll, ArrayList<ChatUser> users, int totalCount, int recipientAllowed, boolean isAttached) {
        // A null page is treated as empty, so the adapter and the empty view still update.
        adapter.addUsers(showAll, users == null ? new ArrayList<>() : users);
        ((TextView) findViewById(R.id.tv_count)).setText(getString(R.string.recipients_selected, totalCount));
        // The empty text shows only when the adapter holds no rows at all after the page is added.
        findViewById(R.id.tv_empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGroupCreateSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showFilteredUsers(boolean reset, FiltersData response) {
        // Answers nobody asked for, and answers without data, are ignored; the flag is cleared
        // only once a usable answer arrives.
        if (!filtersWanted || response == null || response.getData() == null) return;
        filtersWanted = false;
        ArrayList<UserType> batches = response.getData().getBatchData() == null ? new ArrayList<>() : response.getData().getBatchData().getBatchesList();
        ArrayList<UserType> courses = response.getData().getCourseData() == null ? new ArrayList<>() : response.getData().getCourseData().getCoursesList();
        // The sheet gets the current maps, so it opens with the earlier choices ticked. It is
        // given an empty user-type list and no app-download data.
        FilterBottomSheet sheet = new FilterBottomSheet(new ArrayList<>(), batches, courses, (AppDownloads) null,
                selectedRecipients, selectedBatches, selectedCourses, selectedAppDownloads);
        sheet.show(getSupportFragmentManager(), FilterBottomSheet.class.getSimpleName());
    }

    @Override
    public void onSelectionCountChanged(int count) {
        ((TextView) findViewById(R.id.tv_count)).setText(getString(R.string.recipients_selected, count));
    }

    @Override
    public void onSelectAllChanged(boolean allChecked) {
        ((CheckBox) findViewById(R.id.cb_select_all)).setChecked(allChecked);
    }

    @Override
    public void onRecipientClicked(ChatUser selectable) {
        // Only the id and name are carried to the chat window, and this picker then closes.
        DbParticipant participant = new DbParticipant();
        participant.setUserId(selectable.getUserId());
        participant.setName(selectable.getName());
        startActivity(new Intent(this, ChatWindowActivity.class).putExtra("Participant_Parcel", participant));
        finish();
    }
}
