/*
 * Lists form fields, each showing a title and an HTML-formatted value. Tapping the row or its
 * value text on an editable field opens a VariableEditDialog for that field. The dialog reports
 * back through onVariableSaved, which replaces the variable at the same position, rebinds the row
 * and forwards the new value to the listener. Non-editable fields get gray value text and ignore
 * taps.
 */
package app.grow.videos.adapters

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.grow.videos.dialogs.VariableEditDialog
import app.ui.binding.FormFieldBinding
import co.valmera.app.R
import co.valmera.app.data.model.grow.videos.Variable

class VariableInputAdapter(
    private val listener: VariableChangeListener,
    private var variables: ArrayList<Variable>?
) : RecyclerView.Adapter<VariableInputAdapter.VariableViewHolder>(),
    VariableEditDialog.OnVariableSavedListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariableViewHolder {
        val binding = FormFieldBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VariableViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VariableViewHolder, position: Int) {
        // Bind basic data (title, value)
        variables?.get(position)?.let { holder.bind(it) }

        val inputData = variables?.get(position)

        // Only an explicit false turns the text gray. A null editable keeps the layout's color,
        // although bind still disables the text.
        if(inputData?.editable == false){
            holder.binding.valueText.setTextColor(
                ContextCompat.getColor(holder.itemView.context,
                R.color.gray74))
        }

        inputData?.run{
            // Both click targets are set on every row and take the position captured at bind time.
            // The editable check happens inside the handlers.
            holder.binding.root.setOnClickListener {
                onEditableItemClicked(this, this@VariableInputAdapter, position, holder, it)
            }
            holder.binding.valueText.setOnClickListener {
                onEditableTextClicked(this, this@VariableInputAdapter, position, holder, it)
            }
        }
    }

    override fun getItemCount(): Int = variables?.size ?: 0

    class VariableViewHolder(
        val binding: FormFieldBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            inputData: Variable
        ) {
            binding.headingText.text = inputData.fieldTitle
            // The start and end tags wrap the prefilled text; for example, "<b>" + "Hi" + "</b>"
            // renders a bold "Hi".
            val htmlText = inputData.htmlStartTag + inputData.preFilledText + inputData.htmlEndTag
            // API 24 and above take an explicit compact mode flag. Older platforms use the
            // single-argument overload.
            binding.valueText.text = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(htmlText)
            }

            // Only true enables the value text. Both null and false disable it.
            binding.valueText.isEnabled = inputData.editable == true
        }
    }

    private fun showInputSheet(
        variable: Variable,
        adapterPosition: Int,
        context: Context
    ) {
        // The dialog is handed this adapter and the position so that onVariableSaved can write
        // the result back to the same slot; the cast requires the row's context to be an
        // AppCompatActivity.
        VariableEditDialog(variable, adapterPosition, this)
            .show((context as AppCompatActivity)
                .supportFragmentManager, "INPUT_SHEET")
    }

    private fun onEditableItemClicked(
        inputData: Variable,
        adapter: VariableInputAdapter,
        position: Int,
        holder: VariableViewHolder,
        it: View
    ) {
        // Rows that are not editable still receive this click and are ignored here.
        if (inputData.editable == true) {
            val context = holder.itemView.context
            adapter.showInputSheet(inputData, position, context)
        }
    }

    private fun onEditableTextClicked(
        inputData: Variable,
        adapter: VariableInputAdapter,
        position: Int,
        holder: VariableViewHolder,
        it: View
    ) {
        if (inputData.editable == true) {
            val context = holder.itemView.context
            adapter.showInputSheet(inputData, position, context)
        }
    }

    /**
     * The variable is written back to the slot the dialog was opened with. If the list is null,
     * nothing is stored, but the row is still notified and the listener still receives the
     * variable.
     */
    override fun onVariableSaved(variable: Variable, adapterPosition: Int) {
        variables?.set(adapterPosition, variable)
        notifyItemChanged(adapterPosition)
        listener.onVariableChanged(variable)
    }

    /**
     * Called with each saved variable after the adapter's own list has been updated.
     */
    interface VariableChangeListener {
        fun onVariableChanged(inputData: Variable)
    }
}
