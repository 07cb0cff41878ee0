/*
 * Binds a list of inline videos and tells players elsewhere in the app when to pause or play. It
 * does this by sending FeeStructureRequest events on the application's event bus. Each bind
 * replaces the adapter and the layout manager, choosing vertical or horizontal from the payload,
 * and swaps in new attach and scroll listeners kept in fields. Leaving the window sends a pause
 * event. Coming to rest after a scroll sends a play event with the first visible position.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.inlineVideo.InlineVideoModel

import app.wellenia.adapters.InlineVideoAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.inject.payactivity.isYes
import app.util.AppHelper
import app.util.events.FeeStructureRequest

class InlineVideoViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    /**
     * These fields hold the listeners added by the latest bind, so the next bind can remove
     * exactly those.
     */
    private var attachListener: View.OnAttachStateChangeListener? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    init {
        recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
        val snapHelper = LinearSnapHelper()
        // The snap helper is attached once and is not detached by later binds.
        snapHelper.attachToRecyclerView(recyclerView)
    }

    override fun bind(option: WelleNiaModel) {
        val data = option.data?.data as InlineVideoModel?
        bindTitle(data?.title)
        bindViewAll(data?.viewAll)
        val inlineVideoAdapter = InlineVideoAdapter(
            context,
            data?.contents,
            data?.autoPlay.isYes(),
            data?.isVertical.isYes()
        )
        // The layout manager is replaced on every bind, so the horizontal one set in init is used
        // only until the first bind.
        recyclerView?.layoutManager = if (data?.isVertical.isYes()) {
            createVerticalLayoutManager(context)
        } else createHorizontalLayoutManager(context)
        recyclerView?.adapter = inlineVideoAdapter

        // Listeners from the previous bind are removed before new ones are added, so a holder
        // that is recycled fires a pause or play event once.
        attachListener?.let { recyclerView?.removeOnAttachStateChangeListener(it) }
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        recyclerView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            // A pause event is sent whenever the list leaves the window, for example when the
            // holder scrolls off screen or the screen closes.
            override fun onViewDetachedFromWindow(v: View) {
                (context.applicationContext as ValmeraApplication)
                    .getEventBus().send(
                        FeeStructureRequest(
                            AppHelper.EventType.PLAYER_ACTION_PAUSE
                        )
                    )
            }
        }.also { attachListener = it })

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The event is sent only when scrolling comes to rest. If a fling stops with item
                // 2 as the first visible item, PLAYER_ACTION is sent with position 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    (context.applicationContext as ValmeraApplication)
                        .getEventBus().send(
                            FeeStructureRequest(
                                AppHelper.EventType.PLAYER_ACTION,
                                (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                            )
                        )
                }
            }

        }.also { scrollListener = it })

        // The adapter gets the card title only after it has been set on the list.
        inlineVideoAdapter.setTitle(data?.title)
    }
}
