/*
 * Holds the views of one info section row and builds its nested sub-section list. The views are
 * looked up once in init. bindSubSections then replaces the inner adapter on every bind with one
 * that sees only the visible items.
 */
package app.injection.userprofile.settings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.isYes
import co.april2019.raksha.R
import co.valmera.app.data.model.studentprofile.info.InfoItemModel
import co.valmera.app.data.model.studentprofile.info.SectionFooterData

class InfoSectionViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val subSectionsRecycler: RecyclerView
    val editLayout: LinearLayoutCompat
    val addIcon: ImageView
    val editIcon: ImageView
    val editText: TextView
    val headerLayout: LinearLayoutCompat
    val sectionName: AppCompatTextView
    val orderText: AppCompatTextView
    val iconView: AppCompatImageView
    fun bindSubSections(
        editable: Boolean,
        addable: Boolean,
        removable: Boolean,
        sectionId: Int,
        subSections: ArrayList<InfoItemModel>,
        listener: StudentInfoView,
        sectionFooterData: SectionFooterData?
    ) {
        // Items whose showOnlyOnEdit is yes are left out, so a section of three items with one
        // such item shows two.
        val unHiddenList = subSections.filter {
            !it.showOnlyOnEdit.isYes()
        }

        // The row's absoluteAdapterPosition goes to the inner adapter as the parent section's
        // position, and a fresh adapter replaces the old one on each bind.
        subSectionsRecycler.adapter =
            InfoSubSectionAdapter(
                editable,
                addable,
                removable,
                sectionId,
                absoluteAdapterPosition,
                ArrayList(unHiddenList),
                listener,
                sectionFooterData
            )
    }

    init {
        subSectionsRecycler = rootView.findViewById(R.id.recyclerView)
        // Nested scrolling is off, so the inner list does not scroll on its own inside the outer
        // RecyclerView.
        subSectionsRecycler.isNestedScrollingEnabled = false
        // A LinearLayoutManager stacks the sub-items vertically by default.
        subSectionsRecycler.layoutManager = LinearLayoutManager(rootView.context)
        editIcon = rootView.findViewById(R.id.iv_edit)
        addIcon = rootView.findViewById(R.id.iv_add)
        editText = rootView.findViewById(R.id.tv_edit)
        editLayout = rootView.findViewById(R.id.editLayout)
        headerLayout = rootView.findViewById(R.id.layout_header)
        sectionName = rootView.findViewById(R.id.sectionName)
        orderText = rootView.findViewById(R.id.order)
        iconView = rootView.findViewById(R.id.icon)
    }
}
