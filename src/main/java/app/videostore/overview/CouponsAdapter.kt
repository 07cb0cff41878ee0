/*
 * Shows coupons as a single-choice list in which one row at a time has the highlighted background,
 * and reports taps to a CouponInteraction. selectedPosition drives the highlight: onBindViewHolder
 * compares each row with it, and onCouponClicked moves it, rebinds the old and new rows, then
 * passes the tapped coupon to the callback.
 */
package app.videostore.overview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.CouponsModel

import java.util.ArrayList

class CouponsAdapter(
    private var context: Context,
    private var couponsList: ArrayList<CouponsModel>,
    private var overviewFragmentInteraction: CouponInteraction
) : RecyclerView.Adapter<CouponsAdapter.CouponViewHolder>() {

    /**
     * Starts at 0, so the first row is highlighted before any tap; setCoupons and addCoupons leave
     * it unchanged.
     */
    private var selectedPosition = 0

    override fun getItemCount(): Int {
        return couponsList.size
    }

    /**
     * A null list keeps the current items, but the full refresh still runs.
     */
    fun setCoupons(coupons: ArrayList<CouponsModel>?) {
        coupons?.let { this.couponsList = it }
        notifyDataSetChanged()
    }

    fun addCoupons(coupons: ArrayList<CouponsModel>?) {
        coupons?.let { this.couponsList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = couponsList[position].coupon
        holder.nameView.text = coupon?.code
        holder.discountView.text = coupon?.label
        if (position == selectedPosition) {
            holder.contentView.setBackgroundResource(R.drawable.shape_rectangle_filled_lightblue_outline_blue_r6)
        } else {
            holder.contentView.setBackgroundResource(R.drawable.shape_rectangle_filled_white_outline_gray_r6)
        }
        holder.contentView.setOnClickListener {
            onCouponClicked(position, it)
        }
    }

    /**
     * Example: with row 0 selected, tapping row 3 sets old to 0 and selectedPosition to 3. Row 0
     * then rebinds with the white outline and row 3 with the light blue one, before the callback
     * fires.
     */
    private fun onCouponClicked(position: Int, it: View) {
        val old = selectedPosition
        selectedPosition = position
        notifyItemChanged(old)
        notifyItemChanged(selectedPosition)
        overviewFragmentInteraction.onCouponSelected(couponsList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.coupon_overview_item, parent, false)
        return CouponViewHolder(view)
    }

    interface CouponInteraction {
        fun onCouponSelected(coupon: CouponsModel)
    }

    class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.coupon_name)!!
        val discountView: TextView = itemView.findViewById(R.id.coupon_discount)!!
        val contentView: LinearLayout = itemView.findViewById(R.id.content_coupon)!!
    }
}
