/*
 * Shows a KycVideoModel card: an optional header with heading, subheading, image and emblem, then
 * a list of videos, then an optional CTA row. The init block sets the view-all listener once, and
 * that listener finds its card by indexing optionsList with the holder's position. Every bind sets
 * the emblem and CTA listeners again with the current model. The model's type chooses the list
 * orientation and the item layout together.
 */
package app.wellenia.holders2

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CourseStoreAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.dashboard.cards.v2.KycVideosAdapter
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.kycVideos.KycVideoModel
import java.util.ArrayList

class KycVideosViewHolder(
        itemView: View,
        viewType: Int,
        mContext: Context,
        optionsList: ArrayList<WelleNiaModel>
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {
    companion object {

        /**
         * Does nothing if the position is -1 or past the end of optionsList. The analytics title
         * falls back to the LISTING_VIDEOS name when the model or its title is null. Analytics are
         * sent even when there is no deeplink; the elvis return skips only the navigation.
         */
        fun onViewAllClicked(optionsList: ArrayList<WelleNiaModel>, holder: KycVideosViewHolder, mContext: Context, view: View) {
            val option = optionsList.getOrNull(holder.absoluteAdapterPosition) ?: return
            // Casts to KycVideoModel, the same model that bind reads.
            val cardOption = option.data?.data as KycVideoModel?
            val analyticsTitle = cardOption?.title ?: AppHelper.HomeCardType.LISTING_VIDEOS.name
            val deeplink = cardOption?.viewAll?.deeplink
            CourseStoreAnalytics.trackWelleNia(mContext, holder.absoluteAdapterPosition, analyticsTitle, null, deeplink)
            DeeplinkRouter.handleDeeplink(mContext, cardOption?.viewAll?.deeplink ?: return)
        }

        /**
         * Opens emblem1's deeplink; a null model, emblem or deeplink does nothing.
         */
        fun onEmblemClicked(model: KycVideoModel?, holder: KycVideosViewHolder, view: View) {
            model?.emblem1?.deeplink?.let {
                DeeplinkRouter.handleDeeplink(holder.context, it)
            }
        }


        /**
         * Opens the CTA's deeplink; if any link in that chain is null, nothing happens.
         */
        fun onCtaClicked(model: KycVideoModel?, holder: KycVideosViewHolder, view: View) {
            model?.cta?.deeplink?.let {
                DeeplinkRouter.handleDeeplink(holder.context, it, null)
            }
        }
    }


    init {
        viewAll?.setOnClickListener {
            onViewAllClicked(optionsList, this, mContext, it)
        }
    }

    override fun bind(option: WelleNiaModel) {

        val cardModel = option.data?.data as KycVideoModel?

        bindTitle(cardModel?.title)
        bindViewAll(cardModel?.viewAll)

        // Each !! throws if the layout lacks that id. iv_heading has no !!, so a missing view is
        // passed on to the image loader.
        val ll_change = itemView.findViewById<LinearLayout>(R.id.ll_change)!!
        val tv_change = itemView.findViewById<TextView>(R.id.tv_change)!!

        val iv_heading = itemView.findViewById<ImageView>(R.id.iv_heading)
        val tv_emblem = itemView.findViewById<TextView>(co.april2019.raksha.R.id.tv_emblem)!!
        val ll_emblem = itemView.findViewById<LinearLayout>(R.id.ll_emblem)!!
        val rv_videos = itemView.findViewById<RecyclerView>(R.id.rv_videos)!!
        val ll_header = itemView.findViewById<LinearLayout>(co.april2019.raksha.R.id.ll_header)!!

        // Only a value of exactly 1 shows the header; null or any other number hides it.
        val showHeader = cardModel?.showHeader == 1

        if (showHeader) {
            heading?.text = cardModel?.heading
            subheading?.text = cardModel?.subHeading

            ViewUtils.loadImageWithPlaceholder(iv_heading, cardModel?.imageUrl, null)


            // The emblem row shows only for non-empty emblem1 text, and its text color comes from
            // emblem1.color with a fixed hex fallback.
            if (!TextUtils.isEmpty(cardModel?.emblem1?.text)) {
                ll_change.visibility = View.VISIBLE
                tv_change.text = cardModel?.emblem1?.text
                ViewUtils.setTextColorSafe(tv_change, cardModel?.emblem1?.color, "#009AE0")

            } else {
                ll_change.visibility = View.GONE
            }

            ll_header.visibility = View.VISIBLE


        } else {
            ll_header.visibility = View.GONE
        }

        // The listener is set even when the row is hidden; a GONE view gets no taps.
        ll_change.setOnClickListener {
            onEmblemClicked(cardModel, this, it)
        }

        // Type 1 gives a horizontal list with the horizontal item layout, and any other type or
        // null gives vertical. A null contents list is replaced by an empty one, so the adapter
        // never gets null.
        rv_videos.layoutManager = LinearLayoutManager(context, if (cardModel?.type == 1) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false)
        val adapter = KycVideosAdapter(context, cardModel?.contents
                ?: arrayListOf(), if (cardModel?.type == 1) R.layout.item_kyc_video_horizontal else R.layout.item_kyc_video_vertical)
        rv_videos.adapter = adapter


        // The CTA row shows only when cta exists and has non-empty text; every other case hides
        // it.
        if (cardModel?.cta != null) {
            if (!TextUtils.isEmpty(cardModel.cta?.text)) {
                ll_emblem.visibility = View.VISIBLE
                tv_emblem.text = cardModel.cta?.text

            } else {
                ll_emblem.visibility = View.GONE
            }
        } else {
            ll_emblem.visibility = View.GONE
        }
        ll_emblem.setOnClickListener {
            onCtaClicked(cardModel, this, it)
        }
    }
}
