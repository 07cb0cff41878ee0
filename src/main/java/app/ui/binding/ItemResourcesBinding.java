/*
 * Gives callers typed references to one item layout's card, image buttons, icons, inner layouts
 * and text labels, so they avoid repeated lookups. inflate builds the layout and hands the new
 * root to bind, or a caller can pass an already inflated root straight to bind. bind looks up each
 * child by id in a fixed order and builds the binding only once every lookup has succeeded;
 * otherwise it throws with the resource name of the first id it could not find. The fields are
 * final, so a binding always refers to the views of the one layout instance it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class ItemResourcesBinding implements ViewBinding {
  /**
   * bind puts the same object into rootView and parentLayout, so both names refer to the outer
   * LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final ImageView optionsIcon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout videoOptionsLayout;

  @NonNull
  public final LinearLayout videoTagsLayout;

  @NonNull
  public final TextView inactiveLabel;

  @NonNull
  public final TextView tagsLabel;

  @NonNull
  public final TextView videoByLabel;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView liveLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * The constructor only stores what it is given. All lookups and null checks happen in bind, so
   * building a binding here directly bypasses them.
   */
  public ItemResourcesBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView playButton, @NonNull ImageView shareButton, @NonNull ImageView tagIcon,
      @NonNull ImageView optionsIcon, @NonNull ImageView thumbnail,
      @NonNull LinearLayout parentLayout, @NonNull LinearLayout videoOptionsLayout,
      @NonNull LinearLayout videoTagsLayout, @NonNull TextView inactiveLabel,
      @NonNull TextView tagsLabel, @NonNull TextView videoByLabel, @NonNull TextView durationLabel,
      @NonNull TextView liveLabel, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.playButton = playButton;
    this.shareButton = shareButton;
    this.tagIcon = tagIcon;
    this.optionsIcon = optionsIcon;
    this.thumbnail = thumbnail;
    this.parentLayout = parentLayout;
    this.videoOptionsLayout = videoOptionsLayout;
    this.videoTagsLayout = videoTagsLayout;
    this.inactiveLabel = inactiveLabel;
    this.tagsLabel = tagsLabel;
    this.videoByLabel = videoByLabel;
    this.durationLabel = durationLabel;
    this.liveLabel = liveLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root rather than the parent,
    // and bind needs that root. Calling addView afterwards still places the view in the parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validates the new layout at once, so a layout that lacks any expected id fails here rather
    // than at some later use of a field.
    return bind(root);
  }

  @NonNull
  public static ItemResourcesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if card_view is found but iv_play is not, the block exits after the second
    // lookup with id holding iv_play. No later lookups run, so only one missing view is reported
    // even when several are absent.
    missingId: {
      id = R.id.card_view;
      // findViewById searches rootView and all its descendants, so a matching id at any depth
      // passes the check, not only on a direct child.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.iv_play;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.ivShare;
      ImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView tagIcon = rootView.findViewById(id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_options;
      ImageView optionsIcon = rootView.findViewById(id);
      if (optionsIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root itself becomes parentLayout without a lookup. The cast throws ClassCastException
      // if bind is given a root that is not a LinearLayout, and that failure does not produce the
      // missing-view message.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.ll_video_options;
      LinearLayout videoOptionsLayout = rootView.findViewById(id);
      if (videoOptionsLayout == null) {
        break missingId;
      }

      id = R.id.ll_video_tags;
      LinearLayout videoTagsLayout = rootView.findViewById(id);
      if (videoTagsLayout == null) {
        break missingId;
      }

      id = R.id.tv_inactive;
      TextView inactiveLabel = rootView.findViewById(id);
      if (inactiveLabel == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tagsLabel = rootView.findViewById(id);
      if (tagsLabel == null) {
        break missingId;
      }

      id = R.id.tv_video_by;
      TextView videoByLabel = rootView.findViewById(id);
      if (videoByLabel == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView durationLabel = rootView.findViewById(id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.tv_video_live;
      TextView liveLabel = rootView.findViewById(id);
      if (liveLabel == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tv_video_title;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      // parentLayout is passed twice, as the root and as the parentLayout field.
      return new ItemResourcesBinding(parentLayout, cardView, playButton, shareButton,
          tagIcon, optionsIcon, thumbnail, parentLayout, videoOptionsLayout, videoTagsLayout,
          inactiveLabel, tagsLabel, videoByLabel, durationLabel, liveLabel, titleLabel);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry for
    // the message. It throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
