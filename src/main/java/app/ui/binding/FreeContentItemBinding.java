/*
 * Binds a content card layout with a ConstraintLayout root, a card, two images and three text
 * views. inflate hands the new root to bind. bind finds the six children by id in order and throws
 * with the name of the first one absent; otherwise it builds an instance whose fields are all
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.valmera.app.R;

import androidx.viewbinding.ViewBinding;

public final class FreeContentItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Looked up under the id cardView3, which differs from the field name.
   */
  public final CardView cardView;

  public final ImageView ivContentPreview;

  public final ImageView ivPlayIcon;

  public final TextView tvContentTitle;

  public final TextView tvDuration;

  public final TextView tvShowContent;

  public FreeContentItemBinding(ConstraintLayout rootView, CardView cardView,
      ImageView ivContentPreview, ImageView ivPlayIcon, TextView tvContentTitle,
      TextView tvDuration, TextView tvShowContent) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivContentPreview = ivContentPreview;
    this.ivPlayIcon = ivPlayIcon;
    this.tvContentTitle = tvContentTitle;
    this.tvDuration = tvDuration;
    this.tvShowContent = tvShowContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FreeContentItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and adds the root itself when asked, so bind always receives the card's
    // own root. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_free_contents_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FreeContentItemBinding bind(View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Example: the card and preview image exist but ivPlayIcon does not. The break at the third
    // check leaves id on R.id.ivPlayIcon, and the two found views are discarded.
    missingId: {
      id = R.id.cardView3;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivContentPreview;
      ImageView ivContentPreview = rootView.findViewById(id);
      if (ivContentPreview == null) {
        break missingId;
      }

      id = R.id.ivPlayIcon;
      ImageView ivPlayIcon = rootView.findViewById(id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = rootView.findViewById(id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvShowContent;
      TextView tvShowContent = rootView.findViewById(id);
      if (tvShowContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FreeContentItemBinding((ConstraintLayout) rootView, cardView, ivContentPreview,
          ivPlayIcon, tvContentTitle, tvDuration, tvShowContent);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
