/*
 * Binds the layout of an SMS recharge bottom sheet rooted in a ConstraintLayout: a redeem button
 * and image, a close icon, a share text, a material Slider with text views for its start and
 * maximum ends, info, count and title texts, and a divider. inflate builds the layout detached,
 * attaches it to parent when asked, and passes the root to bind. bind finds the thirteen children
 * by id in a fixed order. It returns an instance only if every child is found, and otherwise
 * throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

import com.google.android.material.slider.Slider;

public final class SmsRechargeBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView ivRedeem;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSliderMaxValue;

  @NonNull
  public final TextView tvSliderMaxView;

  @NonNull
  public final TextView tvSliderStartValue;

  @NonNull
  public final TextView tvSliderStartView;

  @NonNull
  public final TextView tvSmsCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Stores the views unchecked; the non-null guarantee comes from bind.
   */
  public SmsRechargeBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRedeem,
      @NonNull ImageView closeButton, @NonNull ImageView ivRedeem, @NonNull TextView shareText,
      @NonNull Slider slider, @NonNull TextView tvInfo, @NonNull TextView tvSliderMaxValue,
      @NonNull TextView tvSliderMaxView, @NonNull TextView tvSliderStartValue,
      @NonNull TextView tvSliderStartView, @NonNull TextView tvSmsCount, @NonNull TextView tvTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.closeButton = closeButton;
    this.ivRedeem = ivRedeem;
    this.shareText = shareText;
    this.slider = slider;
    this.tvInfo = tvInfo;
    this.tvSliderMaxValue = tvSliderMaxValue;
    this.tvSliderMaxView = tvSliderMaxView;
    this.tvSliderStartValue = tvSliderStartValue;
    this.tvSliderStartView = tvSliderStartView;
    this.tvSmsCount = tvSmsCount;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsRechargeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the ConstraintLayout root, not parent, comes back for bind.
    View root = inflater.inflate(R.layout.fragment_sms_recharge_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsRechargeBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id tracks the current lookup. Example: if tv_sliderMaxView is missing, the seven earlier
    // lookups succeed, the break leaves id at tv_sliderMaxView, and that name appears in the
    // message.
    missingId: {
      id = R.id.btn_redeem;
      Button btnRedeem = (Button) rootView.findViewById(id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.close_button;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_redeem;
      ImageView ivRedeem = (ImageView) rootView.findViewById(id);
      if (ivRedeem == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = (TextView) rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.slider;
      // Casting to the material Slider means any other view class under this id fails with
      // ClassCastException before the null check.
      Slider slider = (Slider) rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_sliderMaxValue;
      TextView tvSliderMaxValue = (TextView) rootView.findViewById(id);
      if (tvSliderMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_sliderMaxView;
      TextView tvSliderMaxView = (TextView) rootView.findViewById(id);
      if (tvSliderMaxView == null) {
        break missingId;
      }

      id = R.id.tv_sliderStartValue;
      TextView tvSliderStartValue = (TextView) rootView.findViewById(id);
      if (tvSliderStartValue == null) {
        break missingId;
      }

      id = R.id.tv_sliderStartView;
      TextView tvSliderStartView = (TextView) rootView.findViewById(id);
      if (tvSliderStartView == null) {
        break missingId;
      }

      id = R.id.tv_smsCount;
      TextView tvSmsCount = (TextView) rootView.findViewById(id);
      if (tvSmsCount == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Taken as a plain View, so only the divider's presence is required, not its type.
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast last; a root of another type throws here even after all thirteen lookups
      // succeed.
      return new SmsRechargeBottomSheetBinding((ConstraintLayout) rootView, btnRedeem, closeButton,
          ivRedeem, shareText, slider, tvInfo, tvSliderMaxValue, tvSliderMaxView,
          tvSliderStartValue, tvSliderStartView, tvSmsCount, tvTitle, viewDivider);
    }
    // Reached only through a break, so the message names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
