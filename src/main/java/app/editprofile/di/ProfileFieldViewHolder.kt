/*
 * Shows and edits one profile field inside a RecyclerView row, as free text, a dropdown with an
 * optional free-text box, a radio group, a date picker or a document-upload block. Every value the
 * user enters goes back through viewHolderListener, together with the row's adapter position and
 * flags that mark date and spinner-text input. Spinner keys and delete taps go to
 * InfoFieldListener instead. The binding code must call populateSpinner, populateRadioButtons and
 * updateLayoutVisibility for each field. Attachments run from a bottom sheet built in init,
 * through a permission check on the EditUserProfile activity, to a file picker.
 */
package app.editprofile.di

import android.Manifest
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.ui.common.edituserprofile.EditUserProfile

import app.inject.payactivity.isGreaterThan
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import app.ui.dialog2.DatePickerDialogFragment
import app.util.AppHelper
import app.util.DateFormatUtils

import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.Calendar
import java.util.Locale

import org.json.JSONArray

/**
 * viewHolderListener takes the row position, the new value, whether it came from the date picker
 * and whether it came from the spinner's free-text box; the other input paths pass false for both
 * flags.
 */
class ProfileFieldViewHolder(
    root: View,
    val listener: InfoFieldListener,
    private val editUserProfile: EditUserProfile,
    val viewHolderListener: (adapterPosition: Int, value: String, isDateType: Boolean, isSpinner: Boolean) -> Unit
) : RecyclerView.ViewHolder(root), View.OnClickListener {

    val listIcon = root.findViewById<AppCompatImageView>(R.id.list_icon)
    val title = root.findViewById<AppCompatTextView>(R.id.title)
    val value = root.findViewById<AppCompatEditText>(R.id.value)
    val mandatoryTitle = root.findViewById<AppCompatTextView>(R.id.mandatoryTitle)
    val documentUploadButton =
        root.findViewById<AppCompatButton>(R.id.documentUploadButton)
    val reuploadButton = root.findViewById<AppCompatTextView>(R.id.reupload)
    val deleteButton = root.findViewById<AppCompatTextView>(R.id.delete)
    val inputLayout: LinearLayoutCompat = root.findViewById(R.id.inputLayout)
    val spinner: Spinner = root.findViewById(R.id.spinner)
    val spinnerEditText: AppCompatEditText = root.findViewById(R.id.et_spinner)
    private val countryCodeLayout: LinearLayoutCompat =
        root.findViewById(R.id.countryCodeLayout)
    private val documentUploadLayout =
        root.findViewById<LinearLayoutCompat>(R.id.documentUploadLayout)
    val radioLayout = root.findViewById<HorizontalScrollView>(R.id.radioLayout)
    private val radioGroup = root.findViewById<RadioGroup>(R.id.radio)
    val datePicker = root.findViewById<AppCompatTextView>(R.id.datePicker)
    val toolTipIcon: ImageView = root.findViewById(R.id.iv_title_tool_tip)

    /**
     * Assigned by setupAttachSheet, which init calls, so the sheet exists before any click reaches
     * onClick; calling setupAttachSheet again replaces it with a new sheet.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog

    init {
        // Reports the text on every change, from onTextChanged, with both flags false.
        value.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewHolderListener(absoluteAdapterPosition, s.toString(), false, false)
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )

        // This box holds the free text typed for an "others" choice; it reports after each edit
        // with isSpinner set to true.
        spinnerEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewHolderListener(absoluteAdapterPosition, s.toString(), false, true)
                }
            }
        )

        // The button is found through the id given in populateRadioButtons, and its tag holds the
        // option's JSON "value" rather than the shown label; if no button has checkedId, nothing
        // is reported.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = root.findViewById<RadioButton>(checkedId)
            if (radioButton != null) {
                val selectedValue = radioButton.tag.toString()
                viewHolderListener(absoluteAdapterPosition, selectedValue, false, false)
            }
        }

        // These three views and the bottom-sheet rows share one handler, onClick, which switches
        // on the view id.
        reuploadButton.setOnClickListener(this)
        datePicker.setOnClickListener(this)
        deleteButton.setOnClickListener(this)

        setupAttachSheet()
    }

    /**
     * Calendar.set takes a zero-based month and keeps the current time of day; when formatDate
     * returns null nothing is reported, otherwise the formatted date is sent with isDateType true.
     */
    private fun onDatePicked(year: Int, month: Int, day: Int) {
        val cal = Calendar.getInstance()
        cal.set(year, month, day)
        DateFormatUtils.formatDate(cal.time, DateFormatUtils.dateFormat)?.let {
            viewHolderListener(absoluteAdapterPosition, it, true, false)
        }
    }

    /**
     * Asks the picker library for at most one photo, passing the activity and this row's
     * adapterPosition.
     */
    fun openCameraPicker() {
        droidninja.filepicker.FilePickerBuilder.instance
            .setMaxCount(1)
            .setActivityTheme(R.style.FilePickerTheme)
            .sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME)
            .pickPhoto(editUserProfile, adapterPosition)
    }

    /**
     * The sheet is built once per holder; the document, image and cancel rows send their clicks to
     * onClick, which dismisses the sheet before going on.
     */
    fun setupAttachSheet() {
        bottomSheetDialog = BottomSheetDialog(editUserProfile)
        val view = LayoutInflater.from(itemView.context)
            .inflate(R.layout.layout_bottom_sheet_attach, null)
        val tvAttachAudio = view.findViewById<TextView>(R.id.tv_attach_audio)
        val tvAttachDoc = view.findViewById<TextView>(R.id.tv_attach_doc)
        val tvAttachImage = view.findViewById<TextView>(R.id.tv_attach_image)
        val tvAttachCancel = view.findViewById<TextView>(R.id.tv_cancel)
        tvAttachAudio.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_audiotrack,
            0,
            0,
            0
        )
        tvAttachDoc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_doc_black, 0, 0, 0)
        tvAttachImage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_image_black, 0, 0, 0)
        tvAttachDoc.setOnClickListener(this)
        tvAttachImage.setOnClickListener(this)
        tvAttachCancel.setOnClickListener(this)
        bottomSheetDialog.setContentView(view)
    }

    fun populateSpinner(
        dropdownData: String?,
        selectedValue: String?,
        key: String?,
        placeHolder: String
    ) {
        // Each element must be an object with a "value" string; "key" is optional and is collected
        // only where present.
        val jsonArray = JSONArray(dropdownData)
        val optionList = ArrayList<String>()
        val keyList = ArrayList<String>()
        // If no option matches, index stays 0, which selects the placeholder when there is one, or
        // else the first option.
        var index = 0
        // Once the saved value has matched, a later "indian" can no longer move the selection; an
        // "indian" seen before the saved value is overridden when the saved value matches. For
        // options [indian, B] with saved value B, index ends at B.
        var savedFound = false
        // Example: placeholder "Select" and options [A, B] give optionList [Select, A, B]; if B
        // matches, index = 1 + 1 = 2.
        val offset = if (placeHolder.isNotEmpty()) 1 else 0
        if (placeHolder.isNotEmpty()) {
            optionList.add(placeHolder)
        }
        for (i in 0 until jsonArray.length()) {
            val curValue = jsonArray.getJSONObject(i).getString("value")
            // Preselect the saved value, or "indian" as the default
            if (curValue == selectedValue || (!savedFound && curValue.lowercase(Locale.ROOT) == "indian")) {
                // The extra text box is shown only when this field's key is reason_of_change and
                // the preselected value is "others", ignoring case.
                spinnerEditText.visibility =
                    (key.equals("reason_of_change", true) && curValue.equals("others", true)).visibilityFromBoolean()
                // index is the position in optionList, so a placeholder at the front is counted.
                index = i + offset
                if (curValue == selectedValue) savedFound = true
            }

            optionList.add(curValue)

            if (jsonArray.getJSONObject(i).has("key")) {
                val curKey = jsonArray.getJSONObject(i).getString("key")
                keyList.add(curKey)
            }
        }

        // The adapter gets a copy of optionList and uses the application context instead of the
        // row's context.
        val spinnerAdapter = ArrayAdapter(
            ValmeraApplication.context,
            android.R.layout.simple_spinner_dropdown_item,
            optionList.toList()
        )

        spinner.adapter = spinnerAdapter
        // The selection is set before the listener below is attached.
        spinner.setSelection(index)

        // keyList only gets entries for objects that have a "key", so its indexes, shifted by the
        // placeholder offset, line up with optionList only when every object has one.
        keyList.getOrNull(index - offset)?.let { listener.onSpinnerKeySelected(it) }

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position counts rows in optionList, placeholder included, while keyList does not
                // hold the placeholder, so the placeholder offset is taken off before the lookup.
                keyList.getOrNull(position - offset)?.let { listener.onSpinnerKeySelected(it) }
                // For an "others" reason the typed text, trimmed, is reported instead of the
                // option label; any other choice hides the box.
                if (key.equals("reason_of_change", true) &&
                    optionList[position].equals("others", true)
                ) {
                    spinnerEditText.visibility = View.VISIBLE
                    viewHolderListener(absoluteAdapterPosition, spinnerEditText.text?.trim().toString(), false, false)
                } else {
                    spinnerEditText.visibility = View.GONE
                    // Picking the placeholder row reports an empty string, so an unselected field
                    // reads as blank; the match ignores case.
                    viewHolderListener(
                        absoluteAdapterPosition,
                        if (optionList[position].equals(placeHolder, true)) "" else optionList[position],
                        false,
                        false
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Rebuilds the radio options from JSON objects that must hold "label" and "value"; a button
     * starts checked when its value equals selectedValue, ignoring case, and a null selectedValue
     * checks none.
     */
    fun populateRadioButtons(dropDownData: String?, selectedValue: String?) {
        val jsonArray = JSONArray(dropDownData)
        radioGroup.removeAllViews()
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val radioButton = RadioButton(radioGroup.context)
            radioButton.text = jsonObject.getString("label")
            radioButton.tag = jsonObject.getString("value")
            // Id built from the row position and the option index
            radioButton.id = adapterPosition * 10 + i
            radioButton.isChecked =
                jsonObject.getString("value").equals(selectedValue, true)
            // Existing buttons are removed before the loop, so calling this twice on the same
            // holder leaves only one set of options in the group.
            radioGroup.addView(radioButton)
        }
    }

    /**
     * Both blocks are hidden first, so exactly one ends up visible: the upload block for the
     * document-upload input type, and the input block for any other type, null included.
     */
    fun updateLayoutVisibility(inputType: String?) {
        inputLayout.visibility = View.GONE
        documentUploadLayout.visibility = View.GONE
        if (inputType == AppHelper.FieldInputType.DOCUMENT_UPLOAD.value) {
            documentUploadLayout.visibility = View.VISIBLE
        } else {
            inputLayout.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.datePicker -> {
                // The allowed range runs from 1 January 1900 (Calendar month 0) at midnight up to
                // the present moment, so future dates cannot be chosen.
                val dialog = DatePickerDialogFragment().apply {
                    val calendar = Calendar.getInstance()
                    calendar.set(1900, 0, 1, 0, 0, 0)
                    setMinDate(calendar.timeInMillis)
                    setMaxDate(System.currentTimeMillis())
                    setListener { year, month, day ->
                        onDatePicked(year, month, day)
                    }
                }
                dialog.show(editUserProfile.supportFragmentManager, DatePickerDialogFragment.TAG)
            }

            // Reupload only opens the attach sheet; the chosen row then decides which permission
            // check runs.
            R.id.reupload -> {
                bottomSheetDialog.show()
            }
            R.id.tv_attach_doc -> {
                bottomSheetDialog.dismiss()
                checkDocumentPermission()
            }
            R.id.tv_attach_image -> {
                bottomSheetDialog.dismiss()
                checkImagePermission()
            }
            R.id.tv_cancel -> {
                bottomSheetDialog.dismiss()
            }
            R.id.delete -> {
                // The row's adapterPosition is passed, and acting on it is up to the listener.
                listener.onDeleteClicked(adapterPosition)
            }
        }
    }

    /**
     * Hides the keyboard, then opens the document picker at once when storage write permission is
     * granted; otherwise it asks for that permission with documentRequestCode and does not open
     * the picker here.
     */
    fun checkDocumentPermission() {
        editUserProfile.hideKeyboard()
        when {
            editUserProfile.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) -> openDocumentPicker()
            else -> {
                val r = EditUserProfile.documentRequestCode
                editUserProfile.permissionProvider.createPermissionRequests(Manifest.permission.WRITE_EXTERNAL_STORAGE).let {
                    editUserProfile.askPermissions(r, *it)
                }
            }
        }
    }

    /**
     * The photo path needs both storage write and camera permission; if either is missing, both
     * are requested together with imageRequestCode and the picker is not opened here.
     */
    fun checkImagePermission() {
        editUserProfile.hideKeyboard()
        when {
            editUserProfile.hasPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) && editUserProfile.hasPermission(
                Manifest.permission.CAMERA
            ) -> openCameraPicker()
            else -> {
                val r = EditUserProfile.imageRequestCode
                editUserProfile.permissionProvider.createPermissionRequests(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).let {
                    editUserProfile.askPermissions(r, *it)
                }
            }
        }
    }

    /**
     * Asks the picker library for at most one document, sorted by name, passing the activity and
     * this row's adapterPosition just as openCameraPicker does.
     */
    fun openDocumentPicker() {
        droidninja.filepicker.FilePickerBuilder.instance
            .setMaxCount(1)
            .setActivityTheme(R.style.FilePickerTheme)
            .enableDocSupport(true)
            .sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME)
            .pickFile(editUserProfile, adapterPosition)
    }
}
