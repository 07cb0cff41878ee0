/*
 * Bottom sheet for reporting a chat: it shows a heading and description from a ReportChatModel, a
 * checkable list of report options and a free-text field. Submit stays disabled until the
 * ReportTypeAdapter reports at least one checked option. Submitting passes the checked IDs and the
 * typed text to the ReportChatDialogListener, then closes the sheet. The sheet is forced to its
 * expanded state each time it is shown.
 */
package app.chat.report

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ReportConversationBinding
import co.valmera.app.data.model.chatV2.ReportAbuseType
import co.valmera.app.data.model.chatV2.ReportChatModel
import co.valmera.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ReportChatDialog() : BottomSheetDialogFragment(), ReportTypeAdapter.ReportSelectionListener {

    /**
     * Set only by the secondary constructor; an instance made through the no-argument constructor
     * leaves both uninitialized.
     */
    private lateinit var chatModel: ReportChatModel
    private lateinit var listener: ReportChatDialogListener

    constructor(chatModel: ReportChatModel, listener: ReportChatDialogListener) : this() {
        this.chatModel = chatModel
        this.listener = listener
    }

    private var binding: ReportConversationBinding? = null
    private lateinit var adapter: ReportTypeAdapter
    /**
     * After the first change this holds the adapter's own set, not a copy.
     */
    private var selectedIds: HashSet<Int> = hashSetOf()

    interface ReportChatDialogListener {
        fun onReportSubmit(selectedIds: ArrayList<Int>, description: String)
    }

    /**
     * Valid only between onCreateView and onDestroyView; calling it outside that window throws.
     */
    private fun getBinding() = binding!!

    /**
     * Recreated by the system (rotation, process restore) without the report options and listener:
     * the sheet closes instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::listener.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            // Without this, the sheet could open at its peek height and hide part of the form.
            expandBottomSheet(it)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ReportConversationBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so a destroyed view is not held while the fragment lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().tvMainHeading.text = chatModel.headerText
        getBinding().tvHeaderDescription.text = chatModel.headerDescription
        val layoutManager = LinearLayoutManager(requireContext())
        getBinding().rvReportType.layoutManager = layoutManager
        // The options are cast to ArrayList because the adapter's constructor requires that type.
        adapter = ReportTypeAdapter(chatModel.options as ArrayList<ReportAbuseType>, this)
        getBinding().rvReportType.adapter = adapter

        getBinding().ivClose.setOnClickListener {
            onCancelClick(it)
        }
        // Starts disabled because no option is checked when the list is first shown.
        setSubmitEnabled(false)
        getBinding().btnSubmit.setOnClickListener {
            submitReport(it)
        }
    }

    override fun onSelectionChanged(selectedIds: HashSet<Int>) {
        this.selectedIds = selectedIds
        // Example: unchecking the only checked option leaves the set empty and disables submit
        // again.
        setSubmitEnabled(selectedIds.size > 0)
    }

    private fun setSubmitEnabled(isEnabled: Boolean) {
        getBinding().btnSubmit.isEnabled = isEnabled
        if (isEnabled) {
            getBinding().btnSubmit.backgroundTintList = ContextCompat.getColorStateList(requireContext(), co.valmera.app.R.color.colorPrimary)
        } else {
            getBinding().btnSubmit.backgroundTintList = ContextCompat.getColorStateList(requireContext(), co.valmera.app.R.color.gray_light)
        }
    }

    private fun expandBottomSheet(dialog: DialogInterface) {

        val dialogCustom = dialog as BottomSheetDialog

        // design_bottom_sheet is the Material container inside BottomSheetDialog; if it is not
        // found, the sheet keeps its default state.
        val bottomSheet = dialogCustom.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout

        if (bottomSheet != null) {

            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

        }

    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun submitReport(view: View) {
        // The IDs are copied into a new list, in the set's iteration order; the description may be
        // empty.
        listener.onReportSubmit(selectedIds.toCollection(ArrayList()), getBinding().etDescription.text.toString())
        dismiss()
    }
}
