/*
 * Binds a live-classes card: a heading and subheading, each hidden when empty, and a carousel of
 * upcoming live classes in a view pager with dot indicators.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View

import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.liveClasses.LiveClassesModelNew

import app.inject.payactivity.isGuestOrTutor
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import app.wellenia.BaseDynamicCardViewHolder
import app.dashboard.cards.v2.UpcomingLiveCarouselAdapter

class LiveClassesViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        // The dots are linked to the pager once, here, and follow whatever adapter bind sets
        // later.
        dotsLayout?.setupWithViewPager(adjustableViewPager, true)
    }

    override fun bind(option: WelleNiaModel) {
        val data = (option.data?.data as LiveClassesModelNew?)

        // A case-insensitive match of the cache key against one fixed key marks the trial variant
        // for the adapter.
        val isTrialLive = option.cacheKey.equals("trailLiveClassesCacheId1", ignoreCase = true)

        heading?.text = data?.heading
        subheading?.text = data?.subHeading
        heading?.visibility = data?.heading.isNotEmpty().visibilityFromBoolean()
        subheading?.visibility = data?.subHeading.isNotEmpty().visibilityFromBoolean()

        // A new adapter is built on every bind; the third argument is true only when
        // isGuestOrTutor returns false.
        val adapter = UpcomingLiveCarouselAdapter(context, data?.liveClasses, !dataManager.isGuestOrTutor(), isTrialLive, option.cacheKey, absoluteAdapterPosition)
        // A null class list counts as 0 items for the dots.
        updateDotsLayoutVisibility(data?.liveClasses?.size ?: 0)
        adjustableViewPager?.adapter = adapter
    }
}
