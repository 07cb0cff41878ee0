/*
 * Binds an onboarding progress card with a heading, an optional coloured emblem, a 0–100 progress
 * bar, a title and a vertical list of track items. The divider, the layout manager and the
 * view-all listener are installed once in init. Because the listener is not tied to any single
 * bind, it finds its card at click time by indexing the shared optionsList with the holder's
 * current adapter position. The click records an analytics event and then opens the view-all
 * deeplink.
 */
package app.wellenia.holders2

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.webengage.WebEngageAnalytics
import app.dashboard.cards.v2.OnboardingTrackAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import app.view.decoration.DividerItemDecoration
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.onboarding.OnboardingModel

class OnboardingCardViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    optionsList: ArrayList<WelleNiaModel>
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {
    init {
        // The non-null assertion throws if the divider drawable cannot be resolved.
        val ld = ContextCompat.getDrawable(mContext, R.drawable.divider)!!
        val itemDecoration = DividerItemDecoration(ld)
        // Adding the decoration in init, not in bind, keeps it from stacking once per rebind.
        recyclerView?.addItemDecoration(itemDecoration)
        recyclerView?.layoutManager = createVerticalLayoutManager(mContext)
        viewAll?.setOnClickListener { view -> handleViewAllClick(optionsList, this, mContext, view) }
    }

    companion object {
        private fun handleViewAllClick(
            optionsList: ArrayList<WelleNiaModel>,
            self: OnboardingCardViewHolder,
            mContext: Context,
            view: View?
        ) {
            // absoluteAdapterPosition is NO_POSITION (-1) while the holder is detached or being
            // removed; the click then does nothing.
            val cardData = optionsList.getOrNull(self.absoluteAdapterPosition) ?: return
            val gsonModel = cardData.data
            // This cast is unchecked, so a card at this position carrying another non-null data
            // type throws here.
            val `val` = gsonModel?.data as OnboardingModel?
            val props = hashMapOf<String,Any>()
            `val`?.heading?.let { props.put("heading", it) }
            WebEngageAnalytics.trackCard(
                mContext,
                -1,
                self.absoluteAdapterPosition,
                "onboarding_progress_card",
                `val`?.viewAll,
                `val`?.viewAll?.deeplink,
                null,
                `val`?.title,
                optionsList[self.absoluteAdapterPosition].cacheKey,
                props
            )
            // The deeplink opens only after tracking, and only when viewAll has a deeplink.
            `val`?.viewAll?.deeplink?.let { DeeplinkRouter.handleDeeplink(mContext, it) }
        }
    }

    override fun bind(option: WelleNiaModel) {
        val cardData = option.data
        val `val` = cardData?.data as OnboardingModel?
        try {
            itemView.findViewById<TextView>(R.id.title_heading)!!.text = `val`?.heading ?: ""
            ViewUtils.setTextColorSafe(
                itemView.findViewById<TextView>(R.id.title_heading),
                `val`?.headingColor ?: "#DE000000",
                "#DE000000"
            )
            // A null or empty emblem text hides the container. The else branch resets a recycled
            // holder that showed an emblem before.
            if (!TextUtils.isEmpty(`val`?.emblem?.text ?: "")) {
                itemView.findViewById<LinearLayout>(R.id.ll_label_container_heading)!!.visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.title_label_heading)!!.text =
                    `val`?.emblem?.text ?: ""
                ViewUtils.setTextColorSafe(
                    itemView.findViewById<TextView>(R.id.title_label_heading),
                    `val`?.emblem?.color ?: "#DE000000",
                    "#DE000000"
                )
                ViewUtils.setDrawableColorFilter(
                    itemView.findViewById<LinearLayout>(R.id.ll_label_container_heading)!!.background,
                    `val`?.emblem?.bgColor?.let { Color.parseColor(it) }
                        ?: Color.parseColor("#FFFFFF")
                )
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_label_container_heading)!!.visibility =
                    View.GONE
            }

            // The max is fixed at 100, so progess works as a percentage: 40 fills 40%, and null
            // fills 0.
            itemView.findViewById<ProgressBar>(R.id.pb_onboard_progress)!!.max = 100
            itemView.findViewById<ProgressBar>(R.id.pb_onboard_progress)!!
                .setProgress(`val`?.progess ?: 0)
            bindTitle(`val`?.title)
            bindViewAll(`val`?.viewAll)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
        // The adapter is attached outside the try, so the track list still shows even when header
        // binding failed.
        val adapter = OnboardingTrackAdapter(context, `val`?.contents)
        adapter.setSourceScreen(`val`?.title)
        recyclerView?.adapter = adapter

    }
}
