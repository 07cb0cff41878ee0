/*
 * Wraps a list item layout whose LinearLayout root holds one required LinearLayout, and exposes
 * both as fields. inflate creates the layout detached, adds it to parent only on request, and
 * passes the root to bind. bind finds the child by id or throws NullPointerException carrying the
 * id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class LinkStudentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linkStudentLayout;

  public LinkStudentItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linkStudentLayout) {
    this.rootView = rootView;
    this.linkStudentLayout = linkStudentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkStudentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_link_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkStudentItemBinding bind(@NonNull View rootView) {
    // With a single view there is no labelled block; the error path repeats the id instead of
    // tracking it in a variable.
    LinearLayout linkStudentLayout = (LinearLayout) rootView.findViewById(R.id.ll_link_student);
    if (linkStudentLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ll_link_student);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top element to be a LinearLayout.
    return new LinkStudentItemBinding((LinearLayout) rootView, linkStudentLayout);
  }
}
