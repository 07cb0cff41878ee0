/*
 * Wraps a content card layout rooted in a ConstraintLayout so callers can reach its eight child
 * views directly. inflate creates the views from layout_free_contents_vertical and hands the root
 * to bind. bind looks each child up by id and throws if any is missing. The result holds fixed
 * references and does no later lookups.
 */
package app.ui.binding;

import android.view.View;

import co.valmera.app.R;

public final class LayoutFreeContentsVerticalBinding implements androidx.viewbinding.ViewBinding {

  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final androidx.cardview.widget.CardView cardView;

  public final View hr;

  public final android.widget.ImageView ivContentPreview;

  public final android.widget.ImageView ivPlayIcon;

  public final android.widget.TextView tvSubHeading;

  public final android.widget.TextView tvTitle;

  public final android.widget.TextView tvDuration;

  public final android.widget.TextView tvViewCourse;

  public LayoutFreeContentsVerticalBinding(
      androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.cardview.widget.CardView cardView, View hr,
      android.widget.ImageView ivContentPreview, android.widget.ImageView ivPlayIcon, android.widget.TextView tvSubHeading,
      android.widget.TextView tvTitle, android.widget.TextView tvDuration, android.widget.TextView tvViewCourse) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.hr = hr;
    this.ivContentPreview = ivContentPreview;
    this.ivPlayIcon = ivPlayIcon;
    this.tvSubHeading = tvSubHeading;
    this.tvTitle = tvTitle;
    this.tvDuration = tvDuration;
    this.tvViewCourse = tvViewCourse;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutFreeContentsVerticalBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that inflate returns the layout root, which bind needs,
    // rather than the parent. It is added afterwards only when attachToParent is true, and parent
    // must then be non-null.
    android.view.View root = inflater.inflate(R.layout.layout_free_contents_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eight children in a fixed order: card, hr, preview, play icon, sub-heading, title,
   * duration, view-course. The first one absent ends the search and is named in the exception,
   * even if later ones are also absent.
   */
  public static LayoutFreeContentsVerticalBinding bind(android.view.View rootView) {
    // On a missing child view, id holds that view's id for the error message.
    int id;
    missingId: {
      // Field names and ids differ here and for the title and sub-heading, which are looked up
      // under tvContTitle and tvContSubHeading.
      id = R.id.cardView3;
      androidx.cardview.widget.CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.hr_1;
      View hr = rootView.findViewById(id);
      if (hr == null) {
        break missingId;
      }

      id = R.id.ivContentPreview;
      android.widget.ImageView ivContentPreview = rootView.findViewById(id);
      if (ivContentPreview == null) {
        break missingId;
      }

      id = R.id.ivPlayIcon;
      android.widget.ImageView ivPlayIcon = rootView.findViewById(id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.tvContSubHeading;
      android.widget.TextView tvSubHeading = rootView.findViewById(id);
      if (tvSubHeading == null) {
        break missingId;
      }

      id = R.id.tvContTitle;
      android.widget.TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tvDuration;
      android.widget.TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvViewCourse;
      android.widget.TextView tvViewCourse = rootView.findViewById(id);
      if (tvViewCourse == null) {
        break missingId;
      }

      return new LayoutFreeContentsVerticalBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, cardView, hr,
          ivContentPreview, ivPlayIcon, tvSubHeading, tvTitle, tvDuration, tvViewCourse);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
