/*
 * Binds the views of a course card layout. inflate builds the tree from the course card resource,
 * bind resolves seventeen child views in a fixed sequence, and the constructor stores them with
 * the ConstraintLayout root. Every lookup is required, so the card cannot be bound if any child is
 * absent, and the first absent one ends the search with an exception. The resulting object holds
 * no mutable state; callers fill the card by writing to the exposed views, including the tags
 * RecyclerView, which gets no adapter here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.R;

/**
 * Implements ViewBinding, so generic code can treat this like any other binding and reach the card
 * through getRoot.
 */
public final class DynamicCardPopularCourseBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The card wrapper found inside the layout, a separate object from rootView, which is the view
     * bind was given.
     */
    public final CardView cvPopularCourse;

    public final ImageView ivCourseImage;

    public final ImageView ivExtraCoupon;

    public final ImageView ivPreview;

    public final LinearLayout llExtraCoupon;

    public final LinearLayout llPreview;

    public final LinearLayout llPriceInfo;

    public final ConstraintLayout rootView;

    /**
     * No adapter is attached here; callers must set one before this list can show any items.
     */
    public final RecyclerView rvTags;

    public final TextView tvCourseTitle;

    public final TextView tvDiscPrice;

    public final TextView tvDiscount;

    public final TextView tvExtraCoupon;

    public final TextView tvPreview;

    public final TextView tvPreviewValue;

    public final TextView tvPrice;

    public final TextView tvPurchaseCourse;

    /**
     * Kept as a plain View because bind does no cast for the divider, so any view class under that
     * id is accepted.
     */
    public final View viewDivider;

    /**
     * Eighteen parameters in the same order bind finds them: the root first, then the card,
     * images, linear layouts, list, texts, and the divider last.
     */
    public DynamicCardPopularCourseBinding(ConstraintLayout constraintLayout,
            CardView cardView,
            ImageView imageView,
            ImageView imageView2,
            ImageView imageView3,
            LinearLayout linearLayout,
            LinearLayout linearLayout2,
            LinearLayout linearLayout3,
            RecyclerView recyclerView,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            TextView textView8,
            View view) {
        this.rootView = constraintLayout;
        this.cvPopularCourse = cardView;
        this.ivCourseImage = imageView;
        this.ivExtraCoupon = imageView2;
        this.ivPreview = imageView3;
        this.llExtraCoupon = linearLayout;
        this.llPreview = linearLayout2;
        this.llPriceInfo = linearLayout3;
        this.rvTags = recyclerView;
        this.tvCourseTitle = textView;
        this.tvDiscPrice = textView2;
        this.tvDiscount = textView3;
        this.tvExtraCoupon = textView4;
        this.tvPreview = textView5;
        this.tvPreviewValue = textView6;
        this.tvPrice = textView7;
        this.tvPurchaseCourse = textView8;
        this.viewDivider = view;
    }

    /**
     * Walks the ids from cv_popular_course to view_divider; each step runs only if every earlier
     * one found its view, so a call makes at most seventeen findViewById calls.
     */
    public static DynamicCardPopularCourseBinding bind(View view) {
        // id is updated before each lookup, so the exception names exactly the first missing view.
        int id = R.id.cv_popular_course;
        CardView cardView = (CardView) view.findViewById(R.id.cv_popular_course);
        if (cardView != null) {
            id = R.id.iv_course_image;
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_course_image);
            if (imageView != null) {
                id = R.id.iv_extra_coupon;
                ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_extra_coupon);
                if (imageView2 != null) {
                    id = R.id.iv_preview;
                    ImageView imageView3 = (ImageView) view.findViewById(R.id.iv_preview);
                    if (imageView3 != null) {
                        id = R.id.ll_extra_coupon;
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_extra_coupon);
                        if (linearLayout != null) {
                            id = R.id.ll_preview;
                            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_preview);
                            if (linearLayout2 != null) {
                                id = R.id.ll_price_info;
                                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.ll_price_info);
                                if (linearLayout3 != null) {
                                    id = R.id.rv_tags;
                                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_tags);
                                    if (recyclerView != null) {
                                        id = R.id.tv_course_title;
                                        TextView textView = (TextView) view.findViewById(R.id.tv_course_title);
                                        if (textView != null) {
                                            id = R.id.tv_disc_price;
                                            TextView textView2 = (TextView) view.findViewById(R.id.tv_disc_price);
                                            if (textView2 != null) {
                                                id = co.april2019.raksha.R.id.tv_discount;
                                                TextView textView3 = (TextView) view.findViewById(co.april2019.raksha.R.id.tv_discount);
                                                if (textView3 != null) {
                                                    id = R.id.tv_extra_coupon;
                                                    TextView textView4 = (TextView) view.findViewById(R.id.tv_extra_coupon);
                                                    if (textView4 != null) {
                                                        id = R.id.tv_preview;
                                                        TextView textView5 = (TextView) view.findViewById(R.id.tv_preview);
                                                        if (textView5 != null) {
                                                            id = R.id.tv_preview_value;
                                                            TextView textView6 = (TextView) view.findViewById(R.id.tv_preview_value);
                                                            if (textView6 != null) {
                                                                id = co.april2019.raksha.R.id.tv_price;
                                                                TextView textView7 = (TextView) view.findViewById(co.april2019.raksha.R.id.tv_price);
                                                                if (textView7 != null) {
                                                                    id = R.id.tv_purchase_course;
                                                                    TextView textView8 = (TextView) view.findViewById(R.id.tv_purchase_course);
                                                                    if (textView8 != null) {
                                                                        id = R.id.view_divider;
                                                                        // The divider is the only child left untyped, so it
                                                                        // is checked for presence alone.
                                                                        View findViewById = view.findViewById(R.id.view_divider);
                                                                        if (findViewById != null) {
                                                                            // Casting the root to ConstraintLayout is the only
                                                                            // check on its type; a different root throws
                                                                            // ClassCastException here, after every lookup has
                                                                            // already passed.
                                                                            return new DynamicCardPopularCourseBinding((ConstraintLayout) view, cardView, imageView, imageView2, imageView3, linearLayout, linearLayout2, linearLayout3, recyclerView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, findViewById);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ll_preview is missing, id was set to ll_preview just before its lookup, so
        // the message names that view even though the ten later ids were never tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with the parent for layout params but never lets the inflater attach, so bind
     * always receives the card root; viewGroup may be null only when attachToParent is false.
     */
    public static DynamicCardPopularCourseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dynamic_card_popular_course_new, viewGroup, false);
        if (attachToParent) {
            // Adding the view after inflation gives the same attached result as attaching during
            // inflation, while the value handed to bind stays the card root rather than the
            // parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same root object that was passed to the constructor.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
