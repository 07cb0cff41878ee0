/*
 * Builds one ViewPager page per CardResponseModel announcement. Each page fills a generated
 * binding with a background image, batch title, quote icon, description, clock icon, time text and
 * tutor name. Most views are shown or hidden by whether their source field is non-empty; then
 * their content and color are set. instantiateItem adds the inflated root to the container and
 * returns that same root as the page key. isViewFromObject matches against that key and
 * destroyItem removes it. Taps go to the companion's onCardClick, which logs an analytics event
 * and then follows the card's deeplink.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.analytics.webengage.WebEngageAnalytics
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isTrue
import app.inject.payactivity.visibilityFromBoolean
import app.ui.binding.DynamicCardAnnouncementsBinding
import app.util.DateFormatUtils
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel

class AnnouncementPagerAdapter(
    private val mContext: Context,
    private val cards: ArrayList<CardResponseModel>?,
    private val sourceName: String?,
    private val sourceType: Int
) : PagerAdapter() {
    var heading: String? = null

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // The cast holds because instantiateItem returns the root View as the page object.
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
       // A null card list gives zero pages.
       return cards?.size ?: 0
    }

    /**
     * The page key is the view itself, so the returned root identifies its own page.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // attachToRoot is false because addView below attaches the root explicitly.
        val itemAnnouncementBinding = DynamicCardAnnouncementsBinding.inflate(LayoutInflater.from(mContext), collection, false)
        val model = cards?.get(position)
        // Visibility here tests imageUrl only for null, while the views below use isNotEmpty
        // checks.
        itemAnnouncementBinding.clAnnouncement.visibility = (model?.imageUrl != null).visibilityFromBoolean()
        ViewUtils.loadBackgroundImage(itemAnnouncementBinding.clAnnouncement, model?.imageUrl)

        itemAnnouncementBinding.tvBatchTitle.visibility = (model?.emblem1?.text.isNotEmpty().isTrue()).visibilityFromBoolean()
        itemAnnouncementBinding.tvBatchTitle.text = model?.emblem1?.text
        // The black color resource is converted to a hex string and passed as the fallback color
        // argument.
        ViewUtils.setTextColorSafe(itemAnnouncementBinding.tvBatchTitle, model?.emblem1?.color, ViewUtils.colorToHex(mContext, R.color.black))

        itemAnnouncementBinding.ivQuotes.visibility = (model?.descriptionIcon.isNotEmpty().isTrue()).visibilityFromBoolean()
        // ic_quotes_icon is passed as the placeholder for the description icon.
        ViewUtils.loadImageWithPlaceholder(itemAnnouncementBinding.ivQuotes, model?.descriptionIcon, R.drawable.ic_quotes_icon)

        itemAnnouncementBinding.tvDescTitle.visibility = (model?.description.isNotEmpty().isTrue()).visibilityFromBoolean()
        itemAnnouncementBinding.tvDescTitle.text = model?.description
        ViewUtils.setTextColorSafe(itemAnnouncementBinding.tvDescTitle, model?.descriptionColor, ViewUtils.colorToHex(mContext, R.color.black))


        itemAnnouncementBinding.ivClock.visibility = (model?.emblem2?.icon.isNotEmpty().isTrue()).visibilityFromBoolean()
        ViewUtils.loadImageWithPlaceholder(itemAnnouncementBinding.ivClock, model?.emblem2?.icon, R.drawable.ic_clock)

        // Visibility follows emblem2.text, not the epoch. A valid epoch1 with empty text is
        // formatted but stays hidden.
        itemAnnouncementBinding.tvTimeText.visibility = (model?.emblem2?.text.isNotEmpty().isTrue()).visibilityFromBoolean()
        val startEpoch = model?.emblem2?.epoch1
        // A null epoch1 or an epoch1 of -1 falls back to emblem2.text. Any other value is
        // formatted with DateFormatUtils.dateFormat. For example, epoch1 = -1 shows the raw
        // emblem2 text.
        val timeText = if (startEpoch != null && startEpoch != -1L) {
            DateFormatUtils.formatMillis(startEpoch, DateFormatUtils.dateFormat).toString()
        } else {
            model?.emblem2?.text
        }
        itemAnnouncementBinding.tvTimeText.text = timeText
        // The time and tutor lines share the same fallback color resource.
        ViewUtils.setTextColorSafe(itemAnnouncementBinding.tvTimeText, model?.emblem2?.color, ViewUtils.colorToHex(mContext, R.color.color_B3333333))

        itemAnnouncementBinding.tvTutorName.visibility = (model?.emblem3?.text.isNotEmpty().isTrue()).visibilityFromBoolean()
        itemAnnouncementBinding.tvTutorName.text = model?.emblem3?.text
        ViewUtils.setTextColorSafe(itemAnnouncementBinding.tvTutorName, model?.emblem3?.color, ViewUtils.colorToHex(mContext, R.color.color_B3333333))

        // The lambda captures this page's model and position, so each page reports its own card.
        itemAnnouncementBinding.root.setOnClickListener { onCardClick(model, this@AnnouncementPagerAdapter, position, it) }

        // The page is attached here because this adapter's destroyItem removes the same view from
        // the container.
        collection.addView(itemAnnouncementBinding.root)
        return itemAnnouncementBinding.root
    }

    companion object {
        /**
         * Private companion function that takes the adapter explicitly to read its context,
         * sourceType and sourceName.
         */
        private fun onCardClick(model: CardResponseModel?, adapter: AnnouncementPagerAdapter, position: Int, view: View) {
            try {
                // Keys are added only for non-null fields, so the map holds zero to three entries.
                val customParams = HashMap<String, Any>()
                model?.heading?.let { customParams["heading"] = it }
                model?.imageUrl?.let { customParams["image_url"] = it }
                model?.description?.let { customParams["description"] = it }
                // The argument slots that ActionCarouselAdapter fills with deeplink and screen
                // name are null here. Only model.title and sourceName describe the source.
                WebEngageAnalytics.trackCard(
                    adapter.mContext,
                    position,
                    adapter.sourceType,
                    "carousel_cards_with_text_4_announcement_card",
                    null,
                    null,
                    null,
                    model?.title,
                    adapter.sourceName,
                    customParams
                )

            } catch (e: Exception) {
                // A tracking failure is logged, and the deeplink below still runs.
                ErrorLogger.logError(e)
            }
            // Navigation happens only when both cta and its deeplink are non-null.
            model?.cta?.deeplink?.let {
                DeeplinkRouter.handleDeeplink(adapter.mContext, it, null)
            }
        }
    }
}
