/*
 * Maps a contact form layout, rooted in a ConstraintLayout, onto typed fields: three edit texts,
 * the linear rows that wrap them, a remove row, three mandatory-marker text views and three label
 * text views. Only bind is offered, so the caller inflates the layout itself and passes its root
 * in. bind returns an instance only when all thirteen child views are present, and otherwise
 * throws NullPointerException with the name of the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class ContactFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llRemove;

  @NonNull
  public final AppCompatTextView mandatoryEmail;

  @NonNull
  public final AppCompatTextView mandatoryName;

  @NonNull
  public final AppCompatTextView mandatoryNumber;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one was
   * found.
   */
  public ContactFormBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etEmail,
      @NonNull EditText etMobile, @NonNull EditText etName, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llMobile, @NonNull LinearLayout llName, @NonNull LinearLayout llRemove,
      @NonNull AppCompatTextView mandatoryEmail, @NonNull AppCompatTextView mandatoryName,
      @NonNull AppCompatTextView mandatoryNumber, @NonNull TextView tvEmail,
      @NonNull TextView tvMobile, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etName = etName;
    this.llEmail = llEmail;
    this.llMobile = llMobile;
    this.llName = llName;
    this.llRemove = llRemove;
    this.mandatoryEmail = mandatoryEmail;
    this.mandatoryName = mandatoryName;
    this.mandatoryNumber = mandatoryNumber;
    this.tvEmail = tvEmail;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a null result leaves id naming the view that
    // failed. Example: if et_name is absent, et_email and et_mobile are found, the break leaves id
    // at et_name, and the message names et_name.
    missingId: {
      id = R.id.et_email;
      // Casting before the null check means a view with this id but a different class fails with
      // ClassCastException, not the missing-view error.
      EditText etEmail = (EditText) rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.et_mobile;
      EditText etMobile = (EditText) rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = (LinearLayout) rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_mobile;
      LinearLayout llMobile = (LinearLayout) rootView.findViewById(id);
      if (llMobile == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.ll_name;
      LinearLayout llName = (LinearLayout) rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_remove;
      LinearLayout llRemove = (LinearLayout) rootView.findViewById(id);
      if (llRemove == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.mandatory_email;
      AppCompatTextView mandatoryEmail = (AppCompatTextView) rootView.findViewById(id);
      if (mandatoryEmail == null) {
        break missingId;
      }

      id = R.id.mandatory_name;
      AppCompatTextView mandatoryName = (AppCompatTextView) rootView.findViewById(id);
      if (mandatoryName == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.mandatory_number;
      AppCompatTextView mandatoryNumber = (AppCompatTextView) rootView.findViewById(id);
      if (mandatoryNumber == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = (TextView) rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = (TextView) rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws here even after
      // every child was found.
      return new ContactFormBinding((ConstraintLayout) rootView, etEmail, etMobile, etName, llEmail,
          llMobile, llName, llRemove, mandatoryEmail, mandatoryName, mandatoryNumber, tvEmail,
          tvMobile, tvName);
    }
    // Reached only through a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
