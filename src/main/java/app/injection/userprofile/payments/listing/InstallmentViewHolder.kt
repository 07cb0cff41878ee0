/*
 * Fills one installment row from a FeeTransaction: its name, discounted price, inactive and EzCred
 * markers, plus a status badge and date that depend on the adapter-wide statusType. Clicking the
 * row passes the bound transaction to the listener, if one is set. Dates arrive as GMT timestamp
 * strings and are reformatted with DateFormatUtils.dateFormat.
 */
package app.injection.userprofile.payments.listing

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.payments.transactions.FeeTransaction
import app.util.AppHelper
import app.util.DateFormatUtils
import app.util.ShareHelper
import app.util.ViewUtils

class InstallmentViewHolder(
    itemView: View, private val statusType: Int,
    private val listener: InstallmentAdapter.InstalmentClickListener?
): RecyclerView.ViewHolder(itemView) {

    @SuppressLint("SetTextI18n")
    fun bind(feeTransaction: FeeTransaction) {

        // The click handler is set again on every bind, so a recycled row reports the transaction
        // it now shows. With a null listener, clicks do nothing.
        itemView.setOnClickListener {
            listener?.onInstalmentSelected(feeTransaction)
        }

        val instalmentName = itemView.findViewById<TextView>(R.id.tv_installment_name)
        val amount = itemView.findViewById<TextView>(R.id.tv_amount)
        val dateLabel = itemView.findViewById<TextView>(R.id.tv_date_label)
        val amountDate = itemView.findViewById<TextView>(R.id.tv_amount_date)
        val statusText = itemView.findViewById<TextView>(R.id.tv_instalment_status)
        val ezCredLayout =
            itemView.findViewById<LinearLayout>(R.id.llPayViaEzCredAvailable)
        val inactiveLabel = itemView.findViewById<TextView>(R.id.tv_inactive_label)

        instalmentName.text = feeTransaction.transactionName
        amount.text = ShareHelper.getInstance()
            .formatPrice(feeTransaction.discountedAmount.toString())

        // Any value other than the YES tri-state value, including the third state, shows the
        // inactive label.
        inactiveLabel.visibility = if (feeTransaction.isActive == AppHelper.TriState.YES.value) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The EzCred block appears only for an exact YES. Every other value hides it.
        ezCredLayout.visibility = if (feeTransaction.ezEMIActive == AppHelper.TriState.YES.value) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // statusType maps as follows: 1 is unpaid with a red tint and the due date, 2 is upcoming
        // with an amber tint and the due date, 3 is paid with a green tint and the receipt date.
        // Any other value sets none of the label, status text, tint or date, so they keep what the
        // layout inflated.
        when (statusType) {
            1 -> {
                dateLabel.text = ValmeraApplication.appContext.getString(R.string.due_date)
                statusText.text = ValmeraApplication.appContext.getString(R.string.unpaid)
                val drawable = statusText.background
                // The colour filter is applied to the badge's background drawable, not the text,
                // so the badge shape is recoloured per status.
                ViewUtils.setDrawableColorFilter(statusText.background, Color.parseColor("#FF4058"))
                amountDate.text = formatDate(itemView.context, feeTransaction.dueDate)
            }
            2 -> {
                dateLabel.text = ValmeraApplication.appContext.getString(R.string.due_date)
                statusText.text = ValmeraApplication.appContext.getString(R.string.upcoming_caps)
                ViewUtils.setDrawableColorFilter(statusText.background, Color.parseColor("#F5A623"))
                amountDate.text = formatDate(itemView.context, feeTransaction.dueDate)
            }
            3 -> {
                dateLabel.text = ValmeraApplication.appContext.getString(R.string.receipt_date)
                statusText.text = ValmeraApplication.appContext.getString(R.string.paid_caps)
                ViewUtils.setDrawableColorFilter(statusText.background, Color.parseColor("#34C176"))
                // Paid rows show when the receipt was made instead of when it was due.
                amountDate.text = formatDate(itemView.context, feeTransaction.receiptDate)
            }
        }
    }

    /**
     * Returns an empty string when the date is null or when the converter returns null. The input
     * must match the millisecond, literal-Z pattern below, for example 2020-01-31T10:00:00.000Z.
     */
    private fun formatDate(context: Context, date : String?) : String{
        return date?.let {
            DateFormatUtils.convertDateFromGmt(it,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                DateFormatUtils.dateFormat) ?: ""
        } ?: ""
    }
}
