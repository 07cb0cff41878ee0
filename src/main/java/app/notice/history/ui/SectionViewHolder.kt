/*
 * Holder for a date section row; bindSectionTitle writes the formatted date into headingText, and
 * a null title leaves the text empty.
 */
package app.notice.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SectionItemBinding

class SectionViewHolder(private val itemSectionBinding: SectionItemBinding) : RecyclerView.ViewHolder(itemSectionBinding.root){
    fun bindSectionTitle(sectionTitle:String?){
        itemSectionBinding.headingText.text = sectionTitle
    }
}
