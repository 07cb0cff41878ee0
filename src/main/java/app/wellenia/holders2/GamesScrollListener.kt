/*
 * Keeps a games card's title, description and play button in step with the carousel. Each time
 * scrolling comes to rest, it reads the item now centred, shows its text and hides views whose
 * text is empty. It holds the model and views captured by one GamesCardHolder.bind, which removes
 * it again on the next bind so a recycled holder does not keep updating from old data.
 */
package app.wellenia.holders2

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.cards.v2.GamesAdapter
import app.util.DeeplinkRouter
import co.valmera.app.data.model.wellenia.gamesListing.GamesModel
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter

class GamesScrollListener(
    private val model: GamesModel?,
    private val adapter: InfiniteScrollAdapter<GamesAdapter.GameItem>,
    private val titleView: TextView,
    private val descriptionView: TextView,
    private val playTextView: TextView,
    private val playLayout: FrameLayout,
    private val holder: GamesCardHolder
) : RecyclerView.OnScrollListener() {

    companion object {
        /**
         * Routes the item's CTA deeplink through the holder's context; nothing happens when the
         * item, its CTA or its deeplink is null.
         */
        fun openCta(
            data: GamesModel.GamesData?,
            dynamicCardNewViewHolder: GamesCardHolder,
            it: View
        ) {
            data?.cta?.deeplink?.let { DeeplinkRouter.handleDeeplink(dynamicCardNewViewHolder.context, it, null) }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only the settled state is handled, so a fling that passes several games updates the text
        // once, for the game it stops on.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            // realCurrentPosition turns the endless adapter position into an index in contents;
            // with a null model every view below is hidden.
            val contentData = model?.contents?.get(adapter.realCurrentPosition)
            if (!TextUtils.isEmpty(contentData?.title)) {
                titleView.text = contentData?.title
                titleView.visibility = View.VISIBLE
            } else
                titleView.visibility = View.GONE

            if (!TextUtils.isEmpty(contentData?.title)) {
                descriptionView.text = contentData?.description
                descriptionView.visibility = View.VISIBLE
            } else
                descriptionView.visibility = View.GONE

            if (!TextUtils.isEmpty(contentData?.cta?.text)) {
                playTextView.text = contentData?.cta?.text
                playLayout.visibility = View.VISIBLE
            } else
                playLayout.visibility = View.GONE

            // Rebinding the click here makes play open the item now in view rather than the one
            // shown at bind time.
            playLayout.setOnClickListener { openCta(contentData, holder, it) }

        }
    }
}
