/*
 * Bottom sheet that edits the text of one Variable. It prefills the field, shows the title with a
 * character counter, and checks the length against the variable's minimum and maximum as the user
 * types, turning save off while the length is out of range. Saving writes the text back into the
 * Variable and hands it, with its position, to the listener before closing. Only the secondary
 * constructor supplies the variable, position and listener, and onCreate relies on them being set.
 */
package app.grow.videos.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.ui.binding.LayoutInputBottomSheetBinding
import co.valmera.app.R
import co.valmera.app.data.model.grow.videos.Variable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VariableEditDialog() : BottomSheetDialogFragment() {

    private lateinit var variable: Variable
    /**
     * Only passed back to the listener together with the saved variable.
     */
    private var variablePosition: Int = 0
    private lateinit var listener: OnVariableSavedListener

    constructor(
        variable: Variable,
        variablePosition: Int,
        listener: OnVariableSavedListener
    ) : this() {
        this.variable = variable
        this.variablePosition = variablePosition
        this.listener = listener
    }

    interface OnVariableSavedListener {
        fun onVariableSaved(variable: Variable, position: Int)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; currentBinding throws if it is read
     * outside that window.
     */
    private var binding: LayoutInputBottomSheetBinding? = null
    private val currentBinding: LayoutInputBottomSheetBinding
        get() = binding!!

    /**
     * Limits are read once, when the dialog's view is first built; later changes to the variable
     * do not affect validation.
     */
    private val maxCharacters by lazy { variable.maxCharacters }
    private val minCharacters by lazy { variable.minCharacters }
    /**
     * Stays 0. Only the first counter in onCreateView reads it, and onViewCreated replaces that
     * text with the prefilled length.
     */
    private var currentLength = 0

    /**
     * Recreated by the system (rotation, process restore) without its variable and listener: the
     * dialog closes instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        if (!::listener.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutInputBottomSheetBinding.inflate(inflater, container, false)
        currentBinding.inputField.hint = variable.fieldTitle
        currentBinding.headingText.text = formatCounter(currentLength)
        return currentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun formatCounter(chars: Int): String {
        // For example, fieldTitle "Name" with 5 chars and max 30 gives "Name(5/30)", with no space
        // before the bracket.
        return variable.fieldTitle + "(" + chars + "/" + maxCharacters + ")"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSaveButtonEnabled(true)
        currentBinding.submitButton.setOnClickListener {
            onSaveClick()
        }
        currentBinding.inputField.setText(variable.preFilledText.toString())
        currentBinding.headingText.text = formatCounter(variable.preFilledText.toString().length)
        // Added after setText, so filling in the prefilled text does not run these checks; they
        // first run on the user's first edit.
        currentBinding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // nothing
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (text == null) {
                    setSaveButtonEnabled(false)
                } else {
                    // Both bounds are inclusive: with min 3 and max 10, lengths 3 to 10 enable
                    // save, while 2 or 11 shows the matching error and disables it.
                    if (text.length < minCharacters) {
                        currentBinding.inputField.error = getString(
                            R.string.minimum_chars_limit_warning,
                            minCharacters
                        )
                        setSaveButtonEnabled(false)
                    } else if (text.length > maxCharacters) {
                        currentBinding.inputField.error = getString(
                            R.string.maximum_chars_limit_warning,
                            maxCharacters
                        )
                        setSaveButtonEnabled(false)
                    } else {
                        setSaveButtonEnabled(true)
                    }
                    // Updated on every non-null change, out-of-range ones included, e.g.
                    // "Name(11/10)".
                    currentBinding.headingText.text = formatCounter(text.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                //nothing
            }
        })
        currentBinding.closeIcon.setOnClickListener {
            this@VariableEditDialog.onCancelClick()
        }
    }

    private fun setSaveButtonEnabled(isEnabled: Boolean) {
        currentBinding.submitButton.isEnabled = isEnabled
    }

    private fun onSaveClick() {
        if (currentBinding.inputField.text.toString().length < minCharacters) {
            Toast.makeText(requireContext(), getString(R.string.minimum_chars_limit_warning, minCharacters), Toast.LENGTH_SHORT).show()
        }
        // Writes into the same Variable object given to the constructor, so the caller's instance
        // changes before the callback runs.
        variable.preFilledText = currentBinding.inputField.text.toString()
        listener.onVariableSaved(variable, variablePosition)
        this.dismiss()
    }

    private fun onCancelClick() {
        this.dismiss()
    }
}
