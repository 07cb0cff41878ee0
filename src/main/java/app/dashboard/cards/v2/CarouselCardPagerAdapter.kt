/*
 * Shows a horizontal pager of feed cards, one page per entry in the card list. Each page is
 * inflated and filled with heading, subheading, footer date or text, footer icons and up to two
 * emblem badges. instantiateItem adds the page to the container and returns the inflated view as
 * the page key. destroyItem removes that same view, and isViewFromObject matches on it. A page
 * click goes to onCardClick, which records an analytics event and then opens the card's deeplink
 * if it has one.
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
import app.util.DateFormatUtils
import app.util.DeeplinkRouter
import app.util.ErrorLogger.getDrawable
import app.util.ViewUtils.loadImageWithPlaceholder
import app.util.ErrorLogger.logError
import app.util.ViewUtils.setDrawableBackgroundColor
import app.util.ViewUtils.setTextColorSafe
import co.april2019.raksha.R.id as Id
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel

/**
 * Used to display feed card in carousel cards
 */
class CarouselCardPagerAdapter(
    context: Context,
    cards: ArrayList<CardResponseModel>?,
    source: String?,
    position: Int
) : PagerAdapter() {

    /**
     * The constructor values are held as-is; position is reported to analytics as a second index
     * beside the page index.
     */
    private val context = context
    private val cards = cards
    /**
     * Stays null until setPageName is called.
     */
    private var pageName: String? = null
    private val source = source
    private val position = position

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // The object here is what instantiateItem returned, the inflated layout, so the cast to
        // View holds.
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        // A null list gives zero pages, so instantiateItem is never asked for a page.
        return cards?.size ?: 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity comparison works only because instantiateItem returns the page view itself as
        // the key.
        return view === `object`
    }

    /**
     * The position parameter here is the page index and hides the adapter's position field;
     * onCardClick reads that field through the adapter reference it is passed.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val layout =
            inflater.inflate(R.layout.item_assignment_status, collection, false) as ViewGroup
        // model and data both point to the same list element.
        val model = cards?.get(position)
        val data = cards?.get(position)

        // Each emblem is given the result of its own getDrawable call to pass to
        // setDrawableBackgroundColor.
        val background = getDrawable(
            R.drawable.shape_rectangle_filled_white_outline_gray_r17,
            context
        )
        val background2 = getDrawable(
            R.drawable.shape_rectangle_filled_white_outline_gray_r17,
            context
        )

        // The !! makes a missing view id fail at once; emblemImage1 has no !! and may be null.
        val headingTv = layout.findViewById<TextView>(R.id.tv_heading)!!
        val subHeadingTv = layout.findViewById<TextView>(Id.tv_subheading)!!
        val emblem1Tv = layout.findViewById<TextView>(R.id.tvEmblem1)!!
        val emblemImage1 = layout.findViewById<ImageView>(co.valmera.app.R.id.image)
        val emblem2Tv = layout.findViewById<TextView>(R.id.tvEmblem2)!!
        val dateTimeTv = layout.findViewById<TextView>(R.id.tv_dateTime)!!
        val heading2Tv = layout.findViewById<TextView>(R.id.tv_heading2)!!
        val heading2Image = layout.findViewById<ImageView>(R.id.image2)!!

        headingTv.text = model?.heading
        subHeadingTv.text = model?.subHeading

        // If either epoch is set, the footer shows formatted dates, for example txt plus one
        // formatted start when epoch2 is null; with no epochs it falls back to footer1.heading.
        if (model?.footer1?.epoch1 != null || model?.footer1?.epoch2 != null) {
            bindDateTime(dateTimeTv, model?.footer1?.txt, model?.footer1?.epoch1, model?.footer1?.epoch2)
        } else {
            dateTimeTv.text = model?.footer1?.heading
        }


        loadImageWithPlaceholder(layout.findViewById<ImageView>(co.valmera.app.R.id.image), model?.footer1?.icon, null)


        // An empty or null footer2 heading hides image2, and heading2Tv is left as inflated.
        if (!model?.footer2?.heading.isNullOrEmpty()) {
            heading2Image.visibility = View.VISIBLE
            loadImageWithPlaceholder(layout.findViewById<ImageView>(R.id.image2),
                model?.footer2?.icon, null)
            heading2Tv.text = model?.footer2?.heading
        } else {
            heading2Image.visibility = View.GONE
        }
        if (!model?.emblem1?.text.isNullOrEmpty()) {
            emblem1Tv.visibility = View.VISIBLE
            // The text colour fallback here is "ffffff" without a '#', while the background
            // fallback below is "#F5A623".
            setTextColorSafe(emblem1Tv, model?.emblem1?.color, "ffffff")
            emblem1Tv.text = model?.emblem1?.text
            // Without a bgColor, the emblem keeps its background from the layout.
            if (!model?.emblem1?.bgColor.isNullOrEmpty()) {
                setDrawableBackgroundColor(background,
                    emblem1Tv,
                    model?.emblem1?.bgColor,
                    "#F5A623"
                )
            }
        } else {
            emblem1Tv.visibility = View.GONE
        }

        if (!model?.emblem2?.text.isNullOrEmpty()) {
            emblem2Tv.visibility = View.VISIBLE
            emblem2Tv.text = model?.emblem2?.text
            setTextColorSafe(emblem2Tv, model?.emblem2?.color, "ffffff")
            if (!model?.emblem2?.bgColor.isNullOrEmpty()) {
                setDrawableBackgroundColor(background2,
                    emblem2Tv,
                    model?.emblem2?.bgColor,
                    "#F5A623"
                )
            }

        } else {
            emblem2Tv.visibility = View.GONE
        }

        // The listener captures this page's model and page index, so each click reports the page
        // it was built for.
        layout.setOnClickListener {
            onCardClick(model, this, position, data, it)
        }

        // The page must be in the container before it is returned.
        collection.addView(layout)

        return layout
    }

    /**
     * Joins up to three parts with no separator between the first two: for txt "Due " and only a
     * start epoch, the result is "Due " followed by the formatted date and time.
     */
    private fun bindDateTime(
        textView: TextView,
        finalDateTxt: String?,
        startDateEpoch: Long?,
        endDateEpoch: Long?
    ) {
        var finalText = ""
        // Each null part adds an empty string, so all-null input leaves the view blank.
        finalText += finalDateTxt?.let { "$it" } ?: ""
        finalText += startDateEpoch?.let {
            String.format(
                textView.context.getString(R.string.comma_separated_full_date_time),
                DateFormatUtils.formatMillis(it, DateFormatUtils.dateFormat),
                DateFormatUtils.formatMillis(it, DateFormatUtils.timeFormat),
            )
        } ?: ""
        // The end part always carries the " - " prefix, even when there is no start part.
        finalText += endDateEpoch?.let {
            " - ${
                String.format(
                    textView.context.getString(R.string.comma_separated_full_date_time),
                    DateFormatUtils.formatMillis(it, DateFormatUtils.dateFormat),
                    DateFormatUtils.formatMillis(it, DateFormatUtils.timeFormat),
                )
            }"
        } ?: ""
        textView.text = finalText
    }

    private fun onCardClick(
        model: CardResponseModel?,
        carouselCardPagerAdapter: CarouselCardPagerAdapter,
        position: Int,
        data: CardResponseModel?,
        it: View,
    ) {
        // Tracking sits in a try, so an analytics failure is only logged and navigation still
        // runs.
        try {
            val properties = HashMap<String, Any>()
            model?.heading?.let { properties["heading"] = it }
            model?.subHeading?.let { properties["sub_heading"] = it }
            WebEngageAnalytics.trackCard(
                carouselCardPagerAdapter.context,
                position,
                carouselCardPagerAdapter.position,
                "carousel_cards_with_text_1_card",
                null,
                data?.deeplink,
                null,
                model?.title,
                carouselCardPagerAdapter.source,
                properties
            )
        } catch (e: Exception) {
            logError(e)
        }
        // Navigation is outside the try; a card without a deeplink is tracked but opens nothing.
        data?.deeplink?.let { carouselCardPagerAdapter.context.apply { DeeplinkRouter.handleDeeplink(this, it, null) } }
    }
}
