/*
 * Shows a course's content as a scrolling list of folder, video, document, test and live-class
 * rows, choosing a row layout from each item's type and filling it from a ContentBaseModel.
 * getItemViewType and onBindViewHolder branch on the same type values, so each bind method can
 * cast the holder it receives to the matching holder class. Video and live rows look up their
 * offline state in the optional DownloadTracker, store it in the model's status, and turn it into
 * download icons or a spinner. Taps are passed to a ContentListener, mostly with a
 * CourseStoreAnalytics event sent first. openContent is the separate entry point that opens or
 * downloads PDF and zip documents; zip downloads are limited to one at a time by an adapter-wide
 * flag. The adapter keeps the caller's list, a context saved when views are created, and a tracker
 * the caller must set before binding.
 */
package app.course.content

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo

import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.model.videostore.course.Label
import co.valmera.app.ui.common.videostore.batchdetail.FileDownloadWorker

import com.google.android.exoplayer2.offline.Download

import app.analytics.CourseStoreAnalytics
import app.inject.payactivity.setGone
import app.inject.payactivity.isNo
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.inject.payactivity.visibilityFromBoolean
import app.inject.payactivity.setVisible
import app.offline.manager.DownloadTracker
import app.util.AppHelper
import app.util.AppHelper.ContentType
import app.util.AppHelper.UpdateAction
import app.util.AppUtils
import app.util.AttachmentDownloader
import app.util.ErrorLogger
import app.util.FileUtils
import app.util.ShareHelper.VideoHostType
import app.util.ViewUtils

/**
 * lockable set to true stops the lock icon from showing on video, document and test rows even when
 * the item is locked. showAttempts set to true stops the adapter from making the
 * remaining-attempts count and the re-attempt link visible on test rows. courseId is added to
 * every analytics parameter map that buildContentParams builds.
 */
class ContentAdapter(
    contentList: ArrayList<ContentBaseModel>,
    private val contentListener: ContentListener,
    private val lockable: Boolean = false,
    private val showAttempts: Boolean = false,
    val courseId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the same ArrayList the caller passed in and is never reassigned, so appendContent and
     * clearContent change the caller's list as well. Binding and the click handlers use the !! and
     * list?.apply forms on this field.
     */
    private var list: ArrayList<ContentBaseModel>? = contentList
    /**
     * Set to the parent's context each time onCreateViewHolder runs, and null until the first row
     * is created. Duration formatting, analytics calls and colour lookups use it, and the
     * analytics calls are skipped while it is null.
     */
    var mContext: Context? = null
    /**
     * Set by the owner from outside. While it is null, bind methods skip the tracker lookup and
     * choose download icons from whatever status the model already holds.
     */
    var downloadTracker: DownloadTracker? = null

    /**
     * The view-type constants are layout resource ids. getItemViewType returns them and
     * onCreateViewHolder inflates them directly, so each type value and its layout always stay
     * paired.
     */
    companion object {
        /** The listener the adapter was built with, for the document download callback. */
        fun getContentListener(adapter: ContentAdapter): ContentListener = adapter.contentListener

        private const val TYPE_FOLDER = R.layout.item_video_course_content_folder
        private const val TYPE_VIDEO = R.layout.item_video_course_content_video
        private const val TYPE_DOCUMENT = R.layout.item_video_course_content_doc
        private const val TYPE_TEST = R.layout.item_video_course_content_test
        private const val TYPE_LIVE_VIDEO = R.layout.item_video_live
        private const val TYPE_COURSE_LIVE_VIDEO = R.layout.item_course_video_live
    }


    /**
     * Maps the item's content type to one of the layout-id constants. Any type not listed here
     * gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list?.get(position)?.type) {
            ContentType.FOLDER.value -> TYPE_FOLDER
            ContentType.VIDEO.value -> TYPE_VIDEO
            ContentType.DOCUMENT.value -> TYPE_DOCUMENT
            ContentType.TEST.value -> TYPE_TEST
            ContentType.LIVE.value -> {
                // Live items use one of two layouts, chosen by courseLiveVideos. onBindViewHolder
                // makes the same choice, which keeps the holder class and the bind method in step.
                if (list!![position].courseLiveVideos.isYes()) TYPE_COURSE_LIVE_VIDEO else TYPE_LIVE_VIDEO
            }
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is itself a layout id, so it is inflated without a lookup table. attachToRoot
        // is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(viewType, parent, false)
        // Each row creation saves the context here, so the last parent's context is the one that
        // later bind and click code uses.
        mContext = parent.context
        return when (viewType) {
            TYPE_FOLDER -> {
                FolderViewHolder(view)
            }
            TYPE_VIDEO -> {
                VideoViewHolder(view)
            }
            TYPE_DOCUMENT -> {
                DocumentViewHolder(view)
            }
            TYPE_TEST -> {
                TestViewHolder(view)
            }
            TYPE_LIVE_VIDEO -> {
                LiveVideoViewHolder(view)
            }
            TYPE_COURSE_LIVE_VIDEO -> {
                CourseLiveVideoViewHolder(view)
            }
            else -> FolderViewHolder(view)
        }
    }


    /**
     * Chooses the bind method with the same type tests as getItemViewType, so the cast at the top
     * of each bind method matches the holder that onCreateViewHolder built. A type with no branch
     * leaves the row unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contentBaseModel = list!![position]
        when (contentBaseModel.type) {
            ContentType.FOLDER.value -> {
                bindFolderViewHolder(holder, contentBaseModel)
            }
            ContentType.VIDEO.value -> {
                bindVideoViewHolder(holder, contentBaseModel)
            }
            ContentType.DOCUMENT.value -> {
                bindDocumentViewHolder(holder, contentBaseModel)
            }
            ContentType.TEST.value -> {
                bindTestViewHolder(holder, contentBaseModel)
            }

            ContentType.LIVE.value -> {
                if (contentBaseModel.courseLiveVideos.isYes()) {
                    bindCourseLiveVideoViewHolder(holder, contentBaseModel)
                } else {
                    bindLiveVideoViewHolder(holder, contentBaseModel)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Gives 0 if the list reference is null, so the list then shows no rows.
        return list?.size ?: 0
    }

    /**
     * Adds to the end of the shared list and redraws every row, because notifyDataSetChanged gives
     * no range to update.
     */
    fun appendContent(content: ArrayList<ContentBaseModel>) {
        list?.addAll(content)
        notifyDataSetChanged()
    }

    /**
     * Empties the caller's list in place and redraws every row, so a later appendContent starts
     * again from position 0.
     */
    fun clearContent() {
        list?.clear()
        notifyDataSetChanged()
    }

    /**
     * Fills a folder row with its name, a summary of its counts, an added or deleted badge, and an
     * optional label.
     */
    private fun bindFolderViewHolder(holder: RecyclerView.ViewHolder, model: ContentBaseModel) {
        val folderViewHolder = holder as FolderViewHolder
        folderViewHolder.tvFolderName.text = model.name

        // With no resource model the description is INVISIBLE rather than GONE, so the row keeps
        // its height.
        if (model.contentFolderResourceModel == null) {
            folderViewHolder.tvFolderDesc.visibility = View.INVISIBLE
        } else {
            // Each count above zero is added with its string resource, and a comma goes before
            // every part except the first. For example, videos 3, files 0 and tests 2 give "3"
            // plus the videos string, then ", 2" plus the test string. If all three are 0 the
            // builder stays empty and the description is hidden.
            val folderDesc = StringBuilder("")

            if (model.contentFolderResourceModel!!.videos > 0) {
                folderDesc.append(model.contentFolderResourceModel!!.videos)
                folderDesc.append(holder.itemView.context.getString(R.string.videos))
            }

            if (model.contentFolderResourceModel!!.files > 0) {
                if (folderDesc.isNotEmpty()) {
                    folderDesc.append(", ").append(model.contentFolderResourceModel!!.files)
                    folderDesc.append(holder.itemView.context.getString(R.string.files))
                } else {
                    folderDesc.append(model.contentFolderResourceModel!!.files)
                    folderDesc.append(holder.itemView.context.getString(R.string.files))
                }
            }

            if (model.contentFolderResourceModel!!.tests > 0) {
                if (folderDesc.isNotEmpty()) {
                    folderDesc.append(", ").append(model.contentFolderResourceModel!!.tests)
                    folderDesc.append(holder.itemView.context.getString(R.string.test_with_space))
                } else {
                    folderDesc.append(model.contentFolderResourceModel!!.tests)
                    folderDesc.append(holder.itemView.context.getString(R.string.test_with_space))
                }
            }

            if (folderDesc.isNotEmpty()) {
                folderViewHolder.tvFolderDesc.text = folderDesc.toString()
                folderViewHolder.tvFolderDesc.visibility = View.VISIBLE
            } else {
                folderViewHolder.tvFolderDesc.visibility = View.INVISIBLE
            }

        }
        // An empty or null actionType hides the badge. Otherwise actionType is matched against the
        // ADD and DELETE statuses without regard to case, and each gives its own text and colour.
        if (!TextUtils.isEmpty(model.actionType)) {
            folderViewHolder.tvUpdateStatus.visibility = View.VISIBLE
            when {
                model.actionType!!.equals(UpdateAction.ADD.updateStatus, true) -> {
                    folderViewHolder.tvUpdateStatus.text =
                        ValmeraApplication.instance.getString(R.string.plus_add)
                    folderViewHolder.tvUpdateStatus.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.update_status_add
                        )
                    )
                }
                model.actionType!!.equals(UpdateAction.DELETE.updateStatus, true) -> {
                    folderViewHolder.tvUpdateStatus.text =
                        ValmeraApplication.instance.getString(R.string.minus_delete)
                    folderViewHolder.tvUpdateStatus.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.update_status_delete
                        )
                    )
                }
            }
        } else {
            folderViewHolder.tvUpdateStatus.visibility = View.GONE
        }


        // The folder row's label comes from the tag field. The live row passes emblem to the same
        // helper.
        bindLabel(model.tag, folderViewHolder.llLabel, folderViewHolder.tvLabel)
    }

    @SuppressLint("SetTextI18n")
    private fun bindVideoViewHolder(holder: RecyclerView.ViewHolder, model: ContentBaseModel) {
        val videoViewHolder = holder as VideoViewHolder
        ViewUtils.loadImageWithPlaceholder(
            videoViewHolder.ivThumbnail,
            model.thumbnailUrl,
            R.drawable.course_placeholder
        )
        videoViewHolder.tvTitle.text = model.name
        if (!TextUtils.isEmpty(model.duration)) {
            // normalizeTimeOfDay is handed mContext, which onCreateViewHolder has already set
            // before any bind can run.
            videoViewHolder.tvDuration.text =
                AppUtils.normalizeTimeOfDay(model.duration, mContext)
        }

        // The lock icon replaces the play icon only when the adapter is not lockable and locked
        // equals TriState.YES. Every other case shows play.
        if (!lockable && model.locked == AppHelper.TriState.YES.value) {
            videoViewHolder.ivLocked.visibility = View.VISIBLE
            videoViewHolder.ivPlay.visibility = View.GONE
        } else {
            videoViewHolder.ivLocked.visibility = View.GONE
            videoViewHolder.ivPlay.visibility = View.VISIBLE
        }

        if (!TextUtils.isEmpty(model.actionType)) {
            videoViewHolder.tvUpdateStatus.visibility = View.VISIBLE
            when {
                model.actionType!!.equals(UpdateAction.ADD.updateStatus, true) -> {
                    videoViewHolder.tvUpdateStatus.text =
                        ValmeraApplication.instance.getString(R.string.plus_add)
                    videoViewHolder.tvUpdateStatus.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.update_status_add
                        )
                    )
                }
                model.actionType!!.equals(UpdateAction.DELETE.updateStatus, true) -> {
                    videoViewHolder.tvUpdateStatus.text =
                        ValmeraApplication.instance.getString(R.string.minus_delete)
                    videoViewHolder.tvUpdateStatus.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.update_status_delete
                        )
                    )
                }
            }
        } else {
            videoViewHolder.tvUpdateStatus.visibility = View.GONE
        }
        // isLockedForStudent is a separate flag from locked. The icon is INVISIBLE rather than
        // GONE, so the row layout does not shift.
        if (model.isLockedForStudent == AppHelper.TriState.YES.value) {
            videoViewHolder.ivStudentLocked.visibility = View.VISIBLE
        } else {
            videoViewHolder.ivStudentLocked.visibility = View.INVISIBLE
        }

        // Rows are recycled, so every optional part is hidden and the dimming is undone here,
        // before the branches below show what this item needs.
        videoViewHolder.llViewsRemaining.visibility = View.GONE
        videoViewHolder.llDurationRemaining.visibility = View.GONE
        videoViewHolder.tvThreshold.visibility = View.GONE
        videoViewHolder.pbViewProgress.visibility = View.GONE

        holder.itemView.alpha = 1f

        // A threshold message takes priority. When thresholdText is set, the views-remaining and
        // duration-remaining rows stay hidden, whatever the limits are.
        if (!TextUtils.isEmpty(model.thresholdText)) {
            videoViewHolder.tvThreshold.visibility = View.VISIBLE
            videoViewHolder.tvThreshold.text = model.thresholdText
            if (!TextUtils.isEmpty(model.thresholdColor)) {
                try {
                    // Alpha is set before the colour is parsed, so a colour string that fails to
                    // parse still leaves the row at 0.75 alpha, with the text in its default
                    // colour.
                    holder.itemView.alpha = 0.75f
                    videoViewHolder.tvThreshold.setTextColor(Color.parseColor(model.thresholdColor))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Both null and -1 for videoMaxCount mean no view limit. The row also needs a
            // non-empty videoCountKey, which is shown as the text. A colour that fails to parse
            // falls back to #E5E5E5.
            if (model.videoMaxCount != null && model.videoMaxCount != -1 && !TextUtils.isEmpty(model.videoCountKey)) {
                videoViewHolder.llViewsRemaining.visibility = View.VISIBLE
                videoViewHolder.tvViewsRemaining.text = model.videoCountKey

                try {
                    videoViewHolder.tvViewsRemaining.setTextColor(Color.parseColor(model.videoCountColor))
                } catch (e: Exception) {
                    videoViewHolder.tvViewsRemaining.setTextColor(Color.parseColor("#E5E5E5"))
                    e.printStackTrace()
                }
            }

            // Works like the view-count row, with -1L meaning no duration limit. videoDurationKey
            // gives the text and videoDurationColor the colour.
            if (model.videoMaxDuration != null && model.videoMaxDuration != -1L && !TextUtils.isEmpty(
                    model.videoDurationKey
                )
            ) {
                videoViewHolder.llDurationRemaining.visibility = View.VISIBLE
                videoViewHolder.tvDurationRemaining.text = model.videoDurationKey
                try {
                    videoViewHolder.tvDurationRemaining.setTextColor(Color.parseColor(model.videoDurationColor))
                } catch (e: Exception) {
                    videoViewHolder.tvDurationRemaining.setTextColor(Color.parseColor("#E5E5E5"))
                    e.printStackTrace()
                }
            }
        }

        // Progress is lastSeek as a share of the parsed duration divided by 1000. For example, a
        // parsed 300000 becomes 300, and lastSeek 90 gives 90 / 300 = 30 percent. A missing
        // duration makes the total 0, so the range check fails and the bar stays hidden.
        val lastSeek = model.lastSeek
        if (lastSeek != null) {
            val lastPosition = lastSeek.toLong()
            val totalDuration = (model.duration?.let { ErrorLogger.parseDuration(it) } ?: 0L) / 1000
            // The bar shows only when lastSeek is at least 1 and below the total. Unwatched and
            // finished videos therefore have no bar, and division by zero cannot happen.
            if (lastPosition >= 1 && lastPosition < totalDuration) {
                videoViewHolder.pbViewProgress.visibility = View.VISIBLE
                videoViewHolder.pbViewProgress.progress =
                    ((lastPosition.toFloat() / totalDuration) * 100).toInt()
            }
        }

        // The offline control appears only for downloadable items on the two listed video hosts
        // that have a URL. Every other video has both download views hidden.
        if (model.isDownloadable == AppHelper.TriState.YES.value &&
            (model.videoType == VideoHostType.JW_PLAYER.type || model.videoType == VideoHostType.EXO_HOSTED.type)
            && !TextUtils.isEmpty(model.url)
        ) {
            var download: Download? = null
            var downloadStatus = -1

            // The tracker is queried by the content URL parsed as a Uri, so the same URL must have
            // been used when the download was started.
            if (null != downloadTracker) {
                download = downloadTracker?.getDownload(Uri.parse(model.url))
            }

            if (null != download) {
                if (null != downloadTracker) {
                    downloadStatus = downloadTracker?.getDownload(Uri.parse(model.url))?.state ?: -1
                }
                // The tracker's state replaces model.status unless status already holds -200. The
                // next check still lets COMPLETED, FAILED, STOPPED and REMOVING overwrite even
                // that value.
                if (model.status == null || model.status != -200) {
                    model.status = downloadStatus
                }
                if (downloadStatus == Download.STATE_COMPLETED || downloadStatus == Download.STATE_FAILED || downloadStatus == Download.STATE_STOPPED || downloadStatus == Download.STATE_REMOVING) {
                    model.status = downloadStatus
                }
            }

            // QUEUED and DOWNLOADING show the spinner. FAILED shows a red cross, COMPLETED hides
            // both views, and STOPPED, REMOVING or any other status shows the download icon.
            // Without a tracker record, the status from the last bind or the listener decides.
            if (model.status == Download.STATE_DOWNLOADING || model.status == Download.STATE_QUEUED
            ) {
                videoViewHolder.ivDownload.visibility = View.INVISIBLE
                videoViewHolder.pbDownloading.visibility = View.VISIBLE
            } else if (model.status == Download.STATE_FAILED) {
                videoViewHolder.ivDownload.visibility = View.VISIBLE
                videoViewHolder.pbDownloading.visibility = View.GONE
                videoViewHolder.ivDownload.setImageDrawable(
                    ErrorLogger.getDrawable(
                        R.drawable.ic_close_cross_red,
                        holder.itemView.context
                    )
                )
            } else if (model.status == Download.STATE_COMPLETED) {
                videoViewHolder.ivDownload.visibility = View.GONE
                videoViewHolder.pbDownloading.visibility = View.GONE
                videoViewHolder.ivDownload.setImageDrawable(
                    ErrorLogger.getDrawable(
                        R.drawable.ic_offline_download_done,
                        holder.itemView.context
                    )
                )
            } else if (model.status == Download.STATE_STOPPED || model.status == Download.STATE_REMOVING) {
                videoViewHolder.ivDownload.visibility = View.VISIBLE
                videoViewHolder.pbDownloading.visibility = View.GONE
                videoViewHolder.ivDownload.setImageDrawable(
                    ErrorLogger.getDrawable(
                        R.drawable.ic_offline_dowload,
                        holder.itemView.context
                    )
                )
            } else {
                videoViewHolder.ivDownload.visibility = View.VISIBLE
                videoViewHolder.pbDownloading.visibility = View.GONE
                videoViewHolder.ivDownload.setImageDrawable(
                    ErrorLogger.getDrawable(
                        R.drawable.ic_offline_dowload,
                        holder.itemView.context
                    )
                )
            }
        } else {
            videoViewHolder.ivDownload.visibility = View.GONE
            videoViewHolder.pbDownloading.visibility = View.GONE
        }


        // Tapping the spinner sends an analytics event, then asks the listener to toggle with
        // true. name must be non-null, because the !! throws before the listener is called.
        holder.pbDownloading.setOnClickListener {
            val eventParams = HashMap<String, Any>()
            eventParams["videoName"] = model.name!!
            eventParams["contentId"] = model.id
            mContext?.let { CourseStoreAnalytics.trackOfflineDownloadIconClick(it, eventParams) }
            contentListener.onDownloadToggle(model, true)
        }

        // Unless the item has failed or finished, the spinner is shown at once, before the
        // listener acts. The second argument is true only when the status is FAILED.
        videoViewHolder.ivDownload.setOnClickListener {
            if (model.status != Download.STATE_FAILED && model.status != Download.STATE_COMPLETED) {
                videoViewHolder.ivDownload.visibility = View.INVISIBLE
                videoViewHolder.pbDownloading.visibility = View.VISIBLE
            }
            contentListener.onDownloadToggle(
                model,
                model.status == Download.STATE_FAILED
            )
        }
    }

    /**
     * Fills a test row with its name, lock icons, attempt details, marks or a status line, a badge
     * and a test-type icon. Later steps can hide views that earlier steps showed, so the order of
     * the blocks decides the final state.
     */
    private fun bindTestViewHolder(holder: RecyclerView.ViewHolder, model: ContentBaseModel) {
        val testViewHolder = holder as TestViewHolder
        if (!lockable && model.locked == AppHelper.TriState.YES.value) {
            testViewHolder.ivLocked.visibility = View.VISIBLE
        } else {
            testViewHolder.ivLocked.visibility = View.GONE
        }

        testViewHolder.tvTestName.text = model.name

        // totalAttempts of -1 means unlimited. Before any score there is an unlimited-attempts
        // line; once scoredMarks is set, the re-attempt link is shown in its place.
        if (model.totalAttempts == -1) {
            testViewHolder.tvNumAttemptsRem.visibility = View.GONE
            if (model.scoredMarks == null) {
                testViewHolder.tvTotalAttempts.text =
                    holder.itemView.context.getString(R.string.unlimited_attempts)
                testViewHolder.tvTotalAttempts.visibility = View.VISIBLE
                testViewHolder.tvReAttempt.visibility = View.GONE
            } else {
                testViewHolder.tvTotalAttempts.visibility = View.GONE
                testViewHolder.tvReAttempt.visibility = View.VISIBLE
            }
        } else {
            // For example, totalAttempts 3 with 1 remaining shows the plural string for 1 and
            // makes re-attempt visible. With 3 remaining, nothing has been used, so both are
            // hidden. With 0 remaining, the count shows but re-attempt is hidden.
            if (model.numberOfAttemptsRemaining < model.totalAttempts) {
                if (!showAttempts) {
                    testViewHolder.tvNumAttemptsRem.visibility = View.VISIBLE
                    testViewHolder.tvNumAttemptsRem.text =
                        ValmeraApplication.instance.resources.getQuantityString(
                            R.plurals.x_attempts_remaining,
                            model.numberOfAttemptsRemaining,
                            model.numberOfAttemptsRemaining
                        )
                }
            } else {
                testViewHolder.tvNumAttemptsRem.visibility = View.GONE
            }

            if (model.numberOfAttemptsRemaining > 0 && model.numberOfAttemptsRemaining < model.totalAttempts) {
                if (!showAttempts) {
                    testViewHolder.tvReAttempt.visibility = View.VISIBLE
                }
            } else {
                testViewHolder.tvReAttempt.visibility = View.GONE
            }
        }


        // When scored, marks are shown rounded with no decimals, for example 42.6 of 100 gives
        // "43" and "/100". This hides tvTotalAttempts even if the unlimited branch above showed
        // it.
        if (model.scoredMarks != null) {
            testViewHolder.llMarks.visibility = View.VISIBLE
            testViewHolder.tvTotalAttempts.visibility = View.GONE
            testViewHolder.tvScoredMarks.text = String.format("%.0f", model.scoredMarks)
            testViewHolder.tvMaxMarks.text = String.format("/%.0f", model.maxMarks)
        } else {
            testViewHolder.llMarks.visibility = View.GONE
            testViewHolder.tvTotalAttempts.visibility = View.VISIBLE
            // A subjective test with an emblem reads as submitted instead of showing an attempt
            // count.
            if (model.typeOfTest == AppHelper.TestType.SUBJECTIVE.value && model.emblem != null) {
                testViewHolder.tvTotalAttempts.text =
                    holder.itemView.context.getString(R.string.submitted_s_caps)
            } else {
                // Negative totals, which include the -1 for unlimited, show the unlimited text.
                // Other values use the plural attempts-allowed string.
                if (model.totalAttempts < 0) {
                    testViewHolder.tvTotalAttempts.text =
                        holder.itemView.context.getString(R.string.unlimited_attempts)
                } else {
                    testViewHolder.tvTotalAttempts.text =
                        holder.itemView.context.resources.getQuantityString(
                            R.plurals.x_attempts_allowed,
                            model.totalAttempts,
                            model.totalAttempts
                        )
                }
            }
        }

        // A TESTBOOK test with no attempts left hides the attempts line, whatever the blocks above
        // set.
        if (model.numberOfAttemptsRemaining == 0 && model.typeOfTest == AppHelper.TestType.TESTBOOK.value) {
            testViewHolder.tvTotalAttempts.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(model.actionType)) {
            testViewHolder.tvUpdateStatus.visibility = View.VISIBLE
            when {
                model.actionType!!.equals(UpdateAction.ADD.updateStatus, true) -> {
                    testViewHolder.tvUpdateStatus.text =
                        ValmeraApplication.instance.getString(R.string.plus_add)
                    testViewHolder.tvUpdateStatus.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.update_status_add
                        )
                    )
                }
                model.actionType!!.equals(UpdateAction.DELETE.updateStatus, true) -> {
                    testViewHolder.tvUpdateStatus.text =
                        ValmeraApplication.instance.getString(R.string.minus_delete)
                    testViewHolder.tvUpdateStatus.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.update_status_delete
                        )
                    )
                }
            }
        } else {
            testViewHolder.tvUpdateStatus.visibility = View.GONE
        }
        if (model.isLockedForStudent == AppHelper.TriState.YES.value) {
            testViewHolder.ivStudentLocked.visibility = View.VISIBLE
        } else {
            testViewHolder.ivStudentLocked.visibility = View.INVISIBLE
        }


        // When typeOfTest passes isYes, the subjective icon is used and the remaining-attempts
        // line is hidden, overriding the attempts block above.
        if (model.typeOfTest.isYes()) {
            testViewHolder.ivItemIcon.setImageDrawable(
                ErrorLogger.getDrawable(
                    R.drawable.ic_subjective_test_logo,
                    holder.itemView.context
                )
            )
            (holder as TestViewHolder).tvNumAttemptsRem.visibility = View.GONE
        } else {
            testViewHolder.ivItemIcon.setImageDrawable(
                ErrorLogger.getDrawable(
                    R.drawable.ic_test,
                    holder.itemView.context
                )
            )
        }
    }

    /**
     * Fills a plain live-class row: thumbnail, title, duration, two detail lines from emblem2 and
     * emblem3, delete and lock overlays, a label, the download control and row taps. This holder's
     * init sets no listeners, so every click handler for the row is attached here.
     */
    private fun bindLiveVideoViewHolder(holder: RecyclerView.ViewHolder, model: ContentBaseModel) {
        val liveVideoViewHolder = holder as LiveVideoViewHolder

        ViewUtils.loadImageWithPlaceholder(
            liveVideoViewHolder.ivThumbnail,
            model.thumbnailUrl,
            R.drawable.course_placeholder
        )
        liveVideoViewHolder.tvTitle.text = model.name
        if (!TextUtils.isEmpty(model.duration)) {
            liveVideoViewHolder.tvDuration.visibility = View.VISIBLE
            liveVideoViewHolder.tvDuration.text =
                AppUtils.normalizeTimeOfDay(model.duration, mContext)
        } else {
            liveVideoViewHolder.tvDuration.visibility = View.GONE
        }

        //emblem 2 - details1
        if (model.emblem2 != null) {
            if (!TextUtils.isEmpty(model.emblem2?.text)) {
                liveVideoViewHolder.llDetails1.visibility = View.VISIBLE
                liveVideoViewHolder.tvDetails1.text = model.emblem2?.text
                if (model.createdAt != null) {
                    liveVideoViewHolder.tvSubDetails1.visibility = View.VISIBLE
                    liveVideoViewHolder.ivDot.visibility = View.VISIBLE
                    liveVideoViewHolder.tvSubDetails1.text = model.createdAt
                }

                if (!TextUtils.isEmpty(model.emblem2?.iconUrl)) {
                    liveVideoViewHolder.ivDetails1.visibility = View.VISIBLE
                    ViewUtils.loadImageWithDrawable(
                        liveVideoViewHolder.ivDetails1, model.emblem2?.iconUrl,
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.ic_remove_red_eye_secondary
                        )
                    )
                } else {
                    liveVideoViewHolder.ivDetails1.visibility = View.GONE
                }
            } else {
                liveVideoViewHolder.llDetails1.visibility = View.GONE
            }
        } else {
            liveVideoViewHolder.llDetails1.visibility = View.GONE
        }

        if (model.emblem3 != null) {
            if (!TextUtils.isEmpty(model.emblem3?.text)) {
                liveVideoViewHolder.llDetails2.visibility = View.VISIBLE
                liveVideoViewHolder.tvDetails2.text = model.emblem3?.text
                if (!TextUtils.isEmpty(model.emblem3?.iconUrl)) {
                    liveVideoViewHolder.ivDetails2.visibility = View.VISIBLE
                    ViewUtils.loadImageWithDrawable(
                        liveVideoViewHolder.ivDetails2,
                        model.emblem3?.iconUrl,
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.ic_remove_red_eye_secondary
                        )
                    )
                } else {
                    liveVideoViewHolder.ivDetails2.visibility = View.GONE
                }
            } else {
                liveVideoViewHolder.llDetails2.visibility = View.GONE
            }
        } else {
            liveVideoViewHolder.llDetails2.visibility = View.GONE
        }


        // The delete icon is shown only when isDeletable equals TriState.YES.
        liveVideoViewHolder.ivDelete.setVisibility(if (model.isDeletable == AppHelper.TriState.YES.value) View.VISIBLE else View.GONE)

        // The lock overlay is looked up by id on each bind instead of being stored in the holder.
        // The !! means the layout must contain ivLockLayer.
        if (model.locked == AppHelper.TriState.YES.value) {
            holder.itemView.findViewById<ImageView>(R.id.ivLockLayer)!!.setVisible()
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivLockLayer)!!.setGone()
        }


        // This row's label comes from emblem.
        bindLabel(model.emblem, liveVideoViewHolder.llLabel, liveVideoViewHolder.tvLabel)

        // The delete icon calls onLiveJoin with true, not onDeleteRequested.
        liveVideoViewHolder.ivDelete.setOnClickListener {
            contentListener.onLiveJoin(model, true)
        }


        // Chooses the download state just as the video row does, but here the whole llDownloading
        // container is shown or hidden as one.
        if (model.isDownloadable == AppHelper.TriState.YES.value &&
            (model.videoType == VideoHostType.JW_PLAYER.type || model.videoType == VideoHostType.EXO_HOSTED.type)
            && !TextUtils.isEmpty(model.url)
        ) {
            liveVideoViewHolder.llDownloading.visibility = View.VISIBLE
            var download: Download? = null
            var downloadStatus = -1

            if (null != downloadTracker) {
                download = downloadTracker?.getDownload(Uri.parse(model.url))
            }

            if (null != download) {
                if (null != downloadTracker) {
                    downloadStatus = downloadTracker?.getDownload(Uri.parse(model.url))?.state ?: -1
                }
                if (model.status == null || model.status != -200) {
                    model.status = downloadStatus
                }
                if (downloadStatus == Download.STATE_COMPLETED || downloadStatus == Download.STATE_FAILED || downloadStatus == Download.STATE_STOPPED || downloadStatus == Download.STATE_REMOVING) {
                    model.status = downloadStatus
                }
            }

            if (model.status == Download.STATE_DOWNLOADING || model.status == Download.STATE_QUEUED
            ) {
                liveVideoViewHolder.ivDownload.visibility = View.INVISIBLE
                liveVideoViewHolder.pbDownloading.visibility = View.VISIBLE
            } else if (model.status == Download.STATE_FAILED) {
                liveVideoViewHolder.ivDownload.visibility = View.VISIBLE
                liveVideoViewHolder.pbDownloading.visibility = View.GONE
                liveVideoViewHolder.ivDownload.setImageDrawable(
                    ErrorLogger.getDrawable(
                        R.drawable.ic_close_cross_red,
                        holder.itemView.context
                    )
                )
            } else if (model.status == Download.STATE_COMPLETED) {
                liveVideoViewHolder.ivDownload.visibility = View.GONE
                liveVideoViewHolder.pbDownloading.visibility = View.GONE
                liveVideoViewHolder.ivDownload.setImageDrawable(
                    ErrorLogger.getDrawable(
                        R.drawable.ic_offline_download_done,
                        holder.itemView.context
                    )
                )
            } else if (model.status == Download.STATE_STOPPED || model.status == Download.STATE_REMOVING) {
                liveVideoViewHolder.ivDownload.visibility = View.VISIBLE
                liveVideoViewHolder.pbDownloading.visibility = View.GONE
                liveVideoViewHolder.ivDownload.setImageDrawable(
                    ErrorLogger.getDrawable(
                        R.drawable.ic_offline_dowload,
                        holder.itemView.context
                    )
                )
            } else {
                liveVideoViewHolder.ivDownload.visibility = View.VISIBLE
                liveVideoViewHolder.pbDownloading.visibility = View.GONE
                liveVideoViewHolder.ivDownload.setImageDrawable(
                    ErrorLogger.getDrawable(
                        R.drawable.ic_offline_dowload,
                        holder.itemView.context
                    )
                )
            }
        } else {
            liveVideoViewHolder.llDownloading.visibility = View.GONE
        }



        // Sends the same analytics event and toggle call as the video row's spinner. name must be
        // non-null.
        liveVideoViewHolder.pbDownloading.setOnClickListener {
            val eventParams = HashMap<String, Any>()
            eventParams["videoName"] = model.name!!
            eventParams["contentId"] = model.id
            mContext?.let { CourseStoreAnalytics.trackOfflineDownloadIconClick(it, eventParams) }
            contentListener.onDownloadToggle(model, true)
        }

        // Unlike the video row, the icon here is set to GONE rather than INVISIBLE while the
        // spinner shows.
        liveVideoViewHolder.ivDownload.setOnClickListener {
            if (model.status != Download.STATE_FAILED && model.status != Download.STATE_COMPLETED) {
                liveVideoViewHolder.ivDownload.visibility = View.GONE
                liveVideoViewHolder.pbDownloading.visibility = View.VISIBLE
            }
            contentListener.onDownloadToggle(
                model,
                model.status == Download.STATE_FAILED
            )
        }

        // A tap on the row selects the item and then asks the listener to refresh it, in that
        // order.
        holder.itemView.setOnClickListener {
            contentListener.onContentSelect(model)
            contentListener.onContentRefresh(model)
        }

    }

    /**
     * Fills a course live-class row: download control, thumbnail, title, duration, faculty name,
     * trial and date labels, joined and enrolled counts, a menu icon and click handlers. Each text
     * view is made visible first, and its text and colour are set only when it ended up visible.
     */
    private fun bindCourseLiveVideoViewHolder(
        holder: RecyclerView.ViewHolder,
        model: ContentBaseModel
    ) {
        val liveVideoViewHolder = holder as CourseLiveVideoViewHolder
        if (model.isDownloadable == AppHelper.TriState.YES.value &&
            (model.videoType == VideoHostType.JW_PLAYER.type || model.videoType == VideoHostType.EXO_HOSTED.type)
            && !TextUtils.isEmpty(model.url)
        ) {
            liveVideoViewHolder.llDownloading.visibility = View.VISIBLE
            var download: Download? = null
            var downloadStatus = -1

            if (null != downloadTracker) {
                download = downloadTracker?.getDownload(Uri.parse(model.url))
            }

            if (null != download) {
                if (null != downloadTracker) {
                    downloadStatus = downloadTracker?.getDownload(Uri.parse(model.url))?.state ?: -1
                }
                if (model.status == null || model.status != -200) {
                    model.status = downloadStatus
                }
                if (downloadStatus == Download.STATE_COMPLETED || downloadStatus == Download.STATE_FAILED || downloadStatus == Download.STATE_STOPPED || downloadStatus == Download.STATE_REMOVING) {
                    model.status = downloadStatus
                }
            }

            if (model.status == Download.STATE_DOWNLOADING || model.status == Download.STATE_QUEUED
            ) {
                liveVideoViewHolder.ivDownload.visibility = View.INVISIBLE
                liveVideoViewHolder.pbDownloading.visibility = View.VISIBLE
            } else if (model.status == Download.STATE_FAILED) {
                liveVideoViewHolder.ivDownload.visibility = View.VISIBLE
                liveVideoViewHolder.pbDownloading.visibility = View.GONE
                liveVideoViewHolder.ivDownload.setImageDrawable(
                    ErrorLogger.getDrawable(
                        R.drawable.ic_close_cross_red,
                        holder.itemView.context
                    )
                )
            } else if (model.status == Download.STATE_COMPLETED) {
                liveVideoViewHolder.ivDownload.visibility = View.GONE
                liveVideoViewHolder.pbDownloading.visibility = View.GONE
                liveVideoViewHolder.ivDownload.setImageDrawable(
                    ErrorLogger.getDrawable(
                        R.drawable.ic_offline_download_done,
                        holder.itemView.context
                    )
                )
            } else if (model.status == Download.STATE_STOPPED || model.status == Download.STATE_REMOVING) {
                liveVideoViewHolder.ivDownload.visibility = View.VISIBLE
                liveVideoViewHolder.pbDownloading.visibility = View.GONE
                liveVideoViewHolder.ivDownload.setImageDrawable(
                    ErrorLogger.getDrawable(
                        R.drawable.ic_offline_dowload,
                        holder.itemView.context
                    )
                )
            } else {
                liveVideoViewHolder.ivDownload.visibility = View.VISIBLE
                liveVideoViewHolder.pbDownloading.visibility = View.GONE
                liveVideoViewHolder.ivDownload.setImageDrawable(
                    ErrorLogger.getDrawable(
                        R.drawable.ic_offline_dowload,
                        holder.itemView.context
                    )
                )
            }
        } else {
            liveVideoViewHolder.llDownloading.visibility = View.GONE
        }
        ViewUtils.loadImageWithPlaceholder(
            liveVideoViewHolder.ivThumbnail,
            model.thumbnailUrl,
            R.drawable.course_placeholder
        )
        liveVideoViewHolder.tvTitle.text = model.name
        // visibilityFromBoolean turns the non-empty check into a View visibility, and the text is
        // formatted only when that result is VISIBLE.
        liveVideoViewHolder.tvDuration.visibility =
            model.duration.isNotEmpty().visibilityFromBoolean()
        if (liveVideoViewHolder.tvDuration.visibility == View.VISIBLE) {
            liveVideoViewHolder.tvDuration.text =
                AppUtils.normalizeTimeOfDay(model.duration, mContext)
        }
        liveVideoViewHolder.tvFacultyName.text = model.createdByText

        // The trial label needs emblemTrial with non-empty text. Its text colour goes through
        // setTextColorSafe, with white from resources as the fallback argument.
        liveVideoViewHolder.tvTrialLabel.visibility =
            (model.emblemTrial != null && model.emblemTrial?.text.isNotEmpty()).visibilityFromBoolean()
        if (liveVideoViewHolder.tvTrialLabel.visibility == View.VISIBLE) {
            liveVideoViewHolder.tvTrialLabel.text = model.emblemTrial?.text
            ViewUtils.setTextColorSafe(
                liveVideoViewHolder.tvTrialLabel,
                model.emblemTrial?.color,
                ViewUtils.colorToHex(mContext, R.color.white)
            )
            // The background is tinted only when bgColor is non-empty. The parse here is not
            // inside a try, unlike bindLabel.
            if (model.emblemTrial?.bgColor.isNotEmpty()) {
                ViewUtils.setDrawableColorFilter(
                    liveVideoViewHolder.tvTrialLabel.background,
                    Color.parseColor(model.emblemTrial?.bgColor)
                )
            }
        }

        // The date label shows emblem's text and colour, with white as the fallback.
        liveVideoViewHolder.tvDateLive.visibility =
            (model.emblem != null && model.emblem?.text.isNotEmpty()).visibilityFromBoolean()
        if (liveVideoViewHolder.tvDateLive.visibility == View.VISIBLE) {
            liveVideoViewHolder.tvDateLive.visibility = View.VISIBLE
            liveVideoViewHolder.tvDateLive.text = model.emblem?.text
            ViewUtils.setTextColorSafe(
                liveVideoViewHolder.tvDateLive,
                model.emblem?.color,
                ViewUtils.colorToHex(mContext, R.color.white)
            )
        }

        // The joined count and the dot in front of it share one condition, emblem2 with non-empty
        // text, so they appear and disappear together.
        liveVideoViewHolder.tvJoinedLive.visibility =
            (model.emblem2 != null && model.emblem2?.text.isNotEmpty()).visibilityFromBoolean()
        liveVideoViewHolder.ivDot.visibility =
            (model.emblem2 != null && model.emblem2?.text.isNotEmpty()).visibilityFromBoolean()
        if (liveVideoViewHolder.tvJoinedLive.visibility == View.VISIBLE) {
            liveVideoViewHolder.tvJoinedLive.visibility = View.VISIBLE
            liveVideoViewHolder.tvJoinedLive.text = model.emblem2?.text
            ViewUtils.setTextColorSafe(
                liveVideoViewHolder.tvJoinedLive,
                model.emblem2?.color,
                ViewUtils.colorToHex(mContext, R.color.white)
            )
        }

        // The enrolled text comes from emblem3, coloured the same way as the other emblems.
        liveVideoViewHolder.tvEnrolled.visibility =
            (model.emblem3 != null && model.emblem3?.text.isNotEmpty()).visibilityFromBoolean()
        if (liveVideoViewHolder.tvEnrolled.visibility == View.VISIBLE) {
            liveVideoViewHolder.tvEnrolled.visibility = View.VISIBLE
            liveVideoViewHolder.tvEnrolled.text = model.emblem3?.text
            ViewUtils.setTextColorSafe(
                liveVideoViewHolder.tvEnrolled,
                model.emblem3?.color,
                ViewUtils.colorToHex(mContext, R.color.white)
            )
        }

        // On this layout a deletable item gets a menu icon, and a tap on it calls
        // onDeleteRequested.
        liveVideoViewHolder.ivMenuOption.setVisibility(if (model.isDeletable == AppHelper.TriState.YES.value) View.VISIBLE else View.GONE)
        liveVideoViewHolder.ivMenuOption.setOnClickListener {
            contentListener.onDeleteRequested(model)
        }
        holder.itemView.setOnClickListener {
            contentListener.onContentSelect(model)
            contentListener.onContentRefresh(model)
        }
        liveVideoViewHolder.pbDownloading.setOnClickListener {
            val eventParams = HashMap<String, Any>()
            eventParams["videoName"] = model.name!!
            eventParams["contentId"] = model.id
            mContext?.let { CourseStoreAnalytics.trackOfflineDownloadIconClick(it, eventParams) }
            contentListener.onDownloadToggle(model, true)
        }
        liveVideoViewHolder.ivDownload.setOnClickListener {
            if (model.status != Download.STATE_FAILED && model.status != Download.STATE_COMPLETED) {
                liveVideoViewHolder.ivDownload.visibility = View.GONE
                liveVideoViewHolder.pbDownloading.visibility = View.VISIBLE
            }
            contentListener.onDownloadToggle(
                model,
                model.status == Download.STATE_FAILED
            )
        }
    }


    /**
     * Fills a document row with name, optional description, a thumbnail or file-type icon, lock
     * icons, a badge and the holder's own download button.
     */
    private fun bindDocumentViewHolder(holder: RecyclerView.ViewHolder, model: ContentBaseModel) {
        val documentViewHolder = holder as DocumentViewHolder
        documentViewHolder.tvDocName.text = model.name

        if (TextUtils.isEmpty(model.description)) {
            documentViewHolder.tvDocDescription.visibility = View.GONE
        } else {
            documentViewHolder.tvDocDescription.visibility = View.VISIBLE
            documentViewHolder.tvDocDescription.text = model.description
        }

        // Image formats load the file URL itself as a centre-cropped thumbnail. Other formats show
        // a format icon from FileUtils, centred inside the view.
        if (FileUtils.isImageExtension(model.format)) {
            documentViewHolder.ivThumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
            ViewUtils.loadImageWithPlaceholder(
                documentViewHolder.ivThumbnail,
                model.url,
                R.drawable.course_placeholder
            )
        } else {
            documentViewHolder.ivThumbnail.scaleType = ImageView.ScaleType.CENTER_INSIDE
            documentViewHolder.ivThumbnail.setImageResource(FileUtils.getFileIconRes(model.format))
        }

        // Same rule as the video row: the lock shows only when the adapter is not lockable and
        // locked equals TriState.YES.
        if (!lockable && model.locked == AppHelper.TriState.YES.value) {
            documentViewHolder.ivLocked.visibility = View.VISIBLE
        } else {
            documentViewHolder.ivLocked.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(model.actionType)) {
            documentViewHolder.tvUpdateStatus.visibility = View.VISIBLE
            when {
                model.actionType!!.equals(UpdateAction.ADD.updateStatus, true) -> {
                    documentViewHolder.tvUpdateStatus.text =
                        ValmeraApplication.instance.getString(R.string.plus_add)
                    documentViewHolder.tvUpdateStatus.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.update_status_add
                        )
                    )
                }
                model.actionType!!.equals(UpdateAction.DELETE.updateStatus, true) -> {
                    documentViewHolder.tvUpdateStatus.text =
                        ValmeraApplication.instance.getString(R.string.minus_delete)
                    documentViewHolder.tvUpdateStatus.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.update_status_delete
                        )
                    )
                }
            }
        } else {
            documentViewHolder.tvUpdateStatus.visibility = View.GONE
        }

        if (model.isLockedForStudent == AppHelper.TriState.YES.value) {
            documentViewHolder.ivStudentLocked.visibility = View.VISIBLE
        } else {
            documentViewHolder.ivStudentLocked.visibility = View.INVISIBLE
        }
        // The download button is bound last, by the holder itself, because the rules depend on the
        // format and the listener is set again for this model.
        documentViewHolder.bindDownloadButton(model)
    }

    /**
     * Folder row holder. Its click listener is set once here and looks the item up by position at
     * tap time, so rebinding does not need to replace it.
     */
    inner class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvFolderName: TextView = itemView.findViewById(R.id.tv_folder_name)!!
        val tvFolderDesc: TextView = itemView.findViewById(R.id.tv_folder_desc)!!
        val tvUpdateStatus: TextView = itemView.findViewById(R.id.tv_update_status)!!
        val llLabel: LinearLayout = itemView.findViewById(co.april2019.raksha.R.id.llLabel)!!
        val tvLabel: TextView = itemView.findViewById(R.id.tvLabel)!!

        init {

            itemView.setOnClickListener {
                // -1 is the position RecyclerView reports for a row being removed or not yet laid
                // out. Such taps are ignored.
                if (absoluteAdapterPosition != -1) {
                    list?.apply {
                        // Analytics goes first, then onFolderOpen, then onContentRefresh, each
                        // with the item at the current position.
                        CourseStoreAnalytics.trackCourseContentClick(
                            itemView.context,
                            buildContentParams(this[absoluteAdapterPosition])
                        )
                        contentListener.onFolderOpen(this[absoluteAdapterPosition])
                        contentListener.onContentRefresh(this[absoluteAdapterPosition])
                    }
                }
            }
        }
    }

    /**
     * Video row holder. A tap on the thumbnail selects the item and refreshes it, with analytics,
     * while a tap elsewhere on the row only calls onVideoTap.
     */
    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivThumbnail: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_thumbnail)!!
        val tvTitle: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_title)!!
        val tvDuration: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_duration)!!
        val ivStudentLocked: ImageView = itemView.findViewById(R.id.iv_student_locked)!!
        val ivLocked: ImageView = itemView.findViewById(R.id.iv_locked)!!
        val ivPlay: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_play)!!
        val tvUpdateStatus: TextView = itemView.findViewById(R.id.tv_update_status)!!
        val llViewsRemaining: LinearLayout = itemView.findViewById(co.april2019.raksha.R.id.ll_views_remaining)!!
        val tvViewsRemaining: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_views_remaining)!!
        val llDurationRemaining: LinearLayout = itemView.findViewById(co.april2019.raksha.R.id.ll_duration_remaining)!!
        val tvDurationRemaining: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_duration_remaining)!!
        val tvThreshold: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_threshold)!!
        val pbViewProgress: ProgressBar = itemView.findViewById(co.april2019.raksha.R.id.pb_view_progress)!!
        val ivDownload: ImageView = itemView.findViewById(R.id.iv_download)!!
        val pbDownloading: ProgressBar = itemView.findViewById(co.april2019.raksha.R.id.pb_downloading)!!

        init {

            ivThumbnail.setOnClickListener {
                if (absoluteAdapterPosition != -1) {
                    list?.apply {
                        CourseStoreAnalytics.trackCourseContentClick(
                            itemView.context,
                            buildContentParams(this[absoluteAdapterPosition])
                        )
                        contentListener.onContentSelect(this[absoluteAdapterPosition])
                        contentListener.onContentRefresh(this[absoluteAdapterPosition])
                    }
                }
            }

            itemView.setOnClickListener {
                if (absoluteAdapterPosition != -1) {
                    list?.apply {
                        contentListener.onVideoTap(this[absoluteAdapterPosition])
                    }
                }
            }
        }
    }

    /**
     * Document row holder. The row tap opens the document; the separate download icon is wired in
     * showDownloadButton.
     */
    inner class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivThumbnail: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_thumbnail)!!
        val tvDocName: TextView = itemView.findViewById(R.id.tv_doc_name)!!
        val tvDocDescription: TextView = itemView.findViewById(R.id.tv_doc_description)!!
        val ivLocked: ImageView = itemView.findViewById(R.id.iv_locked)!!
        val tvUpdateStatus: TextView = itemView.findViewById(R.id.tv_update_status)!!
        val ivStudentLocked: ImageView = itemView.findViewById(R.id.iv_student_locked)!!
        val ivDownloadDoc: ImageView = itemView.findViewById(R.id.iv_download_doc)!!

        init {
            itemView.setOnClickListener {
                if (absoluteAdapterPosition != -1) {
                    list?.apply {
                        // Rows whose format is exactly "zip" do nothing on a row tap. Zip files
                        // are reached only through the download icon.
                        if (this[absoluteAdapterPosition].format != "zip") {
                            CourseStoreAnalytics.trackCourseContentClick(
                                itemView.context,
                                buildContentParams(this[absoluteAdapterPosition])
                            )
                            contentListener.onDocumentOpen(this[absoluteAdapterPosition])
                            contentListener.onContentRefresh(this[absoluteAdapterPosition])
                        }
                    }
                }
            }
        }

        /**
         * A pdf qualifies when it has a URL and isDownloadable passes isYes. A zip qualifies when
         * it has a URL and locked passes isNo. Any other row hides the button. The format checks
         * are exact and case-sensitive.
         */
        fun bindDownloadButton(contentBaseModel: ContentBaseModel) {
            if (contentBaseModel.format == "pdf" && !TextUtils.isEmpty(contentBaseModel.url)
                && contentBaseModel.isDownloadable.isYes()
            ) {
                showDownloadButton(contentBaseModel)
            } else if (contentBaseModel.format == "zip" && !TextUtils.isEmpty(
                    contentBaseModel.url
                )
                && contentBaseModel.locked.isNo()
            ) {
                showDownloadButton(contentBaseModel)
            } else {
                ivDownloadDoc.visibility = View.GONE
            }
        }

        /**
         * Shows the download icon and replaces its click listener on every bind, so a recycled row
         * always passes the model it currently shows, together with the row's context.
         */
        private fun showDownloadButton(model: ContentBaseModel) {
            ivDownloadDoc.visibility = View.VISIBLE
            ivDownloadDoc.setImageDrawable(
                ErrorLogger.getDrawable(
                    R.drawable.ic_offline_dowload,
                    itemView.context
                )
            )
            ivDownloadDoc.setOnClickListener {
                contentListener.onDownloadDocument(itemView.context, model)
            }
        }
    }

    /**
     * Test row holder. A tap on the row starts a normal attempt, and the re-attempt link starts
     * one with isReattempt set to true.
     */
    inner class TestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTestName: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_test_name)!!
        val ivLocked: ImageView = itemView.findViewById(R.id.iv_locked)!!
        val llMarks: View = itemView.findViewById(R.id.ll_marks)!!
        val tvScoredMarks: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_scored_marks)!!
        val tvMaxMarks: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_max_marks)!!
        val tvTotalAttempts: TextView = itemView.findViewById(R.id.tv_total_attempts)!!
        val tvReAttempt: TextView = itemView.findViewById(R.id.tv_re_attempt)!!
        val tvNumAttemptsRem: TextView = itemView.findViewById(R.id.tv_num_attempts_rem)!!
        val tvUpdateStatus: TextView = itemView.findViewById(R.id.tv_update_status)!!
        val ivStudentLocked: ImageView = itemView.findViewById(R.id.iv_student_locked)!!
        val ivItemIcon: ImageView = itemView.findViewById(R.id.ivItemIcon)!!

        init {
            itemView.setOnClickListener {
                if (absoluteAdapterPosition != -1) {
                    list?.apply {
                        CourseStoreAnalytics.trackCourseContentClick(
                            itemView.context,
                            buildContentParams(this[absoluteAdapterPosition])
                        )
                        contentListener.onTestAttempt(this[absoluteAdapterPosition], false)
                        contentListener.onContentRefresh(this[absoluteAdapterPosition])
                    }
                }
            }

            // Re-attempts add testReattempt = true to the analytics map before sending it, then
            // call the listener in the same order as a normal attempt.
            tvReAttempt.setOnClickListener {
                if (absoluteAdapterPosition != -1) {
                    list?.apply {
                        val params = buildContentParams(this[absoluteAdapterPosition])
                        params["testReattempt"] = true
                        CourseStoreAnalytics.trackCourseContentClick(itemView.context, params)
                        contentListener.onTestAttempt(this[absoluteAdapterPosition], true)
                        contentListener.onContentRefresh(this[absoluteAdapterPosition])
                    }
                }
            }
        }
    }

    /**
     * Holder for plain live-class rows. It only finds views; bindLiveVideoViewHolder attaches all
     * the click handlers.
     */
    inner class LiveVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivThumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)!!
        val tvDuration: TextView = itemView.findViewById(R.id.tv_duration)!!
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)!!
        val tvDetails1: TextView = itemView.findViewById(R.id.tv_details1)!!
        val tvDetails2: TextView = itemView.findViewById(R.id.tv_details2)!!
        val llDetails1: LinearLayout = itemView.findViewById(R.id.ll_details1)!!
        val llDetails2: LinearLayout = itemView.findViewById(R.id.ll_details2)!!
        val ivDetails1: ImageView = itemView.findViewById(R.id.iv_details1)!!
        val ivDetails2: ImageView = itemView.findViewById(R.id.iv_details2)!!
        val llLabel: LinearLayout = itemView.findViewById(R.id.llLabel)!!
        val tvLabel: TextView = itemView.findViewById(R.id.tv_label)!!
        val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)!!
        val ivDot: ImageView = itemView.findViewById(R.id.iv_dot)!!
        val tvSubDetails1: TextView = itemView.findViewById(R.id.tv_sub_details1)!!
        val llDownloading: LinearLayout = itemView.findViewById(R.id.ll_downloading)!!
        val ivDownload: ImageView = itemView.findViewById(R.id.iv_download)!!
        val pbDownloading: ProgressBar = itemView.findViewById(co.april2019.raksha.R.id.pb_downloading)!!
    }

    /**
     * Holder for course live-class rows. Like the plain live holder it only finds views, and all
     * click handling is bound in bindCourseLiveVideoViewHolder.
     */
    inner class CourseLiveVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivThumbnail: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_thumbnail)!!
        val tvDuration: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_duration)!!
        val tvTitle: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_title)!!
        val ivMenuOption: ImageView = itemView.findViewById(R.id.iv_menu_option)!!
        val llFacultyName: LinearLayout = itemView.findViewById(R.id.ll_faculty_name)!!
        val tvTrialLabel: TextView = itemView.findViewById(R.id.tv_trial_label)!!
        val tvFacultyName: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_faculty_name)!!
        val tvDateLive: TextView = itemView.findViewById(R.id.tv_date_live)!!
        val ivDot: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_dot)!!
        val tvJoinedLive: TextView = itemView.findViewById(R.id.tv_joined_live)!!
        val tvEnrolled: TextView = itemView.findViewById(R.id.tv_enrolled)!!
        val llDownloading: LinearLayout = itemView.findViewById(R.id.ll_downloading)!!
        val ivDownload: ImageView = itemView.findViewById(R.id.iv_download)!!
        val pbDownloading: ProgressBar = itemView.findViewById(co.april2019.raksha.R.id.pb_downloading)!!
    }


    /**
     * Chooses by the exact format string: pdf opens or downloads the file, zip starts a background
     * download. Any other format does nothing. The lifecycleOwner is used only for the zip path.
     */
    fun openContent(context: Context, contentBaseModel: ContentBaseModel, lifecycleOwner: LifecycleOwner) {
        when (contentBaseModel.format) {
            "pdf" -> {
                openPdf(context, contentBaseModel)
            }
            "zip" -> {
                downloadZip(context, contentBaseModel, lifecycleOwner)
            }
        }
    }

    /**
     * Shared across all rows, so only one zip download can run at a time. It is set when a
     * download is queued and cleared only by the work observer once the work is finished.
     */
    private var downloadInProgress = false


    /**
     * Wraps the content's name, URL and id in an Attachment, so the downloader checks for and
     * names the local file by this identity. A file already on the device opens at once; otherwise
     * a toast appears and the download starts with a DownloadCallback that holds this adapter.
     */
    private fun openPdf(context: Context, contentBaseModel: ContentBaseModel) {
        val attachment = Attachment().apply {
            this.fileName = contentBaseModel.name
            this.url = contentBaseModel.url
            this.id = contentBaseModel.id
        }
        if (AttachmentDownloader.isCourseFileDownloaded(context, attachment)) {
            FileUtils.openFile(
                context,
                AttachmentDownloader.getCourseContentFile(context, attachment)
            )
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.downloading),
                Toast.LENGTH_SHORT
            ).show()
            // isAllowOutSideAppPdfDownload is passed straight to the downloader along with the
            // callback.
            AttachmentDownloader.downloadAttachment(
                context,
                attachment,
                contentBaseModel.isAllowOutSideAppPdfDownload, DownloadCallback(
                    context,
                    contentBaseModel,
                    this,
                    attachment
                )
            )
        }
    }


    /**
     * A blank or null URL is ignored with no message. While another zip download is running, only
     * a toast is shown and no new work is queued.
     */
    private fun downloadZip(context: Context, contentBaseModel: ContentBaseModel, lifecycleOwner: LifecycleOwner) {
        if (!contentBaseModel.url.isNullOrEmpty()) {
            if (downloadInProgress) {
                Toast.makeText(
                    context,
                    context.getString(R.string.file_download_in_progress),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                downloadInProgress = true
                // enqueueDownload returns a pair. The first element supplies
                // getWorkInfoByIdLiveData, and the second is the request whose id is observed.
                val workInfo = FileDownloadWorker.enqueueDownload(
                    context,
                    contentBaseModel.url,
                    contentBaseModel.name
                )
                // The observer is bound to lifecycleOwner, so it stops with that owner.
                // downloadInProgress is reset only through this callback.
                workInfo.first
                    .getWorkInfoByIdLiveData(workInfo.second.id)
                    .observe(lifecycleOwner) {
                        // Waits for a finished state. SUCCEEDED gives the success toast with the
                        // item name; failed or cancelled work gives the failure toast, and both
                        // clear the flag.
                        if (it != null && it.state != WorkInfo.State.RUNNING && it.state.isFinished) {
                            downloadInProgress = false
                            if (it.state == WorkInfo.State.SUCCEEDED) {
                                Toast.makeText(
                                    context,
                                    contentBaseModel.name + " " + context.getString(R.string.downloaded_successfully),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    context,
                                    contentBaseModel.name + " " + context.getString(R.string.download_failed),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
            }
        }
    }

    /**
     * Everything the adapter reports to its owner. Row, icon and spinner taps call these methods,
     * and most row taps call onContentRefresh right after the main action.
     */
    interface ContentListener {
        fun onFolderOpen(content: ContentBaseModel)
        fun onDocumentOpen(content: ContentBaseModel)
        fun onTestAttempt(content: ContentBaseModel, isReattempt: Boolean)
        fun onContentRefresh(content: ContentBaseModel)
        fun onContentSelect(content: ContentBaseModel)
        fun onDownloadToggle(content: ContentBaseModel, download: Boolean)
        fun onDeleteRequested(content: ContentBaseModel)
        fun onLiveJoin(content: ContentBaseModel, download: Boolean)
        fun onStatusUpdate(content: ContentBaseModel, status: Int, message: String)
        fun onDownloadDocument(context: Context, content: ContentBaseModel)
        fun onVideoTap(content: ContentBaseModel)
    }

    /**
     * Builds the analytics map from courseId, the content id and name, and a readable type name.
     * name must be non-null, because the !! throws. A type outside the five listed leaves
     * contentType out.
     */
    private fun buildContentParams(model: ContentBaseModel): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["courseId"] = courseId
        params["contentId"] = model.id
        params["contentName"] = model.name!!

        if (model.type == ContentType.FOLDER.value) {
            params["contentType"] = "Folder"
        } else if (model.type == ContentType.VIDEO.value) {
            params["contentType"] = "Video"
        } else if (model.type == ContentType.DOCUMENT.value) {
            params["contentType"] = "Document"
        } else if (model.type == ContentType.TEST.value) {
            params["contentType"] = "Test"
        } else if (model.type == ContentType.LIVE.value) {
            params["contentType"] = "Live"
        }
        return params
    }

    /**
     * Hides the label container when the label is null or its text is empty. Otherwise it tints
     * the background when bgColor is set, logging any parse failure through ErrorLogger so the
     * text and colour are still set, and passes #FFFFFF to setTextColorSafe as the fallback
     * argument.
     */
    private fun bindLabel(label: Label?, linearLayout: LinearLayout, textView: TextView) {
        if (label == null || TextUtils.isEmpty(label.text)) {
            linearLayout.visibility = View.GONE
        } else {
            linearLayout.visibility = View.VISIBLE
            try {
                if (label.bgColor != null) {
                    ViewUtils.setDrawableColorFilter(
                        linearLayout.background,
                        Color.parseColor(label.bgColor)
                    )
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
            textView.text = label.text
            ViewUtils.setTextColorSafe(
                textView,
                label.color,
                "#FFFFFF"
            )
        }
    }
}
