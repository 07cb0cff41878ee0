/*
 * Edits a poster's text fields, organisation name and phone in a bottom sheet, then hands the
 * edits back to a listener. newInstance fills lateinit fields, and onViewCreated reads them in
 * order: bind each field, wire save, and register BottomSheetLayoutListener to expand the sheet.
 * Binding shows or hides each input by its EditableFields flag and sets its text. It then sets
 * per-field length limits with live counters. Save writes trimmed text back into the posterItem
 * instance it was given, dismisses, and passes that instance with the edited org name and phone to
 * OnSaveListener. A no-argument instance created by the system is dismissed in onCreate.
 */
package app.grow.posters.adapter

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.ui.base.BaseBottomSheetFragment
import co.valmera.app.R
import co.valmera.app.data.model.grow.posters.PosterItemModel
import co.valmera.app.ui.tutor.grow.posters.EditPosterActivity
import com.google.android.material.textfield.TextInputLayout

class EditPosterBottomSheet() : BaseBottomSheetFragment() {

    /**
     * Set only by the secondary constructor; the no-argument constructor leaves all four unset,
     * which onCreate checks for.
     */
    lateinit var posterItem: PosterItemModel
    lateinit var orgName: String
    lateinit var phone: String
    lateinit var editableFields: EditPosterActivity.EditableFields

    /**
     * The values are kept only in fields and not in a Bundle, so a system-recreated sheet lacks
     * them.
     */
    constructor(
        posterItem: PosterItemModel,
        orgName: String,
        phone: String,
        editableFields: EditPosterActivity.EditableFields
    ) : this() {
        this.posterItem = posterItem
        this.orgName = orgName
        this.phone = phone
        this.editableFields = editableFields
    }

    /**
     * Set through setListener and not restored on recreation; when null, save only dismisses the
     * sheet.
     */
    private var listener: OnSaveListener? = null
    private var viewCache = mutableMapOf<Int, View>()

    companion object Factory {
        fun newInstance(
            posterItem: PosterItemModel,
            orgName: String,
            phone: String,
            editableFields: EditPosterActivity.EditableFields
        ): EditPosterBottomSheet {
            return EditPosterBottomSheet(
                posterItem = posterItem,
                orgName = orgName,
                phone = phone,
                editableFields = editableFields
            )
        }
    }

    /**
     * Receives the same posterItem object that was passed in, already updated with the trimmed
     * field text.
     */
    interface OnSaveListener {
        fun onPosterEdited(posterItem: PosterItemModel, orgName: String, phone: String)
    }

    fun setListener(listener: OnSaveListener?) {
        this.listener = listener
    }

    /**
     * Recreated by the system (rotation, process restore) without the poster and its listener:
     * the sheet closes, and the poster screen's edit button opens a new one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only posterItem is checked because the secondary constructor sets all four lateinit
        // fields together.
        if (!::posterItem.isInitialized) dismissAllowingStateLoss()
    }

    /**
     * Adds a label to a comma-separated summary when the trimmed original and edited texts differ,
     * so changes only at the ends are ignored. Example: summary "Header", label "Text1", original
     * "Sale", edited "Sale!" gives "Header,Text1"; with an empty summary it gives "Text1". A null
     * or empty original returns an empty string.
     */
    private fun appendIfChanged(
        original: String?,
        edited: String,
        summary: String,
        label: String
    ): String {
        if (original.isNullOrEmpty()) return ""
        return if (original.trim() != edited.trim()) {
            if (summary.isEmpty()) "$summary$label" else "$summary,$label"
        } else {
            summary
        }
    }

    /**
     * Checks the heading, titles 1 to 3, org name and phone in that fixed order against the
     * current input text; the four tips are not compared.
     */
    private fun buildEditItemsSummary(): String {
        var result = ""

        result = appendIfChanged(
            original = posterItem.heading,
            edited = (getCachedView(R.id.enter_heading) as EditText).text.toString(),
            summary = result,
            label = "Header"
        )

        result = appendIfChanged(
            original = posterItem.title1,
            edited = (getCachedView(R.id.enter_title1) as EditText).text.toString(),
            summary = result,
            label = "Text1"
        )

        result = appendIfChanged(
            original = posterItem.title2,
            edited = (getCachedView(R.id.enter_title2) as EditText).text.toString(),
            summary = result,
            label = "Text2"
        )

        result = appendIfChanged(
            original = posterItem.title3,
            edited = (getCachedView(R.id.enter_title3) as EditText).text.toString(),
            summary = result,
            label = "Text3"
        )

        result = appendIfChanged(
            original = orgName,
            edited = (getCachedView(R.id.enter_org) as EditText).text.toString(),
            summary = result,
            label = "OrgName"
        )

        result = appendIfChanged(
            original = phone,
            edited = (getCachedView(R.id.enter_whatsapp) as EditText).text.toString(),
            summary = result,
            label = "Phone No."
        )

        return result
    }

    private fun buildEditPayload() {
        val payload = HashMap<String, Any?>()
        payload["imageId"] = posterItem.id
        payload["editItems"] = buildEditItemsSummary()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_edit_poster, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindFields()
        setupSaveButton()
        // Runs after binding so the first layout pass that expands the sheet already includes the
        // hidden or shown fields.
        addLayoutListener(view)
    }

    private fun setupSaveButton() {
        (getCachedView(R.id.btn_save) as TextView).setOnClickListener {
            // Must run before the assignments below, because the comparison reads posterItem's
            // values while they are still the originals.
            buildEditPayload()
            // Hidden fields hold their bound value, so they are written back unchanged apart from
            // trimming; a field bound from null is saved as an empty string, since setText(null)
            // leaves empty text.
            posterItem.heading = (getCachedView(R.id.enter_heading) as EditText).text.toString().trim()
            posterItem.title1 = (getCachedView(R.id.enter_title1) as EditText).text.toString().trim()
            posterItem.title2 = (getCachedView(R.id.enter_title2) as EditText).text.toString().trim()
            posterItem.title3 = (getCachedView(R.id.enter_title3) as EditText).text.toString().trim()
            posterItem.tip_1 = (getCachedView(R.id.enter_tip1) as EditText).text.toString().trim()
            posterItem.tip_2 = (getCachedView(R.id.enter_tip2) as EditText).text.toString().trim()
            posterItem.tip_3 = (getCachedView(R.id.enter_tip3) as EditText).text.toString().trim()
            posterItem.tip_4 = (getCachedView(R.id.enter_tip4) as EditText).text.toString().trim()
            val editedPhone =
                (getCachedView(R.id.enter_whatsapp) as EditText).text.toString().trim()

            val imageId = posterItem.id
            val who = posterItem.type

            // The sheet is dismissed before the listener is called; the org name is read from the
            // cached view while building the call.
            dismiss()
            listener?.onPosterEdited(
                posterItem = posterItem,
                orgName = (getCachedView(R.id.enter_org) as EditText).text.toString().trim(),
                phone = editedPhone
            )
        }
    }

    /**
     * The listener removes itself after the first layout, so the sheet is expanded only once per
     * view.
     */
    private fun addLayoutListener(view: View) {
        val layoutListener = BottomSheetLayoutListener(view, this)
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Needs the lateinit fields set, and must bind text before setting up character limits so each
     * counter starts from the bound text length. For example, a 12-character heading first shows
     * "12/40".
     */
    private fun bindFields() {

        bindRequiredField(
            value = posterItem.heading,
            editText = getCachedView(R.id.enter_heading) as EditText,
            layout = getCachedView(R.id.headingLayout) as TextInputLayout,
            countView = getCachedView(R.id.tvHeadingCharCount) as TextView,
            visible = editableFields.isHeadingEditable
        )

        // Title 1
        bindRequiredField(
            value = posterItem.title1,
            editText = getCachedView(R.id.enter_title1) as EditText,
            layout = getCachedView(R.id.title1Layout) as TextInputLayout,
            countView = getCachedView(R.id.tvText1) as TextView,
            visible = editableFields.isTitle1Editable
        )

        // Title 2
        bindRequiredField(
            value = posterItem.title2,
            editText = getCachedView(R.id.enter_title2) as EditText,
            layout = getCachedView(R.id.title2Layout) as TextInputLayout,
            countView = getCachedView(R.id.tvText2) as TextView,
            visible = editableFields.isTitle2Editable
        )

        // Title 3
        bindRequiredField(
            value = posterItem.title3,
            editText = getCachedView(R.id.enter_title3) as EditText,
            layout = getCachedView(R.id.title3Layout) as TextInputLayout,
            countView = getCachedView(R.id.tvText3) as TextView,
            visible = editableFields.isTitle3Editable
        )

        // Tip 1
        bindRequiredField(
            value = posterItem.tip_1,
            editText = getCachedView(R.id.enter_tip1) as EditText,
            layout = getCachedView(R.id.tips1Layout) as TextInputLayout,
            countView = getCachedView(R.id.tipText1) as TextView,
            visible = editableFields.isTip1Editable
        )

        // Tip 2
        bindRequiredField(
            value = posterItem.tip_2,
            editText = getCachedView(R.id.enter_tip2) as EditText,
            layout = getCachedView(R.id.tips2Layout) as TextInputLayout,
            countView = getCachedView(R.id.tipText2) as TextView,
            visible = editableFields.isTip2Editable
        )

        // Tip 3
        bindRequiredField(
            value = posterItem.tip_3,
            editText = getCachedView(R.id.enter_tip3) as EditText,
            layout = getCachedView(R.id.tips3Layout) as TextInputLayout,
            countView = getCachedView(R.id.tipText3) as TextView,
            visible = editableFields.isTip3Editable
        )

        // Tip 4
        bindRequiredField(
            value = posterItem.tip_4,
            editText = getCachedView(R.id.enter_tip4) as EditText,
            layout = getCachedView(R.id.tips4Layout) as TextInputLayout,
            countView = getCachedView(R.id.tipText4) as TextView,
            visible = editableFields.isTip4Editable
        )

        // Org name and phone have no counter in binding; their counters come from setupCharLimit
        // below, and binding never changes the counters' visibility.
        bindOptionalField(
            value = orgName,
            editText = getCachedView(R.id.enter_org) as EditText,
            layout = getCachedView(R.id.orgLayout) as TextInputLayout,
            visible = editableFields.isOrgNameEditable
        )

        bindOptionalField(
            value = phone,
            editText = getCachedView(R.id.enter_whatsapp) as EditText,
            layout = getCachedView(R.id.whatsAppLayout) as TextInputLayout,
            visible = editableFields.isPhoneEditable
        )

        // Limits are 40 for the heading, 50 for titles and tips, 35 for org name and 23 for phone.
        // They are set after the text is bound, so they only restrict later input and a longer
        // bound value stays as it is.
        setupCharLimit(getCachedView(R.id.enter_heading) as EditText, getCachedView(R.id.tvHeadingCharCount) as TextView,40)

        setupCharLimit(getCachedView(R.id.enter_title1) as EditText, getCachedView(R.id.tvText1) as TextView,50)
        setupCharLimit(getCachedView(R.id.enter_title2) as EditText, getCachedView(R.id.tvText2) as TextView,50)
        setupCharLimit(getCachedView(R.id.enter_title3) as EditText, getCachedView(R.id.tvText3) as TextView,50)

        setupCharLimit(getCachedView(R.id.enter_tip1) as EditText, getCachedView(R.id.tipText1) as TextView,50)
        setupCharLimit(getCachedView(R.id.enter_tip2) as EditText, getCachedView(R.id.tipText2) as TextView, 50)
        setupCharLimit(getCachedView(R.id.enter_tip3) as EditText,getCachedView(R.id.tipText3) as TextView, 50)
        setupCharLimit(getCachedView(R.id.enter_tip4) as EditText,getCachedView(R.id.tipText4) as TextView, 50)

        setupCharLimit(getCachedView(R.id.enter_org) as EditText,getCachedView(R.id.tvOrgName) as TextView, 35)
        setupCharLimit(getCachedView(R.id.enter_whatsapp) as EditText,getCachedView(R.id.tvWhatsAppNo) as TextView, 23)
    }


    /**
     * Hidden fields are filled with their value too, so the save handler keeps the original text
     * of a field that is not editable.
     */
    private fun bindRequiredField(
        value: String?,
        editText: EditText,
        layout: View,
        countView: TextView,
        visible: Boolean
    ) {
        // Layout, input and counter share one visibility, so a non-editable field takes up no
        // space; the text is set in both branches.
        if (visible) {
            editText.visibility = View.VISIBLE
            layout.visibility = View.VISIBLE
            countView.visibility = View.VISIBLE
            editText.setText(value)
        } else {
            layout.visibility = View.GONE
            editText.visibility = View.GONE
            countView.visibility = View.GONE
            editText.setText(value)
        }
    }

    /**
     * Works like bindRequiredField but has no counter view to toggle.
     */
    private fun bindOptionalField(
        value: String?,
        editText: EditText,
        layout: View,
        visible: Boolean
    ) {
        if (visible) {
            editText.visibility = View.VISIBLE
            layout.visibility = View.VISIBLE
            editText.setText(value)
        } else {
            layout.visibility = View.GONE
            editText.visibility = View.GONE
            editText.setText(value)
        }
    }

    private fun applyLengthFilter(editText: EditText, maxLength: Int) {
        // Assigning the array replaces every filter already on the EditText with this single
        // length filter.
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    private fun setupCharLimit(
        editText: EditText,
        countView: TextView,
        maxLength: Int
    ) {
        applyLengthFilter(editText, maxLength)
        // Shows the starting count right away instead of waiting for the first edit.
        updateCounter(countView, maxLength,editText.text.length)

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            // The sequence is the whole text after the change, so its length is the new total;
            // typing a fifth character into an empty-started heading shows "5/40".
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                sequence?.length?.let { textLength ->
                    updateCounter(countView, maxLength,textLength)
                }

            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    private fun updateCounter(countView: TextView, max: Int,text: Int)  {
        // Formats as current/max, for example "12/50".
        countView.text = "${text}/$max"
    }

    override fun clearViews() {
        // Called from onDestroyView so cached views do not outlive the view they belong to.
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private fun getCachedView(id: Int): View? {
        // Like the share sheet's lookup: a missing view or id returns null without caching, so the
        // next call looks again.
        return viewCache.getOrPut(id) { view?.findViewById<View>(id) ?: return null }
    }
}
