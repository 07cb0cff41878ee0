/*
 * Binds an item layout of one image and two text views inside a ConstraintLayout root. There is
 * only a bind method, so callers inflate the layout themselves. bind checks the three children in
 * order and throws NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class ItemImageTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout layoutContent;

  public final ImageView imageView2;

  public final TextView textView6;

  public final TextView textView8;

  public ItemImageTextBinding(ConstraintLayout rootView, ConstraintLayout layoutContent,
      ImageView imageView2, TextView textView6, TextView textView8) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.imageView2 = imageView2;
    this.textView6 = textView6;
    this.textView8 = textView8;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemImageTextBinding bind(View rootView) {
    int id;
    missingId: {
      // layoutContent is the root itself, not a looked-up child, so it never fails a null check; a
      // root of another type throws ClassCastException here, before any look-up.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        id = R.id.imageView2;
        break missingId;
      }

      TextView textView6 = rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        id = R.id.textView6;
        break missingId;
      }

      TextView textView8 = rootView.findViewById(R.id.textView8);
      if (textView8 == null) {
        id = R.id.textView8;
        break missingId;
      }

      return new ItemImageTextBinding((ConstraintLayout) rootView, layoutContent, imageView2,
          textView6, textView8);
    }
    // Reached only after a break, with id holding the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
