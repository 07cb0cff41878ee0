/*
 * Shows a CarouselEventsModel card as a horizontal list of events and handles taps on view-all.
 * The init block sets spacing and the layout manager once. Each bind builds a new
 * EventCarouselAdapter and sets the view-all listener again, so the listener holds the current
 * model and option. A tap calls onCardClicked, which sends an analytics event and then opens the
 * model's view-all deeplink if there is one.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.dashboard.cards.v2.EventCarouselAdapter
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.view.decoration.LinearSpacingItemDecoration
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CarouselEvents.CarouselEventsModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import java.util.HashMap

class CarouselEventsViewHolder(
        itemView: View,
        viewType: Int,
        mContext: Context
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {
    companion object {
        /**
         * Tracking is wrapped in try/catch, so a failure there is logged and the deeplink still
         * opens. The event gets -1, this holder's adapter position, the card name, the model
         * title, the cacheKey and an empty map. With no viewAll deeplink, nothing opens.
         */
        fun onCardClicked(holder: CarouselEventsViewHolder, model: CarouselEventsModel?, option: WelleNiaModel, view: View) {
            try {
                val map = HashMap<String, Any>()
                WebEngageAnalytics.trackCard(holder.context, -1, holder.absoluteAdapterPosition, "carousel_events_card", null, null, null, model?.title, option.cacheKey, map)
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
            model?.viewAll?.deeplink?.let {
                DeeplinkRouter.handleDeeplink(holder.context, it, null)
            }
        }
    }

    init {
        val spacingDimen = mContext.resources.getDimension(R.dimen.ayp_8dp).toInt()
        val spacingItemDecoration = LinearSpacingItemDecoration(spacingDimen, 0)
        recyclerView?.addItemDecoration(spacingItemDecoration)
        recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
    }

    override fun bind(option: WelleNiaModel) {
        val carouselEventsModel = option.data?.data as CarouselEventsModel?

        bindTitle(carouselEventsModel?.title)
        bindViewAll(carouselEventsModel?.viewAll)

        val adapter = EventCarouselAdapter(context, carouselEventsModel?.cards, option.cacheKey, absoluteAdapterPosition)
        recyclerView?.adapter = adapter
        adapter.filter = carouselEventsModel?.title

        // Setting the listener replaces the old one, so a recycled holder acts on the item bound
        // most recently.
        viewAll?.setOnClickListener {
            onCardClicked(this, carouselEventsModel, option, it)
        }
    }
}
