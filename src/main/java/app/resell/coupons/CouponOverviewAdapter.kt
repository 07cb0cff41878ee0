/*
 * Shows a RecyclerView list of coupon rows, each with type, name, validity, id and an action
 * label. onCreateViewHolder inflates one row layout per holder, and onBindViewHolder passes the
 * item at that position to the holder's bind. bind fills the five text views, sets an assigned
 * flag from the action text, and installs a click handler. Each click flips that flag, swaps the
 * label between the assign and remove strings, and shows a toast. The change lives only in the
 * holder and is never written back to the CouponOverviewItem.
 */
package app.resell.coupons

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import co.valmera.app.ValmeraApplication
import co.valmera.app.R

/**
 * The list is read by position on every bind, so its size and order decide what each row shows.
 */
class CouponOverviewAdapter(val list: ArrayList<CouponOverviewItem>) : RecyclerView.Adapter<CouponOverviewAdapter.CouponOverviewViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CouponOverviewViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponOverviewViewHolder {
        return CouponOverviewViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.coupon_bottom_overview_item,
                    parent,
                    false
                )
        )
    }


    /**
     * isAssigned belongs to the holder, not the item, so it follows the recycled view from row to
     * row.
     */
    class CouponOverviewViewHolder(val holderView: View) : RecyclerView.ViewHolder(holderView) {

        private var isAssigned: Boolean = true

        @SuppressLint("SetTextI18n")
        fun bind(item: CouponOverviewItem) {
            // coupon type
            val couponType = itemView.findViewById<TextView>(R.id.couponType)!!
            // coupon name
            val couponName = itemView.findViewById<TextView>(co.april2019.raksha.R.id.couponName)!!
            // coupon validity
            val couponValidity = itemView.findViewById<TextView>(R.id.couponVaidity)!!
            // coupon id
            val couponId = itemView.findViewById<TextView>(R.id.couponId)!!
            // coupon action
            val couponAction = itemView.findViewById<TextView>(R.id.couponAction)!!

            couponType.text = item.couponType
            couponName.text = item.couponName
            couponValidity.text = item.couponVaidity
            couponId.text = item.couponId
            couponAction.text = item.couponAction
            // This must run before any click, so that the first toggle starts from the state
            // matching the item's label.
            setStateFromAction(couponAction, item)


            // Each bind replaces the previous click listener, so a recycled holder keeps only one
            // handler.
            couponAction.setOnClickListener {
                onCouponActionClick(couponAction, it)
            }
        }

        private fun onCouponActionClick(couponAction: TextView, view: View) {
            // true means the coupon counts as assigned, so a click unassigns it: the label becomes
            // the assign string in the same color passed twice, and a removed toast appears.
            if (isAssigned) {
                couponAction.text = ValmeraApplication.appContext.getString(R.string.assign)
                ViewUtils.setTextColorSafe(couponAction, "#009AE0", "#009AE0")
                Toast.makeText(holderView.context, ValmeraApplication.appContext.getString(R.string.coupon_code_removed), Toast.LENGTH_SHORT).show()
                isAssigned = false
            } else {
                couponAction.text = ValmeraApplication.appContext.getString(R.string.remove)
                ViewUtils.setTextColorSafe(couponAction, "#cd0000", "#cd0000")
                Toast.makeText(holderView.context, ValmeraApplication.appContext.getString(R.string.coupon_code_assigned), Toast.LENGTH_SHORT).show()
                isAssigned = true

            }
        }

        private fun setStateFromAction(view: TextView, item: CouponOverviewItem) {
            // Only an exact match with remove_caps or assign_caps sets the flag; for example,
            // remove_caps makes the first click show the assign label. Any other text keeps the
            // value left by the previous bind.
            if (item.couponAction == ValmeraApplication.appContext.getString(R.string.remove_caps)) {
                isAssigned = true
            }

            if (item.couponAction == ValmeraApplication.appContext.getString(R.string.assign_caps)) {
                isAssigned = false
            }
        }

    }


}
