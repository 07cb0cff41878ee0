/*
 * Holds the views of an address card: a divider, a selection radio button, and text views for the
 * address, phone title and number, shipment address and edit action. inflate creates the card and
 * delegates to bind. bind finds all seven children in a fixed order and either returns a holder
 * rooted at the CardView or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

public final class AddressItemBinding implements ViewBinding {
    public final CardView rootView;

    public final View divider;
    public final RadioButton selectRadio;
    public final TextView addressText;
    public final TextView phoneNumberText;
    public final TextView phoneTitleText;
    public final TextView shipmentAddressText;
    public final TextView shipmentEditText;

    public AddressItemBinding(
            CardView rootView,
            View divider,
            RadioButton selectRadio,
            TextView addressText,
            TextView phoneNumberText,
            TextView phoneTitleText,
            TextView shipmentAddressText,
            TextView shipmentEditText) {
        this.rootView = rootView;
        this.divider = divider;
        this.selectRadio = selectRadio;
        this.addressText = addressText;
        this.phoneNumberText = phoneNumberText;
        this.phoneTitleText = phoneTitleText;
        this.shipmentAddressText = shipmentAddressText;
        this.shipmentEditText = shipmentEditText;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static AddressItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToParent false keeps inflate returning the card itself, which bind needs, while
        // parent still supplies layout parameters. The card is added to parent afterwards only on
        // request; parent must then be non-null.
        View view = inflater.inflate(co.valmera.app.R.layout.item_address_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AddressItemBinding bind(View rootView) {
        int id;
        // Each lookup assigns id first, and a null result jumps past the return to the throw, so
        // the message names exactly the view that failed. For example, a card lacking tv_phone_no
        // fails on the fourth check, after the divider, radio button and address text were found.
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = co.valmera.app.R.id.rb_select_address;
            RadioButton selectRadio = rootView.findViewById(id);
            if (selectRadio == null) {
                break missingId;
            }

            id = co.valmera.app.R.id.tv_address_delete;
            TextView addressText = rootView.findViewById(id);
            if (addressText == null) {
                break missingId;
            }

            id = co.valmera.app.R.id.tv_phone_no;
            TextView phoneNumberText = rootView.findViewById(id);
            if (phoneNumberText == null) {
                break missingId;
            }

            id = co.valmera.app.R.id.tv_phone_title;
            TextView phoneTitleText = rootView.findViewById(id);
            if (phoneTitleText == null) {
                break missingId;
            }

            id = R.id.tv_shipment_address;
            TextView shipmentAddressText = rootView.findViewById(id);
            if (shipmentAddressText == null) {
                break missingId;
            }

            id = co.valmera.app.R.id.tv_shipment_edit;
            TextView shipmentEditText = rootView.findViewById(id);
            if (shipmentEditText == null) {
                break missingId;
            }

            // The bound layout's root must be a CardView, or this cast throws ClassCastException;
            // getRoot returns this field with that type.
            return new AddressItemBinding(
                    (CardView) rootView,
                    divider,
                    selectRadio,
                    addressText,
                    phoneNumberText,
                    phoneTitleText,
                    shipmentAddressText,
                    shipmentEditText);
        }

        // Reached when a required child view is missing
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
