/*
 * Holds the frame layout and toolbar of a multilevel-folder screen whose root is a LinearLayout.
 * The one-argument inflate delegates with no parent. inflate then passes the fresh root to bind,
 * which looks up both children and throws if either is missing.
 */
package app.ui.binding;

import co.valmera.app.R;

public final class MultilevelFolderBinding implements androidx.viewbinding.ViewBinding {

  public final android.widget.LinearLayout rootView;

  public final android.widget.FrameLayout frameLayout;

  public final androidx.appcompat.widget.Toolbar toolbar;

  public MultilevelFolderBinding(android.widget.LinearLayout rootView,
      android.widget.FrameLayout frameLayout, androidx.appcompat.widget.Toolbar toolbar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static MultilevelFolderBinding inflate(android.view.LayoutInflater inflater) {
    // With a null parent and attachToParent false the view is never added, so the caller must
    // place the returned root itself.
    return inflate(inflater, null, false);
  }

  public static MultilevelFolderBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root rather than the parent. Attaching happens
    // afterwards only on request, and parent must not be null then.
    android.view.View root = inflater.inflate(R.layout.activity_multilevel_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MultilevelFolderBinding bind(android.view.View rootView) {
    // On a missing child view, id holds that view's id for the error message.
    int id;
    missingId: {
      id = R.id.frame_layout;
      android.widget.FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new MultilevelFolderBinding((android.widget.LinearLayout) rootView, frameLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
