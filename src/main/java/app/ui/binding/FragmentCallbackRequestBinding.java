/*
 * Binds the callback request screen: a ConstraintLayout root with a mobile number entry row,
 * header and sub-header texts, a continue button and two inner ConstraintLayout groups. inflate
 * builds the tree from fragment_callback_request and calls bind. bind resolves all twelve child
 * views in a fixed order and passes them to the constructor. The first view it cannot find ends
 * the lookup and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class FragmentCallbackRequestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ConstraintLayout clCallMe;

  @NonNull
  public final ConstraintLayout clOkay;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText mobileNumberEditText;

  @NonNull
  public final AppCompatImageView callIcon;

  @NonNull
  public final LinearLayout llEnterNo;

  @NonNull
  public final TextView countryCodeTextView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final TextView receivedMsgHeaderTextView;

  @NonNull
  public final TextView receivedMsgSubHeaderTextView;

  @NonNull
  public final TextView subHeaderTextView;

  /**
   * Parameter names differ from the layout IDs: etMobile arrives as mobileNumberEditText, ivCall
   * as callIcon, tvCcInitial as countryCodeTextView, and tvReceivedHeader as
   * receivedMsgHeaderTextView. For that reason bind must pass the views in exactly this order.
   */
  public FragmentCallbackRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull ConstraintLayout clCallMe,
      @NonNull ConstraintLayout clOkay, @NonNull View divider,
      @NonNull EditText mobileNumberEditText, @NonNull AppCompatImageView callIcon,
      @NonNull LinearLayout llEnterNo, @NonNull TextView countryCodeTextView,
      @NonNull TextView headerTextView, @NonNull TextView receivedMsgHeaderTextView,
      @NonNull TextView receivedMsgSubHeaderTextView, @NonNull TextView subHeaderTextView) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clCallMe = clCallMe;
    this.clOkay = clOkay;
    this.divider = divider;
    this.mobileNumberEditText = mobileNumberEditText;
    this.callIcon = callIcon;
    this.llEnterNo = llEnterNo;
    this.countryCodeTextView = countryCodeTextView;
    this.headerTextView = headerTextView;
    this.receivedMsgHeaderTextView = receivedMsgHeaderTextView;
    this.receivedMsgSubHeaderTextView = receivedMsgSubHeaderTextView;
    this.subHeaderTextView = subHeaderTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallbackRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the explicit addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_callback_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallbackRequestBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. When a lookup returns null and breaks out of the
    // labeled block, id still names the view that failed.
    int id;
    // The code after this block runs only through a break, because the success path returns inside
    // it. Example: if btn_continue and clCallMe are found but clOkay is not, the break leaves id
    // equal to R.id.clOkay, and the message ends with that ID's resource name. When several views
    // are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btn_continue = rootView.findViewById(R.id.btn_continue);
      if (btn_continue == null) {
        break missingId;
      }

      id = R.id.clCallMe;
      ConstraintLayout clCallMe = rootView.findViewById(R.id.clCallMe);
      if (clCallMe == null) {
        break missingId;
      }

      id = R.id.clOkay;
      ConstraintLayout clOkay = rootView.findViewById(R.id.clOkay);
      if (clOkay == null) {
        break missingId;
      }

      // The divider ID comes from the co.april2019.raksha R class; every other ID comes from
      // co.valmera.app.
      id = co.april2019.raksha.R.id.divider;
      View divider = rootView.findViewById(co.april2019.raksha.R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText et_mobile = rootView.findViewById(R.id.etMobile);
      if (et_mobile == null) {
        break missingId;
      }

      id = R.id.ivCall;
      AppCompatImageView iv_call = rootView.findViewById(R.id.ivCall);
      if (iv_call == null) {
        break missingId;
      }

      id = R.id.llEnterNo;
      LinearLayout llEnterNo = rootView.findViewById(R.id.llEnterNo);
      if (llEnterNo == null) {
        break missingId;
      }

      id = R.id.tvCcInitial;
      TextView tvCcInitial = rootView.findViewById(R.id.tvCcInitial);
      if (tvCcInitial == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(R.id.tvHeader);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvReceivedHeader;
      TextView tv_received_header = rootView.findViewById(R.id.tvReceivedHeader);
      if (tv_received_header == null) {
        break missingId;
      }

      id = R.id.tvReceivedMsgSubHeader;
      TextView tv_received_msg_sub_header = rootView.findViewById(R.id.tvReceivedMsgSubHeader);
      if (tv_received_msg_sub_header == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      TextView tvSubHeader = rootView.findViewById(R.id.tvSubHeader);
      if (tvSubHeader == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-ID error.
      return new FragmentCallbackRequestBinding((ConstraintLayout) rootView, btn_continue, clCallMe,
        clOkay, divider, et_mobile, iv_call, llEnterNo, tvCcInitial, tvHeader, tv_received_header,
        tv_received_msg_sub_header, tvSubHeader);
    }
    // getResourceName renders the ID as package:type/entry, and the result is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
