/*
 * Binds the three child views of one item layout: two images and a text view. inflate builds the
 * tree without attaching it and hands it to bind. bind finds each child by ID and only then
 * constructs the binding, casting the root to ConstraintLayout. A missing view stops the lookups
 * and throws an exception naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class PaymentMethodBinding implements ViewBinding {

    /** @NonNull */
    public final ConstraintLayout root;

    /** @NonNull */
    public final ImageView paymentIcon;

    /** @NonNull */
    public final ImageView selectedItem;

    /** @NonNull */
    public final TextView paymentType;

    /**
     * Stores the references without checks; bind is what ensures they exist.
     */
    public PaymentMethodBinding(@NonNull ConstraintLayout root, @NonNull ImageView paymentIcon,
            @NonNull ImageView selectedItem, @NonNull TextView paymentType) {
        this.root = root;
        this.paymentIcon = paymentIcon;
        this.selectedItem = selectedItem;
        this.paymentType = paymentType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * attachToParent true needs a non-null parent, because the view is added with addView after
     * inflating with attachToRoot false.
     */
    @NonNull
    public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.iv_payment_method;
            ImageView paymentIcon = rootView.findViewById(id);
            if (paymentIcon == null) {
                break missingId;
            }

            id = R.id.selected_item;
            ImageView selectedItem = rootView.findViewById(id);
            if (selectedItem == null) {
                break missingId;
            }

            id = R.id.tv_payment_type;
            TextView paymentType = rootView.findViewById(id);
            if (paymentType == null) {
                break missingId;
            }

            return new PaymentMethodBinding((ConstraintLayout) rootView, paymentIcon, selectedItem,
                    paymentType);
        }
        // id still names the failed lookup, so the message points at the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
