/*
 * Loads the category's subcategories through SubCategoryPresenter into a multiple-choice ListView.
 * items is kept in the same order as the adapter rows, so a position maps to its NameId. Each tap
 * copies the row's checked state into that item's isSelected flag, and done returns every flagged
 * item. Adding a name asks the presenter to create a subcategory; rows change only when the
 * presenter calls showSubCategories again. Category data is used only to title the screen with the
 * matching category's name.
 */
package co.valmera.app.ui.common.videostore.editCourse.subcategorySelection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import app.ui.categories.subcategory.SubCategoryPresenter;
import app.ui.categories.subcategory.SubCategoryView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.videostore.categories.CategoryResponseModel;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Picks a course's subcategories under one category (PARAM_CATEGORY_ID) and creates new ones; the
 * ticked ones go back as PARAM_ITEMS.
 */
public class MultiItemSelectActivity extends BaseActivity implements SubCategoryView {

    public SubCategoryPresenter<SubCategoryView> presenter;
    /**
     * Row i of the adapter is items[i]; showSubCategories rebuilds both together.
     */
    private final ArrayList<NameId> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;
    private int categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tags);
        getActivityComponent().injectMultiItemSelectActivity(this);
        presenter.attachPresenter(this);
        categoryId = getIntent().getIntExtra("PARAM_CATEGORY_ID", -1);
        list = findViewById(R.id.list_items);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        list.setAdapter(adapter);
        // The checked state is read after the ListView has toggled it, so the flag matches what
        // the user sees.
        list.setOnItemClickListener((parent, view, position, id) -> items.get(position).setIsSelected(list.isItemChecked(position)));
        EditText name = findViewById(R.id.et_tag_name);
        findViewById(R.id.btn_add).setOnClickListener(v -> {
            // A blank or whitespace-only name shows an error and sends nothing.
            if (TextUtils.isEmpty(name.getText().toString().trim())) {
                showErrorMessage(getString(R.string.please_enter_name_here));
                return;
            }
            presenter.createSubCategory(categoryId, name.getText().toString().trim());
            // The field is cleared as soon as the request is sent, before any answer arrives.
            name.setText("");
        });
        findViewById(R.id.btn_done).setOnClickListener(v -> {
            ArrayList<NameId> selected = new ArrayList<>();
            // The selection comes from the flags, which start from each item's own isSelected and
            // change with taps.
            for (NameId item : items) if (item.isSelected()) selected.add(item);
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("PARAM_ITEMS", selected));
            finish();
        });
        // Category data is requested only to find the screen's title.
        presenter.fetchCategories(categoryId);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showCategories(ArrayList<CategoryResponseModel.CategoryResponse> categories) {
        if (categories == null) return;
        for (CategoryResponseModel.CategoryResponse category : categories) {
            // The boxed id is null-checked before comparing; only the category matching the
            // intent's id sets the title.
            if (category.getId() != null && category.getId() == categoryId) setTitle(category.getName());
        }
    }

    @Override
    public void showSubCategories(ArrayList<NameId> subCategories) {
        // Clearing first means a refresh after creating a subcategory replaces the rows instead of
        // duplicating them.
        items.clear();
        adapter.clear();
        for (NameId item : subCategories) {
            items.add(item);
            adapter.add(item.getName());
            // The row just added sits at items.size() - 1, so its box is set from that item's
            // flag.
            list.setItemChecked(items.size() - 1, item.isSelected());
        }
    }

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }
}
