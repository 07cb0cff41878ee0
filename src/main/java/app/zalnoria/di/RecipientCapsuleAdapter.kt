/*
 * Shows each RecommendUser's name as a removable capsule in a RecyclerView. The adapter keeps the
 * very list it was given, so removals and updateRecipients change the caller's list too. When
 * showRemoveIcon is set, tapping a capsule's icon removes that user, refreshes every row and then
 * reports the removed user to OnDeleteItemListener.
 */
package app.zalnoria.di

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.zalnoRia.RecommendUser

class RecipientCapsuleAdapter(context: Context, receipients: ArrayList<RecommendUser>, showRemoveIcon:Boolean, deleteItemListner: OnDeleteItemListener,var inflater:LayoutInflater = LayoutInflater.from(
    context)): RecyclerView.Adapter<RecipientCapsuleAdapter.RecipientViewHolder>() {
    var context:Context
    var recipients:ArrayList<RecommendUser>
    var deleteListener: OnDeleteItemListener
    var showRemoveIcon:Boolean

    init {
        this.context = context
        this.recipients = receipients
        this.showRemoveIcon = showRemoveIcon
        this.deleteListener = deleteItemListner
    }
    override fun getItemCount(): Int {
       return recipients.size
    }
    /**
     * Copies into the existing list rather than swapping it. Passing the adapter's own list
     * empties it, because clear runs before addAll.
     */
    fun updateRecipients(receipients: ArrayList<RecommendUser>) {
        recipients.clear()
        recipients.addAll(receipients)
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        holder.nameView.text = recipients[position].name
        // The visibility is set on both branches, because recycled holders keep their previous
        // state.
        if(showRemoveIcon) {
            holder.removeView.visibility = View.VISIBLE
        }
        else{
            holder.removeView.visibility = View.GONE
        }
        // The guard returns on an empty list. notifyDataSetChanged rebinds every row, so each
        // listener captures its row's new position after a removal. The listener is told only
        // after the item is gone from the list.
        holder.removeView.setOnClickListener{
            if(recipients.size<1){
                return@setOnClickListener
            }
            val removed = recipients[position]
            recipients.remove(removed)
            notifyDataSetChanged()
            deleteListener.onDeleteItem(removed)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_capsule_click_to_remove, parent, false)
        return RecipientViewHolder(view)
    }

    interface OnDeleteItemListener {
        fun onDeleteItem(recipient: RecommendUser)
    }
    inner class RecipientViewHolder(view: View):RecyclerView.ViewHolder(view){
        /**
         * With !!, a layout that lacks either id throws when the holder is created.
         */
        val nameView = view.findViewById<TextView>(R.id.tv_name)!!
        val removeView = view.findViewById<ImageView>(R.id.iv_remove)!!
    }
}
