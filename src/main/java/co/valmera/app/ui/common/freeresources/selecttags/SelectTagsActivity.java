/*
 * Shows the tags passed in as a multiple-choice list, keeps each NameId's selected flag in step
 * with its row and returns the whole list when done. Rows and tags share an index because both are
 * added together, in onCreate and in showAddedTag, so a row's position is its tag's position in
 * tags. A new name goes to the presenter, which calls showAddedTag with the created tag.
 */
package co.valmera.app.ui.common.freeresources.selecttags;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import app.ui.freeresources.selecttags.di.AddTagMvpView;
import app.ui.freeresources.selecttags.di.AddTagPresenterView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Picks tags from param_selectable_list (ticked ones are NameId.isSelected) and, when
 * PARAM_SHOW_ADD_OPTION allows, adds a new one; the list goes back as PARAM_ITEMS.
 */
public class SelectTagsActivity extends BaseActivity implements AddTagMvpView {

    public AddTagPresenterView<AddTagMvpView> presenter;
    private ArrayList<NameId> tags;
    private ArrayAdapter<String> adapter;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tags);
        getActivityComponent().injectSelectTagsActivity(this);
        presenter.attachPresenter(this);
        tags = getIntent().getParcelableArrayListExtra("param_selectable_list");
        // A missing extra gives an empty list, so the loop and the done button still work.
        if (tags == null) tags = new ArrayList<>();
        list = findViewById(R.id.list_items);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        list.setAdapter(adapter);
        for (int i = 0; i < tags.size(); i++) {
            adapter.add(tags.get(i).getName());
            list.setItemChecked(i, tags.get(i).isSelected());
        }
        // The ListView has already toggled the row when this runs, so its checked state is copied
        // onto the tag.
        list.setOnItemClickListener((parent, view, position, id) -> tags.get(position).setIsSelected(list.isItemChecked(position)));
        EditText newTag = findViewById(R.id.et_tag_name);
        View add = findViewById(R.id.btn_add);
        // The add field and button show unless the caller passes false.
        boolean showAdd = getIntent().getBooleanExtra("PARAM_SHOW_ADD_OPTION", true);
        newTag.setVisibility(showAdd ? View.VISIBLE : View.GONE);
        add.setVisibility(showAdd ? View.VISIBLE : View.GONE);
        add.setOnClickListener(v -> {
            String name = newTag.getText().toString().trim();
            // Blank or whitespace-only names show an error and send no request.
            if (TextUtils.isEmpty(name)) {
                showErrorMessage(getString(R.string.please_enter_name_here));
                return;
            }
            presenter.addTag(name);
        });
        findViewById(R.id.btn_done).setOnClickListener(v -> {
            // Every tag goes back, unticked ones included; the choice is carried in each tag's
            // selected flag.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("PARAM_ITEMS", tags));
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showAddedTag(NameId tag) {
        tag.setIsSelected(true);
        tags.add(tag);
        adapter.add(tag.getName());
        // The new tag is last, so its row index is tags.size() - 1; the row is ticked to match the
        // flag set above.
        list.setItemChecked(tags.size() - 1, true);
        ((EditText) findViewById(R.id.et_tag_name)).setText("");
    }
}
