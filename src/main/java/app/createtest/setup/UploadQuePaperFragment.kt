/*
 * Lets a tutor attach a question paper to a practice test as up to ten images or up to ten PDFs,
 * never a mix, and enter the question count and the marks for a correct and an incorrect answer.
 * Files come from the camera, an image picker or a PDF picker. Each source is picked from a bottom
 * sheet and first passes a permission check, whose request code is routed back through
 * onPermissionSettled. Picked files go through onActivityResult and addPickedFiles into imageList
 * or pdfList, which the adapter displays. Every change to the files, marks or count goes to the
 * host activity through PaperUploadListener. Edit mode fills the form from the fragment arguments
 * instead of opening the bottom sheet.
 */
package app.createtest.setup

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.webengage.WebEngageAnalytics
import app.inject.payactivity.isNotEmpty
import app.ui.base.BaseFragment
import app.ui.binding.PracticeTestQuestionPaperBinding
import app.util.AppHelper
import app.util.DateFormatUtils
import app.util.ErrorLogger
import app.util.FileUtils
import co.valmera.app.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.TestBaseModel
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity
import java.io.File
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference

/**
 * Also acts as the bottom sheet's OptionListener, so onApply, onSkip and onReset are the camera,
 * PDF and image choices made in that sheet.
 */
class UploadQuePaperFragment : BaseFragment(), PaymentOptionsSheet.OptionListener {
    private lateinit var viewModel: AttachmentsViewModel

    internal lateinit var binding: PracticeTestQuestionPaperBinding
    private var batch: BatchBaseModel? = null
    /**
     * True only when the arguments carry PARAM_IS_EDIT as true. It switches between filling in
     * existing data and opening the bottom sheet at once, and it decides whether the picker's
     * selectedCount is reset.
     */
    private var isEditMode = false
    internal var adapter: AttachmentAdapter? = null
    /**
     * Existing attachments read from the arguments in onCreate. They are used only by
     * populateExistingData, and they stay null when the caller passed an empty list.
     */
    private var attachments: ArrayList<Attachment>? = null

    internal var listener: PaperUploadListener? = null
    /**
     * Both lists are created in setupAttachmentList before any picking. At most one of them is
     * meant to hold files, because each picker refuses to open while the other kind is present.
     */
    internal var pdfList: ArrayList<Attachment>? = null
    internal var imageList: ArrayList<Attachment>? = null

    /**
     * Chooses which extension filter addPickedFiles applies, and which list's emptiness brings
     * back the hint in onAttachmentRemoved.
     */
    internal var isImageMode = false

    /**
     * Number of files already counted against the ten-file picker limit. It is set from the
     * existing attachments in edit mode and is decremented on each removal.
     */
    internal var selectedCount = 0

    /**
     * These start at the INVALID sentinel, but onCreate overwrites them from the arguments, where
     * a missing key reads as 0.
     */
    private var correctMarks = AppHelper.TriState.INVALID.value.toDouble()
    private var incorrectMarks = AppHelper.TriState.INVALID.value.toDouble()
    private var totalQuestions = AppHelper.TriState.INVALID.value

    /**
     * Correct-marks text with its leading "+" removed, such as "4" for "+4".
     */
    internal var correctMarksText: String? = null
    internal var correctMarksValue: Double? = null
    /**
     * Captured in beforeTextChanged, so afterTextChanged knows whether the field was blank before
     * this edit and still needs its sign prefix.
     */
    internal var isCorrectFieldEmpty = true
    internal var isIncorrectFieldEmpty = true
    /**
     * Set by openCamera and read back when the camera result arrives. Newer Android versions use
     * the URI and older ones use the file.
     */
    private var cameraImageUri: Uri? = null
    private var cameraImageFile: File? = null


    companion object {
        /**
         * Creates the fragment for a new paper, so edit mode stays false and the marks read as 0.
         */
        fun newInstance(batch: BatchBaseModel?): UploadQuePaperFragment {
            val fragment = UploadQuePaperFragment()
            val args = Bundle()
            args.putParcelable("param_batch_details", batch)
            fragment.arguments = args
            return fragment
        }

        /**
         * Creates the fragment for editing an existing test, with its marks, question count and
         * attachments stored as arguments for onCreate.
         */
        @JvmStatic
        fun createWithTest(
            batch: BatchBaseModel?,
            test: TestBaseModel,
            isEditMode: Boolean?,
            isEditable: Int?,
            attachments: ArrayList<Attachment>,
            correctMarks: Double,
            incorrectMarks: Double,
            totalQuestions: Int,
        ): UploadQuePaperFragment {
            val fragment = UploadQuePaperFragment()
            val args = Bundle()
            args.putParcelable("param_batch_details", batch)
            args.putParcelable("param_test", test)
            // The nullable flags are stored only when given; a missing PARAM_IS_EDIT later reads
            // as false.
            isEditable?.let { args.putInt("PARAM_IS_PRACTICE_TEST_EDITABLE", it) }
            isEditMode?.let { args.putBoolean("PARAM_IS_EDIT", it) }
            args.putDouble("PARAM_PRACTICE_TEST_COORECT_MARKS", correctMarks)
            args.putDouble("PARAM_PRACTICE_TEST_INCOORECT_MARKS", incorrectMarks)
            args.putInt("PARAM_PRACTICE_TEST_TOTAL_QUES", totalQuestions)
            // An empty list is left out, so onCreate reads null and populateExistingData then adds
            // no files.
            if (attachments.isNotEmpty())
                args.putParcelableArrayList(UpdateTestActivity.PARAM_ATTACHMENTS, attachments)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * The host activity must implement this interface. Marks and counts are sent as soon as they
     * parse, and onListUpdated is sent only when onSaveClick passes all of its checks.
     */
    interface PaperUploadListener {
        fun onAttachmentsUpdated(attachments: ArrayList<Attachment>)
        fun onTotalMarksChanged(total: Double)
        fun onQuestionCountChanged(count: Int)
        fun onCorrectMarksChanged(correctMarks: Double)
        fun onIncorrectMarksChanged(incorrectMarks: Double)
        fun onListUpdated()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast on attach if the host cannot receive the callbacks.
        if (context !is PaperUploadListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is read even when absent. Booleans then default to false, doubles to 0.0 and
        // ints to 0.
        arguments?.let {
            isEditMode = it.getBoolean("PARAM_IS_EDIT")
            batch = it.getParcelable("param_batch_details")
            attachments = it.getParcelableArrayList(UpdateTestActivity.PARAM_ATTACHMENTS)
            correctMarks = it.getDouble("PARAM_PRACTICE_TEST_COORECT_MARKS")
            incorrectMarks = it.getDouble("PARAM_PRACTICE_TEST_INCOORECT_MARKS")
            totalQuestions = it.getInt("PARAM_PRACTICE_TEST_TOTAL_QUES")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PracticeTestQuestionPaperBinding.inflate(inflater, container, false)
        val root = binding.root
        setupView(root)
        // A new paper goes straight to choosing a file source, while edit mode shows the existing
        // files first.
        if (!isEditMode) {
            showUploadBottomSheet()
        }
        // The view model is created here, so the permission and analytics helpers that use it
        // depend on onCreateView having run.
        viewModel = ViewModelProvider(this, permissionPrefs)[AttachmentsViewModel::class.java]
        return root
    }

    fun setupView(view: View?) {
        getAppComponent().injectUploadQuePaperFragment(this)
        setParentView(view as ViewGroup)
    }

    /**
     * Wires the add-file controls, the attachment list and the three inputs. It then either loads
     * existing data or seeds default marks, and finally hooks up the save button.
     */
    override fun bindViews(view: View?) {

        binding.addFilesLayout.setOnClickListener { view: View ->
            onAddFileClick(view)
        }

        setupAttachmentList()

        binding.disableAddFilesLayout.setOnClickListener { view: View ->
            onMaxFilesClick(view)
        }

        binding.collapsingShowButton.setOnClickListener { view: View ->
            onPdfTabClick(view)
        }
        binding.collapsingHideButton.setOnClickListener { view: View ->
            onImageTabClick(view)
        }

        // The plurals resource receives the count as both quantity and format argument, here zero
        // files.
        binding.headingFileCount.text = resources.getQuantityString(R.plurals.x_question_paper, 0, 0)

        // Holds the latest "number of questions" text, written by AmountTextWatcher
        val noOfQuestionsValueRef = AtomicReference<String?>()


        // The correct-marks watcher below reads the question count from this shared reference to
        // work out the total.
        binding.noOfQuestionsInput.addTextChangedListener(AmountTextWatcher(noOfQuestionsValueRef, this))
        // Keeps a "+" prefix on the correct-marks field. Typing "4" into an empty field triggers
        // afterTextChanged, which rewrites the text to "+4". That rewrite runs the watcher again,
        // and the nested pass parses "4".
        binding.correctMarksInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                isCorrectFieldEmpty = TextUtils.isEmpty(s)
            }

            // A lone "+" left after deleting the digits is cleared, so the field and the max-marks
            // label both go blank instead of holding only the sign.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString() == "+") {
                    binding.correctMarksInput.setText("")
                    binding.setMaxMarksLabel.text = ""
                }
            }

            override fun afterTextChanged(editable: Editable) {
                // The setText here runs this watcher again for the new text. That is why the code
                // below reads the field again instead of using the editable it was given.
                if (isCorrectFieldEmpty) {
                    binding.correctMarksInput.setText("+$editable")
                    binding.correctMarksInput.setSelection(binding.correctMarksInput.text.length)
                }

                if (binding.correctMarksInput.text.toString().isNotEmpty()) {
                    // Drops the first character, the "+" prefix, before parsing.
                    correctMarksText = binding.correctMarksInput.text.toString().substring(1)
                    val noOfQuestions = noOfQuestionsValueRef.get()

                    if (noOfQuestions != null) {
                        val marksText = correctMarksText
                        if (marksText != null && noOfQuestions.isNotEmpty() && marksText.isNotEmpty()) {
                            correctMarksValue = marksText.toDoubleOrNull()

                            val totalQuestions = noOfQuestions.toIntOrNull()
                            val correctMarksPerQuestion = correctMarksValue

                            // Worked example: with 25 questions and "+4", the total is 25 × 4.0 =
                            // 100.0, which is shown as the max marks and sent as the new total.
                            if (totalQuestions != null && correctMarksPerQuestion != null) {
                                val totalMarks = totalQuestions.toDouble() * correctMarksPerQuestion
                                binding.setMaxMarksLabel.text = totalMarks.toString()
                                listener?.onTotalMarksChanged(totalMarks)

                                listener?.onCorrectMarksChanged(correctMarksPerQuestion)

                            }
                        }
                    }

                    binding.correctMarksError.visibility = View.GONE
                    binding.correctMarksLayout.background =
                        context?.resources?.getDrawable(R.drawable.shape_rectangle_gray_outline_r8)
                }
                // Runs on every edit, even one that empties the field, so the button's look tracks
                // the current inputs.
                updateSubmitButton()
            }

        })
        // Same prefix scheme with "-", so typing "1" gives "-1", and the value after the sign,
        // 1.0, is reported.
        binding.inCorrectMarksInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                isIncorrectFieldEmpty = TextUtils.isEmpty(s)
            }

            // A lone "-" is cleared so the field does not keep a bare sign.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString() == "-")
                    binding.inCorrectMarksInput.setText("")
            }

            override fun afterTextChanged(s: Editable) {
                if (isIncorrectFieldEmpty) {
                    binding.inCorrectMarksInput.setText("-$s")
                    binding.inCorrectMarksInput.setSelection(binding.inCorrectMarksInput.text.length)
                }

                // Parsing that fails yields null, and nothing is reported.
                if (binding.inCorrectMarksInput.text.toString().isNotEmpty()) {
                    val withoutPrefix = binding.inCorrectMarksInput.text.toString().substring(1)
                    val value = withoutPrefix.toDoubleOrNull()
                    value?.let { listener?.onIncorrectMarksChanged(it) }
                }
            }


        })

        if (isEditMode){
            populateExistingData()
        }else{
            binding.headingFileCount.text =
                resources.getQuantityString(R.plurals.x_question_paper, 0, 0)
            // Default marks for a new paper. The setText calls run the watchers, which turn these
            // into "+4" and "-1". The parsed values are also sent directly here.
            binding.correctMarksInput.setText("4")
            correctMarksText = binding.correctMarksInput.text.toString().substring(1)
            val value = correctMarksText?.toDoubleOrNull()
            value?.let { listener?.onCorrectMarksChanged(it) }
            binding.inCorrectMarksInput.setText("1")
            val inCorrectMarksText = binding.inCorrectMarksInput.text.toString().substring(1)
            val inCorrectMarksValue = inCorrectMarksText.toDoubleOrNull()
            inCorrectMarksValue?.let { listener?.onIncorrectMarksChanged(it) }
        }

        setupSubmitClick()
    }

    /**
     * Camera choice. It is refused while PDFs are attached, and otherwise it checks permissions
     * before opening the camera.
     */
    override fun onApply() {
        trackEvent("batch_dpp_upload_question_paper_click", "take_pictures")
        if (pdfList != null) {
            if (pdfList!!.size > 0) {
                showSnackbar(getString(R.string.only_similar_filetype_allowed))

            } else {
                requestCameraPermission()
            }

        }
    }

    /**
     * PDF choice from the bottom sheet.
     */
    override fun onSkip() {
        trackEvent("batch_dpp_upload_question_paper_click", "upload_pdf_paper")
        onPdfPickClick()
    }

    /**
     * Image choice from the bottom sheet.
     */
    override fun onReset() {
        trackEvent("batch_dpp_upload_question_paper_click", "add_images")
        onImagePickClick()
    }

    /**
     * Opens the image picker only when no PDFs are attached. Without storage permission it asks
     * for it under request code 2134, which onPermissionSettled maps back to openImagePicker.
     */
    private fun onImagePickClick() {
        hideKeyboard()
        if (isValid(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (pdfList != null) {
                if (pdfList!!.size > 0) {
                    showSnackbar(getString(R.string.only_similar_filetype_allowed))
                } else {
                    openImagePicker()
                }
            }
        } else {
            setItems(2134, *viewModel.getPermissionArrayFor(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }

    /**
     * Mirror of onImagePickClick for PDFs: it is refused while images are attached, and its
     * permission request code 3124 maps back to openPdfPicker.
     */
    private fun onPdfPickClick() {
        hideKeyboard()
        if (isValid(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (imageList != null) {
                if (imageList!!.size > 0) {
                    showSnackbar(getString(R.string.only_similar_filetype_allowed))
                } else {
                    openPdfPicker()
                }
            }
        } else {
            setItems(3124, *viewModel.getPermissionArrayFor(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }

    /**
     * Resumes the action that was waiting on a permission request, keyed by the request code that
     * action used. Nothing happens when the permission is denied.
     */
    override fun onPermissionSettled(requestCode: Int, accepted: Boolean) {
        super.onPermissionSettled(requestCode, accepted)
        if (accepted) {
            when (requestCode) {
                2134 -> openImagePicker()
                3124 -> openPdfPicker()
                1234 -> openCamera()
                4123 -> adapter?.selectable = true
            }
        }
    }

    /**
     * Handles picker and camera results and then refreshes the shared header, limit state and
     * button. Both picker branches read the same extra twice, once to test for content and once to
     * use it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("onActivityResult", "resultCode : $resultCode")
        when (requestCode) {
            // Photo result: switches to image mode so addPickedFiles keeps only image extensions.
            233 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val attachmentsFromLibrary = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")
                if (!attachmentsFromLibrary.isNullOrEmpty()) {
                    val uris = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")
                    isImageMode = true
                    addPickedFiles(uris, imageList)
                }

            }

            // Document result: leaves image mode so addPickedFiles keeps only document extensions.
            234 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val attachmentsFromLibrary = data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                if (!attachmentsFromLibrary.isNullOrEmpty()) {
                    val uris = data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                    isImageMode = false
                    addPickedFiles(uris, pdfList)
                }

            }

            // Camera result. The photo is in the MediaStore URI on versions above Q and in the
            // file on older ones.
            1234 -> if (resultCode == Activity.RESULT_OK) {
                val uri: Uri? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    cameraImageUri

                } else {
                    cameraImageFile?.let { Uri.fromFile(it) }
                }
                if (imageList != null) {
                    // The new photo is rejected when it would make eleven files. The early return
                    // also skips the header and button refresh below.
                    if ((imageList!!.size + 1) > 10) {
                        showMaxFilesLimit()
                        return
                    } else {
                        binding.disableAddFilesLayout.visibility = View.GONE
                        binding.addFilesLayout.visibility = View.VISIBLE
                    }
                }
                if (imageList != null) {

                    imageList!!.add(FileUtils.createAttachment(uri.toString(), requireContext()))
                }
                if (imageList != null) {
                    binding.userHintMessage.visibility = View.GONE
                    adapter?.updateAttachments(imageList!!)
                }
            }
        }

        // The header shows the PDF count when any PDFs exist and the image count otherwise. The
        // non-empty list is sent to the host.
        if (imageList != null && pdfList != null) {
            if (pdfList!!.size > 0) {
                binding.headingFileCount.text = resources.getQuantityString(
                    R.plurals.x_question_paper, pdfList!!.size, pdfList!!.size
                )
                listener?.onAttachmentsUpdated(pdfList!!)
            } else if (imageList!!.size > 0) {
                binding.headingFileCount.text = resources.getQuantityString(
                    R.plurals.x_question_paper, imageList!!.size, imageList!!.size
                )
                listener?.onAttachmentsUpdated(imageList!!)
            }

            // Ten files of either kind swaps the add control for the disabled one, whose click
            // only shows the limit message.
            if (pdfList!!.size >= 10) {
                binding.disableAddFilesLayout.visibility = View.VISIBLE
                binding.addFilesLayout.visibility = View.GONE
            } else if (imageList!!.size >= 10) {
                binding.disableAddFilesLayout.visibility = View.VISIBLE
                binding.addFilesLayout.visibility = View.GONE
            } else {
                binding.disableAddFilesLayout.visibility = View.GONE
                binding.addFilesLayout.visibility = View.VISIBLE
            }
        }
        updateSubmitButton()
    }

    /**
     * Creates both lists as empty and connects the adapter's remove and tap callbacks. A batch
     * with no code gives the adapter an empty string.
     */
    private fun setupAttachmentList() {
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.rvAttachmentList)!!
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        imageList = ArrayList()
        pdfList = ArrayList()
        if (batch != null && batch?.batchCode != null) {
            adapter = AttachmentAdapter(baseActivity, ArrayList(), batch!!.batchCode)
        } else {
            adapter = AttachmentAdapter(baseActivity, ArrayList(), "")
        }
        recyclerView.adapter = adapter
        adapter?.listener = object : AttachmentAdapter.AttachmentActionListener {
            override fun onAttachmentRemoved(attachment: Attachment) {
                // The attachment is removed from whichever list is non-empty, and the header, host
                // and button are updated from that list. Each block that removes something also
                // decrements selectedCount, freeing a slot for the next pick.
                if (imageList != null) {
                    if (imageList!!.size > 0) {
                        imageList!!.remove(attachment)
                        selectedCount--
                        adapter?.notifyDataSetChanged()
                        binding.headingFileCount.text = resources.getQuantityString(
                            R.plurals.x_question_paper, imageList!!.size, imageList!!.size
                        )
                        listener?.onAttachmentsUpdated(imageList!!)
                        updateSubmitButton()
                        binding.disableAddFilesLayout.visibility = View.GONE
                        binding.addFilesLayout.visibility = View.VISIBLE
                    }

                    // When the last file of the current mode goes, the hint is shown again and the
                    // done button returns to its grey look.
                    if (imageList!!.size == 0 && isImageMode) {
                        binding.headingFileCount.text = resources.getQuantityString(
                            R.plurals.x_question_paper, imageList!!.size, imageList!!.size
                        )
                        view!!.findViewById<AppCompatTextView>(R.id.tvUserHintMessage)!!.visibility = View.VISIBLE
                        binding.doneButton.background = context?.resources?.getDrawable(R.drawable.rounded_corner_bg)
                        binding.disableAddFilesLayout.visibility = View.GONE
                        binding.addFilesLayout.visibility = View.VISIBLE
                    }
                }
                // Same handling for PDFs, with the hint restored only outside image mode.
                if (pdfList != null) {
                    if (pdfList!!.size > 0) {
                        pdfList!!.remove(attachment)
                        adapter?.notifyDataSetChanged()
                        selectedCount--
                        binding.headingFileCount.text = resources.getQuantityString(
                            R.plurals.x_question_paper, pdfList!!.size, pdfList!!.size
                        )
                        listener?.onAttachmentsUpdated(pdfList!!)
                        updateSubmitButton()
                        binding.disableAddFilesLayout.visibility = View.GONE
                        binding.addFilesLayout.visibility = View.VISIBLE
                    }

                    if (pdfList!!.size == 0 && !isImageMode) {
                        binding.headingFileCount.text = resources.getQuantityString(
                            R.plurals.x_question_paper, pdfList!!.size, pdfList!!.size
                        )
                        view!!.findViewById<AppCompatTextView>(R.id.tvUserHintMessage)!!.visibility = View.VISIBLE
                        binding.doneButton.background = context?.resources?.getDrawable(R.drawable.rounded_corner_bg)
                        binding.disableAddFilesLayout.visibility = View.GONE
                        binding.addFilesLayout.visibility = View.VISIBLE
                    }

                }
            }

            // Tapping a row first makes sure storage permission is held before the adapter allows
            // selection.
            override fun onItemTapped() {
                ensureStorageAccess()
            }

        }
    }

    // Refreshes the adapter row whose local path matches the given attachment
    fun updateAttachment(attachment: Attachment) {
        // Only image attachments are searched, and only in imageList when it holds files. The
        // first entry with the same localPath has its row replaced at that index.
        val fileExtension = FileUtils.getSuffixFrom(attachment.localPath)
        if (FileUtils.isImageExtension(fileExtension)) {
            if (imageList != null && pdfList != null) {
                if (imageList!!.size > 0) {
                    for (index in 0 until imageList!!.size) {
                        if (imageList!![index].localPath == attachment.localPath) {
                            adapter?.updateAttachment(index, attachment)
                            return
                        }
                    }
                    return
                }
                if (pdfList!!.size > 0) {
                    for (index in 0 until pdfList!!.size) {
                        if (pdfList!![index].localPath == attachment.localPath) {
                            adapter?.updateAttachment(index, attachment)
                            return
                        }
                    }
                    return
                }
            }
        }
    }


    /**
     * Syncs a list with the picker's full selection, which also contains the files that were
     * passed in as preselected. Worked example: the list holds A and B, and the picker returns B
     * and C. B is matched and dropped from the to-add set, A is removed as deselected, and C is
     * added, leaving B and C.
     */
    private fun addPickedFiles(uris: ArrayList<Uri>?, filesArraylist: ArrayList<Attachment>?) {
        // A set, so a URI that appears twice in the result is added once.
        val filteredAttachments = HashSet<Uri>()
        if (uris != null) {
            for (uri in uris) {
                val photoPath = FileUtils.resolveLocalPath(requireContext(), uri.toString())
                // The extension runs from the last "." in the path (a folder's name may hold one). It
                // decides whether the file is accepted for the current image or document mode, and
                // files of the other kind are skipped.
                val fileExtension = FileUtils.getSuffixFrom(photoPath)
                if (isImageMode) {
                    if (FileUtils.isImageExtension(fileExtension)) {
                        filteredAttachments.add(uri)
                    }
                } else {
                    if (FileUtils.isDocumentExtension(fileExtension)) {
                        filteredAttachments.add(uri)
                    }
                }
            }
        }

        // Existing attachments without a localPath are neither matched nor removed, so they always
        // stay in the list.
        val removeAttachments = ArrayList<Attachment>()
        if (filesArraylist != null) {
            for (attachment in filesArraylist) {
                if (!attachment.localPath.isNullOrEmpty()) {
                    if (filteredAttachments.contains(attachment.pathUri)) {
                        filteredAttachments.remove(attachment.pathUri)
                    }else{
                        removeAttachments.add(attachment)
                    }

                }
            }
        }
        // Deselected files are removed before the limit check. They stay removed even when the
        // check rejects the new files.
        if (filesArraylist != null) {
            filesArraylist.removeAll(removeAttachments)
        }


        if (filesArraylist != null) {
            // Worked example: 8 kept files plus 3 new ones is 11, which exceeds 10, so nothing is
            // added and the limit message shows.
            if ((filesArraylist.size + filteredAttachments.size) > 10) {
                showMaxFilesLimit()
                return
            } else {
                binding.disableAddFilesLayout.visibility = View.GONE
                binding.addFilesLayout.visibility = View.VISIBLE
            }
        }

        // Each remaining URI becomes a new Attachment built from its string form.
        for (station in filteredAttachments) {
            filesArraylist?.add(
                FileUtils.createAttachment(
                    station.toString(),
                    requireContext()
                )
            )
        }

        if (filesArraylist != null) {
            binding.userHintMessage.visibility = View.GONE
            adapter?.updateAttachments(filesArraylist)
        }

    }

    /**
     * Called when a row is tapped. Selection stays off until the permission is granted, and then
     * onPermissionSettled turns it on through request code 4123.
     */
    internal fun ensureStorageAccess() {
        if (isValid(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            adapter?.selectable = true
        } else {
            adapter?.selectable = false
            setItems(
                4123,
                *viewModel.getPermissionArrayFor(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        }
    }

    /**
     * The camera needs both storage and camera permission. A single request code, 1234, covers
     * both, and on grant it leads back to openCamera.
     */
    private fun requestCameraPermission() {
        if (isValid(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isValid(Manifest.permission.CAMERA)) {
            openCamera()
        } else {
            setItems(
                1234,
                *viewModel.getPermissionArrayFor(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                *viewModel.getPermissionArrayFor(Manifest.permission.CAMERA)
            )
        }
    }

    /**
     * Opens the photo picker with the current images already selected, so that its returned list
     * replaces the whole selection in addPickedFiles.
     */
    private fun openImagePicker() {
        if (imageList != null) {
            if (imageList!!.size >= 10) {
                showMaxFilesLimit()
            } else {
                binding.disableAddFilesLayout.visibility = View.GONE
                binding.addFilesLayout.visibility = View.VISIBLE
                // In a new paper the count restarts at zero, so the picker can always select ten.
                // In edit mode the existing attachments count against the limit; with 3 existing
                // files the picker allows 10 − 3 = 7.
                if (!isEditMode)
                    selectedCount = 0
                val docsPreSelected = ArrayList<Uri>()
                docsPreSelected.addAll(FileUtils.getAttachmentUris(imageList!!))

                droidninja.filepicker.FilePickerBuilder.instance.setMaxCount(
                    10 - selectedCount
                ).setSelectedFiles(docsPreSelected)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .enableCameraSupport(true)
                    .sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME)
                    .pickPhoto(requireActivity())
            }
        }
    }

    /**
     * Same as openImagePicker, but it opens the document picker limited to "pdf" files with its
     * general document support turned off.
     */
    private fun openPdfPicker() {
        if (pdfList != null) {
            if (pdfList!!.size >= 10) {
                showMaxFilesLimit()
            } else {
                binding.disableAddFilesLayout.visibility = View.GONE
                binding.addFilesLayout.visibility = View.VISIBLE
                if (!isEditMode)
                    selectedCount = 0
                val docsPreSelected = ArrayList<Uri>()
                docsPreSelected.addAll(FileUtils.getAttachmentUris(pdfList!!))

                droidninja.filepicker.FilePickerBuilder.instance.setMaxCount(
                    10 - selectedCount
                ).setSelectedFiles(docsPreSelected)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .addFileSupport("PDF", arrayOf("pdf"))
                    .enableDocSupport(false)
                    .sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME)
                    .pickFile(requireActivity())
            }
        }
    }

    /**
     * Puts the add control into its disabled state and shows the ten-file message.
     */
    private fun showMaxFilesLimit() {
        binding.disableAddFilesLayout.visibility = View.VISIBLE
        binding.addFilesLayout.visibility = View.GONE
        showNameError(getString(R.string.max_10_files_can_be_added))
    }

    private fun setupSubmitClick() {
        binding.doneButton.setOnClickListener { view: View -> onSaveClick(view) }
    }

    /**
     * The error messages here do not stop the checks that follow. Only the final combined
     * condition decides whether the host is told that the list is ready.
     */
    private fun onSaveClick(view: View) {
        if (pdfList != null && imageList != null && pdfList!!.size == 0 && imageList!!.size == 0) {
            showNameError(getString(R.string.please_select_one_attachment))
        }

        if (binding.noOfQuestionsInput.text.toString().isEmpty()) {
            showNameError(getString(R.string.please_fill_no_of_questions))
            binding.noQuestionsError.visibility = View.VISIBLE
            binding.noOfQuestionsLayout.background =
                context?.resources?.getDrawable(R.drawable.shape_rectangle_red_outline)

        } else {
            binding.noQuestionsError.visibility = View.GONE
            binding.noOfQuestionsLayout.background =
                context?.resources?.getDrawable(R.drawable.shape_rectangle_gray_outline_r8)
        }
        // Flags the correct-marks field when it is blank while a question count exists, or when
        // the parsed value is exactly zero. "+0" therefore shows the error, but a value that never
        // parsed, which leaves correctMarksValue null, does not.
        if ((binding.correctMarksInput.text.toString().isEmpty() && binding.noOfQuestionsInput.text.toString().isNotEmpty())
            || correctMarksValue == 0.0) {
            binding.correctMarksError.visibility = View.VISIBLE
            binding.correctMarksLayout.background = context?.resources?.getDrawable(R.drawable.shape_rectangle_red_outline)
        } else {
            binding.correctMarksError.visibility = View.GONE
            binding.correctMarksLayout.background = context?.resources?.getDrawable(R.drawable.shape_rectangle_gray_outline_r8)
        }
        // Succeeds only with a question count, correct marks, a computed max marks, at least one
        // file and a non-zero marks value. The host then receives onListUpdated and the save is
        // tracked.
        if (imageList != null && pdfList != null) {
            if (binding.noOfQuestionsInput.text.toString().isNotEmpty() && binding.correctMarksInput.text.toString().isNotEmpty() &&
                (binding.setMaxMarksLabel.text.toString().isNotEmpty()) && (imageList!!.size > 0 || pdfList!!.size > 0) && correctMarksValue != 0.0) {
                binding.doneButton.background = context?.resources?.getDrawable(R.drawable.rounded_blue_corner_bg)
                listener?.onListUpdated()
                if (isEditMode){
                    trackEvent("batch_dpp_edit_save_paper")
                }else{
                    trackEvent("batch_dpp_save_paper")
                }
            }else{
                binding.doneButton.background = context?.resources?.getDrawable(R.drawable.rounded_corner_bg)
            }
        }
    }

    /**
     * Changes only the done button's look, not its behaviour, and does not check for zero marks as
     * onSaveClick does. When the lists have not been created yet it does nothing.
     */
    internal fun updateSubmitButton() {
        if (imageList != null && pdfList != null) {
            if ((binding.noOfQuestionsInput.text.toString().isNotEmpty() && binding.correctMarksInput.text.toString().isNotEmpty()
                        && (binding.setMaxMarksLabel.text.toString().isNotEmpty())
                        && (imageList!!.size > 0 || pdfList!!.size > 0))
            ) {
                binding.doneButton.background = context?.resources?.getDrawable(R.drawable.rounded_blue_corner_bg)
            } else {
                binding.doneButton.background = context?.resources?.getDrawable(R.drawable.rounded_corner_bg)
            }
        }

    }

    /**
     * Expands the attachment list and swaps which of the two collapse buttons is visible.
     */
    private fun onImageTabClick(view: View) {
        binding.collapsingHideButton.visibility = View.GONE
        binding.collapsingShowButton.visibility = View.VISIBLE
        binding.attachmentList.visibility = View.VISIBLE
    }

    /**
     * Collapses the attachment list, the reverse of onImageTabClick.
     */
    private fun onPdfTabClick(view: View) {
        binding.collapsingHideButton.visibility = View.VISIBLE
        binding.collapsingShowButton.visibility = View.GONE
        binding.attachmentList.visibility = View.GONE
    }

    private fun onMaxFilesClick(view: View) {
        showNameError(getString(R.string.max_10_files_can_be_added))
    }

    /**
     * Tracks the event under the edit or create name, then offers the file sources again.
     */
    private fun onAddFileClick(view: View) {
        if (isEditMode){
            trackEvent("batch_dpp_edit_files_added")
        }else{
            trackEvent("batch_dpp_add_file")
        }
        showUploadBottomSheet()

    }

    private fun showUploadBottomSheet() {
        val bottomSheet = PaymentOptionsSheet.newInstance()
        bottomSheet.setListener(this)
        bottomSheet.show(childFragmentManager, "UploadQuePaperBottomSheet")
    }

    /**
     * Creates a destination named after the current date and time and starts the camera to write
     * into it. The result comes back to onActivityResult with the same request code, 1234.
     */
    private fun openCamera() {
        val date = Calendar.getInstance().time
        val fileName = String.format(
            getString(R.string.comma_separated_full_date_time),
            DateFormatUtils.formatDate(date, DateFormatUtils.dateFormat),
            DateFormatUtils.formatDate(date, DateFormatUtils.timeFormat)
        )
        // Up to Q, the photo goes to a file in the external storage root and is exposed through
        // the app's FileProvider authority. Above Q, a new MediaStore image row is inserted
        // instead, and no file is kept.
        cameraImageFile =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) File(Environment.getExternalStorageDirectory(),
                "practiceTest $fileName.png"
            ) else null
        cameraImageUri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val resolver = requireContext().contentResolver
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } else {
            if (cameraImageFile == null) null else FileProvider.getUriForFile(
                requireContext(),
                resources.getString(R.string.valmera_provider_authority),
                cameraImageFile!!
            )
        }
        // The grant flags let the camera app write to the output URI.
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
        startActivityForResult(cameraIntent, 1234)
    }

    /**
     * Loads an existing test into the form. The setText calls run the watchers, so the marks
     * fields get their "+" and "-" prefixes. The max marks label is then set directly, for example
     * 4.0 × 25 = 100.0.
     */
    private fun populateExistingData() {
        binding.noOfQuestionsInput.setText(totalQuestions.toString())
        binding.correctMarksInput.setText(correctMarks.toString())
        binding.inCorrectMarksInput.setText(incorrectMarks.toString())
        binding.setMaxMarksLabel.text = (correctMarks * totalQuestions).toString()
        binding.headingFileCount.text = attachments?.size?.let {
            resources.getQuantityString(R.plurals.x_question_paper, it, it) }
        binding.userHintMessage.visibility = View.GONE

        // Each attachment goes to a list by the extension of its URL, with images also switching
        // on image mode. Attachments of any other extension are dropped from the display.
        attachments?.forEach { attachment ->
            val fileExtension = FileUtils.getExtensionWithDot(attachment.url)

            when {
                FileUtils.isImageExtension(fileExtension) -> {
                    isImageMode = true
                    imageList!!.add(attachment)
                    adapter?.updateAttachments(imageList!!)
                }
                FileUtils.isDocumentExtension(fileExtension) -> {
                    pdfList!!.add(attachment)
                    adapter?.updateAttachments(pdfList!!)
                }
            }
        }

        // Existing files count against the picker limit, and the edit-mode pickers do not reset
        // this count.
        attachments?.let { selectedCount = it.size }
        updateSubmitButton()
    }
    /**
     * Sends an analytics event with the batch id and name, the upload medium when given and the
     * tutor id for tutor users. Any exception is logged, so tracking never interrupts the user
     * action that called it.
     */
    private fun trackEvent(eventName: String, fileUploadMedium: String? = null) {
        try {
            val params: HashMap<String, Any> = HashMap()
            batch?.let {
                params["batch_id"] = it.batchId
                params["batch_name"] = it.name
            }
            fileUploadMedium?.let {
                params["file_upload_medium"] = it }
            if (viewModel.isTutorUser()) params["tutor_id"] = viewModel.dataManager.getTutorId()
            WebEngageAnalytics.track(eventName, params, requireContext())
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }


}
