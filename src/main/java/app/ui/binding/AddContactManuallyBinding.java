/*
 * Typed references for a LinearLayout screen that holds a Toolbar and an included contact-form
 * layout. inflate builds the view tree without attaching it, adds it to the parent only when
 * asked, and then passes it to bind. bind looks up each required child by ID and returns the
 * binding, or it throws a NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import co.valmera.app.R;

public final class AddContactManuallyBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView_;

  public final ContactFormBinding layoutDetails;

  public final Toolbar toolbar;

  public AddContactManuallyBinding(LinearLayout rootView_, ContactFormBinding layoutDetails,
      Toolbar toolbar) {
    this.rootView_ = rootView_;
    this.layoutDetails = layoutDetails;
    this.toolbar = toolbar;
  }

  public static AddContactManuallyBinding bind(View rootView) {
    int id;
    missingId: {
      View ll_enter_details;
      id = R.id.ll_enter_details;
      ll_enter_details = rootView.findViewById(id);
      if (ll_enter_details != null) {
        ContactFormBinding binding_layout_details = ContactFormBinding.bind(ll_enter_details);
        id = co.april2019.raksha.R.id.toolbar;
        Toolbar toolbar = rootView.findViewById(id);
        if (toolbar != null) {
          LinearLayout rootView_ = (LinearLayout) rootView;
          return new AddContactManuallyBinding(rootView_, binding_layout_details, toolbar);
        }
        // This break is reached when the form is found but the toolbar is not, so id still holds
        // the toolbar ID. If the form itself is missing, the block ends without this break and id
        // holds the form's ID.
        break missingId;
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AddContactManuallyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddContactManuallyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, so bind gets the root. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View view = inflater.inflate(R.layout.activity_add_contact_manually, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }
}
