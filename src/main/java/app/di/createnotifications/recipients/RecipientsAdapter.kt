/*
 * Adapter for picking notification recipients. Each row shows a checkbox or a radio button, and
 * the name is highlighted when a search is active. recipientList is the list shown; allRecipients
 * holds the full set. At first both refer to the same ArrayList, and filterRecipients swaps
 * recipientList for a filtered copy or back again. Selection is stored in each RecipientModel's
 * isSelected flag. OnRecipientClickListener is told of every toggle.
 */
package app.di.createnotifications.recipients

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.notifications.RecipientModel
import java.util.Locale

class RecipientsAdapter(var context: Context, var recipientList: ArrayList<RecipientModel>, recipientClickedListnar: OnRecipientClickListener) : RecyclerView.Adapter<RecipientsAdapter.RecipientViewHolder>() {

    /**
     * Set only by filterRecipients. When it is non-null, onBindViewHolder highlights the first
     * match inside each name.
     */
    var searchText: String? = null

    private var listener: OnRecipientClickListener = recipientClickedListnar

    /**
     * Read only by getItemCount. Changing it takes effect only after the adapter is notified. For
     * example, with 10 recipients it shows 6 rows while true and 10 while false.
     */
    var showLimited: Boolean = true

    /**
     * Starts as the very same list object as recipientList, so items added to recipientList while
     * no filter is active also appear here.
     */
    var allRecipients: ArrayList<RecipientModel> = recipientList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.item_recipient, parent, false)
        return RecipientViewHolder(view)
    }

    // While limited, at most six rows are shown
    override fun getItemCount(): Int {
        return if (showLimited && recipientList.size > 6) 6 else recipientList.size
    }

    /**
     * A value of 1 selects every shown row; any other value clears them. The listener gets each
     * recipient with isForAll true, after that recipient's flag has already been set.
     */
    fun setAllChecked(checked: Int) {
        for ((index, recipient) in recipientList.withIndex()) {
            recipientList[index].isSelected = checked == 1
            listener.onRecipientClicked(recipient, true)
        }
        notifyDataSetChanged()
    }

    /**
     * Only rows in the current, possibly filtered, list are cleared. Recipients hidden by a filter
     * keep their flags.
     */
    fun selectSingle(position: Int, isSelected: Boolean) {
        for ((index, _) in recipientList.withIndex())
            recipientList[index].isSelected = false

        recipientList[position].isSelected = isSelected
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        val recipient = recipientList[position]


        // A type of exactly "radio" shows the radio button; any other type shows the checkbox.
        if (recipient.type == "radio") {
            holder.checkBox.visibility = View.GONE
            holder.radioButton.visibility = View.VISIBLE
            holder.radioButton.isChecked = recipient.isSelected
        } else {
            holder.checkBox.visibility = View.VISIBLE
            holder.radioButton.visibility = View.GONE
            holder.checkBox.isChecked = recipient.isSelected
        }

        if (searchText == null)
            holder.titleText.text = recipient.name
        else {
            // The name is lower-cased with the default locale, and the query with Locale.US. For
            // example, name "Grade 5A" with query "de" gives pos 3 and posTo 5, so "de" is drawn
            // bold in colorPrimary.
            val pos = recipient.name?.toLowerCase(Locale.getDefault())?.indexOf(searchText!!.toLowerCase(Locale.US), 0)

            val posTo = pos!! + searchText!!.length
            if (pos != -1) {
                val sb = SpannableString(recipient.name)
                val colorStateList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(context.resources.getColor(R.color.colorPrimary)))
                val highlightSpan = TextAppearanceSpan(null, Typeface.BOLD, -1, colorStateList, null)
                sb.setSpan(highlightSpan, pos, posTo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.titleText.text = sb
            } else
                holder.titleText.text = recipient.name
        }

        // Toggles the model, tells the listener with isForAll false, then redraws. Types starting
        // with "radio" go through selectSingle, so only one stays selected; other types redraw
        // only this row.
        holder.parentLayout.setOnClickListener {
            recipient.isSelected = !recipient.isSelected
            listener.onRecipientClicked(recipient, false)
            if (recipient.type.startsWith("radio")) {
                selectSingle(position, recipient.isSelected)
            } else {
                notifyItemChanged(position)
            }
        }

        // The checkbox and the radio button forward their taps to the row, so every tap toggles
        // the model once, along the same path.
        holder.checkBox.setOnClickListener {
            holder.parentLayout.callOnClick()
        }
        holder.radioButton.setOnClickListener {
            holder.parentLayout.callOnClick()
        }
    }

    /**
     * Checks the full list, not the filtered one. An empty list returns true.
     */
    fun areAllSelected(): Boolean {
        for (item in allRecipients) {
            if (!item.isSelected)
                return false
        }

        return true
    }

    /**
     * Like setAllChecked, but it does not call the listener and does not notify the adapter. The
     * caller must refresh the rows.
     */
    fun setAllSelection(selected: Int) {
        for ((index, item) in recipientList.withIndex()) {
            recipientList[index].isSelected = selected == 1
        }
    }

    // Selects the listed recipients that match the given ones and appends the rest
    fun mergeRecipients(recipients: ArrayList<RecipientModel>) {
        setAllSelection(0)
        val outList = ArrayList<RecipientModel>()
        val remaining = ArrayList<RecipientModel>()
        // Example: listed values [a,b,c] and given values [b,d]. b gets selected, and d is put in
        // remaining once, so recipientList becomes [a,b,c,d]. A given model is matched by value.
        // Whether it is already in remaining is checked with equals.
        for (i in recipientList.indices) {
            for (j in recipients.indices) {
                if (recipientList[i].value == recipients[j].value) {
                    recipientList[i].isSelected = true
                    outList.add(recipientList[i])
                } else if (recipientList.none { it.value == recipients[j].value } && !remaining.contains(recipients[j])) {
                    // A given recipient is added here once, and only when it matches no listed
                    // row.
                    remaining.add(recipients[j])
                }
            }
            // Scanning stops once the number of matches reaches exactly six, so later listed rows
            // that match stay unselected.
            if (outList.size == 6) break
        }
        outList.addAll(remaining)
        // Only the unmatched recipients are appended, since matched rows are already listed.
        recipientList.addAll(remaining)
        this.notifyDataSetChanged()
    }

    inner class RecipientViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.tv_recipient_title)!!
        val checkBox: CheckBox = itemView.findViewById(R.id.cb_recipient)!!
        val radioButton: RadioButton = itemView.findViewById(R.id.rb_recipient)!!
        val parentLayout: LinearLayout = itemView.findViewById(R.id.ll_recipient_parent)!!
    }

    /**
     * isForAll is true for calls from setAllChecked and false for a tap on a single row.
     */
    interface OnRecipientClickListener {
        fun onRecipientClicked(recipient: RecipientModel, isForAll: Boolean)
    }


    /**
     * Filtering always starts from allRecipients, so each query replaces the last one instead of
     * narrowing it. A null query restores the full list and turns off highlighting. Matching is a
     * case-insensitive substring test on the name.
     */
    fun filterRecipients(query: String?) {
        searchText = query

        if (query == null) {
            recipientList = allRecipients
            notifyDataSetChanged()
            return
        }

        val searchRecipients: ArrayList<RecipientModel> = ArrayList()

        for (item in allRecipients) {
            if (item.name!!.toLowerCase().contains(query.toLowerCase(), ignoreCase = true))
                searchRecipients.add(item)
        }

        recipientList = searchRecipients
        notifyDataSetChanged()
    }
}
