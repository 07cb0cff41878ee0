/*
 * Binds a list of profile info items to editable rows in a RecyclerView and writes user edits back
 * into the same list. Each bind chooses a row layout and input rules from the item's type and its
 * editable flag. When the holder callback reports a committed edit, the adapter stores the new
 * value in the item and passes the item to the listener. Text-watcher updates are kept only in a
 * single adapter-wide string, which getTrimmedInputText returns. Clicks on a document row either
 * open the current file or show the holder's bottom sheet.
 */
package app.editprofile.di

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import app.util.AppHelper.BankDetailField
import app.util.AppHelper.FieldInputType
import app.util.AppHelper.TriState
import app.util.ViewUtils
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.studentprofile.info.InfoItemModel
import co.valmera.app.ui.common.edituserprofile.EditUserProfile
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip.Builder
import java.io.File

class InfoFieldAdapter(
    private val subSections: ArrayList<InfoItemModel>,
    val listener: InfoFieldListener,
    private val editUserProfile: EditUserProfile
) : RecyclerView.Adapter<ProfileFieldViewHolder>() {

    /**
     * Reassigned by every onCreateViewHolder call, so it refers to the most recently created
     * holder, not to any particular row.
     */
    lateinit var viewHolder: ProfileFieldViewHolder
    /**
     * Shared by all rows: whichever row's text watcher fired last owns this value, and it never
     * reaches subSections.
     */
    private var inputText = ""

    fun getTrimmedInputText(): String {
        return inputText.trim()
    }

    override fun getItemCount(): Int {
        return subSections.size
    }

    override fun onBindViewHolder(holder: ProfileFieldViewHolder, position: Int) {
        subSections[position].let { subSection ->

            holder.title.text = subSection.subSectionName
            // The same value feeds both the text input and the date picker, so a row shows it
            // whichever of the two stays visible.
            holder.value.setText(subSection.value)
            holder.mandatoryTitle.visibility = if (subSection.isMandatory == TriState.YES.value) View.VISIBLE else View.GONE
            holder.datePicker.text = subSection.value
            holder.datePicker.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calendar, 0)

            holder.updateLayoutVisibility(subSection.type)
            ViewUtils.loadImageWithDrawable(
                holder.listIcon,
                subSection.iconUrl,
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_edit)
            )


            // Only 0 disables the input here; the editable branch sets isEnabled back to true,
            // so a recycled holder does not keep the state from its earlier binding.
            when (subSection.isValueEditable) {
                0 -> {
                    holder.value.isEnabled = false
                    holder.value.setBackgroundResource(R.drawable.shape_rectangle_disabled)
                }
                else -> {
                    holder.value.isEnabled = true
                    holder.value.setBackgroundResource(R.drawable.shape_rectangle_gray_outline_r2)
                }
            }

            // Padding is applied after the background is set, so every bound row ends up with
            // these insets whichever background drawable it received.
            val px16dp = ValmeraApplication.context.resources.getDimension(R.dimen.ayp_16dp).toInt()
            val px12dp = ValmeraApplication.context.resources.getDimension(R.dimen.ayp_12dp).toInt()
            holder.value.setPadding(px16dp, px12dp, px16dp, px12dp)

            // With a null key the safe call yields a null Boolean, and the row's tooltip
            // visibility then depends on how visibilityFromBoolean treats null.
            holder.toolTipIcon.visibility = subSection.key?.startsWith(
                    BankDetailField.NEW_EMAIL_ID.value,
                    ignoreCase = true
                ).visibilityFromBoolean()


            holder.toolTipIcon.setOnClickListener {
                showNewEmailError(holder, it)
            }


            when (subSection.type) {
                // Example: a value of "" is neither a valid URL nor an existing path, so emptyFile
                // is true and the button reads upload. It stays enabled only when isValueEditable
                // is 1. A valid URL gives view file with the button always enabled.
                FieldInputType.DOCUMENT_UPLOAD.value -> {
                    //show document upload layout
                    val emptyFile =
                        (!(URLUtil.isValidUrl(subSection.value)) && !File(subSection.value.toString()).exists())

                    holder.documentUploadButton.text = ValmeraApplication.context.getString(
                        if (emptyFile) R.string.upload else R.string.view_file
                    )

                    holder.documentUploadButton.isEnabled =
                        !emptyFile || subSection.isValueEditable == 1

                    // Delete and reupload need both a non-empty value and an editable flag of
                    // exactly 1. A flag of 2 leaves the text input enabled but still hides these
                    // buttons.
                    if (subSection.value.isNullOrEmpty() || subSection.isValueEditable != 1) {
                        holder.deleteButton.visibility = View.INVISIBLE
                        holder.reuploadButton.visibility = View.INVISIBLE
                    } else {
                        holder.deleteButton.visibility = View.VISIBLE
                        holder.reuploadButton.visibility = View.VISIBLE
                    }

                    holder.documentUploadButton.setOnClickListener {
                        onDocumentClick(subSection, this, holder, it)
                    }
                }
                FieldInputType.RADIO.value -> {
                    // Only editable radio fields swap to the radio group. Otherwise the row keeps
                    // whatever layout updateLayoutVisibility chose.
                    if (subSection.isValueEditable == 1) {
                        holder.inputLayout.visibility = View.GONE
                        holder.radioLayout.visibility = View.VISIBLE
                        holder.populateRadioButtons(subSection.options, subSection.value)
                    }
                }
                FieldInputType.EMAIL.value -> {
                    holder.value.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    if (subSection.placeHolder.isNotEmpty()) {
                        holder.value.hint = subSection.placeHolder
                    }
                }
                FieldInputType.DATE.value -> {
                    holder.inputLayout.visibility = View.GONE
                    holder.datePicker.visibility = View.VISIBLE
                }
                FieldInputType.NUMBER.value -> {
                    if (subSection.placeHolder.isNotEmpty()) {
                        holder.value.hint = subSection.placeHolder
                    }
                    holder.value.inputType = InputType.TYPE_CLASS_NUMBER
                }
                FieldInputType.PERCENT.value -> {
                    if (subSection.placeHolder.isNotEmpty()) {
                        holder.value.hint = subSection.placeHolder
                    }
                    holder.value.inputType =
                        InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                }
                FieldInputType.MOBILE.value -> {
                    if (subSection.placeHolder.isNotEmpty()) {
                        holder.value.hint = subSection.placeHolder
                    }
                    holder.value.inputType = InputType.TYPE_CLASS_NUMBER
                }
                // The placeholder goes to the spinner as a non-null string, with null turned into
                // an empty one.
                FieldInputType.DROP_DOWN.value -> {
                    holder.inputLayout.visibility = View.GONE
                    holder.spinner.visibility = View.VISIBLE
                    holder.populateSpinner(
                        subSection.options,
                        subSection.value,
                        subSection.key,
                        subSection.placeHolder ?: ""
                    )
                }
                else -> {
                    // Any type not matched above is treated as plain text, which also resets an
                    // input type left by an earlier binding of this holder.
                    holder.value.inputType = InputType.TYPE_CLASS_TEXT
                    if (subSection.placeHolder.isNotEmpty()) {
                        holder.value.hint = subSection.placeHolder
                    }
                }
            }
        }
    }

    /**
     * Shows the new-email-required message in a tooltip anchored to the row's tooltip icon, using
     * the holder's context for the text and colours.
     */
    private fun showNewEmailError(holder: ProfileFieldViewHolder, view: View) {
        Builder(holder.itemView.context)
            .anchorView(holder.toolTipIcon)
            .text(holder.itemView.context.getString(R.string.new_email_id_is_required_msg))
            .gravity(80)
            .maxWidth(900f)
            .arrowColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            .textColor(ContextCompat.getColor(holder.itemView.context, R.color.color_DE000000))
            .backgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            .transparentOverlay(false)
            .build()
            .show()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ProfileFieldViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_info_field_edit, parent, false)
        // The callback's last flag separates live typing, which only updates inputText, from a
        // committed edit, which changes the model and notifies the listener.
        viewHolder = ProfileFieldViewHolder(view, listener, editUserProfile) { position, text, edited, textWatcher ->
            if (textWatcher) {
                inputText = text
            } else {
                if (subSections[position].value !== text) {
                    // The old value is saved before it is overwritten, so a document field can be
                    // put back to it.
                    val url = subSections[position].value
                    subSections[position].value = text
                    // keep the previous value of a document field when it pointed to a file
                    if (url != null && subSections[position].type == FieldInputType.DOCUMENT_UPLOAD.value) {
                        // A previous value containing any of these extensions anywhere in the
                        // string is restored over the new text. Typed fields keep what was typed.
                        if (url.contains(".jpg") || url.contains(".png") || url.contains(".pdf") || url.contains(".doc") || url.contains(
                                ".ppt"
                            ) || url.contains(".xls") || url.contains(".txt") || url.contains(".gif") || url.contains(
                                ".m4a"
                            ) || url.contains(".mp4")
                        ) subSections[position].value = url
                    }
                    // The listener receives the item after any restore. Example: with an old value
                    // of "docs/cv.pdf" and new text "x", the listener sees "docs/cv.pdf".
                    listener.onFieldValueChanged(position, subSections[position], edited)
                }
            }
        }
        return viewHolder
    }

    /**
     * Uses the same test as the bind step: a non-empty value that is a valid URL or an existing
     * file path is opened through the listener. Anything else, including null, opens the bottom
     * sheet for choosing a file.
     */
    private fun onDocumentClick(
        subSection: InfoItemModel,
        adapter: InfoFieldAdapter,
        holder: ProfileFieldViewHolder,
        it: View
    ) {
        if (!subSection.value.isNullOrEmpty() && (URLUtil.isValidUrl(subSection.value) || File(subSection.value.toString()).exists())) {
            //view file
            adapter.listener.onDocumentViewClicked(subSection)
        } else {
            holder.bottomSheetDialog.show()
        }
    }
}
