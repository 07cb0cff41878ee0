/*
 * Binds one profile section's items into rows and forwards their taps to StudentInfoView. Each
 * bind sets the texts, then the edit and chat buttons' visibility and clicks, then a row tap whose
 * action depends on the item's type; editable and removable apply to every row alike.
 */
package app.injection.userprofile.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppHelper
import co.valmera.app.R
import co.valmera.app.data.model.studentprofile.info.InfoItemModel
import co.valmera.app.data.model.studentprofile.info.SectionFooterData

/**
 * The items of one profile section (sectionId, at sectionPosition in the sections list): name and
 * value, a tap on a document opens it, mobile, SMS and e-mail values start a call, message or mail;
 * editable parents get an edit button, and chat items a chat button.
 */
class InfoSubSectionAdapter(
    private val editable: Boolean,
    private val addable: Boolean,
    private val removable: Boolean,
    private val sectionId: Int,
    private val sectionPosition: Int,
    private val items: ArrayList<InfoItemModel>,
    private val listener: StudentInfoView,
    private val sectionFooterData: SectionFooterData?
) : RecyclerView.Adapter<InfoSubSectionAdapter.SubSectionViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubSectionViewHolder =
        SubSectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_info_sub_section, parent, false))

    override fun onBindViewHolder(holder: SubSectionViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.subSectionName
        holder.value.text = item.value
        // The edit button shows on every row when the section is editable or removable, whatever
        // the item.
        holder.edit.visibility = if (editable || removable) View.VISIBLE else View.GONE
        holder.edit.setOnClickListener { listener.onItemEditClick(item) }
        holder.chat.visibility = if (item.type == AppHelper.FieldInputType.CHAT.value) View.VISIBLE else View.GONE
        // The chat button, shown only for CHAT items, reports its item through onItemDeleteClick.
        holder.chat.setOnClickListener { listener.onItemDeleteClick(item) }
        holder.itemView.setOnClickListener {
            when (item.type) {
                // A document tap reports sectionPosition, not the row position, so the screen
                // knows which section it came from.
                AppHelper.FieldInputType.DOCUMENT_UPLOAD.value -> listener.onItemChanged(sectionPosition, item)
                AppHelper.FieldInputType.MOBILE.value, AppHelper.FieldInputType.SMS.value,
                AppHelper.FieldInputType.EMAIL.value -> listener.showParentInfo(item.type!!, item.value)
            }
        }
    }

    class SubSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_sub_section_name)
        val value: TextView = itemView.findViewById(R.id.tv_sub_section_value)
        val edit: ImageView = itemView.findViewById(R.id.iv_sub_section_edit)
        val chat: ImageView = itemView.findViewById(R.id.iv_sub_section_chat)
    }
}
