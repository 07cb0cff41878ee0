/*
 * Holds typed references to every view of the login screen layout, found once so callers skip
 * repeated id lookups. Either inflate overload creates the view tree and passes its root to bind.
 * bind can also wrap a tree inflated elsewhere. It looks up each required child by id in a fixed
 * order and hands them all to the constructor. If any child is absent, binding stops with an
 * exception that names its resource, so an instance built by bind never holds a null field. The
 * layout's top view must be a ScrollView, because bind casts the root to that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.valmera.app.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Also returned by getRoot. bind gets it by casting the view it was given, not by an id lookup.
   */
  public final ScrollView rootView;

  public final Button btnContinue;

  public final ConstraintLayout clGuestLogin;

  public final View divider;

  public final TabLayout dotsLayout;

  public final TextView etMobile;

  public final FrameLayout frameLayout;

  public final ImageView ivBuildInfo;

  public final ImageView ivSingleImage;

  public final TextView label1;

  public final ConstraintLayout layoutLogin;

  public final View line1;

  public final View line2;

  public final LinearLayout llEnterNo;

  public final LinearLayout llSingleImageLogin;

  public final View shadowGradient;

  public final TextView tvCcInitial;

  public final TextView tvEnterNumberEmail;

  public final TextView tvGuestLogin;

  public final TextView tvLoginAsDifferentUser;

  public final TextView tvLoginHeading;

  public final TextView tvSingleImageText;

  public final ViewPager2 viewPager;

  /**
   * Stores the views exactly as given, with no checks. bind is the path that guarantees none is
   * null, so code that calls this constructor directly must keep that rule itself.
   */
  public ActivityLoginBinding(ScrollView rootView, Button btnContinue,
      ConstraintLayout clGuestLogin, View divider, TabLayout dotsLayout, TextView etMobile,
      FrameLayout frameLayout, ImageView ivBuildInfo, ImageView ivSingleImage, TextView label1,
      ConstraintLayout layoutLogin, View line1, View line2, LinearLayout llEnterNo,
      LinearLayout llSingleImageLogin, View shadowGradient, TextView tvCcInitial,
      TextView tvEnterNumberEmail, TextView tvGuestLogin, TextView tvLoginAsDifferentUser,
      TextView tvLoginHeading, TextView tvSingleImageText, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clGuestLogin = clGuestLogin;
    this.divider = divider;
    this.dotsLayout = dotsLayout;
    this.etMobile = etMobile;
    this.frameLayout = frameLayout;
    this.ivBuildInfo = ivBuildInfo;
    this.ivSingleImage = ivSingleImage;
    this.label1 = label1;
    this.layoutLogin = layoutLogin;
    this.line1 = line1;
    this.line2 = line2;
    this.llEnterNo = llEnterNo;
    this.llSingleImageLogin = llSingleImageLogin;
    this.shadowGradient = shadowGradient;
    this.tvCcInitial = tvCcInitial;
    this.tvEnterNumberEmail = tvEnterNumberEmail;
    this.tvGuestLogin = tvGuestLogin;
    this.tvLoginAsDifferentUser = tvLoginAsDifferentUser;
    this.tvLoginHeading = tvLoginHeading;
    this.tvSingleImageText = tvSingleImageText;
    this.viewPager = viewPager;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and attachToParent false. The root is inflated without parent layout params
   * and left detached, so no addView call is reached.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached even when the caller asks to attach, then adds the root by hand. Passing
    // parent still lets the inflater build layout params from it. bind then receives the layout's
    // own root, not the parent that inflate with true would return.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null here. A null parent with attachToParent true throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ScrollView and which contains all 22 ids below. findViewById
   * searches the root and all its descendants, so each view may sit at any depth.
   */
  public static ActivityLoginBinding bind(View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // id is overwritten before every lookup, so when a break fires it still holds the id that
    // failed. Example: btn_continue is found but cl_guest_login is not. The break at the second
    // check leaves id equal to R.id.cl_guest_login, and the first lookup's result is discarded.
    missingId: {
      id = R.id.btn_continue;
      // findViewById is generic. A view with this id but an incompatible type fails with
      // ClassCastException at the assignment instead of being reported as missing.
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cl_guest_login;
      ConstraintLayout clGuestLogin = rootView.findViewById(id);
      if (clGuestLogin == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dotsLayout;
      TabLayout dotsLayout = rootView.findViewById(id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.et_mobile;
      TextView etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_build_info;
      ImageView ivBuildInfo = rootView.findViewById(id);
      if (ivBuildInfo == null) {
        break missingId;
      }

      id = R.id.ivSingleImage;
      ImageView ivSingleImage = rootView.findViewById(id);
      if (ivSingleImage == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.layout_login;
      ConstraintLayout layoutLogin = rootView.findViewById(id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_enter_no;
      LinearLayout llEnterNo = rootView.findViewById(id);
      if (llEnterNo == null) {
        break missingId;
      }

      id = R.id.llSingleImageLogin;
      LinearLayout llSingleImageLogin = rootView.findViewById(id);
      if (llSingleImageLogin == null) {
        break missingId;
      }

      id = R.id.shadow_gradient;
      View shadowGradient = rootView.findViewById(id);
      if (shadowGradient == null) {
        break missingId;
      }

      id = R.id.tv_cc_initial;
      TextView tvCcInitial = rootView.findViewById(id);
      if (tvCcInitial == null) {
        break missingId;
      }

      id = R.id.tv_enter_number_email;
      TextView tvEnterNumberEmail = rootView.findViewById(id);
      if (tvEnterNumberEmail == null) {
        break missingId;
      }

      id = R.id.tv_guest_login;
      TextView tvGuestLogin = rootView.findViewById(id);
      if (tvGuestLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_as_different_user;
      TextView tvLoginAsDifferentUser = rootView.findViewById(id);
      if (tvLoginAsDifferentUser == null) {
        break missingId;
      }

      id = R.id.tv_login_heading;
      TextView tvLoginHeading = rootView.findViewById(id);
      if (tvLoginHeading == null) {
        break missingId;
      }

      id = R.id.tvSingleImageText;
      TextView tvSingleImageText = rootView.findViewById(id);
      if (tvSingleImageText == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed. The cast throws ClassCastException if the
      // layout's top view is not a ScrollView.
      return new ActivityLoginBinding((ScrollView) rootView, btnContinue, clGuestLogin, divider,
          dotsLayout, etMobile, frameLayout, ivBuildInfo, ivSingleImage, label1, layoutLogin, line1,
          line2, llEnterNo, llSingleImageLogin, shadowGradient, tvCcInitial, tvEnterNumberEmail,
          tvGuestLogin, tvLoginAsDifferentUser, tvLoginHeading, tvSingleImageText, viewPager);
    }
    // getResourceName turns the integer into the full package:type/entry name, so the message is
    // readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id appears in the message, even when several views are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
