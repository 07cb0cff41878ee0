/*
 * Asks CategoryPresenter for the categories under the id from the intent, and shows the names it
 * gets back as a plain text list. getIntent builds the launching intent with the keys that
 * onCreate reads.
 */
package co.valmera.app.ui.common.videostore.categoryListing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.videostore.category.CategoryPresenter;
import app.videostore.category.CategoryView;

import co.valmera.app.R;
import co.valmera.app.data.model.videostore.categories.GetCategoryResponseModel;
import co.valmera.app.ui.base.BaseActivity;

/** The course categories of one store tab category (PARAM_CATEGORY_ID). */
public class CategoryListingActivity extends BaseActivity implements CategoryView {

    public CategoryPresenter<CategoryView> presenter;

    /**
     * Stores the category id and click source under the keys this screen expects.
     */
    public static Intent getIntent(Context context, int categoryId, String clickSource) {
        return new Intent(context, CategoryListingActivity.class)
                .putExtra("PARAM_CATEGORY_ID", categoryId)
                .putExtra("PARAM_CLICKED_SOURCE", clickSource);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list_screen);
        getActivityComponent().injectCategoryListingActivity(this);
        presenter.attachPresenter(this);
        // A missing id is sent to the presenter as -1.
        presenter.fetchCategory(getIntent().getIntExtra("PARAM_CATEGORY_ID", -1));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showCategories(GetCategoryResponseModel.CategoryList categoryList) {
        // A new adapter is built on each call, so a later response replaces the list instead of
        // adding to it.
        ArrayAdapter<String> names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        // A null category list leaves the screen with an empty list instead of throwing.
        if (categoryList.getCategories() != null) {
            for (GetCategoryResponseModel.Category category : categoryList.getCategories()) names.add(category.getName());
        }
        ((ListView) findViewById(R.id.list_items)).setAdapter(names);
    }
}
