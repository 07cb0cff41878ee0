/*
 * Binds a horizontally scrolling advertisement carousel and, when the payload asks for it, scrolls
 * it back and forth on its own. The layout manager, edge spacing and a Handler are set up once per
 * holder. Each bind sets a fresh AdvertisementCardAdapter on the list. When autoScroll is 1, the
 * bind also posts a Runnable to that handler that moves one item and reposts itself every
 * autoScrollDelay milliseconds.
 */
package app.wellenia.holders2

import android.content.Context
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.wellenia.ContentCarousel.ContentCarouselModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

import app.dashboard.cards.v2.AdvertisementCardAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.wellenia.ScheduleCardCallbacks
import app.util.ErrorLogger
import app.view.decoration.EdgeSpacingItemDecoration

class ContentCarouselViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private val cacheKey: String?,
    private val adapterCallback: ScheduleCardCallbacks
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    val autoScrollDelay: Long = 2400 // milliseconds
    /**
     * Created in init with the no-argument Handler constructor, so it posts to the looper of the
     * thread that builds the holder.
     */
    var scrollHandler: Handler? = null

    init {
        recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
        val itemDecoration = EdgeSpacingItemDecoration(
            spacing = mContext.resources.getDimension(R.dimen.aya_4sp).toInt(),
            context = mContext
        )
        recyclerView?.addItemDecoration(itemDecoration)
        scrollHandler = Handler()
    }

    override fun bind(option: WelleNiaModel) {
        val data = option.data?.data as ContentCarouselModel?
        val advertisementCardAdapter = AdvertisementCardAdapter(
            context,
            data?.images,
            data?.title,
            option.cacheKey,
            cacheKey,
            adapterCallback,
            absoluteAdapterPosition
        )
        bindTitle(data?.title)
        bindViewAll(data?.viewAll)
        recyclerView?.adapter = advertisementCardAdapter
        // Each bind clears any runnable left from an earlier bind, so only one loop runs at once
        // on the shared handler.
        scrollHandler?.removeCallbacksAndMessages(null)
        // Only the value 1 turns on auto scroll. Any other value, or a missing payload, leaves the
        // carousel still after the handler has been cleared.
        if (data?.autoScroll == 1) {
            try {
                scrollHandler?.postDelayed(object : Runnable {

                    // Position and direction live inside the Runnable, so every bind restarts the
                    // bounce from the first item. With 3 items the targets run 1, 2, then the
                    // direction flips at 2 and runs 1, 0, then it flips forward again.
                    private var position = 0
                    private var forward = true

                    override fun run() {
                        recyclerView?.adapter?.let { adapter ->
                            if (position < adapter.itemCount) {
                                if (position == adapter.itemCount - 1) {
                                    forward = false
                                } else if (position == 0) {
                                    forward = true
                                }
                                position = if (forward) position + 1 else position - 1
                                recyclerView?.smoothScrollToPosition(position)
                                // Reposting from inside run keeps the loop going until the next
                                // bind clears the handler's queue.
                                scrollHandler?.postDelayed(this, autoScrollDelay)
                            }
                        }
                    }
                }, autoScrollDelay)
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
    }
}
