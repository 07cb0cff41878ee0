/*
 * Shows each ContactErrorModel as a row with its name, its text and a circular initials avatar.
 * Rows are read straight from the list given to the constructor, so the row count and positions
 * always follow that list.
 */
package app.student.errordialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemStudentErrorListBinding
import app.util.ViewUtils
import co.valmera.app.data.model.student.ContactErrorModel

class ErrorOptionAdapter(
    private val optionsList: ArrayList<ContactErrorModel>
) : RecyclerView.Adapter<ErrorOptionAdapter.OptionViewHolder>() {

    override fun getItemCount(): Int {
        return optionsList.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = optionsList[position]
        holder.binding.userName.text = item.name
        // Passes null as the image URL, with an avatar made from the name's initials in a fixed
        // purple as the drawable.
        ViewUtils.loadCircularImage(holder.binding.userImage, null, ViewUtils.getInitialsAvatarWithColor(item.name, "#977FF5"))
        holder.binding.userType.text = item.text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ItemStudentErrorListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    inner class OptionViewHolder(val binding: ItemStudentErrorListBinding) : RecyclerView.ViewHolder(binding.root)
}
