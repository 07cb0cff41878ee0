/*
 * Binds a share card from a WelleNiaModel whose payload is a ShareCardModel: title, view-all,
 * heading texts, an optional background image, and a share row built from emblem1's icon, text,
 * text color and background color. Tapping the share row sends an analytics event and then follows
 * emblem1's deeplink.
 */
package app.wellenia.holders2

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.ShareCard.ShareCardModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class ShareAppNewCardViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    optionsList: ArrayList<WelleNiaModel>
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    override fun bind(option: WelleNiaModel) {
        val data = option.data?.data as ShareCardModel?

        bindTitle(data?.title)
        bindViewAll(data?.viewAll)
        heading?.text = data?.heading
        subheading?.text = data?.subHeading
        // The background image is loaded only when bgImageUrl is non-null.
        data?.bgImageUrl?.let { ViewUtils.loadImageWithPlaceholder(mainImage, it, null) }

        // The share row and its text view are asserted non-null, so the layout must contain both;
        // the icon view is not asserted.
        val layoutShare = itemView.findViewById<LinearLayout>(R.id.ll_Share)!!
        val shareIcon = itemView.findViewById<ImageView>(co.april2019.raksha.R.id.iv_share)
        val shareText = itemView.findViewById<TextView>(R.id.tv_share)!!

        //Cover both Scenarios, When both Icon URL & Text are Empty
        //When Either is there
        if (TextUtils.isEmpty(data?.emblem1?.icon)) {
            ViewUtils.loadImageWithPlaceholder(shareIcon, data?.emblem1?.icon, null)
            if (TextUtils.isEmpty(data?.emblem1?.text)) {
                layoutShare.visibility = View.GONE
            } else {
                layoutShare.visibility = View.VISIBLE
            }
        } else {
            ViewUtils.loadImageWithPlaceholder(shareIcon, data?.emblem1?.icon, null)
            layoutShare.visibility = View.VISIBLE
        }

        //Cover the bg color
        if (!TextUtils.isEmpty(data?.emblem1?.text)) {
            // The text color falls back to white, and the background tint is applied only when
            // there is text, by color-filtering the row's current background drawable.
            shareText.visibility = View.VISIBLE
            shareText.text = data?.emblem1?.text
            ViewUtils.setTextColorSafe(shareText, data?.emblem1?.color, "#FFFFFF")
            val background = layoutShare.background
            // A null or malformed bgColor leaves the layout's own background.
            try {
                ViewUtils.setDrawableColorFilter(background,Color.parseColor(data?.emblem1?.bgColor))
            } catch (e: Exception) {
            }
        } else {
            shareText.visibility = View.GONE
        }

        layoutShare.setOnClickListener {
            onShareClick(data, option, it)
        }
    }

    private fun onShareClick(model: ShareCardModel?, option: WelleNiaModel, view: View) {
        val eventMap = HashMap<String, Any>()
        model?.heading?.let {
            eventMap["heading"] = it
        }

        model?.subHeading?.let {
            eventMap["sub_heading"] = it
        }
        model?.bgImageUrl?.let {
            eventMap["image_url"] = it
        }

        model?.emblem1?.text?.let {
            eventMap["cta_text"] = it
        }
        // Tracking is not wrapped in a try/catch here, so an exception from it propagates and the
        // deeplink below is not handled. The CTA argument is null, and emblem1's deeplink is the
        // one reported.
        WebEngageAnalytics.trackCard(
            context,
            -1,
            this.absoluteAdapterPosition,
            "share_new_card",
            null,
            model?.emblem1?.deeplink,
            null,
            model?.title,
            option.cacheKey,
            eventMap
        )

        model?.emblem1?.deeplink?.let { deeplink ->
            DeeplinkRouter.handleDeeplink(context, deeplink)
        }
    }

}
