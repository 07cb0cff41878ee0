/*
 * Shows a list of fee transactions as rows, handing each row's binding to InstallmentViewHolder.
 * The caller fills the public instalments list. The adapter passes its fixed statusType and its
 * current click listener to each holder when the holder is created, so every row in one adapter
 * gets the same status styling.
 */
package app.injection.userprofile.payments.listing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.payments.transactions.FeeTransaction

class InstallmentAdapter(private val statusType: Int) :
    RecyclerView.Adapter<InstallmentViewHolder>() {

    /**
     * Starts empty. Whoever edits this list must also call the notify methods, because the adapter
     * never does so itself.
     */
    val instalments: ArrayList<FeeTransaction> = ArrayList(0)

    override fun getItemCount(): Int = instalments.size

    override fun onBindViewHolder(holder: InstallmentViewHolder, position: Int) {
        val instalment = instalments[position]
        holder.bind(instalment)
    }

    private var listener: InstalmentClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallmentViewHolder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_user_profile_installment_item, parent, false)
        // The listener is copied into the holder here. A listener set after holders exist only
        // reaches holders created afterwards, so call setListener before the list is first laid
        // out.
        return InstallmentViewHolder(v, statusType, listener)
    }

    fun setListener(listener: InstalmentClickListener?) {
        this.listener = listener
    }

    interface InstalmentClickListener {
        fun onInstalmentSelected(feeTransaction: FeeTransaction)
    }
}
