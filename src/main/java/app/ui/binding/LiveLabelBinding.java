/*
 * Wraps a live-label row whose root is a LinearLayout, giving typed final fields for its icons,
 * containers and texts. There is no inflate method, so callers inflate the layout themselves and
 * pass the root to bind. bind looks up eleven children by ID in field order and throws
 * NullPointerException naming the first missing one. llContainerLabel is not looked up; it is the
 * root itself, so rootView and llContainerLabel refer to the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class LiveLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bottomTextIcon;

  @NonNull
  public final ImageView dotsMenuIcon;

  @NonNull
  public final ImageView imgThumbnail;

  /**
   * This is the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout llContainerLabel;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llRightAction;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvCreditsWarning;

  @NonNull
  public final TextView tvGoLive;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLiveText;

  public LiveLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomTextIcon,
      @NonNull ImageView dotsMenuIcon, @NonNull ImageView imgThumbnail,
      @NonNull LinearLayout llContainerLabel, @NonNull LinearLayout llLabel,
      @NonNull LinearLayout llRightAction, @NonNull TextView tvBottomText,
      @NonNull TextView tvCenter, @NonNull TextView tvCreditsWarning, @NonNull TextView tvGoLive,
      @NonNull TextView tvLabel, @NonNull TextView tvLiveText) {
    this.rootView = rootView;
    this.bottomTextIcon = bottomTextIcon;
    this.dotsMenuIcon = dotsMenuIcon;
    this.imgThumbnail = imgThumbnail;
    this.llContainerLabel = llContainerLabel;
    this.llLabel = llLabel;
    this.llRightAction = llRightAction;
    this.tvBottomText = tvBottomText;
    this.tvCenter = tvCenter;
    this.tvCreditsWarning = tvCreditsWarning;
    this.tvGoLive = tvGoLive;
    this.tvLabel = tvLabel;
    this.tvLiveText = tvLiveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLabelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, the error below names the view that was
    // missing.
    missingId: {
      id = R.id.iv_bottom_text;
      ImageView bottomTextIcon = rootView.findViewById(R.id.iv_bottom_text);
      if (bottomTextIcon == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.iv_dots;
      ImageView dotsMenuIcon = rootView.findViewById(co.april2019.raksha.R.id.iv_dots);
      if (dotsMenuIcon == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.iv_thumbnail;
      ImageView imgThumbnail = rootView.findViewById(co.april2019.raksha.R.id.iv_thumbnail);
      if (imgThumbnail == null) {
        break missingId;
      }

      // The root is cast here, after the first three lookups, so a missing icon is reported before
      // a root of the wrong type throws ClassCastException.
      LinearLayout llContainerLabel = (LinearLayout) rootView;

      id = co.april2019.raksha.R.id.llLabel;
      LinearLayout llLabel = rootView.findViewById(co.april2019.raksha.R.id.llLabel);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_right_action;
      LinearLayout llRightAction = rootView.findViewById(R.id.ll_right_action);
      if (llRightAction == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView tvBottomText = rootView.findViewById(R.id.tv_bottom_text);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = rootView.findViewById(R.id.tv_center);
      if (tvCenter == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tvCreditsWarning;
      TextView tvCreditsWarning = rootView.findViewById(co.april2019.raksha.R.id.tvCreditsWarning);
      if (tvCreditsWarning == null) {
        break missingId;
      }

      id = R.id.tv_go_live;
      TextView tvGoLive = rootView.findViewById(R.id.tv_go_live);
      if (tvGoLive == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tv_label;
      TextView tvLabel = rootView.findViewById(co.april2019.raksha.R.id.tv_label);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_live_text;
      TextView tvLiveText = rootView.findViewById(R.id.tv_live_text);
      if (tvLiveText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through llContainerLabel, so both
      // fields point at the same LinearLayout.
      return new LiveLabelBinding((LinearLayout) rootView, bottomTextIcon, dotsMenuIcon,
          imgThumbnail, llContainerLabel, llLabel, llRightAction, tvBottomText, tvCenter,
          tvCreditsWarning, tvGoLive, tvLabel, tvLiveText);
    }
    // This is reached only through a break, and the resource name of id identifies the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
