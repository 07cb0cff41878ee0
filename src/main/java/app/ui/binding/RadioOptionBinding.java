/*
 * Binds a radio-option item whose root is a CardView to typed fields. inflate creates the item
 * detached, attaches it to parent when asked, and calls bind. bind takes the card from the root
 * itself and looks up the container and the radio button by ID. If either is missing, it throws
 * NullPointerException with the first missing ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class RadioOptionBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * This is the same CardView as rootView, because bind passes the root for both.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout llRb;

  @NonNull
  public final RadioButton rbOption;

  public RadioOptionBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull LinearLayout llRb, @NonNull RadioButton rbOption) {
    this.rootView = rootView;
    this.card = card;
    this.llRb = llRb;
    this.rbOption = rbOption;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null if attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_radio_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException at once. id needs no value yet, because no break comes before its first
      // assignment.
      CardView card = (CardView) rootView;

      id = R.id.ll_rb;
      LinearLayout llRb = rootView.findViewById(R.id.ll_rb);
      if (llRb == null) {
        break missingId;
      }

      id = R.id.rb_option;
      RadioButton rbOption = rootView.findViewById(R.id.rb_option);
      if (rbOption == null) {
        break missingId;
      }

      return new RadioOptionBinding((CardView) rootView, card, llRb, rbOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
