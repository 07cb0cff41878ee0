/*
 * Builds a popup list of video qualities and applies the chosen one to an ExoPlayer
 * DefaultTrackSelector. setupView must be called first, because it stores the selector and creates
 * the PopupWindow that later calls rely on. It then inflates one row per VideoQuality, ticks and
 * highlights the row for the preferred quality, applies that quality at once, and routes each row
 * click to onItemClick. A click on a different row moves the highlight from the previous row,
 * records the row text in selectedBitrate, applies the quality through setVideoQuality, and
 * dismisses the popup. setVideoQuality reports the applied quality through callback with true and
 * the quality's videoBitrate as text.
 */
package app.live.bitrate

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import co.valmera.app.R
import co.valmera.app.data.model.meltedor.VideoQuality

import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import java.util.ArrayList

/**
 * lastSelectedQuality is matched as text against each quality's videoBitrate, and callback
 * receives true plus the applied videoBitrate string.
 */
class BitratePopupWindow(
    private val lastSelectedQuality: String?,
    val callback: (Boolean, String) -> Unit
) {

    private val logTag = "BitratePopupWindow"
    /**
     * Holds the text of the last clicked row. setupView leaves it empty, so the first click on any
     * row, including the pre-ticked one, takes the change path in onItemClick.
     */
    var selectedBitrate: String = ""
    lateinit var mPopupWindowBitrate: PopupWindow
    private lateinit var trackSelector: DefaultTrackSelector
    /**
     * Holds the row that is currently highlighted. It stays unset when no row matched during
     * setupView, which is why onItemClick checks isInitialized before restyling it.
     */
    private lateinit var previousLinearLayout: View

    /**
     * Compares the clicked row's text with selectedBitrate. A repeat click only dismisses the
     * popup, while a new one restyles both rows, applies the quality and dismisses.
     */
    private fun onItemClick(activity: Activity, videoQuality: VideoQuality, currentView: View) {
        val bitrate = currentView.findViewById<TextView>(R.id.tvBitrate).text.toString()
        if (selectedBitrate != bitrate) {
            if (::previousLinearLayout.isInitialized) {
            // The getColor overload that takes a Theme exists only from API 23 (M), so older
            // devices use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                previousLinearLayout.setBackgroundColor(
                    activity.resources.getColor(
                        R.color.colorSkyBlueTransparent,
                        null
                    )
                )
            } else {
                previousLinearLayout.setBackgroundColor(
                    activity.resources.getColor(
                        R.color.colorSkyBlueTransparent
                    )
                )
            }
            previousLinearLayout.findViewById<ImageView>(R.id.ivTickMark).visibility = View.INVISIBLE
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                currentView.setBackgroundColor(
                    activity.resources.getColor(
                        R.color.transparentSkyBlue,
                        null
                    )
                )
            } else {
                currentView.setBackgroundColor(
                    activity.resources.getColor(
                        R.color.transparentSkyBlue
                    )
                )
            }
            currentView.findViewById<ImageView>(R.id.ivTickMark).visibility = View.VISIBLE
            // Updated only after both rows are restyled, so the next click clears this row's tick
            // and highlight.
            previousLinearLayout = currentView
            selectedBitrate = bitrate
            setVideoQuality(videoQuality)
            mPopupWindowBitrate.dismiss()
        } else {
            mPopupWindowBitrate.dismiss()
        }
    }

    /**
     * A null quality only logs and returns, so nothing is applied and callback is not called.
     */
    private fun setVideoQuality(quality: VideoQuality?) {
        Log.i(logTag, "setVideoQuality: quality: ${quality?.videoBitrate}")
        if (quality == null)
            return

        val parameters = trackSelector.parameters
        val builder: DefaultTrackSelector.Parameters.Builder = parameters.buildUpon()
        val mappedTrackInfo  = trackSelector.currentMappedTrackInfo

        builder.clearSelectionOverrides(quality.rendererIndex)
            .setRendererDisabled(quality.rendererIndex, false)

        // The selector has no mapped track info until it has made a selection. In that case no
        // override is applied and callback is not invoked.
        if (mappedTrackInfo != null) {
            val trackGroups: TrackGroupArray? = mappedTrackInfo.getTrackGroups(quality.rendererIndex)
            if (trackGroups != null) {
                builder.setSelectionOverride(quality.rendererIndex, trackGroups, quality.selectionOverride)

                // A null override means no fixed track for this renderer. That branch clears any
                // override already set on the selector for it.
                if (quality.selectionOverride == null) {
                    // Both branches invoke callback before changing the selector, so a listener
                    // runs before the new parameters take effect.
                    callback.invoke(true, quality.videoBitrate.toString())
                    trackSelector.setParameters(
                        trackSelector.buildUponParameters()
                            .clearSelectionOverride(quality.rendererIndex, trackGroups)
                    )
                } else {
                    callback.invoke(true, quality.videoBitrate.toString())
                    trackSelector.setParameters(
                        trackSelector.buildUponParameters().setSelectionOverride(
                            quality.rendererIndex,
                            trackGroups,
                            quality.selectionOverride
                        )
                    )
                }
            }
        }

    }

    /**
     * Keeps trackSelector for later clicks and creates the focusable popup. This must run before
     * any click or setVideoQuality call, because both use the lateinit fields it sets.
     */
    fun setupView(activity: Activity, trackSelector: DefaultTrackSelector, alVideoQuality: ArrayList<VideoQuality>) {
        Log.i(logTag, "setupView: lastSelectedQuality: $lastSelectedQuality")
        this.trackSelector = trackSelector
        val popUpView = View.inflate(activity, R.layout.bitrate_popup_menu, null)
        mPopupWindowBitrate = PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,true)

        // Picks the preferred quality by exact text. With no lastSelectedQuality, the "360" entry
        // is used, else "Auto". With lastSelectedQuality "720" and no such entry, "Auto" is used.
        // If neither entry exists, applicableQuality is null.
        val videoQualityForAuto = alVideoQuality.find { it.videoBitrate.toString() == "360" }
        val autoVideoQuality = alVideoQuality.find { it.videoBitrate.toString() == "Auto" }
        val exactCurrentQuality = alVideoQuality.find { it.videoBitrate.toString() == lastSelectedQuality }

        val applicableQuality = if (lastSelectedQuality.isNullOrEmpty()) {
            videoQualityForAuto ?: autoVideoQuality
        } else {
            exactCurrentQuality ?: autoVideoQuality
        }
        Log.i(logTag, "setupView: applicableQuality: ${applicableQuality?.videoBitrate}")

        for (videoQuality in alVideoQuality) {
            val childView = View.inflate(activity, R.layout.custom_bitrate_view, null)
            val parentLayout = childView.findViewById<LinearLayout>(R.id.llIndividualBitrateParent)
            val bitrateTextView = parentLayout.findViewById<TextView>(R.id.tvBitrate)
            Log.i(logTag, "setupView: vBR: ${videoQuality.videoBitrate}; br: ${videoQuality.bitrate}")
            bitrateTextView.text = videoQuality.videoBitrate

            // This compares against a string template, so a null applicableQuality becomes the
            // text "null" and normally ticks no row.
            if (bitrateTextView.text.toString() == "${applicableQuality?.videoBitrate}") {
                Log.i(logTag, "setupView: bitrate matched for: ${applicableQuality?.videoBitrate}")

                parentLayout.findViewById<ImageView>(R.id.ivTickMark).visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    parentLayout.setBackgroundColor(
                        activity.resources.getColor(
                            R.color.transparentSkyBlue,
                            null
                        )
                    )
                } else {
                    parentLayout.setBackgroundColor(
                        activity.resources.getColor(
                            R.color.transparentSkyBlue
                        )
                    )
                }
                // The match is applied to the selector during setup, so callback can fire before
                // the user ever opens the popup.
                previousLinearLayout = parentLayout
                setVideoQuality(applicableQuality)
            }
            // Each listener captures its own loop item, so a click applies that row's
            // VideoQuality.
            parentLayout.setOnClickListener {
                onItemClick(activity, videoQuality, it)
            }

            popUpView.findViewById<LinearLayout>(R.id.llDynamicBitrateParent).addView(childView)
        }


        mPopupWindowBitrate.isOutsideTouchable = true
        mPopupWindowBitrate.isOutsideTouchable = true
        mPopupWindowBitrate.isFocusable = true
        // A background drawable is set so that touches outside the window dismiss it, which some
        // platform versions require.
        mPopupWindowBitrate.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
