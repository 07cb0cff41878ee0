/*
 * Holds typed references to the views of a bottom sheet with a code input, a back image, a verify
 * button and five text views, all under one ConstraintLayout. inflate builds the layout detached,
 * adds it to the parent when asked and hands the root to bind. bind looks up each child by ID and
 * either builds the binding through the constructor or throws, naming the ID it could not find.
 * Every field is final and points into that one view tree, and getRoot returns its top view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.valmera.app.R;
import co.valmera.app.ui.common.view.LoadingButton;

public final class BottomSheetOtpVerifyBinding implements androidx.viewbinding.ViewBinding {

    /**
     * This is the same object as rootView, because bind passes the root view for both constructor
     * arguments.
     */
    public final ConstraintLayout contentLayout;

    public final EditText otpInput;

    public final ImageView backButton;

    public final LoadingButton verifyButton;

    public final TextView errorInfo;

    public final TextView loginHeading;

    public final TextView numberEmailText;

    public final TextView resendCta;

    public final ConstraintLayout rootView;

    public final TextView sendAgain;

    /**
     * Arguments follow the lookup order in bind, not the order the fields are declared in. For
     * example, textView is the first text view found, tv_enter_number_email, so it lands in
     * numberEmailText and not in errorInfo.
     */
    public BottomSheetOtpVerifyBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, EditText editText, ImageView imageView, LoadingButton loadingButton, TextView textView,
                                        TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.otpInput = editText;
        this.backButton = imageView;
        this.verifyButton = loadingButton;
        this.numberEmailText = textView;
        this.errorInfo = textView2;
        this.loginHeading = textView3;
        this.resendCta = textView4;
        this.sendAgain = textView5;
    }

    /**
     * Eight children are required, checked in order. id always names the ID being looked up, so the
     * error reports the first one that is missing.
     */
    public static BottomSheetOtpVerifyBinding bind(View view) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException rather than with the missing-view message.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.et_enter_otp;
        EditText editText = (EditText) view.findViewById(R.id.et_enter_otp);
        if (editText != null) {
            id = R.id.iv_verify_back;
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_verify_back);
            if (imageView != null) {
                id = R.id.ll_verify_otp;
                LoadingButton loadingButton = (LoadingButton) view.findViewById(R.id.ll_verify_otp);
                if (loadingButton != null) {
                    id = R.id.tv_enter_number_email;
                    TextView textView = (TextView) view.findViewById(R.id.tv_enter_number_email);
                    if (textView != null) {
                        id = R.id.tv_error_info;
                        TextView textView2 = (TextView) view.findViewById(R.id.tv_error_info);
                        if (textView2 != null) {
                            id = R.id.tv_login_heading;
                            TextView textView3 = (TextView) view.findViewById(R.id.tv_login_heading);
                            if (textView3 != null) {
                                id = R.id.tv_resend_cta;
                                TextView textView4 = (TextView) view.findViewById(R.id.tv_resend_cta);
                                if (textView4 != null) {
                                    id = R.id.tv_send_again;
                                    TextView textView5 = (TextView) view.findViewById(R.id.tv_send_again);
                                    if (textView5 != null) {
                                        // A child that has the right ID but a different class has
                                        // already failed its own cast with ClassCastException
                                        // before this point.
                                        return new BottomSheetOtpVerifyBinding((ConstraintLayout) view, constraintLayout, editText, imageView, loadingButton, textView, textView2, textView3, textView4, textView5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID held in id back into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Attached to viewGroup only when attachToParent is true, and viewGroup must not be null in that case.
     */
    public static BottomSheetOtpVerifyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater use the parent's layout
        // parameters without adding the view, and the call returns the layout root instead of the
        // parent.
        View inflate = layoutInflater.inflate(R.layout.bottomsheet_otp_verify, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the first constructor argument, which bind sets to the view it was given.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
