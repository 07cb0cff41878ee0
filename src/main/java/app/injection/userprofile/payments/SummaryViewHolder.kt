/*
 * Binds the overview row at position 0 of the payments list: section number, title and three
 * price-formatted amounts taken from the StudentSummary.
 */
package app.injection.userprofile.payments

import android.view.View
import android.widget.TextView
import app.util.ShareHelper
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.payments.studentpayments.StudentSummary

class SummaryViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

    private var orderText: TextView = itemView.findViewById(R.id.order)
    private var sectionNameText: TextView = itemView.findViewById(R.id.sectionName)

    private var dueAmountText: TextView = itemView.findViewById(R.id.tv_due_amount)
    private var upcomingAmountText: TextView = itemView.findViewById(R.id.tv_upcoming_amount)
    private var paidAmountText: TextView = itemView.findViewById(R.id.tv_paid_amount)

    fun bind(summary: StudentSummary?) {
        orderText.text = (adapterPosition + 1).toString()
        sectionNameText.text = ValmeraApplication.instance.getString(R.string.overview)
        try {
            // The upcoming field shows totalFees. With a null summary, the due amount gets the
            // string "null", because toString is called without a safe call, while the other two
            // get a null argument.
            dueAmountText.text = ShareHelper.getInstance().formatPrice(summary?.totalUnpaid.toString(), 0)
            upcomingAmountText.text = ShareHelper.getInstance().formatPrice(summary?.totalFees?.toString(), 0)
            paidAmountText.text = ShareHelper.getInstance().formatPrice(summary?.totalPaid?.toString(), 0)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
