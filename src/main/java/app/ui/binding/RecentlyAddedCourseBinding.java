/*
 * Binds a course card layout on a ConstraintLayout root: an image, a title, price and discount
 * texts, a coupon row, a tag list and a bottom divider. inflate builds the card unattached, adds
 * it to the parent only on request, and hands the root to bind. bind looks up twelve children in a
 * fixed order and stops at the first absent one. Otherwise it returns an object holding all twelve
 * as final fields for callers to fill. The object keeps no data or state beyond these view
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class RecentlyAddedCourseBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView courseImage;

  public final ImageView couponIcon;

  /**
   * This binding never changes visibility, so showing or hiding the coupon row is left to the
   * caller.
   */
  public final LinearLayout couponLayout;

  public final LinearLayout priceLayout;

  /**
   * Only located here: this binding sets no adapter or layout manager on the tag list.
   */
  public final RecyclerView tagsRecycler;

  public final TextView continueLearningText;

  public final TextView couponDiscountText;

  public final TextView courseTitleText;

  public final TextView discountPriceText;

  public final TextView discountText;

  public final TextView priceText;

  public final View bottomDivider;

  public RecentlyAddedCourseBinding(
      final ConstraintLayout root,
      final ImageView courseImage,
      final ImageView couponIcon,
      final LinearLayout couponLayout,
      final LinearLayout priceLayout,
      final RecyclerView tagsRecycler,
      final TextView continueLearningText,
      final TextView couponDiscountText,
      final TextView courseTitleText,
      final TextView discountPriceText,
      final TextView discountText,
      final TextView priceText,
      final View bottomDivider) {
    this.root = root;
    this.courseImage = courseImage;
    this.couponIcon = couponIcon;
    this.couponLayout = couponLayout;
    this.priceLayout = priceLayout;
    this.tagsRecycler = tagsRecycler;
    this.continueLearningText = continueLearningText;
    this.couponDiscountText = couponDiscountText;
    this.courseTitleText = courseTitleText;
    this.discountPriceText = discountPriceText;
    this.discountText = discountText;
    this.priceText = priceText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  public static RecentlyAddedCourseBinding inflate(
      final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
    // Passing the parent even when not attaching lets inflate create layout params that suit it,
    // while false keeps the returned view the card root that bind casts.
    final View root = inflater.inflate(R.layout.dynamic_card_recently_added_course_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecentlyAddedCourseBinding bind(final View rootView) {
    // id holds the view looked up last, for the error message below.
    int id;
    missingId: {
      // Example of the fixed order: if tv_course_title is missing, the seven views before it are
      // found and the block breaks there. The message names tv_course_title, and the last four ids
      // are never searched.
      id = R.id.iv_course_image;
      final ImageView courseImage = rootView.findViewById(R.id.iv_course_image);
      if (courseImage == null) {
        break missingId;
      }

      id = R.id.iv_icon_coupon;
      final ImageView couponIcon = rootView.findViewById(R.id.iv_icon_coupon);
      if (couponIcon == null) {
        break missingId;
      }

      id = R.id.ll_coupon_discount;
      final LinearLayout couponLayout = rootView.findViewById(R.id.ll_coupon_discount);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.ll_price_info;
      final LinearLayout priceLayout = rootView.findViewById(R.id.ll_price_info);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      final RecyclerView tagsRecycler = rootView.findViewById(R.id.rv_tags);
      if (tagsRecycler == null) {
        break missingId;
      }

      id = R.id.tv_continue_learning;
      final TextView continueLearningText = rootView.findViewById(R.id.tv_continue_learning);
      if (continueLearningText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount;
      final TextView couponDiscountText = rootView.findViewById(R.id.tv_coupon_discount);
      if (couponDiscountText == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      final TextView courseTitleText = rootView.findViewById(R.id.tv_course_title);
      if (courseTitleText == null) {
        break missingId;
      }

      id = R.id.tv_disc_price;
      final TextView discountPriceText = rootView.findViewById(R.id.tv_disc_price);
      if (discountPriceText == null) {
        break missingId;
      }

      // These two ids are read from a separately qualified R class; findViewById needs only the
      // integer to match a view inside this card.
      id = co.april2019.raksha.R.id.tv_discount;
      final TextView discountText = rootView.findViewById(co.april2019.raksha.R.id.tv_discount);
      if (discountText == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tv_price;
      final TextView priceText = rootView.findViewById(co.april2019.raksha.R.id.tv_price);
      if (priceText == null) {
        break missingId;
      }

      // The divider is taken as a plain View, so any widget with this id passes the check.
      id = R.id.view_bottom_divider;
      final View bottomDivider = rootView.findViewById(R.id.view_bottom_divider);
      if (bottomDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several share the TextView type, so
      // swapping two would compile and bind the wrong view.
      return new RecentlyAddedCourseBinding((ConstraintLayout) rootView, courseImage, couponIcon,
          couponLayout, priceLayout, tagsRecycler, continueLearningText, couponDiscountText,
          courseTitleText, discountPriceText, discountText, priceText, bottomDivider);
    }
    // The labelled block is left only by break, so reaching this line means id is a missing view.
    // getResourceName gives its full resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
