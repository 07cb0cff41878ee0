/*
 * Lists shipment addresses, one ShipmentAddressViewHolder per ShipmentAddressModel, built with
 * AddressItemBinding. The single EditDeleteAddressListener given here goes to every holder, which
 * calls it on edit, delete and select taps. updateAddresses swaps in a new list and redraws all
 * rows.
 */
package app.videostore.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddressItemBinding
import co.valmera.app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel

class ShipmentAddressAdapter(
    private var shipmentAddressList: ArrayList<ShipmentAddressModel>,
    private var editDeleteAddressListener: EditDeleteAddressListener
) : RecyclerView.Adapter<ShipmentAddressViewHolder>() {

    override fun getItemCount(): Int {
        return shipmentAddressList.size
    }

    override fun onBindViewHolder(holder: ShipmentAddressViewHolder, position: Int) {
        val address = shipmentAddressList[position]
        holder.bind(address)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShipmentAddressViewHolder {
        return ShipmentAddressViewHolder(
            AddressItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), editDeleteAddressListener
        )
    }

    /**
     * This replaces the list reference rather than its contents. notifyDataSetChanged then rebinds
     * every row, since no per-item changes are reported.
     */
    fun updateAddresses(updateShipmentAddressList: ArrayList<ShipmentAddressModel>) {
        shipmentAddressList = updateShipmentAddressList
        notifyDataSetChanged()
    }

    /**
     * Edit gets the whole model, delete gets only the address id, and selection gets only the
     * adapter position.
     */
    interface EditDeleteAddressListener {
        fun onEditAddress(shipmentAddress: ShipmentAddressModel)
        fun onDeleteAddress(id: Int)
        fun onAddressSelected(position: Int)
    }
}
