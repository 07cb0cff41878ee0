/*
 * Builds a horizontal carousel of action cards with an optional background image and left/right
 * scroll arrows. The init block sets spacing, a horizontal layout manager and arrow taps that
 * scroll by a fixed distance. Each bind makes a new ActionCarouselAdapter and removes the scroll
 * listener left from the previous bind. When there is no image, it attaches a new
 * ScrollArrowListener that shows or hides the arrows depending on which end of the list is fully
 * visible.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wellenia.BaseDynamicCardViewHolder
import app.dashboard.cards.v2.ActionCarouselAdapter
import app.util.ViewUtils
import app.view.decoration.LinearSpacingItemDecoration
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.ActionCarousel.ActionCarouselModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class ActionCarouselViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    val sectionKey: String?
) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext) {
    /**
     * Matches the -1 that LinearLayoutManager's find methods return when no item fits the query.
     */
    val NO_POSITION = -1
    var layoutManager: LinearLayoutManager? = null
    private var actionsCard: CardView
    /**
     * Kept so the next bind can detach it; it is null whenever an image was bound.
     */
    private var scrollArrowListener: ScrollArrowListener? = null

    init {
        // getDimension gives pixels as a float, and toInt truncates it to whole pixels for the
        // decoration.
        val lineDecorationDp = mContext.resources.getDimension(R.dimen.ayp_8dp).toInt()
        val itemDecoration = LinearSpacingItemDecoration(lineDecorationDp, 0)
        recyclerView?.addItemDecoration(itemDecoration)
        layoutManager = createHorizontalLayoutManager(mContext)
        recyclerView?.layoutManager =
            createHorizontalLayoutManager(mContext)
        actionsCard = itemView.findViewById(R.id.cv_actions)!!

        // smoothScrollBy takes pixels, so each tap moves the list 200 px, left for negative and
        // right for positive.
        tvLeftArrow?.setOnClickListener { recyclerView?.smoothScrollBy(-200, 0); }
        tvRightArrow?.setOnClickListener { recyclerView?.smoothScrollBy(200, 0); }
    }

    override fun bind(option: WelleNiaModel) {
        // The data must be an ActionCarouselModel or null; null returns early and leaves the
        // previous binding on screen.
        val responCaorModel = option.data?.data as ActionCarouselModel? ?: return


        bindTitle(responCaorModel.title)
        bindViewAll(responCaorModel.viewAll)

        // This cast depends on the init block having set a LinearLayoutManager on the list.
        val manager = recyclerView?.layoutManager as LinearLayoutManager
        val adapter = ActionCarouselAdapter(
            context,
            responCaorModel,
            sectionKey,
            option.cacheKey,
            absoluteAdapterPosition
        )
        recyclerView?.adapter = adapter;
        // The holder is recycled, so without this the old listener would keep driving the arrows
        // with a stale adapter.
        scrollArrowListener?.let { recyclerView?.removeOnScrollListener(it) }
        scrollArrowListener = null

        // With an image, the list gets 16dp side padding, both arrows are hidden and no scroll
        // listener is attached.
        if (responCaorModel.imageUrl != null && responCaorModel.imageUrl!!.length > 0
        ) {
            val paddingDp = ViewUtils.dpToPxDefault(16f)
            ViewUtils.loadImage(bgImage, responCaorModel.imageUrl)
            recyclerView?.setPadding(paddingDp, 0, paddingDp, 0)
            tvRightArrow?.visibility = View.GONE
            tvLeftArrow?.visibility = View.GONE
        } else {
            bgImage?.visibility = View.GONE
            recyclerView?.setPadding(0, 0, 0, 0)
            // Both positions are -1 when no item is fully laid out yet, for example on a first
            // bind, so only the right arrow is offered.
            if (manager.findFirstCompletelyVisibleItemPosition() == NO_POSITION && manager.findLastCompletelyVisibleItemPosition() == NO_POSITION) {
                tvRightArrow?.visibility = View.VISIBLE
                tvLeftArrow?.visibility = View.INVISIBLE
            }
            // The listener from the previous bind is removed above, so only one is attached.
            val listener = ScrollArrowListener(manager, this, adapter)
            scrollArrowListener = listener
            recyclerView?.addOnScrollListener(
                listener
            )
        }


    }

    /**
     * Holds the adapter so it can compare the last visible position with adapter.itemCount - 1.
     */
    class ScrollArrowListener(
        private val layoutManager: LinearLayoutManager,
        private val holder: ActionCarouselViewHolder,
        private val adapter: ActionCarouselAdapter
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {

                // Position 0 fully visible means the list is at its start, so only the right arrow
                // is useful.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    holder.tvRightArrow?.visibility =
                        View.VISIBLE;
                    holder.tvLeftArrow?.visibility =
                        View.INVISIBLE;
                }

                // With 5 items, a last fully visible position of 4 means the end is reached.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
                    holder.tvLeftArrow?.visibility =
                        View.VISIBLE;
                    holder.tvRightArrow?.visibility =
                        View.INVISIBLE;
                }
            }

            // The start check runs first, so if every item fits on screen (first is 0 and last is
            // the end), the right arrow is shown.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Scrolling has stopped
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {

                    holder.tvRightArrow?.visibility =
                        View.VISIBLE;
                    holder.tvLeftArrow?.visibility =
                        View.INVISIBLE;
                } else if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
                    holder.tvLeftArrow?.visibility =
                        View.VISIBLE;
                    holder.tvRightArrow?.visibility =
                        View.INVISIBLE;
                } else {
                    holder.tvLeftArrow?.visibility =
                        View.VISIBLE;
                    holder.tvRightArrow?.visibility =
                        View.VISIBLE;
                }
            } else {
                // Any state other than idle reaches this branch, so both arrows stay hidden while
                // dragging or settling.
                holder.tvRightArrow?.visibility =
                    View.INVISIBLE;
                holder.tvLeftArrow?.visibility =
                    View.INVISIBLE;
            }
        }
    }
}
