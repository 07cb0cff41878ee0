/*
 * RecyclerView adapter that shows one row per coupon redemption. setRedemptions replaces the list
 * and appendRedemptions adds a page, and each of them redraws every row with notifyDataSetChanged.
 * Each row shows the user's name and mobile, a formatted amount, the joined course names and a
 * date, and sends clicks to the Listener.
 */
package app.coupon.redemption

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DateFormatUtils
import app.util.ShareHelper
import co.valmera.app.R
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CourseAttributesModel

class RedemptionAdapter(private var mContext:Context, private var listener: Listener): RecyclerView.Adapter<RedemptionAdapter.RedemptionViewHolder>(){
	/**
	 * setRedemptions keeps the list object it is given, so later appends add into that same list.
	 */
	private var redemptions: ArrayList<CouponRedemptionModel> = ArrayList()

	override fun getItemCount(): Int {
		return redemptions.size
	}

	/**
	 * A null page leaves the list unchanged but still triggers a full redraw.
	 */
	fun appendRedemptions(redemptions: ArrayList<CouponRedemptionModel>?){
		if(redemptions != null)
			this.redemptions.addAll(redemptions)
		notifyDataSetChanged()
	}

	/**
	 * Example: courses named A, B, C give "A, B, C"; a single course gives its name, or "" if that
	 * name is null; a null or empty list gives "".
	 */
	private fun joinCourseNames(ls: ArrayList<CourseAttributesModel>?): String {
		val courseNames = ""
		if (ls != null)
			return when {
				ls.isEmpty() -> ""
				ls.size == 1 -> ls[0].name ?: courseNames
				ls.size >= 2 -> {
					courseNames + ls.dropLast(1).map { it.name }.joinToString(", ") + ", " + ls.last().name
				}
				else -> {
					courseNames
				}
			}
		return courseNames
	}

	override fun onBindViewHolder(holder: RedemptionViewHolder, position: Int) {
		return holder.bind(redemptions[position])
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedemptionViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.coupon_usage_details_item, parent, false)
		return RedemptionViewHolder(view)
	}



	/**
	 * A null argument keeps the current rows.
	 */
	fun setRedemptions(redemptions: ArrayList<CouponRedemptionModel>?){
		if(redemptions != null)
			this.redemptions = redemptions
		notifyDataSetChanged()
	}

	inner class RedemptionViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
		fun bind(model: CouponRedemptionModel?){
			// The views are looked up on every bind, and each !! throws if the inflated layout
			// lacks that id.
			val photoIv = itemView.findViewById<ImageView>(co.april2019.raksha.R.id.iv_photo)!!
			val studentNameTv = itemView.findViewById<TextView>(R.id.studentName)!!
			val studentNumTV = itemView.findViewById<TextView>(R.id.studentNumber)!!
			val dateTimeTv = itemView.findViewById<TextView>(R.id.dateTime)!!
			val courseNameTv = itemView.findViewById<TextView>(R.id.courseName)!!
			val amountTv = itemView.findViewById<TextView>(R.id.courseAmount)!!
			val parentLayout = itemView.findViewById<LinearLayout>(R.id.itemParentLayout)!!
			studentNameTv.text = model?.user?.name
			studentNumTV.text = model?.user?.mobile
			amountTv.text = ShareHelper.getInstance().formatPrice(model?.amount.toString())
			courseNameTv.text = joinCourseNames(model?.courses)
			var dateString = ""
			// A dateTime of "-1" shows the unlimited string; any other value must be a decimal
			// millisecond count, because toLong throws on other text. A null dateTime or a null
			// formatted result shows "".
			model?.dateTime?.let {
				dateString = when (it) {
					"-1" -> {
						mContext.getString(R.string.unlimited)
					}
					else -> {
						DateFormatUtils.formatMillisFull(it.toLong()) ?: ""
					}
				}
			}
			dateTimeTv.text = dateString
			// The listener receives the bound model, which can be null.
			parentLayout.setOnClickListener { listener.onRedeemClick(model) }

		}
	}

	interface Listener{
		fun onRedeemClick(redeemModel: CouponRedemptionModel?)
	}
}
