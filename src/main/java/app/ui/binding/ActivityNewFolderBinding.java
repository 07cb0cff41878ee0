/*
 * Holds direct references to the views of the new-folder screen, whose root is a LinearLayout.
 * inflate or inflateWith builds the view tree from the layout resource and hands the detached root
 * to bind. bind looks up four child views by id and passes them, together with the root, to the
 * constructor. Each lookup happens once, up front, and the object then exposes only final fields
 * and getRoot, keeping no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import co.valmera.app.R;

/**
 * Implements ViewBinding so generic code can reach the screen root through getRoot without knowing
 * which layout it came from.
 */
public final class ActivityNewFolderBinding implements androidx.viewbinding.ViewBinding {

    public final EditText etFolderName;

    public final LinearLayout llSelectCategory;

    public final LinearLayout rootView;

    public final Toolbar toolbar;

    public final TextView tvCategories;

    /**
     * Stores the views exactly as given; callers normally go through bind, which reaches this
     * constructor only when every lookup returned a non-null view.
     */
    public ActivityNewFolderBinding(LinearLayout linearLayout,
            EditText editText,
            LinearLayout linearLayout2,
            Toolbar toolbar2,
            TextView textView) {
        this.rootView = linearLayout;
        this.etFolderName = editText;
        this.llSelectCategory = linearLayout2;
        this.toolbar = toolbar2;
        this.tvCategories = textView;
    }

    /**
     * The root is cast to LinearLayout only after all four lookups succeed, so a view whose root
     * is another type throws ClassCastException rather than the missing-view exception.
     */
    public static ActivityNewFolderBinding bind(View view) {
        // id is overwritten before each lookup, so the error names the first id that was not
        // found.
        int id = R.id.et_folder_name;
        EditText editText = (EditText) view.findViewById(R.id.et_folder_name);
        if (editText != null) {
            id = R.id.ll_select_category;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_select_category);
            if (linearLayout != null) {
                id = co.april2019.raksha.R.id.toolbar;
                Toolbar toolbar2 = (Toolbar) view.findViewById(co.april2019.raksha.R.id.toolbar);
                if (toolbar2 != null) {
                    id = R.id.tv_categories;
                    TextView textView = (TextView) view.findViewById(R.id.tv_categories);
                    if (textView != null) {
                        return new ActivityNewFolderBinding((LinearLayout) view, editText, linearLayout, toolbar2, textView);
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the numeric id into its
        // resource name for the message, and itself throws if the id has no resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent; passing null here is valid only because attachToParent is false.
     */
    public static ActivityNewFolderBinding inflate(LayoutInflater layoutInflater) {
        return inflateWith(layoutInflater, null, false);
    }

    /**
     * With attachToParent true, viewGroup must be non-null or addView throws.
     */
    public static ActivityNewFolderBinding inflateWith(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup while attachToParent is false lets the inflater use the parent's
        // layout params but still return the layout root rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.activity_new_folder, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
