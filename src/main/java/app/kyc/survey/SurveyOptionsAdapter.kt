/*
 * Renders the options of one survey question, either as multi-select text chips or as
 * single-select radio rows; questionType decides which for the whole list. Selection lives in each
 * option's isSelected flag. The click handlers flip that flag, restyle the tapped row directly,
 * and then call onOptionSelected. onOptionSelected mirrors the flag into the selectedOptions id
 * set passed in at construction and reports that same set instance to the callback. In
 * single-select mode, selectedPosition tracks the chosen row so the previous choice can be cleared
 * and reported before the new one is set.
 */
package app.kyc.survey

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.isTrue
import app.ui.binding.CourseSubcategoryItemBinding
import app.ui.binding.RadioOptionBinding
import app.util.AppHelper
import androidx.core.content.ContextCompat
import co.valmera.app.R
import co.valmera.app.data.model.kycSurvey.SurveyQuestionOptions
import java.util.HashSet

class SurveyOptionsAdapter(
    private val mContext: Context,
    private val questionId: String?,
    private val questionType: String?,
    val options: ArrayList<SurveyQuestionOptions>,
    private val selectedOptions: HashSet<String>,
    private val initialPosition: Int?,
    private val callback: SurveyAnswerCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the chosen row in single-select mode, or -1 when nothing is chosen; it starts from
     * initialPosition.
     */
    var selectedPosition: Int

    init {
        selectedPosition = initialPosition ?: -1
    }

    override fun getItemCount(): Int = options.size

    inner class TextOptionViewHolder(val binding: CourseSubcategoryItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Multi-select toggles only the tapped option and leaves the others as they are. The row
         * is restyled in place rather than through notifyItemChanged, and then the change is
         * reported.
         */
        private fun onItemClick(v: View) {
            options[absoluteAdapterPosition].isSelected =
                !options[absoluteAdapterPosition].isSelected
            binding.cardSubcategory.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (options[absoluteAdapterPosition].isSelected.isTrue()) colorPrimary else color3C4852
                )
            )
            binding.cardSubcategory.background = ContextCompat.getDrawable(
                itemView.context,
                if (options[absoluteAdapterPosition].isSelected.isTrue()) shapeItemActive else shapeItemInactive
            )
            onOptionSelected(absoluteAdapterPosition)
        }

        init {
            itemView.setOnClickListener { view -> onItemClick(view) }
        }

        fun bind(opt: SurveyQuestionOptions) {
            binding.cardSubcategory.text = opt.name
            binding.cardSubcategory.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (opt.isSelected.isTrue()) colorPrimary else color3C4852
                )
            )
            binding.cardSubcategory.background = ContextCompat.getDrawable(
                itemView.context,
                if (opt.isSelected.isTrue()) shapeItemActive else shapeItemInactive
            )
        }
    }

    inner class ImageOptionViewHolder(val binding: RadioOptionBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        private fun onItemClick(v: View) {
            // Tapping a radio row that is already selected does nothing, so a single-select answer
            // cannot be cleared by tapping it again. Example: with row 1 chosen, a tap on row 3
            // clears row 1, redraws it and reports the removal. It then marks row 3, stores 3 in
            // selectedPosition and reports the addition, so the callback fires twice.
            if (!options[absoluteAdapterPosition].isSelected) {
                if (selectedPosition != -1) {
                    options[selectedPosition].isSelected = false
                    notifyItemChanged(selectedPosition)
                    onOptionSelected(selectedPosition)
                }
                options[absoluteAdapterPosition].isSelected = true
                binding.rbOption.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        if (options[absoluteAdapterPosition].isSelected.isTrue()) colorPrimary else color3C4852
                    )
                )
                binding.llRb.background = ContextCompat.getDrawable(
                    itemView.context,
                    if (options[absoluteAdapterPosition].isSelected.isTrue()) shapeRadioActive else shapeRadioInactive
                )
                selectedPosition = absoluteAdapterPosition
                onOptionSelected(absoluteAdapterPosition)
            }
        }

        init {
            binding.rbOption.setOnClickListener { view -> onItemClick(view) }
        }

        fun bind(opt: SurveyQuestionOptions) {
            binding.rbOption.text = opt.name
            binding.rbOption.setTextColor(
                ContextCompat.getColor(
                    itemView.context, if (opt.isSelected.isTrue()) colorPrimary else color3C4852
                )
            )


            binding.llRb.background = ContextCompat.getDrawable(
                itemView.context,
                if (opt.isSelected.isTrue()) shapeRadioActive else shapeRadioInactive
            )
            // The checked state is set from the flag on every bind, so a recycled view takes the
            // state of the option it now shows rather than that of its previous row.
            binding.rbOption.isChecked = opt.isSelected.isTrue()
        }
    }

    /**
     * Adds the option's id to the set or removes it, depending on the option's current flag. An
     * option without an id leaves the set unchanged, but the callback still fires. When questionId
     * is null, the set is still updated but nothing is reported.
     */
    fun onOptionSelected(position: Int) {
        if (options[position].isSelected) {
            options[position].id?.let { selectedOptions.add(it) }
        } else {
            options[position].id?.let { selectedOptions.remove(it) }
        }
        questionId?.let { callback.onSelectionChanged(it, selectedOptions) }
    }

    /**
     * Every row gets the same type: 102 for the multi-select mode and 101 otherwise.
     * onCreateViewHolder maps 102 to the text chip holder and any other value to the radio holder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (questionType == AppHelper.SelectMode.MULTI_SELECT.value) 102 else 101
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val opt = options[position]
        // The safe casts mean that a holder of an unexpected class is simply left unbound.
        when (holder.itemViewType) {
            102 -> (holder as? TextOptionViewHolder)?.bind(opt)
            else -> (holder as? ImageOptionViewHolder)?.bind(opt)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            102 -> {
                holder = TextOptionViewHolder(
                    CourseSubcategoryItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false
                    )
                )
            }

            else -> {
                holder = ImageOptionViewHolder(
                    RadioOptionBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false
                    )
                )
            }
        }
        return holder
    }

    /**
     * Resource ids for text colour and row background: the primary colour and an active shape for
     * selected rows, and the plain colour and an inactive shape otherwise. There is one pair of
     * shapes for chips and one for radio rows.
     */
    companion object {
        private const val color3C4852 = R.color.color_3C4852
        private const val colorPrimary = R.color.colorPrimary
        private const val shapeItemActive: Int = R.drawable.shape_rectangle_blue_outline_alpha_primary_filled_r8
        private const val shapeItemInactive: Int = R.drawable.shape_rectangle_filled_white_r7
        private const val shapeRadioActive: Int = R.drawable.shape_rectangle_blue_outline_alpha_primary_filled_r16
        private const val shapeRadioInactive: Int = R.drawable.shape_rectangle_filled_white_r15
    }
}
