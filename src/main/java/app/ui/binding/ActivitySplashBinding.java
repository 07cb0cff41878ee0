/*
 * Holds typed references to the splash screen's root ConstraintLayout and its logo ImageView. Both
 * inflate methods build the view tree and pass it to bind. bind looks up the logo and stops with a
 * NullPointerException naming the resource when the logo is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoView;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoView) {
    this.rootView = rootView;
    this.logoView = logoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the fully qualified R class, while bind looks up the logo ID through
    // the imported R class. Passing parent with attach set to false lets parent supply layout
    // params without adding the view, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(co.valmera.app.R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    ImageView logoView = rootView.findViewById(R.id.ivLogo);
    if (logoView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ivLogo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast expects the layout root to be a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new ActivitySplashBinding((ConstraintLayout) rootView, logoView);
  }

}
