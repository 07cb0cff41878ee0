/*
 * Shows a row of video items from a card, each with a title, an image and a play mark, and tracks
 * one playingPosition that bus events set or clear. While the adapter is attached to a
 * RecyclerView it subscribes to the application's event bus, keeps only FeeStructureRequest
 * events, and onPlayerAction turns each into a new playingPosition and rebinds just the rows whose
 * mark changes. onBindViewHolder reads playingPosition to hide the mark on the playing row. Row
 * clicks log a card event and route the item's deeplink.
 */
package app.wellenia.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.webengage.WebEngageAnalytics
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import app.util.events.FeeStructureRequest
import co.valmera.app.R
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.wellenia.CardResponseModel
import io.reactivex.disposables.Disposable

/**
 * Videos of a JW_INLINE_LIST card. The holder's player actions on the app bus pick the item that
 * plays (autoPlay cards only) or pause it; a tap opens the video through its deeplink.
 */
class InlineVideoAdapter(
    private val context: Context,
    private val contents: ArrayList<CardResponseModel>?,
    private val autoPlay: Boolean,
    private val isVertical: Boolean
) : RecyclerView.Adapter<InlineVideoAdapter.VideoViewHolder>() {

    /**
     * Only used as the card label in click analytics; stays null until setTitle is called.
     */
    private var title: String? = null
    /**
     * -1 means no row is playing; any other value is an adapter index compared in
     * onBindViewHolder.
     */
    private var playingPosition = -1
    /**
     * Kept so detach can dispose it; a later attach replaces it with a fresh subscription.
     */
    private var subscription: Disposable? = null

    fun setTitle(title: String?) {
        this.title = title
    }

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)!!
        val playIcon: ImageView = itemView.findViewById(R.id.videoIcon)!!
        val name: TextView = itemView.findViewById(R.id.title)!!

        init {
            itemView.setOnClickListener {
                // getOrNull covers a null contents list and NO_POSITION (-1) during removal, so
                // such a click does nothing.
                val item = contents?.getOrNull(absoluteAdapterPosition) ?: return@setOnClickListener
                try {
                    WebEngageAnalytics.trackCard(context, absoluteAdapterPosition, -1, "inline_video_click",
                        null, item.deeplink, null, title, null, null)
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
                item.deeplink?.let { DeeplinkRouter.handleDeeplink(context, it, null) }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // After an error the stream ends, so later player actions are ignored until the adapter is
        // attached again.
        subscription = (context.applicationContext as ValmeraApplication).getEventBus().toObservable()
            .filter { it is FeeStructureRequest }
            .map { it as FeeStructureRequest }
            .subscribe({ onPlayerAction(it) }, { ErrorLogger.logError(Exception(it.message)) })
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        subscription?.dispose()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    private fun onPlayerAction(event: FeeStructureRequest) {
        val old = playingPosition
        // With autoPlay true, PLAYER_ACTION at position 3 sets playingPosition to 3; with autoPlay
        // false it sets -1, so no row ever hides its mark.
        playingPosition = when (event.eventType) {
            AppHelper.EventType.PLAYER_ACTION -> if (autoPlay) event.position else -1
            AppHelper.EventType.PLAYER_ACTION_PAUSE -> -1
        }
        // Moving from 1 to 3 rebinds rows 1 and 3; a repeated event for 3 rebinds nothing.
        if (old != playingPosition) {
            if (old >= 0) notifyItemChanged(old)
            if (playingPosition >= 0) notifyItemChanged(playingPosition)
        }
    }

    /**
     * A null contents list shows no rows.
     */
    override fun getItemCount(): Int = contents?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_inline_video, parent, false)
        // Vertical lists stretch each item to full width; otherwise the layout file's width stays.
        if (isVertical) view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = contents?.get(position) ?: return
        // Falls back to heading when the item has no title.
        holder.name.text = item.title ?: item.heading
        ViewUtils.loadImage(holder.image, item.imageUrl ?: item.image)
        // The play mark hides on the item that plays.
        holder.playIcon.visibility = if (position == playingPosition) View.GONE else View.VISIBLE
    }
}
