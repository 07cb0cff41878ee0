/*
 * Holds typed references to the views of the custom image dialog layout with two buttons, so
 * callers avoid repeated findViewById look-ups. inflate builds the layout without attaching it,
 * adds it to the parent only on request, and passes the root to bind. bind looks up each required
 * child in a fixed order and throws as soon as one is missing, naming that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

public final class DialogCustomImageBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView ivImage;

  public final AppCompatButton primaryCta;

  public final AppCompatButton secondaryCta;

  public final TextView tvDescription;

  public final TextView tvTitle;

  public DialogCustomImageBinding(RelativeLayout rootView, ImageView ivImage,
      AppCompatButton primaryCta, AppCompatButton secondaryCta, TextView tvDescription,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.primaryCta = primaryCta;
    this.secondaryCta = secondaryCta;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogCustomImageBinding inflate(LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so the root comes back detached and no parent
    // layout params are applied to it.
    return inflate(inflater, null, false);
  }

  public static DialogCustomImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs; passing parent
    // still lets the inflater build layout params for that root.
    View root = inflater.inflate(co.valmera.app.R.layout.dialog_custom_image_with_two_cta, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCustomImageBinding bind(View rootView) {
    // Set only on the paths that break out of the labelled block, where it holds the id of the
    // first view found missing.
    int id;
    // Each failed look-up breaks out of this block, so with several views absent only the first
    // one in this order is reported; reaching the end returns the binding.
    missingId: {
      ImageView ivImage = rootView.findViewById(R.id.ivImage);
      if (ivImage == null) {
        id = R.id.ivImage;
        break missingId;
      }
      AppCompatButton primaryCta = rootView.findViewById(co.valmera.app.R.id.primaryCTA);
      if (primaryCta == null) {
        id = co.valmera.app.R.id.primaryCTA;
        break missingId;
      }
      AppCompatButton secondaryCta = rootView.findViewById(co.valmera.app.R.id.secondaryCTA);
      if (secondaryCta == null) {
        id = co.valmera.app.R.id.secondaryCTA;
        break missingId;
      }
      TextView tvDescription = rootView.findViewById(R.id.tvDescription);
      if (tvDescription == null) {
        id = R.id.tvDescription;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }
      // The root cast is unchecked: binding a view that is not a RelativeLayout throws
      // ClassCastException even after every look-up succeeded.
      return new DialogCustomImageBinding((RelativeLayout) rootView, ivImage, primaryCta,
          secondaryCta, tvDescription, tvTitle);
    }
    // The numeric id is turned into its resource name so the message identifies the absent view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
