/*
 * Builds the screen for creating or editing a homework assignment: topic, notes, deadline,
 * recipients, SMS and late-submission flags, plus image, document and voice attachments. The
 * arguments from newInstance decide edit mode, and in edit mode populateFromAssignment copies an
 * existing AssignmentDetail into the views and sorts its attachments into three lists by file
 * extension. Each list backs its own adapter, and together they are capped at 20 files. Results
 * from the pickers, the doodle editor and the student selection come back through
 * onActivityResult, keyed by request code. On Done the inputs are validated, and a new
 * AssignmentDetail goes to the host activity's AssignmentListener, which onAttach insists the host
 * implements; attachments are read separately through allAttachments and attachmentPaths.
 */
package app.homework.createupdate

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.valmera.app.R
import co.valmera.app.data.model.homework.AssignmentDetail
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.tutor.batchdetails.homework.HomeworkAttachmentAdapter
import co.valmera.app.ui.tutor.batchdetails.homework.selectStudent.SelectHomeworkStudentActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xprep.library.lorvilix.DoodleActivity
import com.xprep.library.lorvilix.models.SelectedFile
import app.ui.base.BaseFragment
import app.ui.binding.HomeworkCreateBinding
import app.ui.binding.AttachBottomSheetBinding
import app.ui.binding.LateSubmissionSheetBinding
import app.inject.payactivity.isYes
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import app.ui.dialog2.DatePickerDialogFragment
import app.ui.dialog2.TimePickerDialogFragment
import app.util.AppHelper
import app.util.AttachmentDownloader
import app.util.DateFormatUtils
import app.util.ErrorLogger
import app.util.FileUtils
import app.util.PermissionSet
import app.analytics.BatchAnalytics
import java.io.File
import java.util.Calendar
import kotlin.math.max

class HomeworkCreateUpdateFragment : BaseFragment() {

    /**
     * Callback to the host activity. It receives the assignment built by saveAssignment, which
     * carries the topic, deadline, flags and recipient lists but no attachments.
     */
    interface AssignmentListener {
        fun onAssignmentSubmitted(assignmentDetail: AssignmentDetail)
    }

    /**
     * Batch size used for the "N students" label. It is read from the arguments, and in edit mode
     * it is then overwritten by the assignment's totalStudentsInBatch.
     */
    private var totalStudents = 0
    /**
     * Passed to the view model as a string and put into every analytics event map built by
     * trackAssignmentEvent.
     */
    private var batchId = 0
    /**
     * Scoped to the host activity through ViewModelProvider(requireActivity()), so the host shares
     * it. It is set in onCreateView, and bindViews and the attachment adapters need it to exist
     * first.
     */
    private lateinit var viewModel: BatchFilterViewModel

    /**
     * Read from the arguments only in edit mode. Only its id is copied into the assignment that
     * saveAssignment sends.
     */
    private var assignmentDetail: AssignmentDetail? = null
    private var batchCode: String? = null

    /**
     * Non-null only between onCreateView and onDestroyView. Every binding!! access, including
     * those in dialog and activity-result callbacks, depends on the view still existing.
     */
    private var binding: HomeworkCreateBinding? = null
    /**
     * Built once in setupAttachSheet and reused each time the attach row is tapped.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Recipients are held in one of two forms. When this is true, everyone is included except
     * unselectedStudentIds; when it is false, only selectedStudentIds are included. All three
     * values go to SelectHomeworkStudentActivity, come back from it, and are saved unchanged.
     */
    private var allStudentsSelected = true
    /**
     * Can become null when an activity result or a loaded assignment lacks the list, so readers
     * null-check it.
     */
    private var selectedStudentIds: ArrayList<Int>? = ArrayList()
    private var unselectedStudentIds: ArrayList<Int>? = ArrayList()

    private var listener: AssignmentListener? = null
    /**
     * Created in setupAttachmentLists and passed to the adapters as their backing data. Any change
     * must happen in place and be followed by a notify call on the matching adapter.
     */
    private var imageAttachments: ArrayList<Attachment>? = null
    private var documentAttachments: ArrayList<Attachment>? = null
    private var audioAttachments: ArrayList<Attachment>? = null
    private var imageAdapter: HomeworkAttachmentAdapter? = null
    private var documentAdapter: HomeworkAttachmentAdapter? = null
    private var audioAdapter: HomeworkAttachmentAdapter? = null
    /**
     * The chosen deadline. The date picker writes year, month and day into it, the time picker
     * then writes hour and minute, and saveAssignment sends its millis.
     */
    private var submissionCalendar: Calendar? = null
    /**
     * Seeds both pickers and sets the date picker's minimum date. It stays at the moment the view
     * was bound, unless an edit loads a past deadline, so that the past date remains selectable.
     */
    private var pickerCalendar: Calendar? = null
    /**
     * Count used for the picker limit once attachmentsLoaded is true. It is set from the adapter
     * totals after loading, lowered by removals and raised by kept voice notes.
     */
    private var attachmentCount = 0
    /**
     * Becomes true only after an edit's attachments have been split into the lists. It chooses
     * which max-count formula the pickers use.
     */
    private var attachmentsLoaded = false
    private var isEditMode = false

    // Voice recording fields
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Set only after MediaRecorder.start() succeeds. Releasing the button with no running recorder
     * therefore skips stopVoiceRecording.
     */
    private var isRecording = false
    /**
     * Compared against the stop time to reject recordings of 1000 ms or less.
     */
    private var recordingStartMillis = 0L
    private var voiceAnimation: LottieAnimationView? = null
    /**
     * Attachment for the file being recorded. It is added to the audio list only if it is still
     * non-null after stopVoiceRecording checks the duration.
     */
    private var pendingVoiceNote: Attachment? = null

    companion object {
        val TAG: String = HomeworkCreateUpdateFragment::class.java.simpleName

        /**
         * Packs all inputs into the argument bundle so they survive fragment recreation; bindViews
         * reads them back under the same keys. detail is stored even when edit is false, but it is
         * read only in edit mode.
         */
        @JvmStatic
        fun newInstance(
            detail: AssignmentDetail?,
            batchCode: String?,
            edit: Boolean,
            totalStudents: Int,
            batchId: Int
        ): HomeworkCreateUpdateFragment {
            return HomeworkCreateUpdateFragment().apply {
                val args = Bundle()
                args.putParcelable("PARAM_HOMEWORK", detail)
                args.putString("PARAM_BATCH_CODE", batchCode)
                args.putBoolean("PARAM_EDIT", edit)
                args.putInt("PARAM_BATCH_ID", batchId)
                args.putInt("PARAM_TOTAL_STUDENTS", totalStudents)
                arguments = args
            }
        }
    }

    /**
     * Reads the arguments, starts both calendars at the current time, then wires the lists, the
     * label and the attach sheet. setupAttachmentLists must run before populateFromAssignment,
     * because populating adds to the lists it creates.
     */
    override fun bindViews(view: View) {
        arguments?.let { args ->
            isEditMode = args.getBoolean("PARAM_EDIT")
            totalStudents = args.getInt("PARAM_TOTAL_STUDENTS")
            if (isEditMode) {
                assignmentDetail = args.getParcelable("PARAM_HOMEWORK")
            }
            batchCode = args.getString("PARAM_BATCH_CODE")
            batchId = args.getInt("PARAM_BATCH_ID")
            // The view model gets the numeric batch id as a string. batchCode is kept separately
            // for the student picker and for analytics.
            viewModel.setBatchCode(batchId.toString())
        }

        submissionCalendar = Calendar.getInstance()
        pickerCalendar = Calendar.getInstance()
        // Shows the current time as the initial deadline, matching the fresh value of
        // submissionCalendar.
        binding!!.submissionDateTimeText.text = DateFormatUtils.formatMillisFull(Calendar.getInstance().time.time)

        // The notes field scrolls its own text. Nested scrolling is turned off on it and on the
        // three lists, so they don't take part in nested scrolling with the enclosing layout.
        binding!!.notesEditText.movementMethod = ScrollingMovementMethod()
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(binding!!.notesEditText, false)
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(binding!!.photosAttachmentsList, false)
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(binding!!.docsAttachmentsList, false)
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(binding!!.audioAttachmentsList, false)

        setupAttachmentLists()
        updateStudentCountText()
        setupAttachSheet()

        if (isEditMode) populateFromAssignment()

        // Checkbox initialization
        binding!!.sendSmsHomeworkCheckBox.isChecked = viewModel.dataManager.getHomeworkSmsSetting().isYes()

        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding!!.infoLateIcon.setOnClickListener { showHelpSheet() }
        // Tapping a label flips its checkbox, which makes the touch target larger than the box
        // alone.
        binding!!.lateSubmissionText.setOnClickListener { binding!!.lateSubmissionCheckBox.isChecked = !binding!!.lateSubmissionCheckBox.isChecked }
        binding!!.sendSmsDeadlineText.setOnClickListener { binding!!.sendSmsDeadlineCheckBox.isChecked = !binding!!.sendSmsDeadlineCheckBox.isChecked }
        binding!!.sendSmsHomeworkText.setOnClickListener { binding!!.sendSmsHomeworkCheckBox.isChecked = !binding!!.sendSmsHomeworkCheckBox.isChecked }
        binding!!.dateTimeLayout.setOnClickListener { onSelectDateTimeClicked() }
        binding!!.submissionDateTimeText.setOnClickListener { onSelectDateTimeClicked() }
        
        // Student selection clicks
        binding!!.addRecipientIcon.setOnClickListener { openStudentSelection() }
        binding!!.studentsLayout.setOnClickListener { openStudentSelection() }

        binding!!.attachLayout.setOnClickListener { showAttachSheetIfAllowed() }
        binding!!.doneButton.setOnClickListener { onDoneClicked() }
    }

    /**
     * Refuses to open the sheet once the three lists hold 20 or more files in total. It does
     * nothing while any list is still null, which is only before setupAttachmentLists runs.
     */
    private fun showAttachSheetIfAllowed() {
        clearFocusAndHideKeyboard()
        if (imageAttachments != null && documentAttachments != null && audioAttachments != null) {
            if (imageAttachments!!.size + documentAttachments!!.size + audioAttachments!!.size >= 20) {
                showSnackbar(getString(R.string.cant_add_more_than_20_file))
            } else {
                bottomSheetDialog?.show()
            }
        }
    }

    /**
     * Sends the current recipient state and the batch size. The activity returns the same three
     * extras under request code 130, which onActivityResult handles.
     */
    private fun openStudentSelection() {
        val intent = Intent(activity, SelectHomeworkStudentActivity::class.java).apply {
            putExtra("EXTRA_BATCH_CODE", batchCode)
            putExtra("EXTRA_IS_ALL_SELECTED", allStudentsSelected)
            putExtra("EXTRA_SELECTED_ITEMS", selectedStudentIds)
            putExtra("EXTRA_UNSELECTED_ITEMS", unselectedStudentIds)
            putExtra("EXTRA_TOTAL_STUDENTS_COUNT", totalStudents)
        }
        startActivityForResult(intent, 130)
    }

    @SuppressLint("SetTextI18n")
    private fun updateStudentCountText() {
        binding!!.selectedText.apply {
            visibility = View.VISIBLE
            when {
                allStudentsSelected && unselectedStudentIds != null && unselectedStudentIds!!.size > 0 -> {
                    text = "${totalStudents - unselectedStudentIds!!.size} ${getString(R.string.text_students)}"
                }
                allStudentsSelected -> {
                    setText(R.string.all_students)
                }
                !allStudentsSelected && selectedStudentIds != null && selectedStudentIds!!.size == totalStudents -> {
                    setText(R.string.all_students)
                }
                else -> {
                    text = "${selectedStudentIds?.size} ${getString(R.string.text_students)}"
                }
            }
        }
    }

    /* ------------------- LOGIC METHODS ------------------- */

    private fun setupAttachmentLists() {
        // Each list gets its own adapter over the matching ArrayList. The remove callback edits
        // that list in place and then redraws it.
        binding!!.photosAttachmentsList.setHasFixedSize(true)
        binding!!.photosAttachmentsList.setLayoutManager(LinearLayoutManager(getBaseActivity()))
        imageAttachments = ArrayList()
        imageAdapter = HomeworkAttachmentAdapter(getBaseActivity(), imageAttachments!!, viewModel, false, true)
        binding!!.photosAttachmentsList.setAdapter(imageAdapter)
        // Attachments with id -1 are not counted in attachmentCount, so removing one leaves the
        // count unchanged; removing any other attachment decrements it.
        imageAdapter?.setRemoveListener { attachment: Attachment ->
            if (attachment.id != -1) attachmentCount--
            imageAttachments?.remove(attachment)
            imageAdapter?.notifyDataSetChanged()
        }

        binding!!.docsAttachmentsList.setHasFixedSize(true)
        binding!!.docsAttachmentsList.setLayoutManager(LinearLayoutManager(getBaseActivity()))
        documentAttachments = ArrayList()
        documentAdapter = HomeworkAttachmentAdapter(getBaseActivity(), documentAttachments!!, viewModel, false, true)
        binding!!.docsAttachmentsList.setAdapter(documentAdapter)
        documentAdapter?.setRemoveListener { attachment: Attachment ->
            if (attachment.id != -1) attachmentCount--
            documentAttachments?.remove(attachment)
            documentAdapter?.notifyDataSetChanged()
        }

        binding!!.audioAttachmentsList.setHasFixedSize(true)
        binding!!.audioAttachmentsList.setLayoutManager(LinearLayoutManager(getBaseActivity()))
        audioAttachments = ArrayList()
        
        audioAdapter = HomeworkAttachmentAdapter(getBaseActivity(), audioAttachments!!, viewModel, false, true)
        binding!!.audioAttachmentsList.setAdapter(audioAdapter)
        // Audio removals always decrement attachmentCount, whatever the attachment's id.
        audioAdapter?.setRemoveListener { attachment: Attachment ->
            attachmentCount--
            audioAttachments?.remove(attachment)
            audioAdapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun populateFromAssignment() {
        assignmentDetail?.let { data ->
            binding!!.topicEditText.setText(if (data.topic == null) "" else data.topic)
            binding!!.notesEditText.setText(if (data.notes != null) data.notes else "")
            // -1 means no deadline, and the calendar then keeps the current time. A past deadline
            // also moves pickerCalendar back, so the date picker's minimum still allows that date.
            if (data.submissionDate != -1L) {
                submissionCalendar?.timeInMillis = data.submissionDate
                if (data.submissionDate < System.currentTimeMillis()) pickerCalendar?.timeInMillis = data.submissionDate
            }
            submissionCalendar?.time?.time?.let { binding!!.submissionDateTimeText.text = DateFormatUtils.formatMillisFull(it) }
            // The change-deadline hint is shown only when the deadline text is non-empty.
            binding!!.changeDeadlineText.visibility = (binding!!.submissionDateTimeText.text.length > 0).visibilityFromBoolean()

            totalStudents = data.totalStudentsInBatch
            // In the all-selected case the label shows total minus unselected, for example 30 and
            // 4 give 26. Otherwise it shows selected minus unselected, for example 10 and 0 give
            // 10.
            if (assignmentDetail?.allSelected.isYes()) {
                allStudentsSelected = true
                val unselectedCount = data.unselectedStudents?.size ?: 0
                if (unselectedCount > 0) {
                    binding!!.selectedText.visibility = View.VISIBLE
                    binding!!.selectedText.text = "${totalStudents - unselectedCount} ${getString(R.string.text_students)}"
                } else {
                    binding!!.selectedText.visibility = View.VISIBLE
                    binding!!.selectedText.setText(R.string.all_students)
                }
            } else {
                allStudentsSelected = false
                val unselectedCount = data.unselectedStudents?.size ?: 0
                val selectedCount = data.selectedStudents?.size ?: 0
                binding!!.selectedText.visibility = View.VISIBLE
                binding!!.selectedText.text = "${selectedCount - unselectedCount} ${getString(R.string.text_students)}"
            }
            // Replaces the empty default lists with the assignment's lists, either of which may be
            // null.
            selectedStudentIds = data.selectedStudents
            unselectedStudentIds = data.unselectedStudents

            data.attachments?.let { attachments ->
                for (attachment: Attachment in attachments) {
                    // Sorts each attachment by the extension of its uploaded url. Image and
                    // document extensions go to their own lists, and anything else goes to audio.
                    val ext = viewModel.getFileExtension(attachment.url)
                    when {
                        FileUtils.isImageExtension(ext) -> imageAttachments?.add(attachment)
                        FileUtils.isDocumentExtension(ext) -> documentAttachments?.add(attachment)
                        else -> audioAttachments?.add(attachment)
                    }
                }
                attachmentsLoaded = true
                imageAdapter?.notifyDataSetChanged()
                documentAdapter?.notifyDataSetChanged()
                audioAdapter?.notifyDataSetChanged()
                if (imageAdapter != null && documentAdapter != null && audioAdapter != null) {
                    // attachmentCount restarts from the total size of the three lists after
                    // loading.
                    attachmentCount = imageAdapter!!.itemCount + documentAdapter!!.itemCount + audioAdapter!!.itemCount
                }
            }

            // A value of -1 leaves the checkbox as it was. Otherwise the box is checked only when
            // the value equals TriState.YES.
            if (data.notifyAfterDeadline != -1) {
                binding!!.sendSmsDeadlineCheckBox.isChecked = data.notifyAfterDeadline == AppHelper.TriState.YES.value
            }
            if (data.getLateSubmission() != -1) {
                binding!!.lateSubmissionCheckBox.isChecked = data.getLateSubmission() == AppHelper.TriState.YES.value
            }
            if (data.sendSms != -1) {
                binding!!.sendSmsHomeworkCheckBox.isChecked = data.sendSms == AppHelper.TriState.YES.value
            }
            binding!!.doneButton.setText(R.string.save_changes)
        }
    }

    /**
     * Opens preset to pickerCalendar's hour and minute. When creating, a time before now on the
     * chosen day shows a message and reopens the picker, and this repeats until a later time is
     * chosen; edits accept any time. Only then are the hour and minute written into
     * submissionCalendar and the label refreshed.
     */
    private fun showSubmissionTimePicker() {
        val dialog = TimePickerDialogFragment()
        pickerCalendar?.let { dialog.setTime(it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], false) }
        dialog.setListener { hourOfDay: Int, minute: Int ->
            if (!isEditMode && submissionCalendar != null && viewModel.isBeforeNow(submissionCalendar!!, hourOfDay, minute)) {
                this@HomeworkCreateUpdateFragment.showSnackbar(getString(R.string.submission_date_cant_be_current))
                showSubmissionTimePicker()
                return@setListener
            }
            if (submissionCalendar != null) {
                submissionCalendar!![Calendar.HOUR_OF_DAY] = hourOfDay
                submissionCalendar!![Calendar.MINUTE] = minute
                binding!!.submissionDateTimeText.text = DateFormatUtils.formatMillisFull(submissionCalendar!!.time.time)
                binding!!.changeDeadlineText.visibility = if (binding!!.submissionDateTimeText.text.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
        dialog.show(childFragmentManager, TimePickerDialogFragment.TAG)
    }

    /**
     * The voice memo row is shown and wired only when viewModel.getDataCount() equals
     * TriState.YES. The document, image, close and cancel controls are always wired.
     */
    private fun setupAttachSheet() {
        val bottomSheetAttachNewBinding = AttachBottomSheetBinding.inflate(layoutInflater)
        val view = bottomSheetAttachNewBinding.root
        bottomSheetDialog = BottomSheetDialog(getBaseActivity())
        
        if (viewModel.getDataCount() == AppHelper.TriState.YES.value) {
            bottomSheetAttachNewBinding.llVoiceMemo.visibility = View.VISIBLE
            bottomSheetAttachNewBinding.llVoiceMemo.setOnClickListener { onRecordVoiceClicked() }
        }
        bottomSheetAttachNewBinding.llDoc.setOnClickListener { onPickFilesClicked() }
        bottomSheetAttachNewBinding.llImage.setOnClickListener { onCaptureImageClicked() }
        bottomSheetAttachNewBinding.ivClose.setOnClickListener { onSheetCloseClicked() }
        bottomSheetAttachNewBinding.btCancel.setOnClickListener { onSheetCancelClicked() }
        bottomSheetDialog?.setContentView(view)
    }

    /**
     * Each sheet action dismisses the sheet before starting its own flow.
     */
    private fun onRecordVoiceClicked() {
        bottomSheetDialog?.dismiss()
        startVoiceRecordingFlow()
    }

    private fun onPickFilesClicked() {
        bottomSheetDialog?.dismiss()
        openFilePickerWithPermission()
    }

    private fun onCaptureImageClicked() {
        bottomSheetDialog?.dismiss()
        openCameraWithPermission()
    }

    private fun onSheetCloseClicked() = bottomSheetDialog?.dismiss()
    private fun onSheetCancelClicked() = bottomSheetDialog?.dismiss()

    /**
     * Checks the 20-file cap first, then needs both record-audio and write-storage permission. If
     * either is missing, it requests them as MicrophoneStorage, and openAppSettingsIfDenied opens
     * the recording dialog once the request resolves as active.
     */
    private fun startVoiceRecordingFlow() {
        AppHelper.logIntercomEvent("Voice Note Assignment")
        if ((imageAttachments != null && documentAttachments != null && audioAttachments != null) && (imageAttachments!!.size + documentAttachments!!.size + audioAttachments!!.size >= 20)) {
            showSnackbar(getString(R.string.cant_add_more_than_20_file))
            return
        }

        if (!isValid(Manifest.permission.RECORD_AUDIO) || !isValid(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val permissionsE = viewModel.getPermissionsFor(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestPermissions(PermissionSet.MicrophoneStorage(1010, permissionsE))
        } else {
            showVoiceRecordingDialog()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showVoiceRecordingDialog() {
        val audioRecordingDialog = Dialog(requireContext())
        audioRecordingDialog.setContentView(R.layout.layout_dialog_audio_record)
        voiceAnimation = audioRecordingDialog.findViewById(R.id.lavVoice)
        val recordButton = audioRecordingDialog.findViewById<Button>(R.id.btnStartStopRecording)!!
        recordButton.setOnTouchListener { view, event -> onRecordTouch(audioRecordingDialog, view, event) }
        audioRecordingDialog.show()
    }

    /**
     * Consumes both down and up events so the button keeps receiving the gesture. A release with
     * no active recording, for example after start failed, leaves the dialog open.
     */
    private fun onRecordTouch(audioRecordingDialog: Dialog, view: View?, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startVoiceRecording()
                true
            }
            MotionEvent.ACTION_UP -> {
                if (isRecording) {
                    if (audioRecordingDialog.isShowing) audioRecordingDialog.dismiss()
                    stopVoiceRecording()
                }
                true
            }
            else -> false
        }
    }

    /**
     * Records mono AAC in an MPEG-4 container, capped at 5 * 60 * 1000 ms, which is five minutes.
     * The setters run in the order MediaRecorder requires: source, format, file, encoder, then
     * prepare before start. If no voice memo file is available, nothing happens.
     */
    private fun startVoiceRecording() {
        val file = AttachmentDownloader.getVoiceMemoFile(requireContext()) ?: return
        mediaRecorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(file.path)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setAudioChannels(1)
            setMaxDuration(5 * 60 * 1000)
            setAudioEncodingBitRate(16000)
            setAudioSamplingRate(48000)
            try {
                prepare()
                start()
                // State changes only after start() returns, so a failure leaves isRecording false
                // and creates no new pending note.
                recordingStartMillis = System.currentTimeMillis()
                isRecording = true
                pendingVoiceNote = Attachment().apply { localPath = file.path }
                voiceAnimation?.playAnimation()
                
                val v = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // VibrationEffect exists only from API 26, so older devices use the deprecated
                // duration overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    v.vibrate(100)
                }
                showErrorCode(R.string.recording_started)
            } catch (e: Exception) {
                showErrorCode(R.string.recording_failed)
                Log.e("AUDIO", "prepare() failed " + e.message)
            }
        }
    }

    /**
     * Stops and releases the recorder, then drops the note if it lasted 1000 ms or less. For
     * example, a release after 800 ms shows the too-short message and adds nothing. stop() throws
     * if no valid audio was captured, so the catch still releases the recorder and clears it.
     */
    private fun stopVoiceRecording() {
        isRecording = false
        voiceAnimation?.cancelAnimation()
        
        val v = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        v.vibrate(100)
        
        try {
            mediaRecorder?.stop()
            mediaRecorder?.release()
            mediaRecorder = null
            if (System.currentTimeMillis() - recordingStartMillis <= 1000) {
                showErrorCode(R.string.recording_too_short)
                pendingVoiceNote = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mediaRecorder?.release()
            mediaRecorder = null
        }
        if (System.currentTimeMillis() - recordingStartMillis <= 1000) {
            showErrorCode(R.string.recording_too_short)
            pendingVoiceNote = null
        }
        // A kept note raises attachmentCount, joins the audio list and is tracked in analytics
        // with no attachment type and no size.
        if (pendingVoiceNote != null) {
            attachmentCount++
            audioAttachments?.add(pendingVoiceNote!!)
            audioAdapter?.notifyDataSetChanged()
            trackAssignmentEvent("Assignment Voice Note", batchCode, batchId, binding!!.topicEditText.text?.let{binding!!.topicEditText.text.toString()}, null, null,  -1)
            Toast.makeText(requireContext(), R.string.recording_completed, Toast.LENGTH_SHORT).show()
        }
    }

    private fun clearFocusAndHideKeyboard() {
        binding!!.topicEditText.clearFocus()
        binding!!.notesEditText.clearFocus()
        hideKeyboard()
    }

    /**
     * The date picker opens preset to pickerCalendar and bars earlier days. Choosing a date writes
     * it into submissionCalendar, then the time picker opens to finish the deadline.
     */
    fun onSelectDateTimeClicked() {
        clearFocusAndHideKeyboard()
        val dialog = DatePickerDialogFragment()
        pickerCalendar?.let {
            dialog.setDate(it[Calendar.YEAR], it[Calendar.MONTH], it[Calendar.DAY_OF_MONTH])
            dialog.setMinDate(it.timeInMillis)
        }
        submissionCalendar?.let {
            dialog.setListener { year: Int, month: Int, dayOfMonth: Int ->
                it[Calendar.YEAR] = year
                it[Calendar.MONTH] = month
                it[Calendar.DAY_OF_MONTH] = dayOfMonth
                showSubmissionTimePicker()
            }
        }
        dialog.show(childFragmentManager, DatePickerDialogFragment.TAG)
    }

    /**
     * In create mode the deadline must be later than now. A null calendar counts as 0 and so fails
     * this check. Edits may keep a past deadline.
     */
    fun onDoneClicked() {
        val today = Calendar.getInstance()
        if (validateInputs()) {
            if (!isEditMode && today.timeInMillis > (submissionCalendar?.timeInMillis ?: 0)) {
                this@HomeworkCreateUpdateFragment.showSnackbar(getString(R.string.submission_date_cant_be_current))
                return
            }
            saveAssignment()
        }
    }

    /**
     * Builds a new AssignmentDetail rather than changing the loaded one, copying only the id in
     * edit mode. Empty notes become null, and each checkbox becomes TriState YES or NO.
     * Attachments are not set here; they are exposed through allAttachments and attachmentPaths.
     */
    private fun saveAssignment() {
        val assignmentData = AssignmentDetail()
        if (assignmentDetail != null) assignmentData.setId(assignmentDetail!!.id)

        assignmentData.setTopic(binding!!.topicEditText.text.toString())
        submissionCalendar?.let { assignmentData.setSubmissionDate(it.timeInMillis) }

        assignmentData.setNotes(if (binding!!.notesEditText.text.isEmpty()) null else binding!!.notesEditText.text.toString())

        assignmentData.setSendSms(if (binding!!.sendSmsHomeworkCheckBox.isChecked) AppHelper.TriState.YES.value else AppHelper.TriState.NO.value)
        assignmentData.setNotifyAfterDeadline(if (binding!!.sendSmsDeadlineCheckBox.isChecked) AppHelper.TriState.YES.value else AppHelper.TriState.NO.value)
        assignmentData.setLateSubmission(if (binding!!.lateSubmissionCheckBox.isChecked) AppHelper.TriState.YES.value else AppHelper.TriState.NO.value)

        assignmentData.setSelectedStudents(selectedStudentIds)
        assignmentData.setUnselectedStudents(unselectedStudentIds)
        // allSelected is sent as 1 or 0, not as a TriState value.
        assignmentData.setAllSelected(if (allStudentsSelected) 1 else 0)

        if (viewModel.isTutorUser()) {
            trackAssignmentEvent("Assignment click", batchCode, batchId, assignmentData.getTopic(),
                binding!!.submissionDateTimeText.text.toString(), null, -1)
        }
        // After onDestroy the listener is null, so nothing is delivered.
        listener?.onAssignmentSubmitted(assignmentData)
    }

    /**
     * Returns a new list on each read, in image, audio, document order. Changing the result
     * doesn't affect the adapters.
     */
    val allAttachments: ArrayList<Attachment>
        get() {
            val list = ArrayList<Attachment>()
            if (imageAttachments != null) list.addAll(imageAttachments!!)
            if (audioAttachments != null) list.addAll(audioAttachments!!)
            if (documentAttachments != null) list.addAll(documentAttachments!!)
            return list
        }

    /**
     * Uses the same image, audio, document order, but includes only attachments whose url is null
     * or blank.
     */
    val attachmentPaths: ArrayList<String>
        get() {
            val paths = ArrayList<String>()
            paths.addAll(collectLocalPaths(imageAttachments))
            paths.addAll(collectLocalPaths(audioAttachments))
            paths.addAll(collectLocalPaths(documentAttachments))
            return paths
        }

    // Local paths of attachments that have no uploaded url yet
    private fun collectLocalPaths(attachments: ArrayList<Attachment>?): ArrayList<String> {
        val paths = ArrayList<String>()
        if (attachments != null) {
            for (attachment in attachments) {
                if (attachment.getUrl().isNullOrBlank()) paths.add(attachment.localPath)
            }
        }
        return paths
    }

    /**
     * Checks in order: the recipient label is visible, the topic is non-empty and at least 3
     * characters, and the deadline text is non-empty. The first failure shows its message and
     * returns false; for example, the topic "ab" fails the length check.
     */
    private fun validateInputs(): Boolean {
        return when {
            binding!!.selectedText.visibility == View.GONE -> {
                this@HomeworkCreateUpdateFragment.showSnackbar(getString(R.string.please_select_students))
                false
            }
            binding!!.topicEditText.text.isNotEmpty() -> {
                if (binding!!.topicEditText.text.toString().length < 3) {
                    this@HomeworkCreateUpdateFragment.showSnackbar(getString(R.string.topic_name_more_than_3_chars))
                    false
                } else if (binding!!.submissionDateTimeText.text.isEmpty()) {
                    this@HomeworkCreateUpdateFragment.showSnackbar(getString(R.string.please_select_submission_date))
                    false
                } else true
            }
            else -> {
                this@HomeworkCreateUpdateFragment.showSnackbar(getString(R.string.Topic_name_required))
                false
            }
        }
    }

    /**
     * Picks a list by the extension of the local path, finds the first item with the same local
     * path, and swaps in the new object through its adapter. Items that don't match, or that have
     * an unknown extension, are ignored.
     */
    fun updateAttachment(attachment: Attachment) {
        val extension = viewModel.getFileExtension(attachment.getLocalPath())
        if (FileUtils.isImageExtension(extension)) {
            for (idx in imageAttachments?.indices ?: IntRange.EMPTY) {
                if (imageAttachments!![idx].getLocalPath() == attachment.getLocalPath()) {
                    imageAdapter?.updateItem(idx, attachment)
                    break
                }
            }
        } else if (FileUtils.isDocumentExtension(extension)) {
            for (idx in documentAttachments?.indices ?: IntRange.EMPTY) {
                if (documentAttachments!![idx].getLocalPath() == attachment.getLocalPath()) {
                    documentAdapter?.updateItem(idx, attachment)
                    break
                }
            }
        } else if (FileUtils.isAudioExtension(extension)) {
            for (idx in audioAttachments?.indices ?: IntRange.EMPTY) {
                if (audioAttachments!![idx].getLocalPath() == attachment.getLocalPath()) {
                    audioAdapter?.updateItem(idx, attachment)
                    break
                }
            }
        }
    }

    /**
     * The edited files come back under request code 12345, which onActivityResult handles.
     */
    private fun openDoodleEditor(files: ArrayList<SelectedFile>) {
        val intent = Intent(requireContext(), DoodleActivity::class.java)
        intent.putParcelableArrayListExtra("FILE_PATHS_LIST", files)
        startActivityForResult(intent, 12345)
    }

    /**
     * Null optional values, and an attachmentSize of -1, are left out of the map. Any exception,
     * including requireContext failing after detach, is logged and swallowed, so tracking never
     * interrupts the calling flow.
     */
    private fun trackAssignmentEvent(action: String, batchCode: String?, batchId: Int, assignmentName: String?, assignmentDueDate: String?, assignmentAttachmentType: String?, attachmentSize: Int) {
        try {
            val eventMap = HashMap<String, Any>()
            eventMap["ACTION"] = action
            eventMap["batchId"] = batchId
            batchCode?.let { eventMap["batchCode"] = it }
            assignmentName?.let { eventMap["assignmentName"] = it }
            assignmentDueDate?.let { eventMap["assignmentDueDate"] = it }
            assignmentAttachmentType?.let { eventMap["assignmentAttachmentType"] = it }
            if (attachmentSize != -1) eventMap["attachmentSize"] = attachmentSize

            BatchAnalytics.trackBatchEvent(eventMap, requireContext())
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    private fun showHelpSheet() {
        // Builds a new bottom sheet on each tap; its cancel button only dismisses it.
        val bottomSheet = BottomSheetDialog(getBaseActivity())
        val bindingBottomSheetDialog = LateSubmissionSheetBinding.inflate(layoutInflater)
        val view = bindingBottomSheetDialog.root
        bindingBottomSheetDialog.cancelButton.setOnClickListener { bottomSheet.dismiss() }
        bottomSheet.setContentView(view)
        bottomSheet.show()
    }

    /**
     * Injection runs before permissionPrefs is used as the factory. Scoping the view model to the
     * activity shares it with the host.
     */
    private fun initViewModel() {
        getAppComponent().injectHomeworkCreateUpdateFragment(this)
        viewModel = ViewModelProvider(requireActivity(), permissionPrefs)[BatchFilterViewModel::class.java]
    }

    /* ------------------- ACTIVITY RESULT & LIFECYCLE ------------------- */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast if the host can't receive the finished assignment.
        listener = if (context is AssignmentListener) context
        else throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    /**
     * Inflates the binding and sets up the view model before returning the root view, since
     * bindViews needs both.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeworkCreateBinding.inflate(inflater, container, false)
        val root = binding!!.root
        initViewModel()
        return root
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment holds no views after they are destroyed.
        binding = null
    }

    /**
     * Dispatches by request code: 130 for student selection, 12345 for the doodle editor, and
     * picker results carrying SELECTED_PHOTOS or SELECTED_DOCS.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // The topic is read once here and sent with the attachment-selection analytics events.
        val topicName = if (binding!!.topicEditText.text != null) binding!!.topicEditText.text.toString() else null

        when (requestCode) {
            130 -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    allStudentsSelected = intent.getBooleanExtra("EXTRA_IS_ALL_SELECTED", false)
                    selectedStudentIds = intent.getIntegerArrayListExtra("EXTRA_SELECTED_ITEMS")
                    unselectedStudentIds = intent.getIntegerArrayListExtra("EXTRA_UNSELECTED_ITEMS")
                    updateStudentCountText()
                }
            }
            // When the editor asks for more images, the photo picker reopens with the returned
            // URIs preselected and room for 20 minus all current items, floored at 0; for example,
            // 7 items leave 13. Otherwise each returned file becomes a new image attachment.
            12345 -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    val files = intent.getParcelableArrayListExtra<SelectedFile>("EDITED_IMAGE_PATHS")!!
                    val addMoreImages = intent.getBooleanExtra("IS_MORE_IMAGES_REQUEST", false)
                    
                    if (addMoreImages) {
                        if (!isValid(Manifest.permission.CAMERA) || !isValid(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            val permissionsF = viewModel.getPermissionsFor(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            requestPermissions(PermissionSet.CameraStorage(1008, permissionsF))
                        } else {
                            val uris = ArrayList<Uri>()
                            files.forEach { file ->
                                file.c()?.let { uris.add(it) }
                            }
                            
                            val currentCount = (audioAdapter?.itemCount ?: 0) + (imageAdapter?.itemCount ?: 0) + (documentAdapter?.itemCount ?: 0)
                            val selectionLimit = max(0, 20 - currentCount)
                            
                            (droidninja.filepicker.FilePickerBuilder.instance
                                .setMaxCount(selectionLimit)
                                .setActivityTheme(R.style.FilePickerTheme)
                                .enableDocSupport(true)
                                .setSelectedFiles(uris))
                                .sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NONE)
                                .pickPhoto(requireActivity())
                        }
                    } else {
                        files.forEach { file ->
                            imageAttachments?.add(FileUtils.createAttachment(file.b().toString(), requireContext()))
                        }
                        imageAdapter?.notifyDataSetChanged()
                    }
                }
            }
            // Keeps only URIs with image extensions, and the HashSet also drops repeated picks.
            // Images already attached, matched by pathUri for items with a local path, are
            // skipped, and the rest go to the doodle editor. Images are added only when the editor
            // returns.
            233 -> {
                if (resultCode == Activity.RESULT_OK && intent != null && intent.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS") != null) {
                    val photos = intent.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")!!
                    if (photos.size > 0) {
                        val doodleFile: ArrayList<SelectedFile> = ArrayList()
                        var fileList = intent.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")
                        val attachments = HashSet<Uri>()
                        if (fileList != null) {
                            for (uri in fileList) {
                                val photoPath = FileUtils.resolveLocalPath(requireContext(), uri.toString())
                                val extension = viewModel.getFileExtension(photoPath)
                                if (FileUtils.isImageExtension(extension)) attachments.add(uri)
                            }
                        }
                        trackAssignmentEvent("Assignment attachment file selection Click", batchCode, batchId, topicName, null, "Image", attachments.size)
                        if (imageAttachments != null) {
                            for (attachment in imageAttachments!!) {
                                if (!attachment.getLocalPath().isNullOrEmpty()) {
                                    if (attachments.contains(attachment.pathUri)) attachments.remove(attachment.pathUri)
                                }
                            }
                        }
                        for (uri in attachments) {
                            val path = FileUtils.resolveLocalPath(requireContext(), uri.toString())
                            doodleFile.add(SelectedFile(File(path).absolutePath, uri))
                        }
                        this@HomeworkCreateUpdateFragment.openDoodleEditor(doodleFile)
                    }
                }
            }
            // Syncs the document list with the selection. New document URIs are added, local
            // documents no longer selected are removed, and items without a local path stay.
            // Example: list {A, B} and picks {B, C} remove A, keep B and add C.
            234 -> {
                if (resultCode == Activity.RESULT_OK && intent != null && intent.getParcelableArrayListExtra<Uri>("SELECTED_DOCS") != null) {
                    val docs = intent.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")!!
                    if (docs.size > 0) {
                        var fileList = intent.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                        val attachments = HashSet<Uri>()
                        if (fileList != null) {
                            for (uri in fileList) {
                                val docPath = FileUtils.resolveLocalPath(requireContext(), uri.toString())
                                val extension = viewModel.getFileExtension(docPath)
                                if (FileUtils.isDocumentExtension(extension)) attachments.add(uri)
                            }
                        }
                        trackAssignmentEvent("Assignment attachment file selection Click", batchCode, batchId, topicName, null, "Document", attachments.size)
                        val removeList = ArrayList<Attachment>()
                        if (documentAttachments != null) {
                            for (attachment in documentAttachments!!) {
                                if (!attachment.getLocalPath().isNullOrEmpty()) {
                                    if (attachments.contains(attachment.pathUri)) {
                                        attachments.remove(attachment.pathUri)
                                    } else removeList.add(attachment)
                                }
                            }
                        }
                        documentAttachments?.removeAll(removeList)
                        for (uri in attachments) {
                            documentAttachments?.add(FileUtils.createAttachment(uri.toString(), requireContext()))
                        }
                        documentAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Runs after a permission request. When isActive() is true, the action that asked for the
     * permission continues; otherwise a message is shown. The base class handling then runs in
     * every case.
     */
    override fun openAppSettingsIfDenied(permissionUseCase: PermissionSet) {
        when (permissionUseCase) {
            is PermissionSet.CameraStorage -> {
                if (permissionUseCase.isActive()) {
                    openMediaPicker()
                } else this@HomeworkCreateUpdateFragment.showSnackbar(getString(R.string.camera_storage_permission_required))
            }
            is PermissionSet.Storage -> {
                if (permissionUseCase.isActive()) {
                    openFilePicker()
                } else this@HomeworkCreateUpdateFragment.showSnackbar(getString(R.string.storage_permission_required))
            }
            is PermissionSet.MicrophoneStorage -> {
                if (permissionUseCase.isActive()) {
                    showVoiceRecordingDialog()
                } else this@HomeworkCreateUpdateFragment.showSnackbar(getString(R.string.microphone_storage_permission_required))
            }
            else -> {}
        }
        super.openAppSettingsIfDenied(permissionUseCase)
    }

    /**
     * Needs both storage and camera permission before opening the photo picker; otherwise it
     * requests them as CameraStorage.
     */
    private fun openCameraWithPermission() {
        hideKeyboard()
        if (!isValid(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !isValid(Manifest.permission.CAMERA)) {
            val permissionsF = viewModel.getPermissionsFor(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestPermissions(PermissionSet.CameraStorage(1008, permissionsF))
        } else openMediaPicker()
    }

    /**
     * Checks the 20-file cap, then opens the photo picker with the current image and document URIs
     * preselected. Its limit is 20 minus attachmentCount after an edit has loaded attachments, and
     * otherwise 20 minus the audio items; for example, 3 voice notes in a new form give 17.
     */
    private fun openMediaPicker() {
        if (imageAttachments == null || documentAttachments == null || audioAttachments == null) return
        if (imageAttachments!!.size + documentAttachments!!.size + audioAttachments!!.size >= 20) {
            showSnackbar(getString(R.string.cant_add_more_than_20_file))
            return
        }
        if (attachmentsLoaded) {
            val selectedUris = ArrayList<Uri>()
            selectedUris.addAll(FileUtils.getAttachmentUris(imageAttachments))
            selectedUris.addAll(FileUtils.getAttachmentUris(documentAttachments))
            
            (droidninja.filepicker.FilePickerBuilder.instance
                .setMaxCount(20 - attachmentCount)
                .setSelectedFiles(selectedUris)
                .setActivityTheme(R.style.FilePickerTheme)
                .enableDocSupport(true)
                .sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME))
                .pickPhoto(requireActivity())
        } else {
            val selectedUris = ArrayList<Uri>()
            selectedUris.addAll(FileUtils.getAttachmentUris(imageAttachments))
            selectedUris.addAll(FileUtils.getAttachmentUris(documentAttachments))
            
            (droidninja.filepicker.FilePickerBuilder.instance
                .setMaxCount(20 - (audioAdapter?.itemCount ?: 0))
                .setSelectedFiles(selectedUris)
                .enableDocSupport(true)
                .sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME)
                .setActivityTheme(R.style.FilePickerTheme))
                .pickPhoto(requireActivity())
        }
    }

    /**
     * Needs only storage permission, requested as Storage when missing.
     */
    private fun openFilePickerWithPermission() {
        hideKeyboard()
        if (!isValid(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val permissionsE = viewModel.getPermissionsFor(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestPermissions(PermissionSet.Storage(1009, permissionsE))
        } else openFilePicker()
    }

    /**
     * Same cap check and limit formulas as openMediaPicker, but opens the document picker, whose
     * results come back carrying SELECTED_DOCS.
     */
    private fun openFilePicker() {
        if (imageAttachments == null || documentAttachments == null || audioAttachments == null) return
        if (imageAttachments!!.size + documentAttachments!!.size + audioAttachments!!.size >= 20) {
            showSnackbar(getString(R.string.cant_add_more_than_20_file))
            return
        }
        if (attachmentsLoaded) {
            val selectedUris = ArrayList<Uri>()
            selectedUris.addAll(FileUtils.getAttachmentUris(imageAttachments))
            selectedUris.addAll(FileUtils.getAttachmentUris(documentAttachments))
            
            (droidninja.filepicker.FilePickerBuilder.instance
                .setMaxCount(20 - attachmentCount)
                .setSelectedFiles(selectedUris)
                .setActivityTheme(R.style.FilePickerTheme)
                .enableDocSupport(true)
                .sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME))
                .pickFile(requireActivity())
        } else {
            val selectedUris = ArrayList<Uri>()
            selectedUris.addAll(FileUtils.getAttachmentUris(imageAttachments))
            selectedUris.addAll(FileUtils.getAttachmentUris(documentAttachments))
            
            (droidninja.filepicker.FilePickerBuilder.instance
                .setMaxCount(20 - (audioAdapter?.itemCount ?: 0))
                .setSelectedFiles(selectedUris)
                .enableDocSupport(true)
                .sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME)
                .setActivityTheme(R.style.FilePickerTheme))
                .pickFile(requireActivity())
        }
    }
}
