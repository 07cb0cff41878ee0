/*
 * Holds non-null references to every child of the call-help bottom sheet layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes the root to bind. bind finds twelve
 * children by ID in sequence and returns a binding only if all are present; otherwise it throws
 * with the name of the missing ID. Three of those IDs are taken from a second, fully qualified R
 * class rather than the imported one, so bind depends on resources from both classes.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class CallHelpBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ImageView callNowImage;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LinearLayout llCallHelp;
    @NonNull
    public final LinearLayout llShareWhatsapp;
    @NonNull
    public final TextView subtitle;
    /**
     * The layout root itself, cast from the view given to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvCallNow;
    @NonNull
    public final TextView tvShareWhatsapp;
    /**
     * Typed as plain View, so bind accepts a view of any class under this ID and only checks that
     * one exists.
     */
    @NonNull
    public final View viewDivider;
    @NonNull
    public final View viewDivider2;
    @NonNull
    public final ImageView whatsapp;

    /**
     * Assigns each argument as given without checking for null; bind is the path that guarantees
     * every reference was found.
     */
    public CallHelpBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView callNowImage, @NonNull CardView cardView,
            @NonNull ImageView closeButton, @NonNull LinearLayout llCallHelp,
            @NonNull LinearLayout llShareWhatsapp, @NonNull TextView subtitle,
            @NonNull TextView titleText, @NonNull TextView tvCallNow,
            @NonNull TextView tvShareWhatsapp, @NonNull View viewDivider,
            @NonNull View viewDivider2, @NonNull ImageView whatsapp) {
        this.rootView = rootView;
        this.callNowImage = callNowImage;
        this.cardView = cardView;
        this.closeButton = closeButton;
        this.llCallHelp = llCallHelp;
        this.llShareWhatsapp = llShareWhatsapp;
        this.subtitle = subtitle;
        this.titleText = titleText;
        this.tvCallNow = tvCallNow;
        this.tvShareWhatsapp = tvShareWhatsapp;
        this.viewDivider = viewDivider;
        this.viewDivider2 = viewDivider2;
        this.whatsapp = whatsapp;
    }

    @NonNull
    public static CallHelpBottomSheetBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that the throw names the first missing view. For
        // example, if call_now_image and cardView are found but the close button is not, id holds
        // the close button's ID when control reaches the throw.
        int id = R.id.call_now_image;
        ImageView callNowImage = rootView.findViewById(R.id.call_now_image);
        if (callNowImage != null) {
            id = R.id.cardView;
            CardView cardView = rootView.findViewById(R.id.cardView);
            if (cardView != null) {
                // This ID, like ll_share_whatsapp and tv_share_whatsapp below, comes from the
                // fully qualified R class, not the imported one; both the lookup and the value
                // stored in id use it, so a missing view still produces a message with its name.
                id = co.april2019.raksha.R.id.close_button;
                ImageView closeButton = rootView.findViewById(co.april2019.raksha.R.id.close_button);
                if (closeButton != null) {
                    id = R.id.ll_call_help;
                    LinearLayout llCallHelp = rootView.findViewById(R.id.ll_call_help);
                    if (llCallHelp != null) {
                        id = co.april2019.raksha.R.id.ll_share_whatsapp;
                        LinearLayout llShareWhatsapp = rootView.findViewById(co.april2019.raksha.R.id.ll_share_whatsapp);
                        if (llShareWhatsapp != null) {
                            id = R.id.subtitle;
                            TextView subtitle = rootView.findViewById(R.id.subtitle);
                            if (subtitle != null) {
                                id = R.id.titleText;
                                TextView titleText = rootView.findViewById(R.id.titleText);
                                if (titleText != null) {
                                    id = R.id.tv_call_now;
                                    TextView tvCallNow = rootView.findViewById(R.id.tv_call_now);
                                    if (tvCallNow != null) {
                                        id = co.april2019.raksha.R.id.tv_share_whatsapp;
                                        TextView tvShareWhatsapp = rootView.findViewById(co.april2019.raksha.R.id.tv_share_whatsapp);
                                        if (tvShareWhatsapp != null) {
                                            id = R.id.viewDivider;
                                            View viewDivider = rootView.findViewById(R.id.viewDivider);
                                            if (viewDivider != null) {
                                                id = R.id.viewDivider2;
                                                View viewDivider2 = rootView.findViewById(R.id.viewDivider2);
                                                if (viewDivider2 != null) {
                                                    id = R.id.whatsapp;
                                                    ImageView whatsapp = rootView.findViewById(R.id.whatsapp);
                                                    if (whatsapp != null) {
                                                        // The root is cast only after all twelve lookups
                                                        // succeed, so a root that is not a ConstraintLayout
                                                        // fails with ClassCastException here rather than
                                                        // with the missing-view message.
                                                        return new CallHelpBottomSheetBinding((ConstraintLayout) rootView,
                                                                callNowImage, cardView, closeButton, llCallHelp, llShareWhatsapp, subtitle,
                                                                titleText, tvCallNow, tvShareWhatsapp, viewDivider, viewDivider2, whatsapp);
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
        // getResourceName resolves whichever ID was stored last, converting the failed lookup into
        // a readable resource name for the exception text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Only this three-argument form is offered, so callers without a parent pass null together
     * with false.
     */
    @NonNull
    public static CallHelpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, using parent only for layout params, so the returned
        // view is the sheet's own root and not parent.
        View root = inflater.inflate(R.layout.layout_bottomsheet_call_help, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
