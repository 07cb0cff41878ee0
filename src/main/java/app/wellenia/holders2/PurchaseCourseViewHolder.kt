/*
 * Shows a purchase card: a titled header with a heading, a description and an optional background
 * image, above a pager of cards with a dots indicator. The dots are linked to the pager once, in
 * init. Each bind fills the header from a PurchaseCourseDataModel, using theme colors when the
 * payload gives none. It then builds a new DynamicCardPagerAdapter with the page title, sizes the
 * dots from the card count and attaches the adapter.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.dashboard.cards.v2.DynamicCardPagerAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.purchaseCourse.PurchaseCourseDataModel

class PurchaseCourseViewHolder(itemView: View, viewType: Int, mContext: Context) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        dotsLayout?.setupWithViewPager(viewPager, true)
    }

    override fun bind(option: WelleNiaModel) {
        val data = option.data?.data as PurchaseCourseDataModel?

        bindTitle(data?.title)
        bindViewAll(data?.viewAll)

        // binding purchase data
        heading?.text = data?.heading
        description?.text = data?.description
        description?.visibility = data?.description?.isNotEmpty().visibilityFromBoolean()

        heading?.let {
            ViewUtils.setTextColorSafe(
                it,
                data?.headingColor,
                ViewUtils.colorToHex(context, R.color.colorPrimaryText)
            )
        }

        description?.let {
            ViewUtils.setTextColorSafe(
                it,
                data?.descriptionColor,
                ViewUtils.colorToHex(context, R.color.colorSecondaryText)
            )
        }

        clBackground?.visibility = data?.bgImage?.isNotEmpty().visibilityFromBoolean()

        // The background is loaded only when bgImage is non-null.
        data?.bgImage?.let {
            ViewUtils.loadImageWithPlaceholder(clBackground, it, R.drawable.course_placeholder)
        }

        description?.text = data?.description

        val adapter = DynamicCardPagerAdapter(
            context,
            data?.cards,
            option.cacheKey,
            absoluteAdapterPosition
        )

        adapter.pageTitle = data?.title

        // No payload or no cards gives 0, and that is the count updateDotsLayoutVisibility
        // receives.
        val listSize = data?.cards?.size ?: 0
        updateDotsLayoutVisibility(listSize)

        viewPager?.adapter = adapter
    }
}
