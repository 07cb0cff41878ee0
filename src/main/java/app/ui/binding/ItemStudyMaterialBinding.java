/*
 * Binds a folder-style study material entry: a LinearLayout root holding an icon, an inner folder
 * layout and three text views for name, owner and tags. inflate builds the view without attaching
 * it and then binds it, and bind can also be called on a view inflated elsewhere. Five lookups run
 * in a fixed order, and the first failure ends binding with an exception naming that id.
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

public final class ItemStudyMaterialBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView folderIcon;

  public final LinearLayout folderLayout;

  public final TextView folderNameText;

  public final TextView folderOwnerText;

  public final TextView tagsText;

  public ItemStudyMaterialBinding(
      final LinearLayout root,
      final ImageView folderIcon,
      final LinearLayout folderLayout,
      final TextView folderNameText,
      final TextView folderOwnerText,
      final TextView tagsText) {
    this.root = root;
    this.folderIcon = folderIcon;
    this.folderLayout = folderLayout;
    this.folderNameText = folderNameText;
    this.folderOwnerText = folderOwnerText;
    this.tagsText = tagsText;
  }

  @Override
  public LinearLayout getRoot() {
    return this.root;
  }

  public static ItemStudyMaterialBinding inflate(
      final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_study_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemStudyMaterialBinding bind(final View rootView) {
    // id holds the view looked up last, for the error message below.
    int id;
    missingId: {
      // The folderIcon field is filled from the view with id iv_options, so searching the layout
      // by the field name will not find it.
      id = R.id.iv_options;
      final ImageView folderIcon = rootView.findViewById(R.id.iv_options);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.ll_folder;
      final LinearLayout folderLayout = rootView.findViewById(R.id.ll_folder);
      if (folderLayout == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      final TextView folderNameText = rootView.findViewById(R.id.tv_folder_name);
      if (folderNameText == null) {
        break missingId;
      }

      id = R.id.tv_folder_owner;
      final TextView folderOwnerText = rootView.findViewById(R.id.tv_folder_owner);
      if (folderOwnerText == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      final TextView tagsText = rootView.findViewById(R.id.tv_tags);
      if (tagsText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; folderLayout is a separate child,
      // not the root.
      return new ItemStudyMaterialBinding((LinearLayout) rootView, folderIcon, folderLayout,
          folderNameText, folderOwnerText, tagsText);
    }
    // Example: if tv_folder_owner is absent, the three earlier lookups succeed, the message names
    // tv_folder_owner, and tv_tags is never checked.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
