/*
 * Collects picked files in attachments, which the AttachmentAdapter shows, and caps their number
 * at maxFiles from FILES_COUNT. Done hands the local paths to CustomUploadDialog. When every file
 * reports uploaded, the results go to uploadAnswers along with the ids read from TEST_DETAILS. The
 * view model's live data then drives the screen. Loading disables done, and an error re-enables it
 * and shows the message. Success returns RESULT_OK, opens the returned deeplink when it resolves
 * to an intent, and closes.
 */
package co.valmera.app.ui.common.videostore.subjectiveTest

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.attachment.upload.CustomUploadDialog
import app.coursedetail.di.AttachmentAdapter
import app.coursedetail.di.SubjectiveTestUploadViewModel
import app.ui.base.ResourceStatus
import app.ui.binding.UploadAnswerSheetBinding
import app.util.DeeplinkRouter
import app.util.FileUtils
import co.valmera.app.R
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.base.BaseActivity
import com.google.gson.JsonParser

/**
 * Uploads the answer sheets of a subjective test: TEST_DETAILS carries the test's testId,
 * studentTestId and contentId (JSON), FILES_COUNT how many files it takes. Picked files are listed;
 * done uploads them (CustomUploadDialog), submits the uploaded files and opens the preview deeplink the
 * server answers with.
 */
class UploadAnswerSheetActivity : BaseActivity() {

    private lateinit var binding: UploadAnswerSheetBinding
    private lateinit var viewModel: SubjectiveTestUploadViewModel
    private val attachments = ArrayList<Attachment>()
    /**
     * The adapter is given the attachments list, and each add below notifies it of the inserted
     * row.
     */
    private val adapter = AttachmentAdapter(attachments)
    /**
     * No limit unless FILES_COUNT parses as an integer.
     */
    private var maxFiles = Int.MAX_VALUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UploadAnswerSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activityComponent.injectUploadAnswerSheetActivity(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[SubjectiveTestUploadViewModel::class.java]
        // A missing or non-numeric count keeps the limit off; for example, "3" allows three files.
        intent.getStringExtra("FILES_COUNT")?.toIntOrNull()?.let { maxFiles = it }
        // Malformed JSON, or JSON that is not an object, gives null instead of crashing; the ids
        // then fall back when submitting.
        val details = intent.getStringExtra("TEST_DETAILS")?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
        binding.attachmentsList.layoutManager = LinearLayoutManager(this)
        binding.attachmentsList.adapter = adapter
        // The heading shows the current count against the limit.
        binding.headingFileCountText.text = getString(R.string.files_count, attachments.size, maxFiles)
        binding.addButton.setOnClickListener {
            // For example, with maxFiles 3 and three files listed, the picker does not open and
            // the count text is shown as the error.
            if (attachments.size >= maxFiles) {
                showErrorMessage(getString(R.string.files_count, attachments.size, maxFiles))
            } else {
                // Any MIME type may be picked.
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), REQUEST_PICK)
            }
        }
        binding.doneButton.setOnClickListener {
            if (attachments.isEmpty()) {
                showErrorMessage(getString(R.string.add_answer_sheet))
                return@setOnClickListener
            }
            CustomUploadDialog(this, ArrayList(attachments.map { it.localPath }), dataManager, object : CustomUploadDialog.AttachmentUploadListener {
                override fun onUploadComplete(attachments: ArrayList<Attachment>) {
                    // Stops at the first file whose isUploaded is not 1 and shows its failure
                    // reason; nothing is submitted in that case.
                    attachments.firstOrNull { it.isUploaded != 1 }?.let {
                        showErrorMessage(it.failureReason)
                        return
                    }
                    // Missing details or keys send empty ids and a contentId of -1.
                    viewModel.uploadAnswers(
                        attachments,
                        details?.get("testId")?.asString ?: "",
                        details?.get("studentTestId")?.asString ?: "",
                        details?.get("contentId")?.asInt ?: -1
                    )
                }

                override fun onCancel() {}
            }).show()
        }
        viewModel.liveDataBeneathTheHood2.observe(this) {
            when (it.status) {
                // Disabling done stops a second submit while one is running.
                ResourceStatus.LOADING -> binding.doneButton.isEnabled = false
                ResourceStatus.ERROR -> {
                    binding.doneButton.isEnabled = true
                    // Re-enables done so the user can retry; the message may be null.
                    showErrorMessage(it.exception?.message)
                }
                ResourceStatus.SUCCESS -> {
                    setResult(RESULT_OK)
                    // A deeplink that builds no intent just skips the preview; the screen still
                    // closes.
                    it.data?.let { deeplink -> DeeplinkRouter.buildScreenIntent(this, deeplink)?.let { preview -> startActivity(preview) } }
                    finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only a successful pick that carries a uri is added.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && uri != null) {
            val type = contentResolver.getType(uri)
            var name = uri.lastPathSegment ?: uri.toString()
            // A last segment without a dot gets an extension from the MIME type, or pdf when that
            // yields none. For example, segment 1234 of type image/jpeg becomes 1234.jpg.
            if (!name.contains('.')) name += "." + (MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: "pdf")
            // Keeps the uri for display and a resolved local path, which the upload dialog later
            // receives.
            attachments.add(Attachment(type, uri.toString(), null, name).apply { pathUri = uri; localPath = FileUtils.resolveLocalPath(this@UploadAnswerSheetActivity, uri.toString()) })
            // Only the new row is inserted, rather than rebinding the whole list.
            adapter.notifyItemInserted(attachments.size - 1)
            binding.headingFileCountText.text = getString(R.string.files_count, attachments.size, maxFiles)
            // The list is made visible once there is something to show.
            binding.attachmentsList.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val REQUEST_PICK = 1001
    }
}
