/*
 * Lists students in a RecyclerView with an optional trailing "add" row. View type 98 is a student
 * row and 99 is the add row. When showAddItem is set, the add row sits at index students.size.
 * Taps go either to the student listener or to the add callback, both set through setListeners.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.presenter.callbacks.SingleCallback
import app.tutor.students.StudentSelectionListener
import app.ui.binding.ItemStudentBinding
import app.ui.binding.LinkStudentItemBinding
import app.util.ViewUtils
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.base.UserBaseModel

internal class StudentAdapter(private val students: ArrayList<StudentBaseModel>?, private val showAddItem: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var studentListener: StudentSelectionListener? = null
    private var addListener: SingleCallback? = null

    /**
     * Example: 3 students with showAddItem gives 4 rows, indices 0 to 2 for students and 3 for the
     * add row; a null list gives 0 rows whatever showAddItem is.
     */
    override fun getItemCount(): Int = if (students != null) {
        if (showAddItem) students.size + 1 else students.size
    } else {
        0
    }

    override fun getItemViewType(position: Int): Int {
        return if (students != null) {
            if (showAddItem && position == students.size) {
                99
            } else {
                98
            }
        } else {
            // With a null list getItemCount is 0, so no position should reach this branch.
            99
        }
    }

    fun setListeners(listener: StudentSelectionListener?, callback: SingleCallback?) {
        studentListener = listener
        addListener = callback
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Add rows need no data binding; a student row is filled only when the model at its
        // position is non-null.
        if (holder.itemViewType == 98) {
            val model: UserBaseModel? = students?.get(position)
            (holder as StudentViewHolder).run {
                if (model != null) {
                    ViewUtils.loadUserAvatar(binding.ivStudentImage, model.imageUrl, model.name)
                    binding.tvStudentName.text = model.name
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == 99) {
            AddStudentViewHolder(LinkStudentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            StudentViewHolder(ItemStudentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        return holder
    }

    internal inner class StudentViewHolder(
            val binding: ItemStudentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener and the hidden views don't depend on which student is bound, so they
         * are set once per holder.
         */
        init {
            binding.root.setOnClickListener { handleItemClick(it) }
            binding.tvWaitingToJoin.visibility = View.GONE
            binding.ivDots.visibility = View.GONE
        }

        private fun handleItemClick(view: View) {
            // The check skips taps on rows without a valid position; with a null list the listener
            // would receive null.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                studentListener?.onStudentSelected(students?.get(adapterPosition))
            }
        }
    }

    internal inner class AddStudentViewHolder(
            val binding: LinkStudentItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { handleAddClick(it) }
        }

        private fun handleAddClick(view: View) {
            // The add row carries no data, so the callback is fired with nothing from its
            // position.
            addListener?.onComplete()
        }
    }
}
