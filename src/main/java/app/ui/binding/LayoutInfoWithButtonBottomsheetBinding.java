/*
 * Binds an installment bottom sheet whose ConstraintLayout root holds a close image, a status
 * icon, a text used as a button and three more text views. inflate inflates it detached, adds it
 * to the parent only when asked, and hands the root to bind. bind looks up the six children in
 * order and stops with an exception at the first one that is missing; otherwise the constructor
 * stores them. Callers set text and clicks themselves through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.april2019.raksha.R;

public final class LayoutInfoWithButtonBottomsheetBinding implements androidx.viewbinding.ViewBinding {

    public final ImageView closeButton;

    /**
     * Declared as a TextView, so any click behaviour comes from a listener that callers set on it.
     */
    public final TextView installmentButton;

    public final ImageView installmentStatusIcon;

    public final ConstraintLayout rootView;

    public final TextView tvInstallmentDescription;

    public final TextView tvInstallmentTitle;

    public final TextView tvViewInstallments;

    /**
     * Image and text parameters are interleaved to match bind's lookup order rather than grouped
     * by type; swapping two TextView arguments still compiles, so keep the order when calling
     * directly.
     */
    public LayoutInfoWithButtonBottomsheetBinding(ConstraintLayout constraintLayout,
            ImageView imageView,
            TextView textView,
            ImageView imageView2,
            TextView textView2,
            TextView textView3,
            TextView textView4) {
        this.rootView = constraintLayout;
        this.closeButton = imageView;
        this.installmentButton = textView;
        this.installmentStatusIcon = imageView2;
        this.tvInstallmentDescription = textView2;
        this.tvInstallmentTitle = textView3;
        this.tvViewInstallments = textView4;
    }

    /**
     * Six lookups run from close_button to tv_view_installments; if installment_status_icon is
     * missing, the three later ids are never tried and that name goes in the message.
     */
    public static LayoutInfoWithButtonBottomsheetBinding bind(View view) {
        // id always names the id just searched, for use in the exception message.
        int id = R.id.close_button;
        ImageView imageView = (ImageView) view.findViewById(R.id.close_button);
        if (imageView != null) {
            id = co.valmera.app.R.id.installment_button;
            TextView textView = (TextView) view.findViewById(co.valmera.app.R.id.installment_button);
            if (textView != null) {
                id = co.valmera.app.R.id.installment_status_icon;
                ImageView imageView2 = (ImageView) view.findViewById(co.valmera.app.R.id.installment_status_icon);
                if (imageView2 != null) {
                    id = co.valmera.app.R.id.tv_installment_description;
                    TextView textView2 = (TextView) view.findViewById(co.valmera.app.R.id.tv_installment_description);
                    if (textView2 != null) {
                        id = R.id.tv_installment_title;
                        TextView textView3 = (TextView) view.findViewById(R.id.tv_installment_title);
                        if (textView3 != null) {
                            id = R.id.tv_view_installments;
                            TextView textView4 = (TextView) view.findViewById(R.id.tv_view_installments);
                            if (textView4 != null) {
                                // The root is cast rather than looked up, so it is not part of the
                                // id sequence.
                                return new LayoutInfoWithButtonBottomsheetBinding((ConstraintLayout) view, imageView, textView, imageView2, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutInfoWithButtonBottomsheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflated without a parent attachment, then added manually only when attachToParent is true.
        View inflate = layoutInflater.inflate(co.valmera.app.R.layout.layout_info_with_button_bottomsheet, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
