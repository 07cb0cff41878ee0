/*
 * Bottom sheet that lists SMS information strings with InfoAdapter. newInstance puts the list into
 * the fragment arguments under "info_list". onViewCreated reads it back and calls populateList.
 * The list must be filled after the view exists, because populateList finds its widgets through
 * view. Both the apply button and the title close the sheet.
 */
package app.di.createnotifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SmsInfoBottomSheet : BottomSheetDialogFragment() {

    /**
     * Filled from the arguments in onViewCreated; it stays null until then.
     */
    var infoList: List<String>? = null

    companion object {
        fun newInstance(infoList: ArrayList<String>?): SmsInfoBottomSheet {
            // Arguments survive the fragment being recreated, so the list is kept across
            // configuration changes.
            val bundle = Bundle().apply { putStringArrayList("info_list", infoList) }
            return SmsInfoBottomSheet().apply { arguments = bundle }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.sms_info_bottomsheet_new, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, nothing is bound and the sheet shows its empty layout.
        arguments?.run {
            infoList = getStringArrayList("info_list")
            populateList()
        }
    }

    private fun populateList() {
        // A null or empty list returns before any click listener is set, so then neither tv_apply
        // nor title_tv dismisses the sheet.
        if (infoList.isNullOrEmpty()) return

        view?.findViewById<RecyclerView>(R.id.info_rv)?.run {
            adapter = InfoAdapter(infoList!!)
        }

        view?.findViewById<TextView>(R.id.tv_apply)?.setOnClickListener {
            dismiss()
        }

        view?.findViewById<AppCompatTextView>(R.id.title_tv)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
