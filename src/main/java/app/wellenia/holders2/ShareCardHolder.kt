/*
 * Binds a share card with a heading, a background image and two emblems. Tapping either emblem
 * logs a share_card analytics event and opens that emblem's deeplink. Both click listeners are
 * attached once in the constructor and find the current row's model in the shared options list by
 * adapter position, so bind only fills in text and images. The two click handlers are the same
 * except that one reads emblem1 and the other emblem2.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.ShareCard.ShareCardModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class ShareCardHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    optionsList: ArrayList<WelleNiaModel>
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        // Shared by both emblem clicks for the analytics properties
        val props: HashMap<String, Any> = HashMap<String, Any>()
        // The !! means the layout must contain both ll_emblemOne and ll_emblemTwo, or construction
        // throws.
        itemView.findViewById<View>(R.id.ll_emblemOne)!!
            .setOnClickListener { view ->
                handleEmblemOneClick(
                    optionsList,
                    mContext,
                    props,
                    view
                )
            }

        itemView.findViewById<View>(R.id.ll_emblemTwo)!!
            .setOnClickListener { view ->
                handleEmblemTwoClick(
                    optionsList,
                    mContext,
                    props,
                    view
                )
            }
    }

    private fun handleEmblemOneClick(
        optionsList: ArrayList<WelleNiaModel>,
        context: Context,
        props: HashMap<String, Any>,
        view: View?
    ) {
        // The handler returns early when the holder has no position (-1) or the position is past
        // the list end.
        val data: WelleNiaModel = optionsList.getOrNull(absoluteAdapterPosition) ?: return
        // This cast throws if the payload is a non-null object of another type. A null payload
        // gives a null model, and the event is still tracked with null fields.
        val model: ShareCardModel? = data.data?.data as ShareCardModel?

        model?.heading?.let {
            props.put("heading", it)
        }
        model?.subHeading?.let {
            props.put("sub_heading", it)
        }
        model?.imageUrl?.let {
            props.put("image_url", it)
        }

        WebEngageAnalytics.trackCard(
            context, -1,
            absoluteAdapterPosition, "share_card",
            null, model?.emblem1?.deeplink, null, model?.emblem1?.text,
            optionsList.get(absoluteAdapterPosition).cacheKey,
            props
        )

        model?.emblem1?.deeplink?.let {
            DeeplinkRouter.handleDeeplink(context, it)
        }
    }

    private fun handleEmblemTwoClick(
        optionsList: ArrayList<WelleNiaModel>,
        context: Context,
        props: HashMap<String, Any>,
        view: View?
    ) {
        val data: WelleNiaModel = optionsList.getOrNull(absoluteAdapterPosition) ?: return
        val model: ShareCardModel? = data.data?.data as ShareCardModel?

        model?.heading?.let {
            props.put("heading", it)
        }
        model?.subHeading?.let {
            props.put("sub_heading", it)
        }
        model?.imageUrl?.let {
            props.put("image_url", it)
        }

        WebEngageAnalytics.trackCard(
            context, -1,
            absoluteAdapterPosition, "share_card",
            null, model?.emblem2?.deeplink, null, model?.emblem2?.text,
            optionsList.get(absoluteAdapterPosition).cacheKey,
            props
        )

        model?.emblem2?.deeplink?.let {
            DeeplinkRouter.handleDeeplink(context, it)
        }
    }

    public override fun bind(option: WelleNiaModel) {
        val model: ShareCardModel? = option.data?.data as ShareCardModel?
        bindTitle(model?.title)
        bindViewAll(model?.viewAll)
        heading?.text = model?.heading
        subheading?.text = model?.subHeading
        emblemOneText?.text = model?.emblem1?.text
        emblemTwoText?.text = model?.emblem2?.text
        // The background image loads only when bgImageUrl is set, whereas the emblem icons go to
        // the loader even when null.
        model?.bgImageUrl?.let { ViewUtils.loadImageWithPlaceholder(mainImage, it, null) }
        ViewUtils.loadImageWithPlaceholder(emblemOneIcon, model?.emblem1?.icon, null)
        ViewUtils.loadImageWithPlaceholder(emblemTwoIcon, model?.emblem2?.icon, null)
    }
}
