/*
 * Gives typed access to the views of a filter-options bottom sheet rooted at a RelativeLayout.
 * inflate creates the layout without attaching it, adds it to the parent when asked, and passes
 * the root to bind. bind finds nine children by ID, stops at the first absent one and only then
 * builds the binding. The layout resource and three child IDs come from co.valmera.app.R and the
 * other six IDs from the imported R, so bind succeeds only when all of them resolve inside the
 * inflated layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.raksha.R;

public final class FilterOptionsBottomSheetBinding implements androidx.viewbinding.ViewBinding {

    public final Button applyFilterButton;

    public final CardView buttonCard;

    public final ImageView backImage;

    public final LinearLayout contentLayout;

    public final LinearLayout headerLayout;

    public final ProgressBar progressBar;

    public final RecyclerView categoriesList;

    public final TextView subtitleView;
    public final TextView titleView;

    public final RelativeLayout rootView;

    /**
     * bind finds subTitle before title, so textView is the subtitle view and goes to subtitleView,
     * and textView2 goes to titleView.
     */
    public FilterOptionsBottomSheetBinding(RelativeLayout relativeLayout, Button button, CardView cardView, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2,
                                            ProgressBar progressBar, RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.applyFilterButton = button;
        this.buttonCard = cardView;
        this.backImage = imageView;
        this.contentLayout = linearLayout;
        this.headerLayout = linearLayout2;
        this.progressBar = progressBar;
        this.categoriesList = recyclerView;
        this.subtitleView = textView;
        this.titleView = textView2;
    }

    /**
     * IDs come from two R classes. Each must resolve to a view
     * inside this layout, or binding throws.
     */
    public static FilterOptionsBottomSheetBinding bind(View view) {
        int id = R.id.btn_apply_filter;
        // Each cast applies to the view that was found. A view with this ID but another type
        // throws ClassCastException instead of the missing-view error.
        Button button = (Button) view.findViewById(R.id.btn_apply_filter);
        if (button != null) {
            id = co.valmera.app.R.id.button_cardview;
            CardView cardView = (CardView) view.findViewById(co.valmera.app.R.id.button_cardview);
            if (cardView != null) {
                id = R.id.ivBack;
                ImageView imageView = (ImageView) view.findViewById(R.id.ivBack);
                if (imageView != null) {
                    id = R.id.llContent;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llContent);
                    if (linearLayout != null) {
                        id = co.valmera.app.R.id.llHeader;
                        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(co.valmera.app.R.id.llHeader);
                        if (linearLayout2 != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                            if (progressBar != null) {
                                id = R.id.rvCategories;
                                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvCategories);
                                if (recyclerView != null) {
                                    id = R.id.subTitle;
                                    TextView textView = (TextView) view.findViewById(R.id.subTitle);
                                    if (textView != null) {
                                        id = co.valmera.app.R.id.title;
                                        TextView textView2 = (TextView) view.findViewById(co.valmera.app.R.id.title);
                                        if (textView2 != null) {
                                            // The root is cast to RelativeLayout only here, after
                                            // all nine lookups, so a wrong root type shows up only
                                            // when every child exists.
                                            return new FilterOptionsBottomSheetBinding((RelativeLayout) view, button, cardView, imageView, linearLayout, linearLayout2, progressBar, recyclerView, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btn_apply_filter and button_cardview are found but ivBack is not, id
        // still holds R.id.ivBack and the message names ivBack's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflated detached. It is added to viewGroup only when attachToParent is true, so bind always receives the
     * layout root.
     */
    public static FilterOptionsBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root rather than viewGroup,
        // while viewGroup, when not null, still supplies the layout parameters.
        View inflate = layoutInflater.inflate(co.valmera.app.R.layout.fragment_options_bottom_sheet, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
