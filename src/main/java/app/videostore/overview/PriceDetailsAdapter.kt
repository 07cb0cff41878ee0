/*
 * Shows coupon price rows, each pairing a label with its value, read directly from the list the
 * adapter holds. setPrices swaps in a new list and redraws all rows.
 */
package app.videostore.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.CouponPriceDetail

class PriceDetailsAdapter(private var prices: ArrayList<CouponPriceDetail>) : RecyclerView.Adapter<PriceDetailsAdapter.PriceViewHolder>() {
    override fun getItemCount(): Int {
       return prices.size
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        prices[position].let{
             holder.amountText.text = it.value
             holder.itemText.text = it.label
           }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.coupon_overview_student_price_items,parent,false)
        return  PriceViewHolder(view)
    }
    /**
     * A null argument keeps the current list but still triggers a full redraw. A non-null list is
     * used as given rather than copied, so later edits by the caller show on the next bind.
     */
    fun setPrices(prices:ArrayList<CouponPriceDetail>?){
        prices?.let {
            this.prices = it
        }
        notifyDataSetChanged()
    }
  /**
   * Declared without inner, so holders keep no reference to the adapter.
   */
  class PriceViewHolder(itemView:View): RecyclerView.ViewHolder(itemView){
       val itemText = itemView.findViewById<TextView>(R.id.tvItemText)!!
      val amountText = itemView.findViewById<TextView>(R.id.tvItemAmount)!!
  }

}
