/*
 * Gives typed access to the terms-and-conditions bottom sheet's views, rooted at a LinearLayout.
 * bind treats the root itself as rootLayout, then looks up six children in order and either
 * constructs the binding or throws naming the first missing ID. inflate creates the layout and
 * feeds its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class TermsConditionBottomSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llBtns;
    @NonNull
    public final LinearLayout rootView;
    /**
     * Same object as rootView, because bind casts the root instead of looking up a child, so the
     * two fields always refer to one view.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvHeading;
    @NonNull
    public final TextView tvSubHeading;
    @NonNull
    public final TextView tvUpdate;

    /**
     * Parameters arrive in a different order from the field declarations; the assignments below
     * decide which view each field holds.
     */
    public TermsConditionBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rootLayout, @NonNull LinearLayout llBtns,
            @NonNull TextView tvCancel, @NonNull TextView tvDesc,
            @NonNull TextView tvHeading, @NonNull TextView tvSubHeading,
            @NonNull TextView tvUpdate) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.llBtns = llBtns;
        this.tvCancel = tvCancel;
        this.tvDesc = tvDesc;
        this.tvHeading = tvHeading;
        this.tvSubHeading = tvSubHeading;
        this.tvUpdate = tvUpdate;
    }

    @NonNull
    public static TermsConditionBottomSheetBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root of the wrong type fails with
        // ClassCastException before any child is checked.
        LinearLayout rootLayout = (LinearLayout) rootView;
        // id follows each lookup for the error message. For example, if ll_btns and tv_cancel are
        // found but tv_desc is missing, id holds R.id.tv_desc at the throw.
        int id = R.id.ll_btns;
        LinearLayout llBtns = rootView.findViewById(R.id.ll_btns);
        if (llBtns != null) {
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
            if (tvCancel != null) {
                id = R.id.tv_desc;
                TextView tvDesc = rootView.findViewById(R.id.tv_desc);
                if (tvDesc != null) {
                    id = R.id.tv_heading;
                    TextView tvHeading = rootView.findViewById(R.id.tv_heading);
                    if (tvHeading != null) {
                        id = R.id.tv_sub_heading;
                        TextView tvSubHeading = rootView.findViewById(R.id.tv_sub_heading);
                        if (tvSubHeading != null) {
                            id = R.id.tv_update;
                            TextView tvUpdate = rootView.findViewById(R.id.tv_update);
                            if (tvUpdate != null) {
                                return new TermsConditionBottomSheetBinding((LinearLayout) rootView,
                                        rootLayout, llBtns, tvCancel, tvDesc, tvHeading, tvSubHeading, tvUpdate);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName converts the stored ID into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TermsConditionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the sheet's root; parent is used only
        // for layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.bottomsheet_terms_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
