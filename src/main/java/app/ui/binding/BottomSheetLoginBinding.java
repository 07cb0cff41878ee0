/*
 * Binds the views of a bottom-sheet login layout to typed final fields. inflate builds the view
 * tree from the layout and hands its root to bind. bind looks up each required child by ID, stops
 * at the first one missing and throws with that ID's resource name; otherwise it wraps the root
 * and the children in a new instance. getRoot returns the root view that was passed to bind.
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

import co.valmera.app.R;
import co.valmera.app.ui.custom.NonSwipableViewPager;

public final class BottomSheetLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NonSwipableViewPager loginViewPager;

  @NonNull
  public final View viewBackground;

  public BottomSheetLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View emptyView, @NonNull ImageView ivBack,
      @NonNull NonSwipableViewPager loginViewPager, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.container = container;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.loginViewPager = loginViewPager;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a parent supply layout params, while the attach,
    // when asked for, is done by the explicit addView below. A null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_bottom_sheet_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this labelled block leaves id naming
    // the view that was not found. Lookups run in field order, and only the first missing view is
    // reported.
    missingId: {
      id = R.id.cl_lvl;
      ConstraintLayout container = rootView.findViewById(R.id.cl_lvl);
      if (container == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.emptyView;
      View emptyView = rootView.findViewById(co.april2019.raksha.R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(co.april2019.raksha.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.login_viewPager;
      NonSwipableViewPager loginViewPager = rootView.findViewById(R.id.login_viewPager);
      if (loginViewPager == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = rootView.findViewById(R.id.view_background);
      if (viewBackground == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new BottomSheetLoginBinding((ConstraintLayout) rootView, container, emptyView, ivBack,
          loginViewPager, viewBackground);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
