/*
 * Binds the bottom_sheet_categories layout. inflate creates the view tree without letting the
 * inflater attach it, adds it to the parent by hand if asked, and then calls bind. bind resolves
 * nine required child views by ID in a fixed order. The first missing view aborts with a
 * NullPointerException naming its resource; when all are present, the views and the LinearLayout
 * root go into an immutable holder. Only the three-argument inflate exists here, so callers always
 * state a parent (which may be null) and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.raksha.R;
import androidx.viewbinding.ViewBinding;

public final class CategoriesSheetBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to LinearLayout; bind throws ClassCastException if the
     * layout's root is any other type.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView btnSave;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LinearLayout llSave;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final RecyclerView rvCategories;
    @NonNull
    public final TextView tvSubCategory;
    @NonNull
    public final TextView tvTitle;
    /**
     * viewDivider and viewDivider1 are typed as plain View, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View viewDivider;
    @NonNull
    public final View viewDivider1;

    /**
     * Assigns each argument to its field with no checks; all values are non-null when the
     * constructor is called from bind.
     */
    public CategoriesSheetBinding(@NonNull LinearLayout root
            , @NonNull TextView btnSave
            , @NonNull ImageView close_button
            , @NonNull LinearLayout ll_save
            , @NonNull LinearLayout ll_title
            , @NonNull RecyclerView rvCategories
            , @NonNull TextView tv_sub_category
            , @NonNull TextView tvTitle
            , @NonNull View view_divider
            , @NonNull View viewDivider1) {
        this.root = root;
        this.btnSave = btnSave;
        this.closeButton = close_button;
        this.llSave = ll_save;
        this.llTitle = ll_title;
        this.rvCategories = rvCategories;
        this.tvSubCategory = tv_sub_category;
        this.tvTitle = tvTitle;
        this.viewDivider = view_divider;
        this.viewDivider1 = viewDivider1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CategoriesSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand, so the root handed to bind
        // is the layout's own root and not parent. parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(co.valmera.app.R.layout.bottom_sheet_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoriesSheetBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a failed lookup breaks out of the block it still
        // holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.btn_save;
            // This is the first of nine lookups: a missing btn_save is the one reported even if
            // later views are also absent.
            TextView btnSave = rootView.findViewById(R.id.btn_save);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.close_button;
            ImageView closeButton = rootView.findViewById(R.id.close_button);
            if (closeButton == null) {
                break missingId;
            }
            id = co.valmera.app.R.id.ll_save;
            LinearLayout llSave = rootView.findViewById(co.valmera.app.R.id.ll_save);
            if (llSave == null) {
                break missingId;
            }
            id = co.valmera.app.R.id.ll_title;
            LinearLayout llTitle = rootView.findViewById(co.valmera.app.R.id.ll_title);
            if (llTitle == null) {
                break missingId;
            }
            id = R.id.rv_categories;
            RecyclerView rvCategories = rootView.findViewById(R.id.rv_categories);
            if (rvCategories == null) {
                break missingId;
            }
            id = co.valmera.app.R.id.tv_sub_category;
            TextView tvSubCategory = rootView.findViewById(co.valmera.app.R.id.tv_sub_category);
            if (tvSubCategory == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }
            id = co.valmera.app.R.id.view_divider;
            View viewDivider = rootView.findViewById(co.valmera.app.R.id.view_divider);
            if (viewDivider == null) {
                break missingId;
            }
            id = co.valmera.app.R.id.viewDivider1;
            View viewDivider1 = rootView.findViewById(co.valmera.app.R.id.viewDivider1);
            if (viewDivider1 == null) {
                break missingId;
            }
            // Every local is non-null at this point, because any null lookup has already left the
            // block.
            return new CategoriesSheetBinding((LinearLayout) rootView, btnSave, closeButton, llSave, llTitle, rvCategories, tvSubCategory, tvTitle, viewDivider
                    , viewDivider1);
        }
        // Example: if only rv_categories is missing, id was last set to R.id.rv_categories, so the
        // message ends with that view's name in package:id/rv_categories form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
