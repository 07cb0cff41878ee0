/*
 * Shows a bottom sheet that offers ways to add answers to a question paper and reports the chosen
 * action through AnswerUploadListener. newInstance stores the file limit in the arguments Bundle,
 * and onViewCreated reads it back before filling the texts and colors and wiring the buttons, so
 * the limit is known before setupViews formats it. Every button first dismisses the sheet and then
 * calls the listener, if one is set.
 */
package app.coursedetail.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.UploadPaperSheetBinding
import co.valmera.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AnswerUploadDialog: BottomSheetDialogFragment() {
    var listener: AnswerUploadListener? = null
    private var binding: UploadPaperSheetBinding? = null
    /**
     * Throws if read before onCreateView has set binding, so only view callbacks use it.
     */
    private val getBinding get() = binding!!
    /**
     * Stays null until onViewCreated finds arguments; a Bundle lacking the key makes getInt yield
     * 0.
     */
    private var filesCount: Int? = null

    companion object {
        private const val FILES_COUNT = "FILES_COUNT"
        fun newInstance(filesCount: Int): AnswerUploadDialog {
            val fragment = AnswerUploadDialog()
            val args = Bundle()
            args.putInt(FILES_COUNT, filesCount)
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupViews() {
        with(getBinding) {
            addImageInfo.setBackgroundColor(
                ContextCompat.getColor(
                    addImageInfo.context,
                    R.color.color_E3F5E5
                )
            )
            filesCountInfo.setBackgroundColor(
                ContextCompat.getColor(
                    addImageInfo.context,
                    R.color.color_F7FFF8
                )
            )
            filesCountInfo.text = getString(R.string.you_can_add_upto_x_files, filesCount)
            addImageInfo.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_question_paper_green_book,
                0,
                0,
                0
            )
            addImageInfo.text = getString(R.string.add_your_answers_for_the_question_paper)
            // The PDF option is hidden here, so its click handler below cannot be reached with the
            // layout as set up in this method.
            uploadPdfs.visibility = View.GONE
            shareText.text = getString(R.string.upload_answers)
        }
    }

    private fun setupClickListeners() {
        with(getBinding) {
            closeButton.setOnClickListener {
                dismiss()
            }

            // takePictures maps to onUploadRequested, uploadPdfs to onAddRequested and addImages
            // to onDoneRequested; listeners must follow this mapping rather than the view names.
            takePictures.setOnClickListener {
                dismiss()
                listener?.onUploadRequested()
            }

            uploadPdfs.setOnClickListener {
                dismiss()
                listener?.onAddRequested()
            }

            addImages.setOnClickListener {
                dismiss()
                listener?.onDoneRequested()
            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = UploadPaperSheetBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before setupViews, which puts the limit into the files count text.
        arguments?.let {
            filesCount = it.getInt(FILES_COUNT)
        }
        setupViews()
        setupClickListeners()
    }

    interface AnswerUploadListener {

        fun onAddRequested()

        fun onUploadRequested()

        fun onDoneRequested()
    }

}
