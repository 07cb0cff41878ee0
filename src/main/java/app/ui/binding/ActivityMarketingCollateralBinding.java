/*
 * Binds the marketing collateral screen layout, whose ConstraintLayout root holds a FrameLayout
 * and a Toolbar. Inflating passes the new root to bind. bind looks up both children by id and
 * throws with the resource name of the first one not found, so a built instance holds no nulls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.valmera.app.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMarketingCollateralBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout frameLayout;

  public final Toolbar toolbar;

  public ActivityMarketingCollateralBinding(ConstraintLayout rootView, FrameLayout frameLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMarketingCollateralBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMarketingCollateralBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root manually afterwards. bind gets the layout root, and the
    // parent only supplies layout params; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.activity_marketing_collateral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMarketingCollateralBinding bind(View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Example: frame_layout is present but the toolbar is not. The second break leaves id on the
    // toolbar id, and the message names that one.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a
      // ConstraintLayout.
      return new ActivityMarketingCollateralBinding((ConstraintLayout) rootView, frameLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
