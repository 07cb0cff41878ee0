/*
 * Binds a bottom sheet layout with a heading, one input field, a submit button and a close icon on
 * a ConstraintLayout root. inflate produces the view without attaching it and forwards it to bind.
 * bind fetches the four children in order and returns them as final fields. A missing child raises
 * a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class LayoutInputBottomSheetBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final Button submitButton;

  public final EditText inputField;

  public final ImageView closeIcon;

  public final TextView headingText;

  public LayoutInputBottomSheetBinding(
      final ConstraintLayout root,
      final Button submitButton,
      final EditText inputField,
      final ImageView closeIcon,
      final TextView headingText) {
    this.root = root;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.closeIcon = closeIcon;
    this.headingText = headingText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  public static LayoutInputBottomSheetBinding inflate(
      final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
    // false keeps the returned view the sheet root; the parent is used only for addView when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.layout_input_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutInputBottomSheetBinding bind(final View rootView) {
    // id holds the view looked up last, for the error message below.
    int id;
    missingId: {
      // The lookup order decides which id is reported if more than one view is absent.
      id = R.id.btn_submit;
      final Button submitButton = rootView.findViewById(R.id.btn_submit);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.et_input_data;
      final EditText inputField = rootView.findViewById(R.id.et_input_data);
      if (inputField == null) {
        break missingId;
      }

      // This id is read from a separately qualified R class; findViewById only needs its integer
      // value to match a view in this layout.
      id = co.april2019.raksha.R.id.iv_close;
      final ImageView closeIcon = rootView.findViewById(co.april2019.raksha.R.id.iv_close);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_main_heading;
      final TextView headingText = rootView.findViewById(R.id.tv_main_heading);
      if (headingText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutInputBottomSheetBinding((ConstraintLayout) rootView, submitButton, inputField,
          closeIcon, headingText);
    }
    // The name comes from the id of the first failed lookup.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
