/*
 * Binds a header block with a title, an icon and a subtitle inside a ConstraintLayout. There is no
 * inflate method, so callers pass an existing view to bind. bind resolves the three children in
 * order and reports the first missing one by resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class HeaderIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subHeader;

  public HeaderIconBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull TextView header, @NonNull ImageView icon, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.layout = layout;
    this.header = header;
    this.icon = icon;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderIconBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even if children are also missing. After the cast, layout and rootView
    // are the same object.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    // id tracks the view currently being looked up, so the exception after the block names
    // whichever lookup returned null.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.icon;
      ImageView icon = rootView.findViewById(co.valmera.app.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = rootView.findViewById(R.id.subHeader);
      if (subHeader == null) {
        break missingId;
      }

      return new HeaderIconBinding((ConstraintLayout) rootView, layout, header, icon, subHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
