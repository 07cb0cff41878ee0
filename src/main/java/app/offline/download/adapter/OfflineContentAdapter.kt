/*
 * Shows offline content items in a RecyclerView with two row layouts: one for items whose category
 * equals the document type, and one for all other items. refreshData loads a map of items into
 * three stores: offlineMap for lookup by key, offlineList for the shown rows, and
 * offlineListSearch as the full set the filter searches. The filter replaces offlineList with its
 * matches, sortList reorders offlineList in place, and updateItemProgress edits an item found
 * through offlineMap. Row and icon taps go to the optional OnItemActionListener, and video row
 * taps also send an analytics event; every change redraws the whole list.
 */
package app.offline.download.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CourseStoreAnalytics
import app.content.dao.ContentItem
import app.inject.payactivity.visibilityFromBoolean
import app.ui.binding.ItemOfflineDownloadPdfBinding
import app.ui.binding.OfflineDownloadVideoBinding
import app.util.AppHelper
import app.util.AppUtils
import app.util.ErrorLogger
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import java.util.Locale

/**
 * offlineList holds the rows that are shown. offlineListSearch holds the items the filter
 * searches, so a new query starts from the full set rather than from the last result.
 */
@SuppressLint("NotifyDataSetChanged")
class OfflineContentAdapter(
    private var offlineList: ArrayList<ContentItem>,
    private var offlineListSearch: ArrayList<ContentItem>,
    private val listener: OnItemActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Keyed the same way as the map given to refreshData. updateItemProgress finds items here, so
     * this map must hold the same item objects as the lists.
     */
    var offlineMap: HashMap<String, ContentItem> = hashMapOf()

    override fun getItemCount(): Int = offlineList.size

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate the right
     * binding straight from it.
     */
    override fun getItemViewType(position: Int): Int {
        val data = offlineList[position]
        return if (data?.category == AppHelper.ContentType.DOCUMENT.value.toString()) {
            R.layout.item_offline_download_pdf
        } else {
            R.layout.item_offline_download_video
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = offlineList[position]
        // This category test repeats the one in getItemViewType. If the two tests disagree, the
        // cast to the holder type throws ClassCastException.
        if (data.category == AppHelper.ContentType.DOCUMENT.value.toString()) {
            (holder as PdfViewHolder).bind(data)
        } else {
            (holder as VideoViewHolder).bind(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the PDF layout id builds a video holder.
        return if (viewType == R.layout.item_offline_download_pdf) {
            val binding = ItemOfflineDownloadPdfBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            PdfViewHolder(binding)
        } else {
            val binding = OfflineDownloadVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            VideoViewHolder(binding)
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs off the main thread and reads offlineListSearch, which refreshData replaces
             * with a new list on the main thread.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val resultList = ArrayList<ContentItem>()
                if (offlineListSearch == null) {
                    offlineListSearch = offlineList
                }
                // With a null constraint, values is never set, so publishResults leaves the shown
                // list as it is. Otherwise the result keeps every item whose url passes
                // containsIgnoreCase against the query, in the search list's order.
                constraint?.let { query ->
                    if (offlineListSearch != null && offlineListSearch.size > 0) {
                        for (item in offlineListSearch) {
                            if (AppUtils.containsIgnoreCase(item.url, query.toString())) {
                                resultList.add(item)
                            }
                        }
                    }
                    filterResults.values = resultList
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Filter calls this on the main thread. After it runs, offlineList is the filter's
                // own result list, so later sorts and refreshData work on that list.
                results.values?.let { filteredResults ->
                    offlineList = filteredResults as ArrayList<ContentItem>
                    listener?.onListSizeChanged(offlineList.size)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Lists of zero or one item skip sorting. An unknown sortOrder changes nothing, but every call
     * still redraws. sortWith is stable, so items that compare equal keep their relative order.
     */
    fun sortList(sortOrder: Int) {
        when (sortOrder) {
            AppHelper.SortOrder.RECENT.value -> {
                if (offlineList.size > 1) {
                    offlineList.sortWith(RecentFirstComparator())
                }
            }

            AppHelper.SortOrder.NAME_ASC.value -> {
                if (offlineList.size > 1) {
                    offlineList.sortWith(NameAscComparator())
                }
            }

            AppHelper.SortOrder.NAME_DESC.value -> {
                if (offlineList.size > 1) {
                    offlineList.sortWith(NameDescComparator())
                }
            }

            AppHelper.SortOrder.LENGTH.value -> {
                if (offlineList.size > 1) {
                    offlineList.sortWith(LengthComparator())
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * offlineList is cleared and refilled in place in HashMap iteration order, so callers need
     * sortList afterward for a defined order. The search list gets a fresh copy, so the next
     * filter sees every item, while the shown list drops any active filter.
     */
    fun refreshData(offline: HashMap<String, ContentItem>) {
        offlineMap?.clear()
        offlineMap?.putAll(offline)
        offlineList.clear()
        offlineList.addAll(offline.values)
        offlineListSearch = ArrayList(offline.values)
        notifyDataSetChanged()
    }

    /**
     * Mutates the stored item in place; the lists hold the map's own items, so the shown list keeps
     * its filter and order and only redraws. An unknown id changes nothing but still redraws.
     */
    fun updateItemProgress(id: String, type: Int) {
        val data = offlineMap?.get(id)
        data?.type = type
        notifyDataSetChanged()
    }

    /**
     * onListSizeChanged fires only when filter results are published, not on refreshData or
     * sortList.
     */
    interface OnItemActionListener {
        fun onListSizeChanged(size: Int)
        fun onPdfOpened(pdfData: ContentItem)
        fun onVideoRemoveRequested(videoData: ContentItem)
        fun onVideoOpened(videoData: ContentItem)
        fun onVideoDeleteRequested(videoData: ContentItem)
    }

    /**
     * Click listeners are set again on every bind because holders are reused for other items. The
     * delete icon reports through onVideoDeleteRequested, the same callback the video rows use.
     */
    inner class PdfViewHolder(val binding: ItemOfflineDownloadPdfBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(pdfData: ContentItem) {
            binding.tvTitle.text = pdfData.url

            // Handle icon and item clicks
            binding.ivDeleteButton.setOnClickListener {
                handleIconClick(pdfData)
            }
            itemView.setOnClickListener {
                handleItemClick(pdfData)
            }
        }

        private fun handleItemClick(pdfData: ContentItem) {
            listener?.onPdfOpened(pdfData)
        }

        private fun handleIconClick(pdfData: ContentItem) {
            listener?.onVideoDeleteRequested(pdfData)
        }
    }

    inner class VideoViewHolder(val binding: OfflineDownloadVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(videoData: ContentItem) {
            // Passed to the row click handler so that exhausted rows ignore taps.
            var isExhausted = false
            binding.tvTitle.text = videoData.url
            // Update UI elements based on video data
            binding.tvVideoTime.visibility = (videoData.createdAt > 1).visibilityFromBoolean()
            binding.tvVideoTime.text = AppUtils.formatDurationClock(videoData.createdAt)
            // Exhausted when a limit flag is YES and its paired counter is used up: duration flag
            // YES with downloadStatus at or below 0, or views flag YES with startTime at or below
            // 0. Example: views flag YES and startTime 0 gives exhausted; views flag YES and
            // startTime 120, with the duration flag NO, gives not exhausted.
            isExhausted =
                (videoData.numOfflineDuration == AppHelper.TriState.YES.value || videoData.numOfflineViews == AppHelper.TriState.YES.value) && (((videoData.numOfflineDuration == AppHelper.TriState.YES.value) && videoData.downloadStatus!! <= 0) || (videoData.numOfflineViews == AppHelper.TriState.YES.value) && videoData.startTime!! <= 0)
            binding.tvExhausted.visibility = (isExhausted).visibilityFromBoolean()
            // Exhausted rows are dimmed to half opacity in addition to showing the exhausted
            // label.
            itemView.alpha = if (isExhausted) 0.5f else 1.0f
            // downloadStatus fills the views-remaining text. It is hidden when the value is null
            // or -1, or when the duration flag is NO.
            if (videoData.downloadStatus != null && videoData.numOfflineDuration != AppHelper.TriState.NO.value && videoData.downloadStatus != -1) {
                binding.tvViews.visibility = View.VISIBLE
                val viewsText = ValmeraApplication.appContext.getString(R.string.views_remaining)
                binding.tvViews.text = String.format(viewsText, videoData.downloadStatus)
                binding.tvViews.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_remove_red_eye_secondary,
                    0,
                    0,
                    0
                )
            }else{
                binding.tvViews.visibility = View.GONE
            }
            // startTime fills the duration-available text through formatDurationText. It is hidden
            // when the value is null or -1, or when the views flag is NO.
            if (videoData.startTime != null && videoData.numOfflineViews != AppHelper.TriState.NO.value && videoData.startTime != -1L) {
                binding.tvDuration.visibility = View.VISIBLE
                val durationText =
                    ValmeraApplication.appContext.getString(R.string.duration_available)
                val durationValue = AppUtils.formatDurationText(binding.root.context, videoData.startTime!!)
                binding.tvDuration.text = String.format(
                    durationText, durationValue
                )
            } else {
                binding.tvDuration.visibility = View.GONE
            }
            videoData.expiryDate?.let { expiryDate ->
                val showProgress =
                    expiryDate >= 1 && expiryDate < videoData.createdAt
                if (showProgress) {
                    val displayProgress =
                        ((expiryDate.toFloat() / videoData.createdAt) * 100).toInt()
                    binding.pbLastSeek.visibility = View.VISIBLE
                    binding.pbLastSeek.progress = displayProgress
                }
            }
            // Download state codes: 0, -1 and 2 show the loader, 4 a cross, 3 a trash icon
            when (videoData.type) {
                0, -1, 2 -> {
                    binding.ivDeleteButton.visibility = View.GONE
                    binding.pbLoading.visibility = View.VISIBLE
                }

                4 -> {
                    binding.ivDeleteButton.visibility = View.VISIBLE
                    binding.pbLoading.visibility = View.GONE
                    binding.ivDeleteButton.setImageDrawable(
                        ErrorLogger.getDrawable(
                            R.drawable.ic_close_cross_red,
                            itemView.context
                        )
                    )
                }

                3 -> {
                    binding.ivDeleteButton.visibility = View.VISIBLE
                    binding.pbLoading.visibility = View.GONE
                    binding.ivDeleteButton.setImageDrawable(
                        ErrorLogger.getDrawable(
                            R.drawable.ic_trash,
                            itemView.context
                        )
                    )
                }

                // State 1 and every unlisted code show the same download icon with the loader
                // hidden.
                1 -> {
                    binding.ivDeleteButton.visibility = View.VISIBLE
                    binding.pbLoading.visibility = View.GONE
                    binding.ivDeleteButton.setImageDrawable(
                        ErrorLogger.getDrawable(
                            R.drawable.ic_offline_dowload,
                            itemView.context
                        )
                    )
                }

                else -> {
                    binding.ivDeleteButton.visibility = View.VISIBLE
                    binding.pbLoading.visibility = View.GONE
                    binding.ivDeleteButton.setImageDrawable(
                        ErrorLogger.getDrawable(
                            R.drawable.ic_offline_dowload,
                            itemView.context
                        )
                    )
                }
            }
            // Handle icon and item clicks
            binding.ivDeleteButton.setOnClickListener {
                handleIconClick(videoData)
            }
            itemView.setOnClickListener {
                handleItemClick(videoData, isExhausted)
            }
        }

        /**
         * The analytics event is sent on every tap, even for exhausted rows. totalVideos counts
         * the rows shown now, which is the filtered count while a query is active.
         */
        private fun handleItemClick(videoData: ContentItem, isExhausted: Boolean) {
            val properties = HashMap<String, Any>().apply {
                put("videoName", videoData.url)
                put("contentId", videoData.key)
                put("totalVideos", offlineList.size)
            }
            itemView.context?.let {
                CourseStoreAnalytics.trackOfflineDownloadContent(
                    it, properties
                )
            }
            // A non-exhausted row in state 3 asks for removal, and any other non-exhausted row
            // opens. Exhausted rows do neither.
            if (videoData.type == 3 && !isExhausted) {
                listener?.onVideoRemoveRequested(videoData)
            } else if (!isExhausted) {
                listener?.onVideoOpened(videoData)
            }
        }

        private fun handleIconClick(videoData: ContentItem) {
            listener?.onVideoDeleteRequested(videoData)
        }
    }

    /**
     * Lowercasing with Locale.ROOT makes the name order the same on every device locale, and it
     * ignores case.
     */
    class NameAscComparator : Comparator<ContentItem> {
        override fun compare(filterItem: ContentItem, filterItem2: ContentItem): Int {
            return compareValues(
                filterItem.url.lowercase(Locale.ROOT),
                filterItem2.url.lowercase(Locale.ROOT)
            )
        }
    }

    /**
     * Swapping the arguments of the ascending comparison gives descending order.
     */
    class NameDescComparator : Comparator<ContentItem> {
        override fun compare(filterItem: ContentItem, filterItem2: ContentItem): Int {
            return compareValues(
                filterItem2.url.lowercase(Locale.ROOT),
                filterItem.url.lowercase(Locale.ROOT)
            )
        }
    }

    /**
     * Arguments are swapped, so the largest createdAt comes first.
     */
    class LengthComparator : Comparator<ContentItem> {
        override fun compare(filterItem: ContentItem, filterItem2: ContentItem): Int {
            return compareValues(filterItem2.createdAt, filterItem.createdAt)
        }
    }

    /**
     * Arguments are swapped, so the largest manifestUrl value comes first.
     */
    class RecentFirstComparator : Comparator<ContentItem> {
        override fun compare(filterItem: ContentItem, filterItem2: ContentItem): Int {
            return compareValues(filterItem2.manifestUrl, filterItem.manifestUrl)
        }
    }
}
