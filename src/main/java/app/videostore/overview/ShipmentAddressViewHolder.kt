/*
 * Fills one shipment address row: a radio button with the title, one joined address line, the
 * phone number, and edit, delete and select taps that report to the adapter's listener.
 */
package app.videostore.overview

import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.ui.binding.AddressItemBinding
import co.valmera.app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel

class ShipmentAddressViewHolder(private val binding:AddressItemBinding,private val editDeleteAddressListener : ShipmentAddressAdapter.EditDeleteAddressListener) : RecyclerView.ViewHolder(binding.root){
    fun bind(shipmentAddress: ShipmentAddressModel) {

        // The check comes from isSelected through isYes, so the radio shows the model's state
        // until the row is rebound.
        binding.selectRadio.isChecked = shipmentAddress.isSelected.isYes()
        binding.selectRadio.text = shipmentAddress.title

        // Optional parts are only added when present
        val addressLine2 = if (shipmentAddress.addressLine2.isNotEmpty()) "${shipmentAddress.addressLine2}, " else ""
        val locality = if (shipmentAddress.locality.isNotEmpty()) "${shipmentAddress.locality}, " else ""
        // With addressLine2 empty, the text reads line1, locality, city, state, pincode, with ", "
        // between each part.
        val address = "${shipmentAddress.addressLine1}, $addressLine2$locality${shipmentAddress.city}, ${shipmentAddress.state}, ${shipmentAddress.pincode}"

        // The text is set directly, so a '%' in any field is shown as it is.
        binding.shipmentAddressText.text = "${shipmentAddress.name}, $address"
        binding.phoneNumberText.text = shipmentAddress.phoneNumber

        // Every bind sets these listeners again, replacing those left from this view's previous
        // item.
        binding.shipmentEditText.setOnClickListener {
                editDeleteAddressListener.onEditAddress(shipmentAddress)
        }

        binding.addressText.setOnClickListener {
                editDeleteAddressListener.onDeleteAddress(shipmentAddress.id)
        }

        binding.selectRadio.setOnClickListener {
            // absoluteAdapterPosition is read at tap time, so it gives the row's current position.
            editDeleteAddressListener.onAddressSelected(absoluteAdapterPosition)
        }
    }
}
