/*
 * Binds the views of a payment-method selection bottom sheet to typed final fields. inflate builds
 * the tree detached, adds it to parent when asked, then calls bind. bind finds six required
 * children by ID under the root. It either returns a new instance holding them with the root as a
 * LinearLayout, or throws NullPointerException naming the first ID it could not find. Only the
 * three-argument inflate exists here, so callers without a parent pass null and false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

public final class BottomSheetPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvPaymentMethod;

  @NonNull
  public final TextView tvPaymentSubtext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  public BottomSheetPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvPaymentMethod, @NonNull TextView tvPaymentSubtext,
      @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.llTitle = llTitle;
    this.rvPaymentMethod = rvPaymentMethod;
    this.tvPaymentSubtext = tvPaymentSubtext;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(co.valmera.app.R.layout.bottom_sheet_select_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the ID of the missing view for
    // the error message.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(R.id.close_button);
      if (closeButton == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(co.valmera.app.R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.rv_payment_method;
      RecyclerView rvPaymentMethod = rootView.findViewById(co.valmera.app.R.id.rv_payment_method);
      if (rvPaymentMethod == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.tv_payment_subtext;
      TextView tvPaymentSubtext = rootView.findViewById(co.valmera.app.R.id.tv_payment_subtext);
      if (tvPaymentSubtext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.view_divider;
      View viewDivider = rootView.findViewById(co.valmera.app.R.id.view_divider);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is not looked up but cast to LinearLayout, so a root of another type throws
      // ClassCastException.
      return new BottomSheetPaymentMethodBinding((LinearLayout) rootView, closeButton, llTitle,
          rvPaymentMethod, tvPaymentSubtext, tvTitle, viewDivider);
    }
    // The thrown message carries the full resource name of the first ID whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
