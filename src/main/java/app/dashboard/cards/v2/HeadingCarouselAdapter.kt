/*
 * Shows the cards of an action-carousel model as RecyclerView items, each with a heading, a
 * heading colour and an icon. A click resolves the card at the holder's current adapter position,
 * sends a WelleNia click event with the carousel title as source, and routes the card's deeplink.
 * Web-view deeplinks on WhatsApp-related cards also send an extra click event. The card list is
 * taken from the model once, at construction.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.april2019.raksha.R.id as Id
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.ActionCarousel.ActionCarouselModel
import app.analytics.CourseStoreAnalytics
import app.inject.payactivity.isTrue
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ViewUtils

class HeadingCarouselAdapter(
    private val context: Context,
    private val carouselModel: ActionCarouselModel,
    private val source: String?
) :
    RecyclerView.Adapter<HeadingCarouselAdapter.ActionCarouselViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val cards = carouselModel.cards

    override fun getItemCount(): Int {
        return cards?.size ?: 0
    }

    override fun onBindViewHolder(holder: ActionCarouselViewHolder, position: Int) {
        val card = cards?.get(position)
        card?.let {
            holder.headingView.text = card.heading
            // Black is passed as the fallback colour alongside the card's own colour value.
            ViewUtils.setTextColorSafe(holder.headingView, card.color, "#000000")
            ViewUtils.loadImageWithPlaceholder(holder.iconView, card.image, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionCarouselViewHolder {
        val itemView = inflater.inflate(R.layout.item_major_card_v2, parent, false)
        return ActionCarouselViewHolder(itemView)
    }

    inner class ActionCarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headingView = itemView.findViewById<TextView>(Id.heading)!!
        val iconView = itemView.findViewById<ImageView>(Id.iv_icon)

        init {
            itemView.setOnClickListener { view ->
                if (this@ActionCarouselViewHolder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The carousel title is the analytics source, falling back to the
                // ACTION_CAROUSEL_V2 type name when the title is null.
                val paramSource = carouselModel.title ?: AppHelper.HomeCardType.ACTION_CAROUSEL_V2.name
                val cta = cards?.get(this@ActionCarouselViewHolder.absoluteAdapterPosition)?.cta
                // Example: source "Home" gives "Home ACTION_CAROUSEL_V2"; the string template
                // renders a null source as "null ACTION_CAROUSEL_V2".
                val analyticSource = "$source ${AppHelper.HomeCardType.ACTION_CAROUSEL_V2.name}"
                CourseStoreAnalytics.trackWelleNia(
                    context,
                    this@ActionCarouselViewHolder.absoluteAdapterPosition,
                    paramSource, cta, null,
                    analyticSource
                )

                cards?.get(this@ActionCarouselViewHolder.absoluteAdapterPosition)?.cta?.deeplink?.let { deeplink ->
                    DeeplinkRouter.handleDeeplink(context, deeplink, null)

                    // After routing, web-view deeplinks get an extra event only when the card
                    // heading contains "whatsapp"; contains is case-sensitive here, so "WhatsApp"
                    // does not match.
                    if (deeplink.screen.equals("UTIL_WEBVIEW")) {
                        if (cards?.get(this@ActionCarouselViewHolder.absoluteAdapterPosition)?.heading?.contains(
                                "whatsapp"
                            ).isTrue()
                        ) {
                            CourseStoreAnalytics.trackSowClick(
                                context,
                                HashMap<String, Any>()
                            )
                        }
                    }
                }
            }
        }
    }
}
