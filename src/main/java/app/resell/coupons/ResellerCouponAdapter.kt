/*
 * Binds each ResellerCoupon to a reseller_coupons_item row, copying its name and id into two text
 * views. The list is read by position on every bind, so edits to it show only after the adapter is
 * notified.
 */
package app.resell.coupons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

/**
 * Lists reseller coupons by name and id.
 */
class ResellerCouponAdapter(private val list: ArrayList<ResellerCoupon>) : RecyclerView.Adapter<ResellerCouponAdapter.ResellerCouponViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResellerCouponViewHolder {

        return ResellerCouponViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.reseller_coupons_item,
                    parent,
                    false
                )
        )
    }

    override fun getItemCount() = list.size


    override fun onBindViewHolder(holder: ResellerCouponViewHolder, position: Int) {
        holder.bind(list[position])
    }

    class ResellerCouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The two views are looked up again on each bind rather than cached in the holder, and the
         * !! throws if the inflated layout lacks either id.
         */
        fun bind(coupon: ResellerCoupon) {
            // coupon name
            val couponName = itemView.findViewById<TextView>(co.april2019.raksha.R.id.couponName)!!
            // coupon id
            val couponId = itemView.findViewById<TextView>(R.id.couponId)!!

            couponName.text = coupon.couponName
            couponId.text = coupon.couponId

        }
    }

}
