/*
 * Shows coupon listing models in a RecyclerView, one model per row, and forwards row taps to the
 * interaction passed in by the host. The host replaces the rows with setCoupons or appends a page
 * with addCoupons. Either call redraws every row through notifyDataSetChanged. At bind time the
 * holder looks up each row view, copies the model's texts and colours into it, and installs click
 * listeners that hand that same model back to the interaction.
 */
package app.coupon.injection.listing

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListingModel

class CouponListingAdapter(val couponListAdapterInteraction: CouponListingInteraction) : RecyclerView.Adapter<CouponListingAdapter.CouponViewHolder>() {

    private var coupons = arrayListOf<CouponListingModel>()

    /**
     * A null page leaves the list unchanged but still triggers a full redraw. A non-null page is
     * added after the existing rows, so passing the same page twice shows those coupons twice.
     */
    fun addCoupons(coupons: ArrayList<CouponListingModel>?) {
        coupons?.run { this@CouponListingAdapter.coupons.addAll(this) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = coupons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CouponViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.coupon_listing_item, parent, false))


    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bind(coupons[position])
    }

    /**
     * Keeps the passed ArrayList itself rather than a copy, so a later addCoupons appends into the
     * caller's list. Null keeps the current rows but still redraws.
     */
    fun setCoupons(coupons: ArrayList<CouponListingModel>?) {
        coupons?.run { this@CouponListingAdapter.coupons = coupons }
        notifyDataSetChanged()
    }

    inner class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(user: CouponListingModel) {
            itemView.run {
                val couponlistitem = findViewById<View>(R.id.couponlistitem) as CardView
                val discountAmount = findViewById<View>(co.april2019.raksha.R.id.discountAmount) as TextView
                val studentType = findViewById<View>(co.april2019.raksha.R.id.studentType) as TextView
                val couponStatus = findViewById<View>(co.april2019.raksha.R.id.couponStatus) as TextView
                val couponName = findViewById<View>(co.april2019.raksha.R.id.couponName) as TextView
                val tv_couponCodeText = findViewById<View>(R.id.tv_couponCodeText) as TextView
                val couponCode = findViewById<View>(co.april2019.raksha.R.id.couponCode) as TextView
                val couponUsageHistory = findViewById<View>(R.id.couponUsageHistory) as TextView
                val imgThreeDots = findViewById<View>(R.id.imgThreeDots) as ImageView
                val llLabel = findViewById<View>(co.april2019.raksha.R.id.llLabel) as LinearLayout
                discountAmount.text = user.discountAmount
                studentType.text = user.type?.name
                ViewUtils.setTextColorSafe(studentType, user.type?.color, "#000000")
                couponStatus.text = user.status?.name
                // A missing status or status colour falls back to the literal #52B062. Any string
                // that Color.parseColor cannot read throws IllegalArgumentException during bind.
                ViewUtils.setDrawableColorFilter(llLabel.background, Color.parseColor(user.status?.color ?: "#52B062"))
                couponName.text = user.couponName
                tv_couponCodeText.text = user.couponCode?.label + " : "
                couponCode.text = user.couponCode?.code
                couponUsageHistory.text = user.usageHistory
                // Listeners are reinstalled on every bind, so a recycled row always reports its
                // current model. The three-dots icon calls onCouponSelected and the whole card
                // calls onCouponMenuClicked.
                imgThreeDots.setOnClickListener {
                    couponListAdapterInteraction.onCouponSelected(user)
                }
                couponlistitem.setOnClickListener {
                    couponListAdapterInteraction.onCouponMenuClicked(user)
                }
            }
        }
    }

    interface CouponListingInteraction {
        fun onCouponSelected(coupon: CouponListingModel)
        fun onCouponMenuClicked(coupon: CouponListingModel)
    }

}
