/*
 * Gives typed access to the views of a login/signup screen whose root is a ScrollView. inflate
 * creates the tree detached, adds it to parent when attachToParent is true, and passes the root to
 * bind. bind resolves eleven required children by ID in field order. On the first miss it jumps
 * out of the labelled block and throws NullPointerException with that ID's resource name. When all
 * eleven are found it builds the instance, whose final fields stay tied to that one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;
import co.valmera.app.ui.common.view.LoadingButton;

public final class FragmentLoginSignupBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ConstraintLayout frame1;

  /**
   * This field is filled from the view with ID line_3, not from an ID matching its name (see
   * bind).
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llEnterNo;

  @NonNull
  public final LoadingButton llProceed;

  @NonNull
  public final TextView tvCcInitial;

  @NonNull
  public final TextView tvEnterNumberEmail;

  @NonNull
  public final TextView tvErrorInfo;

  @NonNull
  public final TextView tvLoginHeading;

  @NonNull
  public final TextView tvTermsConditions;

  public FragmentLoginSignupBinding(@NonNull ScrollView rootView, @NonNull View divider,
      @NonNull EditText etMobile, @NonNull ConstraintLayout frame1, @NonNull View line1,
      @NonNull LinearLayout llEnterNo, @NonNull LoadingButton llProceed,
      @NonNull TextView tvCcInitial, @NonNull TextView tvEnterNumberEmail,
      @NonNull TextView tvErrorInfo, @NonNull TextView tvLoginHeading,
      @NonNull TextView tvTermsConditions) {
    this.rootView = rootView;
    this.divider = divider;
    this.etMobile = etMobile;
    this.frame1 = frame1;
    this.line1 = line1;
    this.llEnterNo = llEnterNo;
    this.llProceed = llProceed;
    this.tvCcInitial = tvCcInitial;
    this.tvEnterNumberEmail = tvEnterNumberEmail;
    this.tvErrorInfo = tvErrorInfo;
    this.tvLoginHeading = tvLoginHeading;
    this.tvTermsConditions = tvTermsConditions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching is left to
    // addView below, so it happens only on request.
    View root = inflater.inflate(R.layout.fragment_login_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSignupBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id set to the ID whose view was missing,
    // and later views are not searched.
    missingId: {
      id = co.april2019.raksha.R.id.divider;
      View divider = rootView.findViewById(co.april2019.raksha.R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.et_mobile;
      EditText etMobile = rootView.findViewById(co.april2019.raksha.R.id.et_mobile);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.frame1;
      ConstraintLayout frame1 = rootView.findViewById(R.id.frame1);
      if (frame1 == null) {
        break missingId;
      }

      // The line1 field is looked up under line_3, so a layout change that renames either the
      // field or the ID must keep this pairing in step.
      id = R.id.line_3;
      View line1 = rootView.findViewById(R.id.line_3);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_enter_no;
      LinearLayout llEnterNo = rootView.findViewById(R.id.ll_enter_no);
      if (llEnterNo == null) {
        break missingId;
      }

      id = R.id.ll_proceed;
      // findViewById's result is cast to the declared type on assignment, so a view with this ID
      // that is not a LoadingButton throws ClassCastException here, not the missing-view error.
      LoadingButton llProceed = rootView.findViewById(R.id.ll_proceed);
      if (llProceed == null) {
        break missingId;
      }

      id = R.id.tv_cc_initial;
      TextView tvCcInitial = rootView.findViewById(R.id.tv_cc_initial);
      if (tvCcInitial == null) {
        break missingId;
      }

      id = R.id.tv_enter_number_email;
      TextView tvEnterNumberEmail = rootView.findViewById(R.id.tv_enter_number_email);
      if (tvEnterNumberEmail == null) {
        break missingId;
      }

      id = R.id.tv_error_info;
      TextView tvErrorInfo = rootView.findViewById(R.id.tv_error_info);
      if (tvErrorInfo == null) {
        break missingId;
      }

      id = R.id.tv_login_heading;
      TextView tvLoginHeading = rootView.findViewById(R.id.tv_login_heading);
      if (tvLoginHeading == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      TextView tvTermsConditions = rootView.findViewById(R.id.tv_terms_conditions);
      if (tvTermsConditions == null) {
        break missingId;
      }

      // The root is cast to ScrollView without a lookup, so a root of another type fails with
      // ClassCastException.
      return new FragmentLoginSignupBinding((ScrollView) rootView, divider, etMobile, frame1, line1,
          llEnterNo, llProceed, tvCcInitial, tvEnterNumberEmail, tvErrorInfo, tvLoginHeading,
          tvTermsConditions);
    }
    // This is reached only by a break, with id set to the ID whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
