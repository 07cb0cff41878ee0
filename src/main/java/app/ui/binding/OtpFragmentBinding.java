/*
 * Collects the OTP screen's views into one object under a ScrollView root: an EditText, a
 * ConstraintLayout, an ImageView, a LinearLayoutCompat, a LoadingButton and seven text views.
 * inflate creates the layout and passes its root to bind. bind looks up the twelve children in a
 * fixed order and either builds the binding or throws with the first missing ID. The fields are
 * set once in the constructor and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;
import co.valmera.app.ui.common.view.LoadingButton;

public final class OtpFragmentBinding implements ViewBinding {
    @NonNull
    public final EditText etEnterOtp;
    /**
     * The field is named frame, but bind fetches it with R.id.frame1, so searching for this view
     * by field name will not find its ID in the layout.
     */
    @NonNull
    public final ConstraintLayout frame;
    @NonNull
    public final ImageView ivOrSign;
    @NonNull
    public final LinearLayoutCompat llLoginIssue;
    /**
     * Typed as the app's LoadingButton; findViewById's result is assigned straight to it, so a
     * view of another class under ll_verify_otp fails with ClassCastException in bind instead of
     * the missing-view message.
     */
    @NonNull
    public final LoadingButton llVerifyOtp;
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final TextView tvClickHere;
    @NonNull
    public final TextView tvEnterNumberEmail;
    @NonNull
    public final TextView tvErrorInfo;
    @NonNull
    public final TextView tvLoginHeading;
    @NonNull
    public final TextView tvResendCta;
    @NonNull
    public final TextView tvRetryViaCall;
    @NonNull
    public final TextView tvSendAgain;

    /**
     * Stores each argument unchanged with no null checks; only bind guarantees the references were
     * found.
     */
    public OtpFragmentBinding(@NonNull ScrollView rootView, @NonNull EditText etEnterOtp,
            @NonNull ConstraintLayout frame, @NonNull ImageView ivOrSign,
            @NonNull LinearLayoutCompat llLoginIssue, @NonNull LoadingButton llVerifyOtp,
            @NonNull TextView tvClickHere, @NonNull TextView tvEnterNumberEmail,
            @NonNull TextView tvErrorInfo, @NonNull TextView tvLoginHeading,
            @NonNull TextView tvResendCta, @NonNull TextView tvRetryViaCall,
            @NonNull TextView tvSendAgain) {
        this.rootView = rootView;
        this.etEnterOtp = etEnterOtp;
        this.frame = frame;
        this.ivOrSign = ivOrSign;
        this.llLoginIssue = llLoginIssue;
        this.llVerifyOtp = llVerifyOtp;
        this.tvClickHere = tvClickHere;
        this.tvEnterNumberEmail = tvEnterNumberEmail;
        this.tvErrorInfo = tvErrorInfo;
        this.tvLoginHeading = tvLoginHeading;
        this.tvResendCta = tvResendCta;
        this.tvRetryViaCall = tvRetryViaCall;
        this.tvSendAgain = tvSendAgain;
    }

    @NonNull
    public static OtpFragmentBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress for the error message. For example, if et_enter_otp,
        // frame1 and iv_or_Sign are found but ll_login_issue is not, id holds R.id.ll_login_issue
        // when the throw runs.
        int id = R.id.et_enter_otp;
        EditText etEnterOtp = rootView.findViewById(R.id.et_enter_otp);
        if (etEnterOtp != null) {
            id = R.id.frame1;
            ConstraintLayout frame = rootView.findViewById(R.id.frame1);
            if (frame != null) {
                // Uses the mixed-case ID iv_or_Sign exactly as declared in R, so renaming it in
                // the layout also requires changing this reference.
                id = R.id.iv_or_Sign;
                ImageView ivOrSign = rootView.findViewById(R.id.iv_or_Sign);
                if (ivOrSign != null) {
                    id = R.id.ll_login_issue;
                    LinearLayoutCompat llLoginIssue = rootView.findViewById(R.id.ll_login_issue);
                    if (llLoginIssue != null) {
                        id = R.id.ll_verify_otp;
                        LoadingButton llVerifyOtp = rootView.findViewById(R.id.ll_verify_otp);
                        if (llVerifyOtp != null) {
                            id = R.id.tv_click_here;
                            TextView tvClickHere = rootView.findViewById(R.id.tv_click_here);
                            if (tvClickHere != null) {
                                id = R.id.tv_enter_number_email;
                                TextView tvEnterNumberEmail = rootView.findViewById(R.id.tv_enter_number_email);
                                if (tvEnterNumberEmail != null) {
                                    id = R.id.tv_error_info;
                                    TextView tvErrorInfo = rootView.findViewById(R.id.tv_error_info);
                                    if (tvErrorInfo != null) {
                                        id = R.id.tv_login_heading;
                                        TextView tvLoginHeading = rootView.findViewById(R.id.tv_login_heading);
                                        if (tvLoginHeading != null) {
                                            id = R.id.tv_resend_cta;
                                            TextView tvResendCta = rootView.findViewById(R.id.tv_resend_cta);
                                            if (tvResendCta != null) {
                                                id = R.id.tv_retry_via_call;
                                                TextView tvRetryViaCall = rootView.findViewById(R.id.tv_retry_via_call);
                                                if (tvRetryViaCall != null) {
                                                    id = R.id.tv_send_again;
                                                    TextView tvSendAgain = rootView.findViewById(R.id.tv_send_again);
                                                    if (tvSendAgain != null) {
                                                        // The root is cast only after every child lookup
                                                        // succeeds; a root of another type fails here with
                                                        // ClassCastException.
                                                        return new OtpFragmentBinding((ScrollView) rootView,
                                                                etEnterOtp, frame, ivOrSign, llLoginIssue, llVerifyOtp, tvClickHere,
                                                                tvEnterNumberEmail, tvErrorInfo, tvLoginHeading, tvResendCta, tvRetryViaCall,
                                                                tvSendAgain);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last ID tried into its resource name, so the exception text
        // names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static OtpFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, using parent only to derive layout params, so bind
        // receives the fragment's own root rather than parent.
        View root = inflater.inflate(R.layout.fragment_otp, parent, false);
        // A true attachToParent with a null parent throws NullPointerException on the addView
        // call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
