/*
 * Lists a student's coupons with their label, name and code, an optional expiry line and an
 * optional action, and routes taps on the action to apply or remove callbacks. Every bind resets
 * the views that depend on optional data. The action's text, not a separate flag, decides which
 * callback a tap triggers. setCoupons replaces the list when given one, addCoupons appends, and
 * both refresh every row.
 */
package app.videostore.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.CouponsModel

import app.util.ViewUtils

import java.util.ArrayList

class StudentCouponsAdapter(
    private var couponsList: ArrayList<CouponsModel>,
    private var studentCouponSheetInteraction: StudentCouponInteraction
) : RecyclerView.Adapter<StudentCouponsAdapter.StudentCouponViewHolder>() {

    override fun getItemCount(): Int {
        return couponsList.size
    }

    fun setCoupons(coupons: ArrayList<CouponsModel>?) {
        coupons?.let { this.couponsList = it }
        notifyDataSetChanged()
    }

    fun addCoupons(coupons: ArrayList<CouponsModel>?) {
        coupons?.let { this.couponsList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StudentCouponViewHolder, position: Int) {
        val coupon = couponsList[position].coupon
        holder.typeView.text = coupon?.label
        holder.nameView.text = coupon?.name
        // Hidden first because rows are recycled; only a coupon with expire data shows it again,
        // using that data's text and color.
        holder.expireLayout.visibility = View.GONE
        coupon?.expire?.let {
            holder.expireLayout.visibility = View.VISIBLE
            holder.validityView.text = it.text
            ViewUtils.setTextColorSafe(holder.validityView, it.color, "#cd0000")
        }
        holder.idView.text = coupon?.code
        // The action label is cleared by default and set only when the coupon has link data; the
        // label decides what a tap does.
        holder.actionView.text = ""
        coupon?.link?.let {
            holder.actionView.text = it.text
            ViewUtils.setTextColorSafe(holder.actionView, it.color, "#009AE0")
        }
        // The listener captures this bind's position, which indexes couponsList when the tap
        // arrives.
        holder.actionView.setOnClickListener {
            onActionClicked(holder, position, it)
        }
    }

    /**
     * Compares the label case-insensitively with the apply_caps and remove_caps strings. A label
     * matching neither, such as the empty one left when a coupon has no link, makes the tap do
     * nothing. For example, a link whose text equals remove_caps in any case calls onRemoveCoupon
     * with the coupon at this position.
     */
    private fun onActionClicked(holder: StudentCouponViewHolder, position: Int, it: View) {
        if (holder.actionView.text.toString()
                .equals(it.context.getString(R.string.apply_caps), true)
        )
            studentCouponSheetInteraction.onApplyCoupon(couponsList[position])
        else if (holder.actionView.text.toString().equals(
                ValmeraApplication.appContext.getString(R.string.remove_caps),
                true
            )
        ) {
            studentCouponSheetInteraction.onRemoveCoupon(couponsList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentCouponViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.coupon_bottom_overview_student_item,
                parent,
                false
            )
        return StudentCouponViewHolder(view)
    }

    interface StudentCouponInteraction {
        fun onApplyCoupon(coupon: CouponsModel)
        fun onRemoveCoupon(coupon: CouponsModel)
    }

    class StudentCouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeView: TextView = itemView.findViewById(R.id.couponType)!!
        val nameView: TextView = itemView.findViewById(co.april2019.raksha.R.id.couponName)!!
        val expireLayout: RelativeLayout = itemView.findViewById(R.id.llCouponExpire)!!
        val validityView: TextView = itemView.findViewById(R.id.couponValidity)!!
        val idView: TextView = itemView.findViewById(R.id.couponId)!!
        val actionView: TextView = itemView.findViewById(R.id.couponAction)!!

    }

}
