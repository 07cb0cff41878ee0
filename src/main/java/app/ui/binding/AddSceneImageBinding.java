/*
 * Binds the views of an item layout for adding a scene image: inflate creates the layout and bind
 * finds each required child by id. bind checks the children in a fixed order and stops at the
 * first one absent, so the thrown NullPointerException names that view. The nested image selection
 * area is bound through its own binding before the text views are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class AddSceneImageBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageSelectionBinding addImageLayout;

  public final TextView addImageText;

  public final TextView sizeText;

  public AddSceneImageBinding(
      final ConstraintLayout root,
      final ImageSelectionBinding addImageLayout,
      final TextView addImageText,
      final TextView sizeText) {
    this.root = root;
    this.addImageLayout = addImageLayout;
    this.addImageText = addImageText;
    this.sizeText = sizeText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  public static AddSceneImageBinding inflate(
      final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs for its cast. The root is added afterwards only on request, and a null parent with
    // true fails at addView.
    final View root = inflater.inflate(R.layout.item_add_scene_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddSceneImageBinding bind(final View rootView) {
    // id holds the view looked up last, for the error message below.
    int id;
    missingId: {
      id = R.id.root_added_image;
      final View addImageLayout = rootView.findViewById(R.id.root_added_image);
      if (addImageLayout == null) {
        break missingId;
      }
      // A missing view inside the nested layout is reported by ImageSelectionBinding.bind itself,
      // before tv_add_image is checked.
      final ImageSelectionBinding binding_addImageLayout = ImageSelectionBinding.bind(addImageLayout);

      id = R.id.tv_add_image;
      final TextView addImageText = rootView.findViewById(R.id.tv_add_image);
      if (addImageText == null) {
        break missingId;
      }

      id = R.id.tv_size;
      final TextView sizeText = rootView.findViewById(R.id.tv_size);
      if (sizeText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new AddSceneImageBinding((ConstraintLayout) rootView, binding_addImageLayout, addImageText,
          sizeText);
    }
    // Reached only through a break, so id holds the first missing view; getResourceName turns it
    // into a readable name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
