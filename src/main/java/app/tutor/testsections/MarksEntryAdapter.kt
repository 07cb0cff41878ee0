/*
 * Shows one EditText per test section for entering scored marks, writing each edit straight back
 * into the shared sectionsList and notifying a MarksChangeListener. onBindViewHolder fills each
 * field from the section's scoredMarks, or shows "-" when marks are not editable. The holder's
 * TextWatcher then parses what the user types, rejects values above the section's maxMarks with a
 * snackbar and stores the result. setMarksEditable and the add and clear methods rebind visible
 * rows through notifyDataSetChanged.
 */
package app.tutor.testsections

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.PermissionViewHolder
import co.valmera.app.R
import co.valmera.app.data.model.tests.TestSections

class MarksEntryAdapter(private val context : Context, private val sectionsList : ArrayList<TestSections>,
                        private val sectionsMarksListener : MarksChangeListener) : RecyclerView.Adapter<MarksEntryAdapter.MarksViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * When false, every field is disabled and shows "-" instead of the stored marks.
     */
    private var marksEditable = true
    private var editingIndex = -1

    override fun getItemCount(): Int {
        return sectionsList.size
    }

    fun addSections(sections : ArrayList<TestSections>) {
        sectionsList.addAll(sections)
        notifyDataSetChanged()
    }

    fun clearSections() {
        sectionsList.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MarksViewHolder, position: Int) {
        val section = sectionsList[position]
        holder.marksField.apply {
            hint = section.sectionName
            isEnabled = marksEditable
            // The watcher added in the holder's init stays attached, so the text set here also
            // passes through afterTextChanged.
            if(marksEditable) {
                if (section.scoredMarks == null)
                    setText("", TextView.BufferType.EDITABLE)
                else
                    setText(section.scoredMarks.toString(), TextView.BufferType.EDITABLE)
            }else
                setText("-", TextView.BufferType.EDITABLE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarksViewHolder {
        val view = inflater.inflate(R.layout.item_edittext_gray_outline_marks, parent, false)
        return MarksViewHolder(view)
    }

    fun setEditingIndex(index : Int){
        editingIndex = index
    }

    fun setMarksEditable(editable: Boolean) {
        this.marksEditable = editable
        notifyDataSetChanged()
    }

    inner class MarksViewHolder(itemView: View) : PermissionViewHolder(context, itemView), TextWatcher {

        val marksField: EditText = itemView.findViewById(R.id.et_marks)!!

        init {
            marksField.addTextChangedListener(this)
        }

        override fun afterTextChanged(s: Editable?) {
            // A holder with no adapter position is skipped rather than indexing sectionsList with
            // -1.
            if(adapterPosition == -1)
                return
            val section = sectionsList[adapterPosition]
            // Despite its name, this holds the section's maxMarks, with 0.0 when unset, so any
            // positive entry is rejected for a section without maxMarks.
            val scoredMarks = section.maxMarks ?: 0.0
            if(TextUtils.isEmpty(s))
                section.scoredMarks = null
            else if(s.toString() == ".") {
                // Clearing the field re-enters afterTextChanged with empty text, which takes the
                // first branch and nulls the marks.
                marksField.setText("")
                section.scoredMarks=null
            }else if(s.toString()=="-"){
                // a lone minus sign is left as typed
            }else {
                // Text that does not parse as a number, such as "1-", is left as typed; only the
                // exact strings "." and "-" are filtered above.
                val totalMarks = s.toString().toDoubleOrNull() ?: return
                // With maxMarks 20.0, typing "25" gives 25.0 > 20.0, so the field is cleared and a
                // snackbar is shown; "20" is accepted.
                if(totalMarks>scoredMarks) {
                    showSnackbar(this@MarksEntryAdapter.context.getString(R.string.marks_cannot_be_greater_than_total_marks_exclamation))
                    hideKeyboard()
                    marksField.setText("")
                    section.scoredMarks = null
                }

                else{
                    if(totalMarks==0.0)
                        section.scoredMarks = 0.0
                    else
                        section.scoredMarks = totalMarks
                }

                // Reached only for text that parses as a number, so empty input, "." and "-" store
                // their result without notifying the listener.
                sectionsMarksListener.onMarksChanged()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Implemented by the host, which is told after each parsed entry is stored or cleared.
     */
    interface MarksChangeListener {
        fun onMarksChanged()
    }
}
