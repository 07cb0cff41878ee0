/*
 * Shows a fixed list of strings in a RecyclerView, one string per row. Each row is inflated from
 * item_sms_info and shows its string in the info_tv text view. SmsInfoBottomSheet supplies the
 * list from its arguments.
 */
package app.di.createnotifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

class InfoAdapter(val infoList: List<String>) : RecyclerView.Adapter<InfoAdapter.InfoViewHolder>() {

    override fun getItemCount(): Int = infoList.size

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.infoText.text = infoList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself. The parent is still
        // passed so the row's layout params are resolved against it.
        val viewItem = layoutInflater.inflate(R.layout.item_sms_info, parent, false)
        return InfoViewHolder(viewItem)
    }

    inner class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val infoText: AppCompatTextView = itemView.findViewById(R.id.info_tv)!!
    }

}
