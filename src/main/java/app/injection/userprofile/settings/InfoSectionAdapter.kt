/*
 * Binds the expandable sections of a student's info page into a RecyclerView. Each row is a header
 * with an order number, a name, an expand arrow and optional edit and add controls, above a nested
 * list of sub-items. Header, edit and add taps are forwarded to the StudentInfoView listener, and
 * the adapter only reads isExpended from each model. The editable, addable and removable flags are
 * passed down unchanged to every nested sub-section adapter.
 */
package app.injection.userprofile.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.AppHelper
import co.valmera.app.R
import co.valmera.app.data.model.studentprofile.info.InfoAdapterModel
import java.util.Locale

class InfoSectionAdapter(
    private val editable: Boolean,
    private val addable: Boolean,
    private val removable: Boolean,
    private val options: ArrayList<InfoAdapterModel>,
    val listener: StudentInfoView
) : RecyclerView.Adapter<InfoSectionViewHolder>() {
    override fun getItemCount(): Int {
        return options.size
    }

    private fun toggleHeader(position: Int) {
        listener.toggleSection(position)
    }

    fun onItemClicked(position: Int) {
        listener.onSectionItemClick(options[position], position)
    }


    private fun notifyItemEdit(infoAdapterModel: InfoAdapterModel, adapterPosition: Int) {
        listener.onSectionItemClick(infoAdapterModel, adapterPosition)
    }

    override fun onBindViewHolder(holder: InfoSectionViewHolder, position: Int) {
        val infoAdapterModel = options[position]
        // Numbering is one-based, so position 0 shows "1".
        holder.orderText.text = position.plus(1).toString()
        holder.sectionName.text = infoAdapterModel.sectionNameToShow
        holder.subSectionsRecycler.visibility =
            if (infoAdapterModel.isExpended) View.VISIBLE else View.GONE
        // The arrow turns 180 degrees when the section is open.
        holder.iconView.rotation = if (infoAdapterModel.isExpended) 180F else 0F
        holder.headerLayout.setOnClickListener { toggleHeader(position) }


        // Edit is offered only for expanded sections whose isValueEditable equals the YES
        // tri-state value.
        if (infoAdapterModel.isValueEditable == AppHelper.TriState.YES.value && infoAdapterModel.isExpended) {

            if (infoAdapterModel.sectionId == 2) { // edit option only when the section name doesn't mention parent
                // A null sectionName makes the comparison false, so the edit control stays hidden.
                holder.editLayout.visibility = if (infoAdapterModel.sectionName?.lowercase(Locale.getDefault())
                        ?.contains("parent") == false
                ) View.VISIBLE else View.GONE
            }else{
                holder.editLayout.visibility = View.VISIBLE
            }
        } else {
            holder.editLayout.visibility = View.GONE
        }

        // The click passes the position captured when this row was bound.
        holder.editLayout.setOnClickListener { notifyItemEdit(infoAdapterModel, position) }
        // the parents' section (2) offers adding a parent to those who may add
        holder.addIcon.visibility = if (addable && infoAdapterModel.sectionId == 2) View.VISIBLE else View.GONE
        holder.addIcon.setOnClickListener { listener.onAddSectionClick() }
        val subSections = infoAdapterModel.subSections
        // A section without subSections clears whatever adapter the recycled holder already had.
        if (subSections != null) {
            holder.bindSubSections(
                editable, addable, removable, infoAdapterModel.sectionId,
                subSections, listener, infoAdapterModel.sectionFooter
            )
        } else {
            holder.subSectionsRecycler.adapter = null
        }
    }

    /**
     * Each row is inflated without attaching, which leaves RecyclerView to add it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoSectionViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_profile_info_basic_info, parent, false)
        return InfoSectionViewHolder(rootView);
    }
}
