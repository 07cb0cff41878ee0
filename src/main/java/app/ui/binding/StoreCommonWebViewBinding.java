/*
 * Binds a RelativeLayout screen that holds a single FrameLayout used as a fragment container. Both
 * inflate overloads build activity_store_common_web_view and go through bind. bind requires the
 * fragment_container view and throws a NullPointerException with its resource name when it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class StoreCommonWebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public StoreCommonWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreCommonWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreCommonWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is added below only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_store_common_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreCommonWebViewBinding bind(@NonNull View rootView) {
    FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fragment_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast expects a RelativeLayout root; any other root type throws ClassCastException after
    // the container check passes.
    return new StoreCommonWebViewBinding((RelativeLayout) rootView, fragmentContainer);
  }
}
