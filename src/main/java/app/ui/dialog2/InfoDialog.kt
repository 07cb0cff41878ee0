/*
 * Shows a non-cancelable dialog with a title and a message, inflated through view binding, that
 * closes only through the btnOkay button. binding is lateinit and assigned in onCreate, so it must
 * not be read before the dialog is created.
 */
package app.ui.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import app.ui.binding.TroubleLoggingDialogBinding

class InfoDialog(context: Context, val title: String?, val message: String?) : Dialog(context) {
    private lateinit var binding: TroubleLoggingDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = TroubleLoggingDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        setCancelable(false)
        binding.tvTitle.setText(title)
        binding.tvDescriptionMessage.text = message
        binding.btnOkay.setOnClickListener { view ->
            dismiss()
        }
    }
}
