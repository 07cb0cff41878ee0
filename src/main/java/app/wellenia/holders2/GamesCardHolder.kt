/*
 * Renders a games carousel card on the dashboard. bind casts the card's payload to GamesModel and
 * wraps its contents in an infinite-scrolling adapter shown by a DiscreteScrollView. It then fills
 * the heading, plus the title, description and play button of the item at the carousel's current
 * position. A GamesScrollListener, made on each bind and kept in scrollListener, refreshes those
 * same views when scrolling stops, so the fill here and the listener's refresh must stay in step.
 * The companion methods route deeplinks for the view-all and play clicks, and the view-all one
 * also logs analytics.
 */
package app.wellenia.holders2

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.analytics.CourseStoreAnalytics
import app.dashboard.cards.v2.GamesAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.util.AppHelper
import app.util.DeeplinkRouter
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.gamesListing.GamesModel
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

class GamesCardHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    optionsList: ArrayList<WelleNiaModel>
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {
    /**
     * Listener added by the latest bind, kept so the next bind on this recycled holder can detach
     * it before adding a new one.
     */
    private var scrollListener: GamesScrollListener? = null

    init {
        // Set once per holder; the card's data is looked up from optionsList at click time, so the
        // click follows whichever card is bound then.
        viewAll?.setOnClickListener { openViewAll(optionsList, this, mContext, it) }
    }

    override fun bind(option: WelleNiaModel) {
        // A non-null payload of any other type makes this cast throw ClassCastException; a null
        // payload gives null data and an empty carousel.
        val data = option.data?.data as GamesModel?
        bindTitle(data?.title)
        bindViewAll(data?.viewAll)

        val gamesAdapter = GamesAdapter(context, data?.contents ?: arrayListOf())
        // The wrapper repeats the items endlessly; realCurrentPosition maps its position back to
        // an index in the contents list.
        val adapter = InfiniteScrollAdapter.wrap(gamesAdapter)
        val picker = itemView.findViewById<DiscreteScrollView>(R.id.picker)!!
        val headingTextView = itemView.findViewById<TextView>(R.id.tv_heading)!!
        val subHeadingTextView = itemView.findViewById<TextView>(R.id.sub_heading)!!
        val titleTextView = itemView.findViewById<TextView>(R.id.games_heading)!!
        val descriptionTextView = itemView.findViewById<TextView>(R.id.games_sub_heading)!!
        val playLayout = itemView.findViewById<FrameLayout>(R.id.ll_play)!!
        val playTextView = itemView.findViewById<TextView>(R.id.tv_play)!!

        // The centred item is drawn at full size, and items away from the centre shrink toward
        // 75%, each scaling about its own centre.
        picker.setItemTransformer(
            ScaleTransformer.Builder().setMaxScale(1.0f).setMinScale(0.75f).setPivotX(Pivot.X.CENTER).setPivotY(Pivot.Y.CENTER).build()
        )
        // The listener of the previous bind is removed, so a recycled holder keeps only one.
        scrollListener?.let { picker.removeOnScrollListener(it) }
        picker.addOnScrollListener(
            GamesScrollListener(
                data,
                adapter,
                titleTextView,
                descriptionTextView,
                playTextView,
                playLayout,
                this
            ).also { scrollListener = it }
        )

        recyclerView?.adapter = adapter
        picker.adapter = adapter

        gamesAdapter.setTitle(data?.title)

        headingTextView.text = data?.heading
        subHeadingTextView.text = data?.subHeading

        // The listener only reacts when scrolling goes idle, so the item shown before any scroll
        // has to be filled here.
        val contentsData = data?.contents?.get(adapter.realCurrentPosition)
        if (!TextUtils.isEmpty(contentsData?.title)) {
            titleTextView.text = contentsData?.title
            titleTextView.visibility = View.VISIBLE
        } else
            titleTextView.visibility = View.GONE

        if (!TextUtils.isEmpty(contentsData?.title)) {
            descriptionTextView.text = contentsData?.description
            descriptionTextView.visibility = View.VISIBLE
        } else
            descriptionTextView.visibility = View.GONE

        if (!TextUtils.isEmpty(contentsData?.cta?.text)) {
            playTextView.text = contentsData?.cta?.text
            playLayout.visibility = View.VISIBLE
        } else
            playLayout.visibility = View.GONE

        // Bound to this first item; GamesScrollListener replaces it with the item in view after
        // each scroll.
        playLayout.setOnClickListener { openCta(contentsData, this, it) }
    }

    companion object {
        fun openViewAll(
            optionsList: ArrayList<WelleNiaModel>,
            dynamicCardNewViewHolder: GamesCardHolder,
            context: Context,
            it: View
        ) {
            // Returns without tracking or navigating when the holder's position falls outside
            // optionsList, e.g. RecyclerView.NO_POSITION (-1) while unbound.
            val data = (optionsList.getOrNull(dynamicCardNewViewHolder.absoluteAdapterPosition) ?: return).data?.data as GamesModel?
            CourseStoreAnalytics.trackWelleNia(
                context,
                dynamicCardNewViewHolder.absoluteAdapterPosition,
                data?.title ?: AppHelper.HomeCardType.LISTING_WITHOUT_FILTER_SORT.name,
                null,
                data?.viewAll?.deeplink
            )
            // Navigation happens only when a view-all deeplink exists, but the analytics above is
            // sent either way, with the LISTING_WITHOUT_FILTER_SORT name used when the title is
            // missing.
            data?.viewAll?.deeplink?.let { DeeplinkRouter.handleDeeplink(context, it) }
        }

        fun openCta(
            data: GamesModel.GamesData?,
            dynamicCardNewViewHolder: GamesCardHolder,
            it: View
        ) {
            // Does nothing when the item, its CTA or its deeplink is null; routing uses the
            // holder's context.
            data?.cta?.deeplink?.let { DeeplinkRouter.handleDeeplink(dynamicCardNewViewHolder.context, it, null) }
        }
    }
}
