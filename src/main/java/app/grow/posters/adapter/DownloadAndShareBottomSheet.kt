/*
 * Shows a bottom sheet of download and share buttons and forwards each tap to the host activity.
 * The activity is picked up as the listener in onCreateView, before onViewCreated uses it.
 * onViewCreated hides the WhatsApp row if the listener asks for that, then wires the buttons.
 * Every button dismisses the sheet and then calls its listener method. Views are found through a
 * per-id cache that is emptied in onDestroyView.
 */
package app.grow.posters.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.inject.payactivity.visibilityFromBoolean
import app.ui.base.BaseBottomSheetFragment
import co.valmera.app.R

class DownloadAndShareBottomSheet : BaseBottomSheetFragment() {

    /**
     * Stays null when the host activity does not implement OnClickShareListener; the buttons then
     * only dismiss the sheet.
     */
    private var listener: OnClickShareListener? = null
    /**
     * Holds views of the current view hierarchy only; clearing it on destroy stops a recreated
     * view from getting stale references.
     */
    private var viewCache = mutableMapOf<Int, View>()

    companion object Factory {
        fun newInstance() = DownloadAndShareBottomSheet()
    }

    interface OnClickShareListener {
        fun onWhatsAppClicked()
        fun onFacebookClicked()
        fun onMoreOptionClicked()
        fun onDownloadClicked()
        /**
         * Read once, when the view is created, so a later change does not update the visible
         * buttons.
         */
        fun isWhatsAppShareHidden(): Boolean

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (activity is OnClickShareListener) {
            listener = activity as OnClickShareListener
        }
        return inflater.inflate(R.layout.bottom_sheet_download_and_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateShareButtons()
        setupClickListeners()
    }

    /**
     * The WhatsApp icon and its label use the same flag, so they show or hide together.
     */
    private fun updateShareButtons() {
        (getCachedView(R.id.whatsApp) as ImageView).visibility = listener?.let { !it.isWhatsAppShareHidden() }.visibilityFromBoolean()
        (getCachedView(R.id.tvWhatsAppShare) as TextView).visibility = listener?.let { !it.isWhatsAppShareHidden() }.visibilityFromBoolean()

    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private fun getCachedView(id: Int): View? {
        // The non-local return skips getOrPut's insert when there is no view or no match, so null
        // is never cached and a later call looks the id up again.
        return viewCache.getOrPut(id) { view?.findViewById<View>(id) ?: return null }
    }

    private fun setupClickListeners() {
        (getCachedView(R.id.close_button) as ImageView).setOnClickListener {
            dismiss()
        }

        (getCachedView(R.id.download) as ImageView).setOnClickListener {
            // Each share button closes the sheet before notifying the listener.
            dismiss()
            listener?.onDownloadClicked()
        }

        (getCachedView(R.id.whatsApp) as ImageView).setOnClickListener {
            dismiss()
            listener?.onWhatsAppClicked()
        }

        (getCachedView(R.id.facebook) as ImageView).setOnClickListener {
            dismiss()
            listener?.onFacebookClicked()
        }

        (getCachedView(R.id.more_option) as ImageView).setOnClickListener {
            dismiss()
            listener?.onMoreOptionClicked()
        }
    }
}
