/*
 * Binds the fixed course card layout. bind takes a root that is already inflated, looks up six
 * required children by ID in a fixed order and returns them in a binding with final fields. There
 * is no inflate method, so callers inflate the layout themselves before calling bind. The root is
 * stored twice, as rootView and as cardLayout, so both fields refer to the same ConstraintLayout
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.RoundedImageView;

public final class FixedCourseCardBinding implements ViewBinding {
    public final ConstraintLayout cardLayout;
    public final ImageView closeIcon;
    public final TextView buyNowText;
    public final TextView coursePriceText;
    public final LinearLayout courseInfoLayout;
    public final TextView courseTitleText;
    public final ConstraintLayout rootView;
    public final RoundedImageView thumbnailImage;

    /**
     * Parameters run root, card, then children grouped by type. The three TextView arguments must
     * keep the order buy-now, price, title: swapping any two still compiles but mislabels the
     * fields.
     */
    public FixedCourseCardBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, RoundedImageView roundedImageView, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.cardLayout = constraintLayout2;
        this.closeIcon = imageView;
        this.thumbnailImage = roundedImageView;
        this.courseInfoLayout = linearLayout;
        this.buyNowText = textView;
        this.coursePriceText = textView2;
        this.courseTitleText = textView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FixedCourseCardBinding bind(View view) {
        // Casting the root first means a root that is not a ConstraintLayout fails with
        // ClassCastException before any child is searched. This same object is later passed both
        // as rootView and as cardLayout.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Each child view is required; id keeps the ID of the current lookup so a failure reports
        // which one was absent.
        int id = R.id.iv_close_fixed_card;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_close_fixed_card);
        if (imageView != null) {
            id = R.id.iv_course_thumbnail_fixed_card;
            // The cast expects the shape image view library's RoundedImageView. If a plain
            // ImageView sits under this ID, the cast throws ClassCastException instead of
            // reporting a missing view.
            RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.iv_course_thumbnail_fixed_card);
            if (roundedImageView != null) {
                id = R.id.ll_course_info_fixed_card;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_course_info_fixed_card);
                if (linearLayout != null) {
                    id = R.id.tv_buy_now_fixed_card;
                    TextView textView = (TextView) view.findViewById(R.id.tv_buy_now_fixed_card);
                    if (textView != null) {
                        id = R.id.tv_course_price_fixed_card;
                        TextView textView2 = (TextView) view.findViewById(R.id.tv_course_price_fixed_card);
                        if (textView2 != null) {
                            id = R.id.tv_course_title_fixed_card;
                            TextView textView3 = (TextView) view.findViewById(R.id.tv_course_title_fixed_card);
                            if (textView3 != null) {
                                return new FixedCourseCardBinding((ConstraintLayout) view, constraintLayout, imageView, roundedImageView, linearLayout, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a child lookup returned null; getResourceName turns id into the view's
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
