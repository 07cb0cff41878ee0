/*
 * Wraps an inflated course-category item layout and holds its two image views and one text view as
 * final fields. inflate builds the view tree and hands its root to bind. bind finds each child by
 * ID and either builds the binding or throws a NullPointerException that names the first child not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class CourseCategoryItemBinding implements ViewBinding {
    public final ImageView categoryIcon;
    public final TextView categoryText;
    public final ConstraintLayout rootView;
    public final ImageView selectedItemIcon;

    /**
     * Arguments are assigned by position. The two ImageView parameters share a type, so swapping
     * them still compiles but silently exchanges categoryIcon and selectedItemIcon.
     */
    public CourseCategoryItemBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        this.rootView = constraintLayout;
        this.categoryIcon = imageView;
        this.selectedItemIcon = imageView2;
        this.categoryText = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CourseCategoryItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so the inflater can build layout params
        // from it without adding the view. The addView below attaches the view only when asked,
        // and then viewGroup must be non-null or the call throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.item_course_in_category, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CourseCategoryItemBinding bind(View view) {
        int id = R.id.iv_category_icon;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_category_icon);
        if (imageView != null) {
            id = R.id.selected_item;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.selected_item);
            if (imageView2 != null) {
                id = co.april2019.raksha.R.id.tv_category;
                TextView textView = (TextView) view.findViewById(co.april2019.raksha.R.id.tv_category);
                if (textView != null) {
                    // The root is cast to ConstraintLayout, so a layout whose top view is another
                    // type fails here with ClassCastException.
                    return new CourseCategoryItemBinding((ConstraintLayout) view, imageView, imageView2, textView);
                }
            }
        }
        // id names the lookup that failed, turned into a resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
