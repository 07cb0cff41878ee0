/*
 * Holds the views of a selected-image item: a CardView containing an inner ConstraintLayout with
 * the image and a cancel icon. inflate creates the item from item_selected_images and passes its
 * root to bind. bind looks up the three children and builds the holder; a missing child raises an
 * exception naming its resource id.
 */
package app.ui.binding;

import co.valmera.app.R;

public final class SelectedImageItemBinding implements androidx.viewbinding.ViewBinding {

  public final androidx.cardview.widget.CardView rootView;

  public final androidx.constraintlayout.widget.ConstraintLayout container;

  public final android.widget.ImageView ivCancel;

  public final android.widget.ImageView ivSelectedImage;

  public SelectedImageItemBinding(androidx.cardview.widget.CardView rootView,
      androidx.constraintlayout.widget.ConstraintLayout container, android.widget.ImageView ivCancel,
      android.widget.ImageView ivSelectedImage) {
    this.rootView = rootView;
    this.container = container;
    this.ivCancel = ivCancel;
    this.ivSelectedImage = ivSelectedImage;
  }

  @Override
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  public static SelectedImageItemBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item's own root, which bind needs. Adding it
    // afterwards is optional, and with attachToParent true parent must be non-null.
    android.view.View root = inflater.inflate(R.layout.item_selected_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run container, cancel icon, then selected image, and the first missing one is
   * reported. A root that is not a CardView fails the cast with ClassCastException.
   */
  public static SelectedImageItemBinding bind(android.view.View rootView) {
    // On a missing child view, id holds that view's id for the error message.
    int id;
    missingId: {
      id = R.id.cv_container;
      androidx.constraintlayout.widget.ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      android.widget.ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_selected_image;
      android.widget.ImageView ivSelectedImage = rootView.findViewById(id);
      if (ivSelectedImage == null) {
        break missingId;
      }

      return new SelectedImageItemBinding((androidx.cardview.widget.CardView) rootView, container,
          ivCancel, ivSelectedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
