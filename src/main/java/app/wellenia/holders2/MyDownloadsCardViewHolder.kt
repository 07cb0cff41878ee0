/*
 * Fills one fixed card from a DynamicCardCommonDataModel payload: heading, description, image,
 * background, an optional arrow icon and a tap action. Each text color, image and background falls
 * back to a theme color or a drawable when the payload lacks it. A tap first reports the card to
 * WebEngage analytics and then routes its CTA deeplink through DeeplinkRouter.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import androidx.core.content.ContextCompat
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicCardCommonDataModel
import java.util.HashMap

class MyDownloadsCardViewHolder(itemView: View, viewType: Int, mContext: Context) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext) {
    override fun bind(option: WelleNiaModel) {
        // The as? cast turns a payload of any other type into null instead of throwing, so each
        // view then gets only its fallback.
        val data =
            (option.data?.data as? DynamicCardCommonDataModel)

        heading?.text = data?.title
        description?.text = data?.description
        description?.visibility = data?.description?.isNotEmpty().visibilityFromBoolean()

        heading?.let {
            ViewUtils.setTextColorSafe(
                it,
                data?.color,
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

        ViewUtils.loadImageWithDrawable(
            mainImage, data?.imageUrl, ContextCompat.getDrawable(context, R.drawable.ic_image)
        )

        rootLayout?.let {
            ViewUtils.setBackgroundColorSafe(
                it, data?.bgColor, ViewUtils.colorToHex(context, R.color.white)
            )
        }

        rightArrowIcon?.visibility = data?.cta?.icon?.isNotEmpty().visibilityFromBoolean()

        // The icon image is loaded only when the CTA has an icon value.
        data?.cta?.icon?.let {
            ViewUtils.loadImageWithDrawable(
                rightArrowIcon,
                it,
                ContextCompat.getDrawable(context, R.drawable.ic_chevron_right_black)
            )
        }

        // The listener is reset on every bind, so it captures this card's data and cacheKey rather
        // than those of a card the holder showed before it was recycled.
        itemView.setOnClickListener {
            // Analytics errors are caught and logged, so a tracking failure still lets the
            // deeplink below run.
            try {
                WebEngageAnalytics.trackCard(
                    context,
                    -1,
                    absoluteAdapterPosition,
                    "my_download_fixed_card",
                    data?.cta,
                    data?.cta?.deeplink,
                    null,
                    data?.title,
                    option.cacheKey,
                    HashMap()
                )
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
            data?.cta?.deeplink?.let { deeplinkModel ->
                DeeplinkRouter.handleDeeplink(context, deeplinkModel, null)
            }
        }
    }
}
