/*
 * Bottom sheet with four actions for one saved video: WhatsApp share, share, download and delete.
 * onViewCreated fills each option row with its title and icon and wires its tap. Each tap forwards
 * to the listener, records an analytics event, then closes the sheet. The video comes only through
 * the secondary constructor; the listener is attached afterwards with setListener.
 */
package app.grow.videos.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import co.valmera.app.R
import co.valmera.app.data.model.grow.videos.MyVideoTemplateModel
import app.analytics.GrowthEventLogger
import app.analytics.webengage.WebEngageAnalytics
import app.ui.binding.BottomSheetVideoOptionsBinding
import app.ui.base.BaseBottomSheetFragment

class VideoOptionsDialog() : BaseBottomSheetFragment() {

    private lateinit var videoData: MyVideoTemplateModel

    constructor(videoData: MyVideoTemplateModel) : this() {
        this.videoData = videoData
    }

    private var binding: BottomSheetVideoOptionsBinding? = null
    private val currentBinding: BottomSheetVideoOptionsBinding
        get() = binding!!

    /**
     * Optional, because every call goes through ?.; with no listener set, a tap still logs and
     * dismisses.
     */
    private var listener: VideoOptionsListener? = null

    fun setListener(listener: VideoOptionsListener) {
        this.listener = listener
    }

    /**
     * Recreated by the system (rotation, process restore) without its video and listener: the
     * sheet closes instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::videoData.isInitialized) dismissAllowingStateLoss()
    }

    interface VideoOptionsListener {
        fun onDelete(templateId: String)
        fun onShare(share: Boolean)
        fun onDownload()
        /**
         * Read only to add tutor_id to the properties in logEvent.
         */
        val tutorId: Int?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = BottomSheetVideoOptionsBinding.inflate(layoutInflater, container, false)

        return currentBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOptions()
        setupClickListeners()

    }

    private fun setupClickListeners() {
        currentBinding.apply {
            deleteVideo.root.setOnClickListener {
                this@VideoOptionsDialog.onDeleteClick()
            }

            whatsappShare.root.setOnClickListener {
                this@VideoOptionsDialog.onWhatsappShareClick()
            }
            shareVideo.root.setOnClickListener {
                onShareClick()
            }
            downloadVideo.root.setOnClickListener {

                onDownloadClick()
            }
        }
    }


    /**
     * Looks up rows through requireView(), so it can only run after onCreateView has returned the
     * root, as it does from onViewCreated.
     */
    private fun setupOptions() {

        setupOption(
            resources.getString(R.string.whatsapp_share),
            requireView().findViewById(R.id.whatsapp_share),
            R.drawable.ic_whatsapp_green,

            )
        setupOption(
            resources.getString(R.string.share_video),
            requireView().findViewById(R.id.share_video),
            R.drawable.ic_share_new_gray
        )
        setupOption(
            resources.getString(R.string.download_video),
            requireView().findViewById(R.id.download_video),
            R.drawable.ic_download_svg
        )
        setupOption(
            resources.getString(R.string.delete_video),
            requireView().findViewById(R.id.delete_video),
            R.drawable.ic_chat_delete_new
        )

    }

    private fun setupOption(
        title: String,
        view: View,
        iconResId: Int
    ) {

        // Both lookups search inside the row passed in, so each option row needs its own item_text
        // and icon; !! throws if either is missing.
        view.findViewById<TextView>(R.id.item_text)!!.text = title

        view.findViewById<ImageView>(R.id.icon)!!.apply {

            setImageDrawable(
                ResourcesCompat.getDrawable(
                    this@VideoOptionsDialog.resources,
                    iconResId,
                    null
                )
            )
        }
    }

    private fun onDeleteClick() {
        // A null videoId skips the listener call, but the event is still logged and the sheet
        // still closes.
        videoData.videoId?.let {
            listener?.onDelete(it.toString())
        }
        logEvent("grow_video_delete_click")
        dismiss()
    }

    private fun onWhatsappShareClick() {
        // true marks the WhatsApp option; onShareClick passes false for the plain share option.
        listener?.onShare(true)
        // Uses trackShareEvent instead of logEvent, so this tap goes to GrowthEventLogger and not
        // to WebEngageAnalytics.
        trackShareEvent("Whatsapp share", videoData.categoryType)
        dismiss()
    }

    private fun onShareClick() {
        listener?.onShare(false)
        logEvent("grow_video_share_click")
        dismiss()
    }

    private fun onDownloadClick() {
        listener?.onDownload()
        logEvent("grow_video_download_click")
        dismiss()
    }

    private fun logEvent(eventName: String) {
        // Keys with null values are left out: videoId 42, a null category and no listener give
        // only video_id 42 and screen_name.
        val eventProperties = HashMap<String, Any>().apply {
            videoData.videoId?.let { put("video_id", it) }
            videoData.categoryType?.let { put("category", it) }
            listener?.tutorId?.let { put("tutor_id", it) }
            put("screen_name", "growth_videos_listing")
        }
        // Runs before the dismiss that follows it in each handler, while the fragment is still
        // attached and requireContext can succeed.
        WebEngageAnalytics.track(eventName, eventProperties, requireContext())
    }

    // Only a WhatsApp share with a known category is tracked
    private fun trackShareEvent(action: String, category: String?) {
        // Inside apply, this is the map itself, and it is what trackGrowthEvent receives, with its
        // ACTION and Category selected entries.
        HashMap<String?, Any?>().apply {
            put("ACTION", action)
            when (action) {
                "Whatsapp share" -> if (category != null) {
                    put("Category selected", category)
                    GrowthEventLogger.trackGrowthEvent(this, requireContext())
                }
            }
        }
    }
}
