/*
 * Shows a share card whose payload is a ShareCardModel: a heading, an optional subheading, an
 * image and a share button that opens emblem1's deeplink. The as? cast yields a null model for any
 * other payload, and the text and visibility writes then clear or hide their views. Each bind sets
 * a new listener on the button that captures that bind's model.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import android.widget.TextView

import app.wellenia.BaseDynamicCardViewHolder
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import app.util.DeeplinkRouter
import app.util.ViewUtils

import co.valmera.app.R
import co.valmera.app.data.model.wellenia.ShareCard.ShareCardModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class ShareAppNewV2CardHolder(itemView: View, viewType: Int, mContext: Context) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    override fun bind(option: WelleNiaModel) {
        val model: ShareCardModel? = option.data?.data as? ShareCardModel
        heading?.text = model?.heading
        // The subheading is shown only when isNotEmpty holds for its text.
        subheading?.visibility = model?.subHeading.isNotEmpty().visibilityFromBoolean()
        subheading?.text = model?.subHeading
        // The background URL is loaded into mainImage; with no URL that view is left as it is.
        model?.bgImageUrl?.let {bgImage ->
            ViewUtils.loadImageWithPlaceholder(mainImage, bgImage, null)
        }
        // The !! throws when the layout has no tv_share view.
        itemView.findViewById<TextView>(R.id.tv_share)!!.let {
            it.visibility = model?.emblem1?.text.isNotEmpty().visibilityFromBoolean()
            it.text = model?.emblem1?.text
            ViewUtils.setTextColorSafe(it, model?.emblem1?.color, ViewUtils.colorToHex(context, R.color.color_3C4852))
            // Setting the listener again on each bind replaces the old one, so a click uses the
            // model from the latest bind.
            it.setOnClickListener {it ->
                onShareClick(model,this,it)
            }
        }
    }
    companion object {
        fun onShareClick(model: ShareCardModel?,
                         holder: ShareAppNewV2CardHolder,
                         it: View
                             ) {
            // The click does nothing unless the model, emblem1 and its deeplink are all non-null.
            model?.let {
                it.emblem1?.deeplink?.let { deeplink ->
                    DeeplinkRouter.handleDeeplink(holder.context, deeplink)
                }
            }
        }
    }
}
