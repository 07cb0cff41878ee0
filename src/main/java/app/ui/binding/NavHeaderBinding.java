/*
 * Collects typed references to a layout's sign-up button, two circular images, share and premium
 * sections, a RecyclerView of drawer options and several user labels. There is no inflate method
 * here, so the caller must already hold the inflated root and pass it to bind. bind looks up each
 * child by id in a fixed order and builds the binding only when every view was found; otherwise it
 * throws with the resource name of the first missing id. The root view also serves as
 * parentLayout, so both fields point to one LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

public final class NavHeaderBinding implements ViewBinding {
  /**
   * This is the view bind received and getRoot returns. parentLayout holds the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final CircularImageView profileImage;

  @NonNull
  public final CircularImageView studentImage;

  @NonNull
  public final ImageView facebookShareIcon;

  @NonNull
  public final LinearLayout changeStudentLayout;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout guestLoginLayout;

  @NonNull
  public final LinearLayout shareHyperlinkLayout;

  @NonNull
  public final LinearLayout tutorProInfoLayout;

  @NonNull
  public final RelativeLayout purchasePremiumLayout;

  @NonNull
  public final RelativeLayout shareOnFbLayout;

  @NonNull
  public final RecyclerView drawerOptionsList;

  @NonNull
  public final TextView aboutUserLabel;

  @NonNull
  public final TextView addStudentLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView purchasePremiumLabel;

  @NonNull
  public final TextView renewDateLabel;

  /**
   * Only stores the references. bind is what guarantees they all come from one layout, because it
   * finds each of them under the same root.
   */
  public NavHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button signUpButton,
      @NonNull CircularImageView profileImage, @NonNull CircularImageView studentImage,
      @NonNull ImageView facebookShareIcon, @NonNull LinearLayout changeStudentLayout,
      @NonNull LinearLayout parentLayout, @NonNull LinearLayout guestLoginLayout,
      @NonNull LinearLayout shareHyperlinkLayout, @NonNull LinearLayout tutorProInfoLayout,
      @NonNull RelativeLayout purchasePremiumLayout, @NonNull RelativeLayout shareOnFbLayout,
      @NonNull RecyclerView drawerOptionsList, @NonNull TextView aboutUserLabel,
      @NonNull TextView addStudentLabel, @NonNull TextView nameLabel,
      @NonNull TextView purchasePremiumLabel, @NonNull TextView renewDateLabel) {
    this.rootView = rootView;
    this.signUpButton = signUpButton;
    this.profileImage = profileImage;
    this.studentImage = studentImage;
    this.facebookShareIcon = facebookShareIcon;
    this.changeStudentLayout = changeStudentLayout;
    this.parentLayout = parentLayout;
    this.guestLoginLayout = guestLoginLayout;
    this.shareHyperlinkLayout = shareHyperlinkLayout;
    this.tutorProInfoLayout = tutorProInfoLayout;
    this.purchasePremiumLayout = purchasePremiumLayout;
    this.shareOnFbLayout = shareOnFbLayout;
    this.drawerOptionsList = drawerOptionsList;
    this.aboutUserLabel = aboutUserLabel;
    this.addStudentLabel = addStudentLabel;
    this.nameLabel = nameLabel;
    this.purchasePremiumLabel = purchasePremiumLabel;
    this.renewDateLabel = renewDateLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if bt_signUp and civ_dp exist but civ_student_dp does not, the third check
    // breaks out with id holding civ_student_dp. None of the eleven views after it are looked up.
    missingId: {
      id = R.id.bt_signUp;
      Button signUpButton = rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.civ_dp;
      // findViewById is generic, so its result is cast to the declared type. If the view with this
      // id is an ImageView but not a CircularImageView from the shapeimageview library, the
      // assignment throws ClassCastException before the null check runs.
      CircularImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.civ_student_dp;
      CircularImageView studentImage = rootView.findViewById(id);
      if (studentImage == null) {
        break missingId;
      }

      id = R.id.iv_share_on_fb;
      ImageView facebookShareIcon = rootView.findViewById(id);
      if (facebookShareIcon == null) {
        break missingId;
      }

      id = R.id.ll_change_student;
      LinearLayout changeStudentLayout = rootView.findViewById(id);
      if (changeStudentLayout == null) {
        break missingId;
      }

      // The root needs no lookup and so no id. If the root is not a LinearLayout, this cast throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.ll_guest_login;
      LinearLayout guestLoginLayout = rootView.findViewById(id);
      if (guestLoginLayout == null) {
        break missingId;
      }

      id = R.id.ll_share_on_fb_hyperlink;
      LinearLayout shareHyperlinkLayout = rootView.findViewById(id);
      if (shareHyperlinkLayout == null) {
        break missingId;
      }

      id = R.id.ll_tutor_pro_info;
      LinearLayout tutorProInfoLayout = rootView.findViewById(id);
      if (tutorProInfoLayout == null) {
        break missingId;
      }

      id = R.id.rl_purchase_premium;
      RelativeLayout purchasePremiumLayout = rootView.findViewById(id);
      if (purchasePremiumLayout == null) {
        break missingId;
      }

      id = R.id.rl_share_on_fb;
      RelativeLayout shareOnFbLayout = rootView.findViewById(id);
      if (shareOnFbLayout == null) {
        break missingId;
      }

      id = R.id.rv_drawer_options;
      // The list is stored exactly as it is found. This binding sets neither an adapter nor a
      // layout manager on it.
      RecyclerView drawerOptionsList = rootView.findViewById(id);
      if (drawerOptionsList == null) {
        break missingId;
      }

      id = R.id.tv_about_user;
      TextView aboutUserLabel = rootView.findViewById(id);
      if (aboutUserLabel == null) {
        break missingId;
      }

      id = R.id.tv_add_student;
      TextView addStudentLabel = rootView.findViewById(id);
      if (addStudentLabel == null) {
        break missingId;
      }

      // The tv_name lookup follows the same rule as the others: a missing view stops the block
      // here with id set to this value.
      id = co.april2019.raksha.R.id.tv_name;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tv_purchase_premium;
      TextView purchasePremiumLabel = rootView.findViewById(id);
      if (purchasePremiumLabel == null) {
        break missingId;
      }

      id = R.id.tv_renew_date;
      TextView renewDateLabel = rootView.findViewById(id);
      if (renewDateLabel == null) {
        break missingId;
      }

      // parentLayout fills both the root argument and the parentLayout argument.
      return new NavHeaderBinding(parentLayout, signUpButton, profileImage,
          studentImage, facebookShareIcon, changeStudentLayout, parentLayout, guestLoginLayout,
          shareHyperlinkLayout, tutorProInfoLayout, purchasePremiumLayout, shareOnFbLayout,
          drawerOptionsList, aboutUserLabel, addStudentLabel, nameLabel, purchasePremiumLabel,
          renewDateLabel);
    }
    // Converts the id that was left from the failed lookup into its full resource name for the
    // message. An id the resources do not know raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
