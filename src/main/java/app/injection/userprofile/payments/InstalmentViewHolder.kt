/*
 * Renders one instalment section of the payments list: due, upcoming or paid, chosen by the
 * holder's adapter position 1, 2 or 3. bind sets the section number and title and wires the
 * view-more link. It then rebuilds a container with up to two inflated instalment rows, or with a
 * single no-instalment row. bindInstalmentView fills each row, and its status label, tint and date
 * depend on the same position. Row taps and view-more taps go to the listeners handed in by
 * PaymentsAdapter, and each view-more tap also sends an analytics event.
 */
package app.injection.userprofile.payments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ProfileAnalytics
import app.util.AppHelper
import app.util.DateFormatUtils
import app.util.ShareHelper
import app.util.ViewUtils
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.payments.transactions.FeeTransaction

/**
 * Both listeners are captured once at construction and may be null, in which case a tap does
 * nothing beyond the analytics call.
 */
class InstalmentViewHolder(itemView: View, private var instalmentListener: PaymentsAdapter.OnInstalmentClickListener?, private var viewMoreListener: PaymentsAdapter.OnViewMoreClickListener?) : RecyclerView.ViewHolder(itemView) {

    private var orderText: TextView = itemView.findViewById(R.id.order)
    private var sectionNameText: TextView = itemView.findViewById(R.id.sectionName)
    private var instalmentContainer: LinearLayout = itemView.findViewById(R.id.llInstalmentContainer)
    private var viewMoreText: TextView = itemView.findViewById(R.id.tvViewMore)

    fun bind(instalments: ArrayList<FeeTransaction>) {

        // The summary row sits at position 0, so the instalment sections are numbered 2, 3 and 4.
        orderText.text = (adapterPosition + 1).toString()

        // Positions outside 1 to 3 leave the title as it was inflated or last bound.
        when (adapterPosition) {
            1 -> sectionNameText.text = ValmeraApplication.instance.getString(R.string.due_instalments)
            2 -> sectionNameText.text = ValmeraApplication.instance.getString(R.string.upcoming_instalments)
            3 -> sectionNameText.text = ValmeraApplication.instance.getString(R.string.paid_instalments)
        }

        viewMoreText.setOnClickListener {
            // The position is read at tap time, not at bind time, and any position other than 1 or
            // 2 is logged as the paid view.
            val source = when(adapterPosition) {
                1 -> "Profile_Payment_UnpaidView"
                2 -> "Profile_Payment_UpcomingView"
                else -> "Profile_Payment_PaidView"
            }
            trackAction(itemView.context, source)
            // The list passed on is the same object that the adapter clears and refills in
            // updateData, so it holds the latest data at tap time.
            viewMoreListener?.onViewMoreClick(adapterPosition, sectionNameText.text.toString(), instalments)
        }

        // Holders are recycled, so rows from an earlier bind must be removed or they would pile up
        // under the new ones.
        if(instalmentContainer.childCount > 0)
            instalmentContainer.removeAllViews()

        if(instalments.size == 0) {
            // Inflating with a null parent means the row's root layout attributes are not applied.
            val noInstalmentView = LayoutInflater.from(itemView.context).inflate(R.layout.layout_user_profile_no_installment_item, null)
            instalmentContainer.addView(noInstalmentView)
        }

        // Only the first two instalments are shown inline; with 5 items, rows for indices 0 and 1
        // are added and the rest are reached through view more.
        if(instalments.size > 0) {
            val instalmentItem1 = LayoutInflater.from(itemView.context).inflate(R.layout.layout_user_profile_installment_item, null)
            bindInstalmentView(instalmentItem1, instalments[0], adapterPosition)
            instalmentItem1.setOnClickListener {
                instalmentListener?.onInstalmentClick(instalments[0])
            }
            instalmentContainer.addView(instalmentItem1)
        }

        if(instalments.size > 1) {
            val instalmentItem2 = LayoutInflater.from(itemView.context).inflate(R.layout.layout_user_profile_installment_item, null)
            bindInstalmentView(instalmentItem2, instalments[1], adapterPosition)
            instalmentItem2.setOnClickListener {
                instalmentListener?.onInstalmentClick(instalments[1])
            }
            instalmentContainer.addView(instalmentItem2)
        }

        // INVISIBLE rather than GONE keeps the space the link takes in the layout.
        if(instalments.size > 2)
            viewMoreText.visibility = View.VISIBLE
        else
            viewMoreText.visibility = View.INVISIBLE

    }

    /**
     * Sends the given action string as the ACTION property of a profile analytics event.
     */
    private fun trackAction(context: Context, action: String) {
        val eventProperty = hashMapOf<String, Any>()
        eventProperty["ACTION"] = action
        ProfileAnalytics.trackUserProfile(context, eventProperty, -1)
    }

    /**
     * Converts a UTC timestamp with milliseconds and a literal Z into the app's display format; if
     * the conversion yields null, the raw string is shown unchanged.
     */
    private fun formatDate(context: Context, target: String) : String {
        return DateFormatUtils.convertDateFromGmt(target, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateFormatUtils.dateFormat) ?: target
    }

    /**
     * Fills one inflated instalment row: the name, the price-formatted discounted amount, and the
     * visibility of the inactive label and the pay-via option from the transaction flags, then
     * status text, tint and date by section position. Due and upcoming rows show dueDate, paid
     * rows show receiptDate, and other positions leave those views as inflated.
     */
    @SuppressLint("SetTextI18n")
    private fun bindInstalmentView(view: View, transaction: FeeTransaction, position: Int) {
        val name = view.findViewById<TextView>(R.id.tv_installment_name)
        val amount = view.findViewById<TextView>(R.id.tv_amount)
        val dateText = view.findViewById<TextView>(R.id.tv_date_label)
        val amountDate = view.findViewById<TextView>(R.id.tv_amount_date)
        val status = view.findViewById<TextView>(R.id.tv_instalment_status)
        val payEzCredLayout = view.findViewById<LinearLayout>(R.id.llPayViaEzCredAvailable)
        val tvInactiveLabel = view.findViewById<TextView>(R.id.tv_inactive_label)

        name.text = transaction.transactionName
        amount.text = ShareHelper.getInstance().formatPrice(transaction.discountedAmount.toString())

        // Any isActive value other than TriState YES shows the inactive label.
        if (transaction.isActive == AppHelper.TriState.YES.value) {
            tvInactiveLabel.visibility = View.GONE
        } else {
            tvInactiveLabel.visibility = View.VISIBLE
        }

        if (transaction.ezEMIActive == AppHelper.TriState.YES.value) {
            payEzCredLayout.visibility = View.VISIBLE
        } else {
            payEzCredLayout.visibility = View.GONE
        }

        when(position) {
            1 -> {
                dateText.text = ValmeraApplication.instance.getString(R.string.due_date)
                status.text = ValmeraApplication.instance.getString(R.string.unpaid)
                ViewUtils.setDrawableColorFilter(status.background, Color.parseColor("#FF4058"))
                amountDate.text = formatDate(itemView.context, transaction.dueDate)
            }
            2 -> {
                dateText.text = ValmeraApplication.instance.getString(R.string.due_date)
                status.text = ValmeraApplication.instance.getString(R.string.upcoming_caps)
                ViewUtils.setDrawableColorFilter(status.background, Color.parseColor("#F5A623"))
                amountDate.text = formatDate(itemView.context, transaction.dueDate)
            }
            3 -> {
                dateText.text = ValmeraApplication.instance.getString(R.string.receipt_date)
                status.text = ValmeraApplication.instance.getString(R.string.paid_caps)
                ViewUtils.setDrawableColorFilter(status.background, Color.parseColor("#34C176"))
                amountDate.text = formatDate(itemView.context, transaction.receiptDate)
            }
        }
    }

}
