/*
 * Wraps an inflated live-class card layout in a holder of typed child references, so callers never
 * look these views up themselves. inflate creates the layout detached from the parent, adds it
 * only when attachToParent is true, and hands the result to bind. bind resolves all twelve
 * children in a fixed order and only then casts the root to LinearLayout. The binding keeps no
 * state beyond these final references, and the constructor is private, so bind is the only way to
 * obtain an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

/** A batch's live-class card (live stream or Zoom), included twice in the batch overview. */
public final class LayoutBatchLiveCardBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot returns this same LinearLayout, so it is the view a caller
   * adds to a parent or sets as content.
   */
  public final LinearLayout rootView;

  public final ImageView imageEditPencil;
  public final ImageView imgEditZoom;
  public final ImageView imgTiming;
  public final ImageView imgZoom;
  public final LinearLayout layoutCreditsWarning;
  public final LinearLayout llGoLive;
  public final TextView textBatchName;
  public final TextView textEmblem2;
  public final TextView textJoin;
  public final TextView textLiveScheduledTitle;
  public final TextView textZoomTitle;
  public final TextView tvOwnerBadge;

  private LayoutBatchLiveCardBinding(LinearLayout rootView, ImageView imageEditPencil, ImageView imgEditZoom, ImageView imgTiming, ImageView imgZoom, LinearLayout layoutCreditsWarning, LinearLayout llGoLive, TextView textBatchName, TextView textEmblem2, TextView textJoin, TextView textLiveScheduledTitle, TextView textZoomTitle, TextView tvOwnerBadge) {
    this.rootView = rootView;
    this.imageEditPencil = imageEditPencil;
    this.imgEditZoom = imgEditZoom;
    this.imgTiming = imgTiming;
    this.imgZoom = imgZoom;
    this.layoutCreditsWarning = layoutCreditsWarning;
    this.llGoLive = llGoLive;
    this.textBatchName = textBatchName;
    this.textEmblem2 = textEmblem2;
    this.textJoin = textJoin;
    this.textLiveScheduledTitle = textLiveScheduledTitle;
    this.textZoomTitle = textZoomTitle;
    this.tvOwnerBadge = tvOwnerBadge;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutBatchLiveCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent's layout params without
    // adding the view. parent may be null when attachToParent is false, but a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_batch_live_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBatchLiveCardBinding bind(View rootView) {
    // id is set before each lookup, so when a lookup returns null it still names the view that
    // failed, and later views are not searched.
    int id;
    missingId: {
      id = R.id.image_edit_pencil;
      ImageView imageEditPencil = rootView.findViewById(id);
      if (imageEditPencil == null) {
        break missingId;
      }

      id = R.id.img_edit_zoom;
      ImageView imgEditZoom = rootView.findViewById(id);
      if (imgEditZoom == null) {
        break missingId;
      }

      id = R.id.img_timing;
      ImageView imgTiming = rootView.findViewById(id);
      if (imgTiming == null) {
        break missingId;
      }

      id = R.id.img_zoom;
      ImageView imgZoom = rootView.findViewById(id);
      if (imgZoom == null) {
        break missingId;
      }

      id = R.id.layout_credits_warning;
      LinearLayout layoutCreditsWarning = rootView.findViewById(id);
      if (layoutCreditsWarning == null) {
        break missingId;
      }

      id = R.id.ll_go_live;
      LinearLayout llGoLive = rootView.findViewById(id);
      if (llGoLive == null) {
        break missingId;
      }

      id = R.id.text_batch_name;
      TextView textBatchName = rootView.findViewById(id);
      if (textBatchName == null) {
        break missingId;
      }

      id = R.id.text_emblem2;
      TextView textEmblem2 = rootView.findViewById(id);
      if (textEmblem2 == null) {
        break missingId;
      }

      id = R.id.text_join;
      TextView textJoin = rootView.findViewById(id);
      if (textJoin == null) {
        break missingId;
      }

      id = R.id.text_live_scheduled_title;
      TextView textLiveScheduledTitle = rootView.findViewById(id);
      if (textLiveScheduledTitle == null) {
        break missingId;
      }

      id = R.id.text_zoom_title;
      TextView textZoomTitle = rootView.findViewById(id);
      if (textZoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_owner_badge;
      TextView tvOwnerBadge = rootView.findViewById(id);
      if (tvOwnerBadge == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast throws ClassCastException if the layout root is not
      // a LinearLayout.
      return new LayoutBatchLiveCardBinding((LinearLayout) rootView, imageEditPencil, imgEditZoom, imgTiming, imgZoom, layoutCreditsWarning, llGoLive, textBatchName, textEmblem2, textJoin, textLiveScheduledTitle, textZoomTitle, tvOwnerBadge);
    }
    // Reached only through a break from the block above, so id is always the id of a lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
