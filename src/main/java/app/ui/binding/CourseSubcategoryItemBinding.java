/*
 * Binds a subcategory list item whose root is a CardView that holds a TextView with id
 * card_subcategory. bind needs only that one lookup. It stores the root twice, as rootView and as
 * cardContainer, so both fields name the same CardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class CourseSubcategoryItemBinding implements ViewBinding {
    public final CardView cardContainer;
    public final TextView cardSubcategory;
    public final CardView rootView;
    
    public CourseSubcategoryItemBinding(final CardView rootView, final TextView cardSubcategory, final CardView cardContainer) {
        this.rootView = rootView;
        this.cardSubcategory = cardSubcategory;
        this.cardContainer = cardContainer;
    }
    
    /**
     * Only one view is required, so the id in the error message is fixed rather than tracked.
     */
    public static CourseSubcategoryItemBinding bind(final View view) {
        final TextView textView = view.findViewById(R.id.card_subcategory);
        if (textView != null) {
            // The same root object fills both the rootView and cardContainer slots; the cast
            // throws ClassCastException if the root is not a CardView.
            return new CourseSubcategoryItemBinding((CardView)view, textView, (CardView)view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.card_subcategory)));
    }
    
    /**
     * There is no overload without a parent; pass a null viewGroup with attachToParent false to
     * inflate detached.
     */
    public static CourseSubcategoryItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.item_course_subcategory, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
