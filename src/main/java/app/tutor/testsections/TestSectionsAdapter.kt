/*
 * Lists a test's sections in one of two modes fixed at construction. In statsMode each row shows a
 * section's name and a "scored / max" text, read-only. Otherwise each row has editable name and
 * max-marks fields plus a delete icon. Edits are written straight into sectionsList, which
 * getSectionList returns as the same instance, and marks edits and deletions call
 * TestSectionsListener.onSectionsChanged. setEditable enables or disables the fields of every row,
 * and allSectionsValid checks that each section has a name and maxMarks.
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
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.util.ErrorLogger
import co.valmera.app.R
import co.valmera.app.data.model.tests.TestSections

class TestSectionsAdapter(private val context: Context, private val sectionsList: ArrayList<TestSections>,
                          private var editable: Boolean, private val statsMode: Boolean, private val testSectionsListener : TestSectionsListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return sectionsList.size
    }

    fun addSection() {
        // Appends a default TestSections and inserts only that row at the new last index.
        sectionsList.add(TestSections())
        notifyItemInserted(sectionsList.size-1)
    }

    /**
     * Returns the live list rather than a copy, so callers see every edit the watchers have
     * written.
     */
    fun getSectionList() : ArrayList<TestSections> {
        return this.sectionsList
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sectionsList[position]
        if(statsMode)
            bindStatsViewHolder(section, holder)
        else
        bindEditViewHolder(section, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // statsMode never changes, so every row gets the same holder type, matching the casts in
        // the bind methods.
        if (statsMode)
            return StatsViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false))

        val view = LayoutInflater.from(context).inflate(viewType, parent, false)
        return EditViewHolder(view)
    }

    /**
     * The view type is the layout id itself, which lets onCreateViewHolder pass viewType straight
     * to inflate.
     */
    override fun getItemViewType(position: Int): Int {
        return if(statsMode) R.layout.item_single_row_two_texts
            else R.layout.item_test_section
    }

    fun bindStatsViewHolder(section: TestSections, holder: RecyclerView.ViewHolder) {
        val sectionViewHolder = holder as StatsViewHolder
        sectionViewHolder.firstText.text = section.sectionName
        // A section with no scoredMarks shows the n_a string instead of a fraction.
        if(section.scoredMarks==null)
            sectionViewHolder.secondText.text = context.getString(R.string.n_a)
        else {
            try {
                val scoreMarks = section.scoredMarks?.toDouble()
                if(scoreMarks!=null) {
                    // Both branches format with two decimals, for example 7.0 out of 10.0 gives
                    // "7.00 / 10.00", using the default locale's decimal separator.
                    if (scoreMarks % 1 == 0.0)
                        sectionViewHolder.secondText.text =
                            String.format("%.2f / %.2f", scoreMarks, section.maxMarks)
                    else
                        sectionViewHolder.secondText.text =
                            String.format("%.2f / %.2f", scoreMarks, section.maxMarks)
                }
            }catch(ex : Exception){
                // If formatting above throws, the raw scoredMarks and maxMarks are formatted
                // directly.
                sectionViewHolder.secondText.text =
                    String.format("%.2f / %.2f", section.scoredMarks, section.maxMarks)
            }
        }
    }

    fun bindEditViewHolder(section: TestSections, holder: RecyclerView.ViewHolder) {
        val sectionViewHolder = holder as EditViewHolder
        // The watchers added in the holder's init stay attached, so setting these fields also
        // writes the values back into the section.
        sectionViewHolder.nameField.setText(section.sectionName, TextView.BufferType.EDITABLE)
        val maxMarks = section.maxMarks
        if(maxMarks!=null)
            // Whole maxMarks are shown without a decimal part, so 12.0 displays as "12"; fractional
            // values such as 12.5 are shown in full.
            sectionViewHolder.marksField.setText(if (maxMarks % 1 == 0.0) maxMarks.toInt().toString() else maxMarks.toString(), TextView.BufferType.EDITABLE)
        else
            sectionViewHolder.marksField.setText("", TextView.BufferType.EDITABLE)
        // GONE removes the delete icon from the layout entirely, so read-only rows take no space
        // for it.
        if(editable) {
            sectionViewHolder.nameField.isEnabled = true
            sectionViewHolder.marksField.isEnabled = true
            sectionViewHolder.deleteIcon.visibility = View.VISIBLE
        }else{
            sectionViewHolder.nameField.isEnabled = false
            sectionViewHolder.marksField.isEnabled = false
            sectionViewHolder.deleteIcon.visibility = View.GONE
        }
    }

    fun setEditable(editable : Boolean) {
        this.editable = editable
        notifyDataSetChanged()
    }

    fun allSectionsValid() : Boolean {
        for(section in sectionsList) {
            // TextUtils.isEmpty is true for null or "", so a name made only of spaces still counts
            // as valid.
            if(TextUtils.isEmpty(section.sectionName))
                return false
            if(section.maxMarks==null)
                return false
        }
        // An empty list is also reported valid, since the loop finds nothing to reject.
        return true
    }

    inner class EditViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameField: EditText = itemView.findViewById(R.id.et_section_name)!!
        val marksField: EditText = itemView.findViewById(R.id.et_section_marks)!!
        val deleteIcon : ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_delete)!!

        init {

            deleteIcon.setOnClickListener {
                if (adapterPosition == -1)
                    return@setOnClickListener
                // At least two sections are kept: with 2 rows a tap only shows the toast, and with
                // 3 the row is removed, leaving 2.
                if (sectionsList.size < 3) {
                    Toast.makeText(context,context.getString(R.string.minimul_two_sections_required_exclamation), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // The row is removed from the list before notifyItemRemoved. The adapter has not
                // been notified yet, so adapterPosition still returns the same index for both
                // calls.
                sectionsList.removeAt(adapterPosition)
                notifyItemRemoved(adapterPosition)
                testSectionsListener.onSectionsChanged()
            }

            nameField.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if(adapterPosition == -1)
                        return
                    // The name is stored on every keystroke without calling the listener, unlike
                    // marks edits.
                    sectionsList[adapterPosition].sectionName = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })

            marksField.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if(adapterPosition == -1)
                        return
                    try {
                        sectionsList[adapterPosition].maxMarks = s.toString().toDouble()
                    }catch (ex : Exception){
                        sectionsList[adapterPosition].maxMarks = null
                        ErrorLogger.logError(ex)
                    }
                    // Called after every marks change, including ones that failed to parse and
                    // left maxMarks null.
                    testSectionsListener.onSectionsChanged()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

        }
    }

    /**
     * Declared as a nested class rather than an inner one, so it holds no reference to the
     * adapter.
     */
    class StatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        val firstText : TextView = itemView.findViewById(R.id.tv_first)!!
        val secondText : TextView = itemView.findViewById(R.id.tv_second)!!
    }


    /**
     * Implemented by the host and called after a deletion or any max-marks edit.
     */
    interface TestSectionsListener {
        fun onSectionsChanged()
    }
}
