/*
 * Wraps the activity_create_batch layout so callers get its root RelativeLayout, a FrameLayout and
 * a Toolbar as typed fields. inflate builds the view tree and passes it to bind, which locates
 * both children and fails at once with the missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class CreateBatchBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public final FrameLayout frameLayout;

  public final Toolbar toolbar;

  public CreateBatchBinding(RelativeLayout rootLayout, FrameLayout frameLayout, Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root is left detached.
   */
  public static CreateBatchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CreateBatchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it, while attaching is
    // left to the explicit addView below. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_create_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreateBatchBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // The toolbar id is read from a different generated R class than frame_layout.
      id = co.april2019.raksha.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new CreateBatchBinding((RelativeLayout) rootView, frameLayout, toolbar);
    }
    // id still holds the failed lookup's id. frame_layout is checked first, so if both views are
    // absent only frame_layout is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
