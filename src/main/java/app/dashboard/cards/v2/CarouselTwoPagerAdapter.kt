/*
 * Feeds a ViewPager with carousel pages built from a list of cards. Each page shows a heading,
 * subheading, image and an optional coloured emblem. instantiateItem builds the page, adds it to
 * the container and returns the page view itself as its key. isViewFromObject and destroyItem rely
 * on that key to match and remove the page. A tap on a page sends an analytics event and then
 * routes the card's own deeplink.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.analytics.webengage.WebEngageAnalytics
import app.util.DeeplinkRouter
import app.util.ViewUtils.colorToHex
import app.util.ViewUtils.loadImageWithPlaceholder
import app.util.ErrorLogger.logError
import app.util.ViewUtils.setBackgroundColorSafe
import app.util.ViewUtils.setTextColorSafe
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel

@Suppress("DEPRECATION")
class CarouselTwoPagerAdapter(
    private val context: Context,
    private val cards: ArrayList<CardResponseModel>?,
    val sourceScreen: String?,
    val sectionIndex: Int,
) : PagerAdapter() {

    var cardTag: String? = null
    override fun getCount(): Int {
        return cards?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * The page's position and card are captured here, so the click handler reports the index the
     * page was created for.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val layout =
            inflater.inflate(R.layout.item_carousel_with_text_two, collection, false) as ViewGroup

        val card = cards?.get(position)

        // Set Heading
        val headingView = layout.findViewById<TextView>(co.april2019.raksha.R.id.heading)!!
        headingView.text = card?.heading

        // Set Sub Heading
        val subHeadingView = layout.findViewById<TextView>(R.id.subHeading)!!
        subHeadingView.text = card?.subHeading

        // Load Image
        val imageView: ImageView = layout.findViewById(co.valmera.app.R.id.image)!!
        val emblemView: TextView = layout.findViewById(co.april2019.raksha.R.id.tvEmblem)!!

        loadImageWithPlaceholder(imageView, card?.imageUrl, R.drawable.course_placeholder)
        // The emblem is styled only when the card has one. The defaults passed are white for the
        // text and the color_FF5454 resource for the background.
        card?.emblem?.let {
            emblemView.text = it.text
            setTextColorSafe(emblemView, it.color, colorToHex(context, R.color.white))
            setBackgroundColorSafe(
                emblemView, it.bgColor, colorToHex(context,
                    R.color.color_FF5454
                )
            )
        }
        layout.setOnClickListener {
            try {
                val eventParams = HashMap<String, Any>()
                card?.heading?.let { value ->
                    eventParams["heading"] = value
                }
                card?.subHeading?.let { value ->
                    eventParams["sub_heading"] = value
                }
                card?.imageUrl?.let { value ->
                    eventParams["image_url"] = value
                }
                card?.text?.let { value ->
                    eventParams["text"] = value
                }
                // The CTA argument is null here; only card.deeplink is reported, unlike the
                // three-card carousel, which reports its CTA.
                WebEngageAnalytics.trackCard(
                    context,
                    position,
                    sectionIndex,
                    "carousel_cards_with_text_2_card",
                    null,
                    card?.deeplink,
                    webviewUrl = null,
                    cardTitle = card?.title,
                    sourceScreen,
                    attributes = eventParams,
                )
            } catch (e: Exception) {
                logError(e)
            }
            // Handle item click, if needed
            card?.deeplink?.let { deeplink ->
                DeeplinkRouter.handleDeeplink(context, deeplink, null)
            }
        }

        // The page must be attached before it is returned, because the pager only tracks the key
        // and does not add the view itself.
        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // The key is the page view returned by instantiateItem, so it can be cast back and
        // detached.
        collection.removeView(view as View)
    }
}
