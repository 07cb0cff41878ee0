/*
 * Binds the last-login details layout, rooted at a ConstraintLayout, to a continue button, a
 * guest-login container, a label, two plain Views and three text views. inflate builds the tree
 * and passes it to bind. bind fetches the children by id in order and throws a
 * NullPointerException naming the first one that is missing. The root is stored twice, as rootView
 * and as clContent, so both refer to the same layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class LastLoginDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btnContinue;
    /**
     * Not looked up by id: bind passes the root view itself, so this is always the same object as
     * rootView.
     */
    public final ConstraintLayout clContent;
    public final ConstraintLayout clGuestLogin;
    public final TextView label1;
    /**
     * Typed only as View, so no widget-specific cast happens for line1 or line2.
     */
    public final View line1;
    public final View line2;
    public final TextView tvEnterNumberEmail;
    public final TextView tvLoginAsDifferentUser;
    public final TextView tvLoginHeading;
    
    /**
     * Parameters take clGuestLogin before clContent, the reverse of the field order.
     */
    public LastLoginDetailsBinding(final ConstraintLayout rootView, final Button btnContinue, final ConstraintLayout clGuestLogin, final ConstraintLayout clContent, final TextView label1, final View line1, final View line2, final TextView tvEnterNumberEmail, final TextView tvLoginAsDifferentUser, final TextView tvLoginHeading) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.clGuestLogin = clGuestLogin;
        this.clContent = clContent;
        this.label1 = label1;
        this.line1 = line1;
        this.line2 = line2;
        this.tvEnterNumberEmail = tvEnterNumberEmail;
        this.tvLoginAsDifferentUser = tvLoginAsDifferentUser;
        this.tvLoginHeading = tvLoginHeading;
    }
    
    /**
     * Checks run as btn_continue, cl_guest_login, label_1, line_1, line_2, tv_enter_number_email,
     * tv_login_as_different_user, tv_login_heading.
     */
    public static LastLoginDetailsBinding bind(final View view) {
        // id of the view looked up last, reported when that view is missing
        int missingId = R.id.btn_continue;
        final Button button = view.findViewById(R.id.btn_continue);
        if (button != null) {
            missingId = R.id.cl_guest_login;
            final ConstraintLayout constraintLayout = view.findViewById(R.id.cl_guest_login);
            if (constraintLayout != null) {
                // The root cast sits between the second and third lookups, so a root that is not a
                // ConstraintLayout throws ClassCastException before label_1 is checked.
                final ConstraintLayout constraintLayout2 = (ConstraintLayout)view;
                missingId = R.id.label_1;
                final TextView textView = view.findViewById(R.id.label_1);
                if (textView != null) {
                    missingId = R.id.line_1;
                    final View viewById = view.findViewById(R.id.line_1);
                    if (viewById != null) {
                        missingId = R.id.line_2;
                        final View viewById2 = view.findViewById(R.id.line_2);
                        if (viewById2 != null) {
                            missingId = R.id.tv_enter_number_email;
                            final TextView textView2 = view.findViewById(R.id.tv_enter_number_email);
                            if (textView2 != null) {
                                missingId = R.id.tv_login_as_different_user;
                                final TextView textView3 = view.findViewById(R.id.tv_login_as_different_user);
                                if (textView3 != null) {
                                    missingId = R.id.tv_login_heading;
                                    final TextView textView4 = view.findViewById(R.id.tv_login_heading);
                                    if (textView4 != null) {
                                        // constraintLayout2, the cast root, fills both the
                                        // rootView and clContent slots.
                                        return new LastLoginDetailsBinding(constraintLayout2, button, constraintLayout, constraintLayout2, textView, viewById, viewById2, textView2, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message names the id in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    
    public static LastLoginDetailsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflates detached; the view is added to viewGroup only when attachToParent is true.
        final View inflate = layoutInflater.inflate(R.layout.fragment_last_login_details, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs on the new tree whether or not it was attached.
        return bind(inflate);
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
