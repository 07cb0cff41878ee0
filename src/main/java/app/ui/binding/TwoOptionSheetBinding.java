/*
 * Binds the layout_bottomsheet_2_option_new layout under a LinearLayout root. It holds a header
 * container, a cancel text view, seven option text views and a header text view. inflate builds
 * the tree without letting the inflater attach it and passes the root to bind. bind looks up all
 * ten children by ID in a fixed order. It throws a NullPointerException naming the first one
 * absent, or builds an immutable holder with every reference set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.april2019.raksha.R;
import androidx.viewbinding.ViewBinding;

public final class TwoOptionSheetBinding implements ViewBinding {

    /**
     * The root passed to bind, cast to LinearLayout; any other root type makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvOption1;
    @NonNull
    public final TextView tvOption2;
    @NonNull
    public final TextView tvOption3;
    /**
     * tvOption1 through tvOption7 are all required; a layout without any one of them makes bind
     * fail, even if that option is never shown.
     */
    @NonNull
    public final TextView tvOption4;
    @NonNull
    public final TextView tvOption5;
    @NonNull
    public final TextView tvOption6;
    @NonNull
    public final TextView tvOption7;
    @NonNull
    public final TextView tvOptionHeader;

    /**
     * Stores each argument in its final field with no checks; bind only calls it once all ten
     * children have been found.
     */
    public TwoOptionSheetBinding(@NonNull LinearLayout root
            , @NonNull LinearLayout ll_header
            , @NonNull TextView tv_cancel
            , @NonNull TextView tv_option_1
            , @NonNull TextView tv_option_2
            , @NonNull TextView tv_option_3
            , @NonNull TextView tv_option_4
            , @NonNull TextView tv_option_5
            , @NonNull TextView tv_option_6
            , @NonNull TextView tv_option_7
            , @NonNull TextView tv_option_header) {
        this.root = root;
        this.llHeader = ll_header;
        this.tvCancel = tv_cancel;
        this.tvOption1 = tv_option_1;
        this.tvOption2 = tv_option_2;
        this.tvOption3 = tv_option_3;
        this.tvOption4 = tv_option_4;
        this.tvOption5 = tv_option_5;
        this.tvOption6 = tv_option_6;
        this.tvOption7 = tv_option_7;
        this.tvOptionHeader = tv_option_header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoOptionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params derived
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoOptionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the layout's root rather
        // than parent. That root is what bind must receive.
        View root = inflater.inflate(co.valmera.app.R.layout.layout_bottomsheet_2_option_new, parent, false);
        // With attachToParent true, parent must be non-null; the root is added to it here, before
        // any child lookup.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoOptionSheetBinding bind(@NonNull View rootView) {
        // id holds the ID being looked up at each step, so a break out of the labelled block
        // leaves it pointing at the missing view.
        int id;
        missingId: {
            id = R.id.ll_header;
            // Ten lookups run from ll_header through tv_option_header; the first miss ends the
            // sequence, so at most one missing view is ever reported.
            LinearLayout llHeader = rootView.findViewById(R.id.ll_header);
            if (llHeader == null) {
                break missingId;
            }
            id = co.valmera.app.R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(co.valmera.app.R.id.tv_cancel);
            if (tvCancel == null) {
                break missingId;
            }
            id = co.valmera.app.R.id.tv_option_1;
            TextView tvOption1 = rootView.findViewById(co.valmera.app.R.id.tv_option_1);
            if (tvOption1 == null) {
                break missingId;
            }
            id = co.valmera.app.R.id.tv_option_2;
            TextView tvOption2 = rootView.findViewById(co.valmera.app.R.id.tv_option_2);
            if (tvOption2 == null) {
                break missingId;
            }
            id = co.valmera.app.R.id.tv_option_3;
            TextView tvOption3 = rootView.findViewById(co.valmera.app.R.id.tv_option_3);
            if (tvOption3 == null) {
                break missingId;
            }
            id = co.valmera.app.R.id.tv_option_4;
            TextView tvOption4 = rootView.findViewById(co.valmera.app.R.id.tv_option_4);
            if (tvOption4 == null) {
                break missingId;
            }
            id = co.valmera.app.R.id.tv_option_5;
            TextView tvOption5 = rootView.findViewById(co.valmera.app.R.id.tv_option_5);
            if (tvOption5 == null) {
                break missingId;
            }
            id = co.valmera.app.R.id.tv_option_6;
            TextView tvOption6 = rootView.findViewById(co.valmera.app.R.id.tv_option_6);
            if (tvOption6 == null) {
                break missingId;
            }
            id = co.valmera.app.R.id.tv_option_7;
            TextView tvOption7 = rootView.findViewById(co.valmera.app.R.id.tv_option_7);
            if (tvOption7 == null) {
                break missingId;
            }
            id = co.valmera.app.R.id.tv_option_header;
            TextView tvOptionHeader = rootView.findViewById(co.valmera.app.R.id.tv_option_header);
            if (tvOptionHeader == null) {
                break missingId;
            }
            // Every lookup has succeeded at this point, so none of the values passed is null.
            return new TwoOptionSheetBinding((LinearLayout) rootView, llHeader, tvCancel, tvOption1
                    , tvOption2, tvOption3, tvOption4, tvOption5, tvOption6, tvOption7
                    , tvOptionHeader);
        }
        // Example: if tv_option_1 through tv_option_4 exist but tv_option_5 does not, id is
        // R.id.tv_option_5, and the message ends with its name in package:id/tv_option_5 form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
