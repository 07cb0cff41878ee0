/*
 * Binds a list row showing a user's circular picture, name and type. inflate creates the row
 * unattached, adds it to the parent only if asked, then calls bind. bind looks up the three
 * children in order and throws on the first one missing. The returned object keeps the root and
 * the three views as final fields for callers to fill.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

public final class ItemStudentErrorListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CircularImageView userImage;

  public final TextView userName;

  public final TextView userType;

  public ItemStudentErrorListBinding(
      final ConstraintLayout root,
      final CircularImageView userImage,
      final TextView userName,
      final TextView userType) {
    this.root = root;
    this.userImage = userImage;
    this.userName = userName;
    this.userType = userType;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  public static ItemStudentErrorListBinding inflate(
      final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the returned view the row root that bind casts; attaching is a separate
    // step.
    final View root = inflater.inflate(R.layout.item_student_error_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemStudentErrorListBinding bind(final View rootView) {
    // id holds the view looked up last, for the error message below.
    int id;
    missingId: {
      // Order matters for errors: if several views are missing, only the first in this sequence is
      // named.
      id = R.id.ivUserDP;
      final CircularImageView userImage = rootView.findViewById(R.id.ivUserDP);
      if (userImage == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tvUserName;
      final TextView userName = rootView.findViewById(co.april2019.raksha.R.id.tvUserName);
      if (userName == null) {
        break missingId;
      }

      id = R.id.tvUserType;
      final TextView userType = rootView.findViewById(R.id.tvUserType);
      if (userType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemStudentErrorListBinding((ConstraintLayout) rootView, userImage, userName, userType);
    }
    // id is the view whose lookup broke out of the block above.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
