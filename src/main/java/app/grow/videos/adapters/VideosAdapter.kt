/*
 * Shows the user's videos with two row kinds chosen by each video's status. Rows whose status
 * equals TYPE_ get a full card with thumbnail, title, options menu, share buttons and tap-to-play;
 * any other status gets a placeholder that shows only the thumbnail. updateVideos and clearVideos
 * snapshot the old list, change the list in place and dispatch DiffUtil updates computed by
 * VideosDiffCallback. User actions go to the VideoOptionsListener given to setListener, and the
 * WhatsApp-labelled share actions also try to log an analytics event.
 */
package app.grow.videos.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.analytics.GrowthEventLogger
import app.grow.videos.dialogs.VideoOptionsDialog
import app.inject.payactivity.isNotEmpty
import app.ui.binding.ItemMyVideosAdapterBinding
import app.ui.binding.VideoProcessingStateBinding
import app.util.AppHelper
import app.util.ViewUtils
import co.valmera.app.data.model.grow.videos.MyVideoTemplateModel
import co.valmera.app.ui.tutor.grow.videos.GrowVideoPlayActivity

class VideosAdapter(
    private var videos: ArrayList<MyVideoTemplateModel>? = ArrayList()
) : RecyclerView.Adapter<ViewHolder>() {

    private var videoOptionsListener: VideoOptionsListener? = null

    companion object {
        /**
         * Rows whose status equals this value use the full card layout; every other value gets the
         * placeholder.
         */
        private const val TYPE_ = 1
    }

    override fun getItemCount(): Int = videos?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // The view type is the status itself. A missing video or null status yields
        // TriState.INVALID.value, which lands on the placeholder layout unless it equals TYPE_.
        return videos?.get(position)?.status ?: AppHelper.TriState.INVALID.value
    }

    /**
     * With clearCurrentItems true the list is replaced; with false the new videos are appended.
     * For example, old [A, B] plus [C] gives [A, B, C] and one insertion at position 2 when not
     * clearing. When clearing it gives [C], and A and B are removed unless a videoId matches.
     */
    fun updateVideos(videoList: ArrayList<MyVideoTemplateModel>, clearCurrentItems: Boolean) {
        // The snapshot is needed because videos is changed in place; diffing the list against
        // itself would report no change.
        val oldList = ArrayList(videos)
        if (clearCurrentItems) videos?.clear()
        videos?.addAll(videoList)
        videos?.let {
            val diffUtil = DiffUtil.calculateDiff(VideosDiffCallback(oldList, it))
            diffUtil.dispatchUpdatesTo(this)
        }
    }

    /**
     * Diffing against the now-empty list dispatches a removal for every row.
     */
    fun clearVideos() {
        val oldList = ArrayList(videos)
        videos?.clear()
        videos?.let {
            val diffUtil = DiffUtil.calculateDiff(VideosDiffCallback(oldList, it))
            diffUtil.dispatchUpdatesTo(this)
        }

    }

    fun setListener(videoOptionsListener: VideoOptionsListener) {
        this.videoOptionsListener = videoOptionsListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if(viewType == TYPE_){
            val binding = ItemMyVideosAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            VideoViewHolder(binding)
        } else {
            val binding = VideoProcessingStateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            VideoThumbnailViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This branches on the holder's view type, as onCreateViewHolder does, so the cast matches
        // the holder created there.
        if (holder.itemViewType == TYPE_) {
            val videoHolder = holder as VideoViewHolder
            videos?.get(position)?.let { videoHolder.bind(it) }
            videoHolder.binding.videoOptionsImg.setOnClickListener {
                // The current adapter position is read on click, since the row may have moved
                // since it was last bound.
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) onShareOptionsClicked(this, pos, holder, it)
            }
            videoHolder.binding.ivShare.setOnClickListener {
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) onWhatsappShareClicked(this, pos, holder, it)
            }
            videoHolder.binding.shareText.setOnClickListener {
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) onWhatsappShareButtonClicked(this, pos, holder, it)
            }

            videoHolder.binding.root.setOnClickListener {
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) onPlayVideoClicked(holder, this, pos, it)
            }
        } else {
            videos?.get(position)?.let {
                (holder as VideoThumbnailViewHolder).bind(it)
            }
        }
    }

    /**
     * Calls onShareWithOptions with share true and the video's title, URL and share text. If the
     * video at that position is null, the listener still gets called with nulls. The click is then
     * passed to trackShareEvent.
     */
    private fun onWhatsappShareButtonClicked(
        adapter: VideosAdapter,
        position: Int,
        holder: ViewHolder,
        it: View?
    ) {
        adapter.videoOptionsListener?.run listener@{
            adapter.videos
                ?.get(position)
                .run {
                    this@listener.onShareWithOptions(
                        true,
                        this?.videoTitle,
                        this?.videoUrl,
                        this?.shareText
                    )
                }
        }
        val categoryType = adapter.videos?.get(position)?.categoryType
        trackShareEvent("Whatsapp share now click", categoryType, holder.itemView.context)
    }

    /**
     * Same flow as the share-text button, reached from the share icon.
     */
    private fun onWhatsappShareClicked(
        adapter: VideosAdapter,
        position: Int,
        holder: ViewHolder,
        it: View?
    ) {
        adapter.videoOptionsListener?.run listener@{
            adapter.videos
                ?.get(position)
                .run {
                    this@listener.onShareWithOptions(
                        true,
                        this?.videoTitle,
                        this?.videoUrl,
                        this?.shareText
                    )
                }
        }
        val categoryType = adapter.videos?.get(position)?.categoryType
        trackShareEvent("Whatsapp share now click", categoryType, holder.itemView.context)
    }

    class VideoViewHolder(val binding: ItemMyVideosAdapterBinding) :
        ViewHolder(binding.root) {
        fun bind(videoData: MyVideoTemplateModel) {
            if (videoData.thumbnailUrl.isNotEmpty()) {
                ViewUtils.loadImage(binding.ivBackground, videoData.thumbnailUrl)
            }
            binding.videoOptionsImg.visibility = View.VISIBLE

            // The title is shown only up to its first underscore
            binding.tvVideoDesc.text = videoData.videoTitle
                ?.substringBefore("_")
        }
    }

    class VideoThumbnailViewHolder(
        private val binding: VideoProcessingStateBinding
    ) : ViewHolder(binding.root) {
        fun bind(videoData: MyVideoTemplateModel) {
            videoData.thumbnailUrl.run {
                if (isNotEmpty()) {
                    ViewUtils.loadImage(binding.backgroundImage, this)
                }
            }
        }
    }

    /**
     * Opens an options sheet for the video and maps its callbacks onto the adapter's listener.
     * Download goes to onShareVideo, share goes to onShareWithOptions with the sheet's flag, and
     * delete goes to onVideoSelected with the id. The cast requires the row's context to be an
     * AppCompatActivity.
     */
    private fun onShareOptionsClicked(
        adapter: VideosAdapter,
        position: Int,
        holder: ViewHolder,
        it: View
    ) {
        val videoData = adapter.videos?.get(position)
        videoData?.run {
            val videoOptionsBottomSheetFragment = VideoOptionsDialog(this)
            videoOptionsBottomSheetFragment.setListener(
                object : VideoOptionsDialog.VideoOptionsListener {
                    override fun onDownload() {
                        adapter.videoOptionsListener?.onShareVideo(
                            videoData.videoTitle,
                            videoData.videoUrl,
                            videoData.shareText
                        )
                    }

                    override fun onShare(share: Boolean) {
                        adapter.videoOptionsListener?.run { onShareWithOptions(share, videoData.videoTitle, videoData.videoUrl, videoData.shareText) }
                    }

                    override fun onDelete(videoId: String) {
                        adapter.videoOptionsListener?.onVideoSelected(videoId)
                    }

                    // This getter runs on each read, so it asks whichever listener is set at that
                    // moment.
                    override val tutorId get() = adapter.videoOptionsListener?.getSelectedPosition()
                }
                )
            videoOptionsBottomSheetFragment.show(
                (holder.itemView.context as AppCompatActivity)
                    .supportFragmentManager,
                "VIDEO_OPTIONS_BOTTOM_SHEET"
            )
        }
    }

    private fun onPlayVideoClicked(
        holder: ViewHolder,
        adapter: VideosAdapter,
        position: Int,
        it: View
    ) {
        val intent = adapter.videos?.get(position)?.run {
            // The source tag tells the player which screen launched it.
            GrowVideoPlayActivity.newIntent(holder.itemView.context, this, "SOURCE_SCREEN_MY_VIDEOS")
        }
        holder.itemView.context.startActivity(intent)
    }

    /**
     * An event is sent only for the WhatsApp label and a non-null category. For example, a null
     * category builds the map but logs nothing.
     */
    private fun trackShareEvent(type: String, category: String?, context: Context) {
        val analyticsDataMap = HashMap<String?, Any?>()
        analyticsDataMap["ACTION"] = type
        if (type == "Whatsapp share now click") {
            if (category != null) {
                analyticsDataMap["Category selected"] = category
                GrowthEventLogger.trackGrowthEvent(analyticsDataMap, context)
            }
        }
    }

    /**
     * Implemented by the screen hosting the list to carry out deletion, sharing and download.
     */
    interface VideoOptionsListener {
        fun onVideoSelected(videoId: String)
        fun onShareWithOptions(share: Boolean, txtToShare: String?, shareUrl: String?, shareText: String?)
        fun onShareVideo(txtToShare: String?, shareUrl: String?, shareText: String?)
        fun getSelectedPosition(): Int?
    }
}
