/*
 * Supplies ViewPager pages of schedule cards, where each item carries up to three card variants
 * and two timestamps. instantiateItem inflates a page, compares the timestamps with the current
 * time to choose beforeTimeStamp1, afterTimeStamp1 or afterTimeStamp2, and tells the callback
 * whether a countdown to timeStamp1 should run. The chosen card goes to bindCard, which sets
 * emblems, titles, a formatted date range and deeplink click handlers. The page's root view is
 * both added to the container and returned as the page key, which isViewFromObject and destroyItem
 * depend on.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel
import co.valmera.app.data.model.wellenia.revampModels.ItemYourScheduleCardsDataModel

import app.wellenia.ScheduleCardCallbacks
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import app.ui.binding.YourScheduleCardBinding
import app.util.DateFormatUtils
import app.util.DeeplinkRouter
import app.util.ViewUtils

import java.util.ArrayList
import java.util.Calendar

class ScheduleCardsPagerAdapter(
    private val context: Context,
    private val items: ArrayList<ItemYourScheduleCardsDataModel>?,
    private val adapterCallback: ScheduleCardCallbacks
) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The key returned by instantiateItem is the page root itself, so a page matches only its
        // own view.
        return view == obj

    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun instantiateItem(collection: ViewGroup, i: Int): Any {
        val itemYourScheduleBinding = YourScheduleCardBinding.inflate(
            LayoutInflater.from(context), collection, false
        )

        val item = items?.get(i)
        item?.apply {
            // pick the card for the current time; falls back to beforeTimeStamp1 when nothing was bound
            timeStamp1?.toLong()?.let { timeStamp1time ->
                val currentTimeStamp = Calendar.getInstance().timeInMillis
                val timeDifference1 = timeStamp1time - currentTimeStamp
                val timeDifficulty2 = timeStamp2?.toLong()?.minus(currentTimeStamp)

                // Example: timeStamp1 = now + 60000 gives a positive difference, so
                // beforeTimeStamp1 is bound and the timer is flagged running; timeStamp1 = now -
                // 60000 with timeStamp2 = now + 60000 binds afterTimeStamp1; both in the past
                // binds afterTimeStamp2.
                if (timeDifference1 > 0) {
                    // timeStamp1 not reached yet
                    item.beforeTimeStamp1?.apply {
                        adapterCallback.setTimerRunning(timeStamp1time, true)
                        bindCard(itemYourScheduleBinding, this)
                    }
                } else if ((timeDifference1 < 0 && timeDifficulty2 == null) || (timeDifference1 < 0 && timeDifficulty2 != null && timeDifficulty2 > 0)) {
                    // timeStamp1 passed, timeStamp2 absent or not reached
                    item.afterTimeStamp1?.apply {
                        adapterCallback.setTimerRunning(timeStamp1time, false)
                        bindCard(itemYourScheduleBinding, this)
                    }

                } else if (timeDifference1 < 0 && timeDifficulty2 != null && timeDifficulty2 < 0) {
                    // timeStamp2 passed
                    item.afterTimeStamp2?.apply {
                        adapterCallback.setTimerRunning(timeStamp1time, false)
                        bindCard(itemYourScheduleBinding, this)
                    }
                } else {
                    // When timeStamp1 equals the current millisecond, or timeStamp1 has passed and
                    // timeStamp2 equals it, no variant is bound and the page stays as inflated.
                    Unit
                }
            } ?: run {
                item.beforeTimeStamp1?.also {
                    bindCard(itemYourScheduleBinding, it)
                }
            }
        }


        // The view is attached here and the same root is returned, so destroyItem can later remove
        // exactly this view.
        collection.addView(itemYourScheduleBinding.root)
        return itemYourScheduleBinding.root
    }


    override fun destroyItem(collection: ViewGroup, i: Int, view: Any) {
        collection.removeView(view as View)
    }

    fun bindCard(
        itemYourScheduleBinding: YourScheduleCardBinding,
        timeStampDataResponse: CardResponseModel
    ) {
        itemYourScheduleBinding.apply {
            // Each emblem's visibility follows whether that emblem exists, and its icon loads with
            // a rounded white placeholder.
            emblem1.visibility = (timeStampDataResponse.emblem1 != null).visibilityFromBoolean()
            timeStampDataResponse.emblem1?.apply {
                ViewUtils.loadImageWithPlaceholder(
                    emblem1,
                    timeStampDataResponse.emblem1?.icon,
                    R.drawable.bg_rounded_white
                )
            }
            emblem2.visibility = (timeStampDataResponse.emblem2 != null).visibilityFromBoolean()
            timeStampDataResponse.emblem2?.apply {
                ViewUtils.loadImageWithPlaceholder(
                    emblem2,
                    timeStampDataResponse.emblem2?.icon,
                    R.drawable.bg_rounded_white
                )
            }

            emblem3.visibility = (timeStampDataResponse.emblem3 != null).visibilityFromBoolean()
            timeStampDataResponse.emblem3?.apply {
                ViewUtils.loadImageWithPlaceholder(
                    emblem3,
                    timeStampDataResponse.emblem3?.icon,
                    R.drawable.bg_rounded_white
                )
            }

            tvTitle.visibility = timeStampDataResponse.heading.isNotEmpty().visibilityFromBoolean()
            tvTitle.text = timeStampDataResponse.heading

            tvSubtitle.visibility =
                timeStampDataResponse.subHeading.isNotEmpty().visibilityFromBoolean()
            tvSubtitle.text = timeStampDataResponse.subHeading
            val footerResponse = timeStampDataResponse.footer

            // The clock's visibility follows the footer icon, but the load still runs when it is
            // hidden, with the clock drawable as placeholder.
            ivClock.visibility = footerResponse?.icon.isNotEmpty().visibilityFromBoolean()
            ViewUtils.loadImageWithPlaceholder(
                ivClock,
                timeStampDataResponse.footer?.icon,
                R.drawable.ic_clock_time
            )

            tvDate.visibility =
                timeStampDataResponse.footer?.heading.isNotEmpty().visibilityFromBoolean()
            val epoch1 = timeStampDataResponse.footer?.epoch1
            // An epoch of -1 counts as no time; a valid epoch1 yields startDate "<date>, " and
            // startTime "<date>, <time>".
            val startDate = epoch1?.takeIf { it != -1L }
                ?.let { DateFormatUtils.formatMillis(it, DateFormatUtils.dateFormat) + ", " }
                ?: ""
            var startTime = startDate
            startTime += epoch1?.takeIf { it != -1L }
                ?.let { DateFormatUtils.formatMillis(it, DateFormatUtils.timeFormat).toString() } ?: ""

            val epoch2 = timeStampDataResponse.footer?.epoch2
            var endTime = ""
            if (epoch2 != null && epoch2 != -1L) {
                val endDate = DateFormatUtils.formatMillis(epoch2, DateFormatUtils.dateFormat) + ", "
                val endClock = DateFormatUtils.formatMillis(epoch2, DateFormatUtils.timeFormat).toString()
                // the end date is left out when it equals the start date
                endTime =
                    (if (startTime.trim().isNotEmpty()) " - " else "") + (if (startDate.equals(
                            endDate,
                            ignoreCase = true
                        )
                    ) "" else endDate) + endClock
            }

            // Only with a valid epoch1 is text1 prefixed to the range; otherwise the footer
            // heading is shown as is and epoch2 is ignored.
            val startDateTimeString = if (epoch1 != null && epoch1 != -1L) {
                (timeStampDataResponse.footer?.text1 + startTime + endTime).trim()
            } else {
                timeStampDataResponse.footer?.heading
            }
            tvDate.text = startDateTimeString

            tvCta.visibility = (timeStampDataResponse.cta != null).visibilityFromBoolean()
            tvCta.text = timeStampDataResponse.cta?.text
            // Listeners are set on each bind; with no cta or no cta deeplink a tap does nothing.
            tvCta.setOnClickListener {
                timeStampDataResponse.cta?.deeplink?.let {
                    DeeplinkRouter.handleDeeplink(context, it, null)
                }
            }

            // A tap anywhere else on the card opens the card's own deeplink, independent of the
            // cta.
            cardView.setOnClickListener {
                timeStampDataResponse.deeplink?.let {
                    DeeplinkRouter.handleDeeplink(context, it, null)
                }
            }
        }

    }
}
