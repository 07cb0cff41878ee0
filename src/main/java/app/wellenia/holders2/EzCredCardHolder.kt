/*
 * Shows a dynamic card whose payload is an EzCredCardModel, with a main image, a background image,
 * a heading icon, texts and two emblems. The constructor wires the emblem text and the cross icon
 * to the companion functions once. At click time those functions look up the row's model by
 * absoluteAdapterPosition in optionsList, so that list must be the one the adapter displays.
 * onCardClick sends an analytics event and then opens the emblem's deeplink, while onCrossClick
 * hides the clicked view and opens emblem1's deeplink. bind only fills views and never sets
 * listeners.
 */
package app.wellenia.holders2

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import app.util.ViewUtils

import co.april2019.raksha.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.ezcred.EzCredCardModel

class EzCredCardHolder(itemView: View, viewType: Int, mContext: Context, optionsList: ArrayList<WelleNiaModel>) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        // emblemText is a base-class field, assigned here so bind writes to the same view that
        // carries the click listener.
        emblemText = itemView.findViewById(R.id.tv_emblem)
        emblemText?.setOnClickListener {
            onCardClick(optionsList,this,mContext,it)
        }
        // The safe call skips the listener when the layout has no ivCrossIcon.
        itemView.findViewById<ImageView>(co.valmera.app.R.id.ivCrossIcon)?.setOnClickListener{
            onCrossClick(optionsList,this,mContext,it)
        }

    }
    companion object {
    fun onCardClick(optionsList: ArrayList<WelleNiaModel>,
                    holder: EzCredCardHolder,
                    mContext: Context,
                    it: View
    ) {
        // The adapter position is read at click time, so the card data matches whatever the row
        // shows now rather than what it showed when the listener was set; a click during removal
        // can give NO_POSITION (-1), and the click then does nothing.
        val model: EzCredCardModel? = (optionsList.getOrNull(holder.absoluteAdapterPosition) ?: return).data?.data as EzCredCardModel?
        val analyticsProperties = HashMap<String, Any>()
        // Only non-null fields are put, so a missing value is an absent key rather than a null
        // entry.
        model?.heading?.let { analyticsProperties.put("heading", it) }
        model?.subHeading?.let { analyticsProperties.put("sub_heading", it) }
        model?.imageUrl?.let { analyticsProperties.put("image_url", it) }
        model?.emblem?.text?.let { analyticsProperties.put("text", it) }
        // The getOrNull guard has already returned for an out-of-range position, so indexing
        // optionsList directly here reads the same item during the same click.
        WebEngageAnalytics.trackCard(
            mContext,
            -1,
            holder.absoluteAdapterPosition,
            "ez_credit_card",
            null,
            model?.emblem?.deeplink,
            null,
            model?.title,
            optionsList[holder.absoluteAdapterPosition].cacheKey,
            analyticsProperties
        )
        // The deeplink opens only when both emblem and its deeplink are non-null; the analytics
        // event above is sent either way.
        model?.emblem?.let {
            it.deeplink?.let { deeplink ->
                DeeplinkRouter.handleDeeplink(
                    mContext, deeplink, null
                )
            }
        }

    }
        fun onCrossClick(optionsList: ArrayList<WelleNiaModel>,
                         holder: EzCredCardHolder,
                         mContext: Context,
                         it: View
                             ) {
            // The view is hidden before the position lookup, so it stays INVISIBLE even when the
            // lookup returns early; a later bind with a non-empty emblem1 icon makes it VISIBLE
            // again.
            it.visibility = View.INVISIBLE
            val model = (optionsList.getOrNull(holder.absoluteAdapterPosition) ?: return).data?.data as EzCredCardModel?
            model?.emblem1?.let {
                it.deeplink?.let { deeplink ->
                    DeeplinkRouter.handleDeeplink(
                        mContext, deeplink, null
                    )
                }
            }

        }
    }
    /**
     * Each image view gets a visibility in both branches, so a recycled holder keeps nothing from
     * its earlier card; when the payload is null the let block is skipped and the views keep their
     * old state.
     */
    override fun bind(option: WelleNiaModel) {
        val model: EzCredCardModel? = option.data?.data as EzCredCardModel?
        model?.let {
            if (!it.imageUrl.isNullOrEmpty()) {
                mainImage?.visibility = View.VISIBLE
                ViewUtils.loadImageWithPlaceholder(mainImage, it.imageUrl, null)
            } else {
                mainImage?.visibility = View.GONE
            }

            if (!it.bgImageUrl.isNullOrEmpty()) {
                bgImage?.visibility = View.VISIBLE
                ViewUtils.loadImageWithPlaceholder(bgImage, it.bgImageUrl, null)
            } else {
                bgImage?.visibility = View.GONE
            }

            if (!it.headingIcon.isNullOrEmpty()) {
                headingIcon?.visibility = View.VISIBLE
                ViewUtils.loadImageWithPlaceholder(headingIcon, it.headingIcon, null)
            } else {
                headingIcon?.visibility = View.GONE
            }

            // This branch checks bgImageUrl again, so bgImage visibility matches the check
            // above: a card with a bgImageUrl keeps bgImage VISIBLE whatever its heading.
            if (!it.bgImageUrl.isNullOrEmpty()) {
                bgImage?.visibility = View.VISIBLE
                ViewUtils.loadImageWithPlaceholder(bgImage, it.bgImageUrl, null)
            } else {
                bgImage?.visibility = View.GONE
            }

            // The emblem icon is shown only with a non-empty icon URL, and it is tinted with the
            // emblem colour together with a fixed hex string.
            if (it.emblem?.icon.isNullOrEmpty()) {
                emblemIcon?.visibility = View.GONE
            } else {
                ViewUtils.loadImageWithPlaceholder(emblemIcon, it.emblem?.icon, null)
                emblemIcon?.let { eIcon ->
                    ViewUtils.setColorFilterSafe(eIcon, it.emblem?.color, "#009AE0")
                }

                emblemIcon?.visibility = View.VISIBLE
            }

            // TextUtils.isEmpty treats null as empty, so a missing emblem1 or icon hides the cross
            // icon.
            if (TextUtils.isEmpty(it.emblem1?.icon)) {
                itemView.findViewById<ImageView>(co.valmera.app.R.id.ivCrossIcon)?.visibility = View.GONE
            } else {
                // Inside this let, it is the ImageView, so the icon URL is read through the outer
                // model.
                itemView.findViewById<ImageView>(co.valmera.app.R.id.ivCrossIcon).let {
                    ViewUtils.loadImageWithPlaceholder(it, model.emblem1?.icon, null)
                }
                itemView.findViewById<ImageView>(co.valmera.app.R.id.ivCrossIcon)?.visibility = View.VISIBLE
            }
            // The texts are assigned even when null, which clears any text left by a recycled
            // card.
            bindTitle(it.title)
            heading?.text = it.heading
            subheading?.text = it.subHeading
            emblemText?.text = it.emblem?.text
            emblemText?.let { eText ->
                    ViewUtils.setTextColorSafe(eText, it.emblem?.color ?: kotlin.run { null }, "#009AE0")
            }
        }


    }
}
