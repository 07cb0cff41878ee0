/*
 * Binds an address selection screen: a LinearLayout root with a toolbar, an add-address area, an
 * address RecyclerView, a default checkbox and a done row with save text. Callers use either
 * inflate, which passes no parent, or inflateWithParent, and both end in bind. bind can also take
 * a view inflated elsewhere. It finds seven children in order and throws a NullPointerException
 * naming the first one missing. The returned object only keeps the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class SelectAddressListBinding implements ViewBinding {
  public final LinearLayout root;

  public final ConstraintLayout addressContainer;

  public final TextView addButtonText;

  public final RecyclerView addressList;

  public final LinearLayout buttonLayout;

  public final TextView saveButtonText;

  public final CheckBox defaultCheckBox;

  public final Toolbar toolbar;

  public SelectAddressListBinding(
      final LinearLayout root,
      final ConstraintLayout addressContainer,
      final TextView addButtonText,
      final RecyclerView addressList,
      final LinearLayout buttonLayout,
      final TextView saveButtonText,
      final CheckBox defaultCheckBox,
      final Toolbar toolbar) {
    this.root = root;
    this.addressContainer = addressContainer;
    this.addButtonText = addButtonText;
    this.addressList = addressList;
    this.buttonLayout = buttonLayout;
    this.saveButtonText = saveButtonText;
    this.defaultCheckBox = defaultCheckBox;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return this.root;
  }

  /**
   * A null parent with attach false inflates the root standalone: addView is skipped and no parent
   * layout params are generated for the root.
   */
  public static SelectAddressListBinding inflate(final LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, since addView would otherwise be
   * called on null.
   */
  public static SelectAddressListBinding inflateWithParent(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
    // false keeps the returned view the screen root, which bind casts to LinearLayout.
    final View root = inflater.inflate(R.layout.select_address_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectAddressListBinding bind(final View rootView) {
    // id holds the view looked up last, for the error message below.
    int id;
    missingId: {
      // findViewById is typed by the assignment, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      id = R.id.addAddress;
      final ConstraintLayout addressContainer = rootView.findViewById(R.id.addAddress);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.add_button;
      final TextView addButtonText = rootView.findViewById(R.id.add_button);
      if (addButtonText == null) {
        break missingId;
      }

      id = R.id.addressList;
      final RecyclerView addressList = rootView.findViewById(R.id.addressList);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.llBtnDone;
      final LinearLayout buttonLayout = rootView.findViewById(R.id.llBtnDone);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      final TextView saveButtonText = rootView.findViewById(R.id.save_button);
      if (saveButtonText == null) {
        break missingId;
      }

      id = R.id.setDefault;
      final CheckBox defaultCheckBox = rootView.findViewById(R.id.setDefault);
      if (defaultCheckBox == null) {
        break missingId;
      }

      // The field is the androidx Toolbar, so a view of another toolbar class under this id fails
      // the typed assignment.
      id = co.april2019.raksha.R.id.toolbar;
      final Toolbar toolbar = rootView.findViewById(co.april2019.raksha.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Returned only when all seven lookups succeed; the root must be a LinearLayout for the
      // cast.
      return new SelectAddressListBinding((LinearLayout) rootView, addressContainer, addButtonText,
          addressList, buttonLayout, saveButtonText, defaultCheckBox, toolbar);
    }
    // Example: a layout lacking setDefault passes the first five lookups and breaks at the sixth.
    // The message carries the setDefault resource name, and toolbar is never searched.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
