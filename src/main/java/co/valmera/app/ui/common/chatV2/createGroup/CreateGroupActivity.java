/*
 * Runs in one of two modes, chosen by whether a conversation id came in the intent. Without one,
 * it names a new group made of the user ids passed in and asks the presenter to create it; the
 * presenter answers with openConversation, which opens the chat and closes this screen. With one,
 * it loads the group's members page by page into ParticipantsAdapter. In that mode it can also
 * rename the group, toggle a member's reply permission and remove members after a confirmation. It
 * can open SelectRecipientActivity to add people, then reloads the first page when that returns
 * OK.
 */
package co.valmera.app.ui.common.chatV2.createGroup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.chat.create.group.GroupInfoPresenter;
import app.chat.create.group.GroupInfoView;
import app.chat.create.group.ParticipantsAdapter;
import app.util.AppHelper;
import co.valmera.app.R;
import co.valmera.app.data.model.chatV2.ChatUser;
import co.valmera.app.data.model.chatV2.ParticipantsResponseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity;

/**
 * Creates a group of the users picked before (PARAM_USER_IDS) under a name; with
 * PARAM_CONVERSATION_ID it is the group's info instead: its members (paged), renaming, removing a
 * member, switching a member's replies and adding people.
 */
public class CreateGroupActivity extends BaseActivity implements GroupInfoView, ParticipantsAdapter.ParticipantListener {

    public GroupInfoPresenter<GroupInfoView> presenter;

    /**
     * Null selects create mode. It is set once in onCreate and decides which listeners are wired.
     */
    private String conversationId;
    private ArrayList<Integer> userIds;
    private ParticipantsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        getActivityComponent().injectCreateGroupActivity(this);
        presenter.attachPresenter(this);
        conversationId = getIntent().getStringExtra("PARAM_CONVERSATION_ID");
        userIds = getIntent().getIntegerArrayListExtra("PARAM_USER_IDS");
        // A missing id list becomes an empty one, so the count label shows zero instead of failing
        // on null.
        if (userIds == null) userIds = new ArrayList<>();
        String name = getIntent().getStringExtra("PARAM_GROUP_NAME");
        if (name != null) ((EditText) findViewById(R.id.et_group_name)).setText(name);

        RecyclerView recyclerView = findViewById(R.id.rv_participants);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ParticipantsAdapter(this, new ArrayList<>(), this, AppHelper.ChatType.GROUP.getValue(), true);
        recyclerView.setAdapter(adapter);

        Button save = findViewById(R.id.btn_save);
        Button addMembers = findViewById(R.id.btn_add_members);
        // Create mode has no member list to page or add to, so only the count of picked users is
        // shown and save creates the group.
        if (conversationId == null) {
            addMembers.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_members)).setText(getString(R.string.recipients_selected, userIds.size()));
            save.setOnClickListener(v -> createGroup());
        } else {
            save.setOnClickListener(v -> rename());
            // Request code 1 is the one onActivityResult checks before reloading the members after
            // people were added.
            addMembers.setOnClickListener(v -> startActivityForResult(new Intent(this, SelectRecipientActivity.class)
                    .putExtra("extra_type", "add_participants")
                    .putExtra("PARAM_CONVERSATION_ID", conversationId), 1));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    // The check runs on every scroll event and asks for the next page only when
                    // the presenter reports more and the last row is visible. For example, with 20
                    // rows it fires once position 19 shows.
                    if (presenter.hasMoreParticipants() && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                        presenter.loadParticipants(false, conversationId, "");
                    }
                }
            });
            // Passing true asks for the first page, so the adapter's rows are replaced rather than
            // appended.
            presenter.loadParticipants(true, conversationId, "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) presenter.loadParticipants(true, conversationId, "");
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    /**
     * The name is read fresh from the field on each call and trimmed, so a name made only of
     * spaces counts as empty.
     */
    private String groupName() {
        return ((EditText) findViewById(R.id.et_group_name)).getText().toString().trim();
    }

    private void createGroup() {
        if (TextUtils.isEmpty(groupName())) {
            showNameError(getString(R.string.please_enter_group_name));
            return;
        }
        presenter.onParticipantsSelected(AppHelper.ChatType.GROUP.getValue(), groupName(), userIds);
    }

    private void rename() {
        if (TextUtils.isEmpty(groupName())) {
            showNameError(getString(R.string.please_enter_group_name));
            return;
        }
        // The progress bar stays visible until the presenter calls showLoader, which in this class
        // hides it.
        showPlaceholder();
        presenter.renameGroup(conversationId, groupName());
    }

    @Override
    public void showPlaceholder() {
        ((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.VISIBLE);
    }

    /**
     * Despite its name, this hides the progress bar; showPlaceholder is the method that shows it.
     */
    @Override
    public void showLoader() {
        ((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.GONE);
    }

    /** The presenter hands the new name here once the rename went through. */
    @Override
    public void showGroupRenamed(String name) {
        setTitle(name);
        showSnackbar(getString(R.string.group_name_updated));
    }

    /** The presenter hands the new conversation's id here once the group was created. */
    @Override
    public void openConversation(String conversationId) {
        startActivity(new Intent(this, ChatWindowActivity.class).putExtra("PARAM_CONVERSATION_ID", conversationId));
        // The OK result lets the caller know a group was made, and this screen closes after the
        // chat opens.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showEmptyView() {
        // An empty answer triggers a reload of the first page instead of showing an empty-state
        // view.
        presenter.loadParticipants(true, conversationId, "");
    }

    @Override
    public void showParticipants(ParticipantsResponseModel response, boolean isRefresh, ArrayList<ChatUser> list) {
        // isRefresh tells the adapter whether to replace or append. The label then shows the
        // adapter's row count, not a total from the server.
        adapter.updateUsers(list, isRefresh);
        ((TextView) findViewById(R.id.tv_members)).setText(getString(R.string.recipients_selected, adapter.getItemCount()));
    }

    @Override
    public void showErrorCode(int code) {
        showSnackbar(getString(code));
    }

    @Override
    public void onUserClick(ChatUser user) {
        ChatUser.Permissions permissions = user.getPermissions();
        // Missing permissions count as allowed (1), and the new value sent is the opposite. A
        // member at 0 gets 1, any other value gets 0, so a member with no permission data is
        // switched to 0.
        int canReply = permissions != null && permissions.getCanReply() != null ? permissions.getCanReply() : 1;
        presenter.switchReplyStatus(conversationId, user.getUserId(), canReply == 0 ? 1 : 0);
    }

    @Override
    public void onRemoveUser(ChatUser user) {
        // Create mode has no members on the server to remove, so the tap is ignored.
        if (conversationId == null) return;
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.remove_participant, user.getName()))
                .setPositiveButton(R.string.yes, (dialog, which) -> presenter.removeParticipant(conversationId, user.getUserId()))
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
