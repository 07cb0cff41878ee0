/*
 * Shows the institute's users of one type as a multiple-choice list, loads more as the list
 * scrolls, filters by a search box and deletes the ticked users. The presenter keeps the paging
 * offset, the search query and the loading state. The activity keeps users in the same order as
 * the adapter rows. Each search edit and each successful delete goes through refreshList, which
 * resets the offset, empties both lists and loads again from the start.
 */
package co.valmera.app.ui.tutor.deleteuser;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.user.DeleteUserApiModel;
import co.valmera.app.ui.base.BaseActivity;

import deleteuser.DeleteUserMvpView;
import deleteuser.DeleteUserView;

import java.util.ArrayList;

/** The institute's users, pages of 20 as the list scrolls; the ticked ones are deleted. */
public class DeleteUserActivity extends BaseActivity implements DeleteUserMvpView {
    public DeleteUserView<DeleteUserMvpView> presenter;
    /**
     * Users behind the rows, in adapter order; the row at position i belongs to users.get(i).
     */
    private final ArrayList<UserBaseModel> users = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;
    /**
     * The PARAM_TYPE extra, passed to every load. It is null if the caller did not set it.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_user);
        getActivityComponent().injectDeleteUserActivity(this);
        presenter.attachPresenter(this);
        type = getIntent().getStringExtra("PARAM_TYPE");
        list = findViewById(R.id.lv_users);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(android.widget.AbsListView view, int state) { }
            @Override public void onScroll(android.widget.AbsListView view, int first, int visible, int total) {
                // A page loads only when the last row is exactly in view, more users remain and no
                // load is running, so repeated scroll callbacks do not stack up requests.
                if (total > 0 && first + visible == total && presenter.hasMoreUsers() && !presenter.isLoading()) presenter.loadUsers(type);
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                // Every edit sets the new query and restarts from the first page.
                presenter.setSearchQuery(s.toString());
                refreshList();
            }
        });
        findViewById(R.id.btn_delete).setOnClickListener(v -> {
            ArrayList<Integer> ids = new ArrayList<>();
            // Only positions backed by users are read, and nothing is sent when no row is ticked.
            for (int i = 0; i < users.size(); i++) if (list.isItemChecked(i)) ids.add(users.get(i).getId());
            if (!ids.isEmpty()) presenter.deleteUsers(ids);
        });
        presenter.loadUsers(type);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void refreshList() {
        // The offset is reset before the load, so the next page is the first one under the current
        // query.
        presenter.resetOffset();
        users.clear();
        adapter.clear();
        presenter.loadUsers(type);
    }

    @Override
    public void showUsers(DeleteUserApiModel.DeleteUsersData body) {
        // Appends, so each page follows the rows already shown, and users and the adapter grow in
        // step.
        users.addAll(body.getUsers());
        for (UserBaseModel user : body.getUsers()) adapter.add(user.getName() + "  " + user.getMobile());
    }

    @Override
    public void showDeleteSuccess() {
        // Ticks are cleared before the reload; otherwise the checked positions would stay on
        // whichever rows take those places.
        list.clearChoices();
        refreshList();
    }

    @Override
    public void showDeleteResult(boolean single) {
        showDeleteSuccess();
    }
}
