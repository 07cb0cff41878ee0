/*
 * Binds a card with a heading, a see-all link, a vertical list of recent courses and an optional
 * footer link under a divider. bind fills the header and background, then calls showFooter with
 * the bottom CTA. It then installs a new RecentCourseAdapter tagged with the heading as its source
 * name. A tap on the footer goes through the companion's onFooterClick, which opens the CTA's
 * deeplink with the holder's context.
 */
package app.wellenia.holders

import android.content.Context
import android.view.View
import android.widget.TextView
import app.wellenia.BaseDynamicCardViewHolder
import app.wellenia.ScheduleCardCallbacks
import app.dashboard.cards.v2.RecentCourseAdapter
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.setGone
import app.inject.payactivity.setVisible
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicCardCommonDataModel

class FooterCardHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private var adapterCallback: ScheduleCardCallbacks
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    /**
     * Looked up once per holder, because holders are reused across items. Both are nullable, so a
     * layout without these views still binds through the safe calls.
     */
    private var dividerView: View? = itemView.findViewById(R.id.vw_line)
    private var footerText: TextView? = itemView.findViewById(R.id.tv_footer)

    init {
        // Setup vertical layout manager for footer items
        recyclerView?.layoutManager = createVerticalLayoutManager(mContext)
    }

    override fun bind(option: WelleNiaModel) {
        val common = option.data?.data as? DynamicCardCommonDataModel

        bindHeading(common?.heading, common?.headingColor)
        bindSeeAll(common?.viewAll, common?.heading)

        showFooter(common?.viewAllBottom)

        content?.let {
            ViewUtils.setBackgroundColorSafe(it, common?.bgColor, ViewUtils.colorToHex(context, R.color.white))
        }

        recyclerView?.apply {
            adapter = RecentCourseAdapter(this@FooterCardHolder.context, common?.cards, adapterCallback).apply {
                sourceName = common?.heading
            }
        }
    }

    /**
     * Shows the divider and footer text only when the CTA has non-empty text, and otherwise hides
     * both, so a reused holder does not keep the last item's footer visible.
     */
    fun showFooter(footerViewAll: CTAModel?) {
        if (footerViewAll?.text.isNotEmpty()) {
            // Re-enters with a non-null receiver so the block can read the CTA's fields directly.
            footerViewAll?.let {
                dividerView?.setVisible()
                footerText?.run {
                    this.setVisible()
                    text = footerViewAll.text
                    this.setOnClickListener { onFooterClick(footerViewAll, this@FooterCardHolder, it) }
                }

                footerText?.apply {
                    // Each color is applied only when it is given, with the primary color as the
                    // fallback. The background color tints the shape_rectangle_filled_primary_r8
                    // drawable.
                    if (footerViewAll.color.isNotEmpty()) {
                        ViewUtils.setTextColorSafe(this, footerViewAll.color, ViewUtils.colorToHex(this@FooterCardHolder.context, R.color.colorPrimary))
                    }

                    if (footerViewAll.bgColor.isNotEmpty()) {
                        ViewUtils.setDrawableBackgroundColor(
                            ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_primary_r8, this@FooterCardHolder.context),
                            this,
                            footerViewAll.bgColor,
                            ViewUtils.colorToHex(this@FooterCardHolder.context, R.color.colorPrimary)
                        )
                    }
                }
            }
        } else {
            dividerView?.setGone()
            footerText?.setGone()
        }
    }

    companion object {
        /**
         * A null deeplink makes the tap do nothing.
         */
        fun onFooterClick(footerViewAll: CTAModel, holder: FooterCardHolder, view: View?) {
            val context = holder.context
            val deeplink = footerViewAll.deeplink
            deeplink?.let { DeeplinkRouter.handleDeeplink(context, it, null) }
        }
    }
}
