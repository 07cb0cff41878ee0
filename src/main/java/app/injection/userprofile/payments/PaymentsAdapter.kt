/*
 * Backs a fixed four-row list: a payment summary at position 0, then due, upcoming and paid
 * instalment sections at 1, 2 and 3. updateData replaces the summary and copies the three lists
 * into the adapter's own lists before a full refresh, and onBindViewHolder hands each section its
 * list by position. Click listeners are read when holders are created, so they must be set before
 * the list first lays out its rows.
 */
package app.injection.userprofile.payments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.payments.studentpayments.StudentSummary
import co.valmera.app.data.model.payments.transactions.FeeTransaction

class PaymentsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var summary: StudentSummary? = null
    var instalmentListener: OnInstalmentClickListener? = null
    var viewMoreListener: OnViewMoreClickListener? = null

    /**
     * These lists are cleared and refilled, never replaced, so bound holders and their click
     * callbacks keep pointing at the current contents.
     */
    private var dueInstalments: ArrayList<FeeTransaction> = ArrayList(0)
    private var upcomingInstalments: ArrayList<FeeTransaction> = ArrayList(0)
    private var paidInstalments: ArrayList<FeeTransaction> = ArrayList(0)

    interface OnInstalmentClickListener {
        fun onInstalmentClick(instalment: FeeTransaction)
    }
    interface OnViewMoreClickListener {
        /**
         * type is the section's adapter position, 1 to 3, and typeName is its displayed title.
         */
        fun onViewMoreClick(type: Int, typeName: String, transactions: ArrayList<FeeTransaction>)
    }

    fun updateData(summary: StudentSummary?, dueInstalments: ArrayList<FeeTransaction>, upcomingInstalments: ArrayList<FeeTransaction>,
                   paidInstalments: ArrayList<FeeTransaction>) {
        this.summary = summary
        // Copying the elements means that later additions or removals on the caller's lists don't
        // change what is shown.
        this.dueInstalments.clear()
        this.dueInstalments.addAll(dueInstalments)
        this.upcomingInstalments.clear()
        this.upcomingInstalments.addAll(upcomingInstalments)
        this.paidInstalments.clear()
        this.paidInstalments.addAll(paidInstalments)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(position) {
            0 -> {
                // With getItemViewType as written, position 0 always gets a SummaryViewHolder; the
                // type checks only guard the casts.
                if(holder is SummaryViewHolder)
                    holder.bind(summary)
            }
            1 -> {
                if(holder is InstalmentViewHolder)
                    holder.bind(dueInstalments)
            }
            2 -> {
                if(holder is InstalmentViewHolder)
                    holder.bind(upcomingInstalments)
            }
            3 -> {
                if(holder is InstalmentViewHolder)
                    holder.bind(paidInstalments)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_user_profile_payment_summary_item, parent, false)
            SummaryViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_user_profile_payment_instalment_item, parent, false)
            // The listener references are taken now, so replacing them later does not reach
            // holders that already exist.
            InstalmentViewHolder(view, instalmentListener, viewMoreListener)
        }
    }

    override fun getItemCount(): Int {
        return 4
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }
}
