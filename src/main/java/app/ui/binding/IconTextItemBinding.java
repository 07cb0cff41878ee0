/*
 * Wraps a row of an icon beside a text by binding both children of an already inflated
 * ConstraintLayout root. There is no inflate method, so callers inflate the layout themselves and
 * pass its root to bind, which throws naming the first of the two views it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class IconTextItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView icon;

  public final TextView itemText;

  public IconTextItemBinding(
      final ConstraintLayout root, final ImageView icon, final TextView itemText) {
    this.root = root;
    this.icon = icon;
    this.itemText = itemText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  public static IconTextItemBinding bind(final View rootView) {
    // id holds the view looked up last, for the error message below.
    int id;
    missingId: {
      id = R.id.icon;
      final ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.item_text;
      final TextView itemText = rootView.findViewById(co.valmera.app.R.id.item_text);
      if (itemText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast fails if the layout root is not a
      // ConstraintLayout.
      return new IconTextItemBinding((ConstraintLayout) rootView, icon, itemText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
