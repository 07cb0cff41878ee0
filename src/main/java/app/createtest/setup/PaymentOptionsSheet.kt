/*
 * Shows a bottom sheet of options and reports the chosen one to the host through OptionListener.
 * The layout is inflated with view binding in onCreateView, and the buttons are wired only in
 * onViewCreated, after binding is set. The three action buttons close the sheet and then call the
 * listener; the close button only closes it. If no listener has been set, or it was set to null,
 * any tap just closes the sheet.
 */
package app.createtest.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.UploadPaperSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PaymentOptionsSheet : BottomSheetDialogFragment() {
    interface OptionListener {
        fun onApply()
        fun onReset()
        fun onSkip()
    }

    companion object {
        fun newInstance() = PaymentOptionsSheet()
    }

    /**
     * Set in onCreateView, so reading it before the view is created throws.
     */
    private lateinit var binding: UploadPaperSheetBinding
    private var listener: OptionListener? = null

    fun setListener(listener: OptionListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UploadPaperSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.apply {
            // The button ids are mapped as shown: takePictures calls apply, uploadPdfs calls skip,
            // and addImages calls reset.
            closeButton.setOnClickListener(::onCloseClicked)
            takePictures.setOnClickListener(::onApplyClicked)
            uploadPdfs.setOnClickListener(::onSkipClicked)
            addImages.setOnClickListener(::onResetClicked)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onApplyClicked(view: View) {
        // The sheet is dismissed before the listener runs, so the listener works after the sheet
        // has started closing.
        dismiss()
        listener?.onApply()
    }

    private fun onSkipClicked(view: View) {
        dismiss()
        listener?.onSkip()
    }

    private fun onResetClicked(view: View) {
        dismiss()
        listener?.onReset()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
