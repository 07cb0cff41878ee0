/*
 * Binds a card response to a content tile with a heading, an optional CTA button, a preview image,
 * a duration badge and a play icon, and sends taps to DeeplinkRouter. bind writes every view from
 * the card on each call. The click handlers live in the companion, receive the holder or the
 * binding explicitly, and read the context from its root view only at tap time.
 */
package app.wellenia.holders2

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.CardResponseModel

import app.ui.binding.FreeContentItemBinding
import app.wellenia.ScheduleCardCallbacks
import app.util.DeeplinkRouter
import app.util.ViewUtils

class CtaCardViewHolder(
    private val binding: FreeContentItemBinding,
    private val adapterCallback: ScheduleCardCallbacks
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Listeners are set only when cta or deeplink is present and cleared when they are absent, so
     * a recycled holder keeps no earlier card's listener or text.
     */
    fun bind(card: CardResponseModel) {
        with(binding) {
            tvContentTitle.text = card.heading
            ViewUtils.setTextColorSafe(tvContentTitle, card.headingColor, "black")

            card.cta?.also { cta ->
                tvShowContent.visibility = View.VISIBLE
                tvShowContent.text = cta.text
                tvShowContent.setOnClickListener { onCtaClick(cta, this@CtaCardViewHolder, it) }
                // The text-color default is colorPrimary turned into hex text, so it follows the
                // app theme; the background default is "white".
                ViewUtils.setTextColorSafe(tvShowContent, cta.color, ViewUtils.colorToHex(binding.root.context, R.color.colorPrimary))
                ViewUtils.setBackgroundColorSafe(tvShowContent, cta.bgColor, "white")
            } ?: run { tvShowContent.visibility = View.GONE; tvShowContent.setOnClickListener(null) }
            card.imageUrl?.let { ViewUtils.loadImage(ivContentPreview, it) }

            // The duration badge shows emblem2's text and hides when emblem2 is null; the play
            // icon needs both emblem1 and its icon, so an emblem1 with a null icon also hides it.
            card.emblem2?.let { tvDuration.visibility = View.VISIBLE; tvDuration.text = it.text; ViewUtils.setTextColorSafe(tvDuration, it.color, "white") } ?: run { tvDuration.visibility = View.GONE }
            card.emblem1?.icon?.let { ivPlayIcon.visibility = View.VISIBLE; ViewUtils.loadImage(ivPlayIcon, it) } ?: run { ivPlayIcon.visibility = View.GONE }

            // Inside with(binding), this refers to the binding, which is what onRootClick takes.
            card.deeplink?.let { deeplink -> binding.ivContentPreview.setOnClickListener { onRootClick(this, deeplink, it) } } ?: run { binding.ivContentPreview.setOnClickListener(null) }
        }
    }

    companion object {

        /**
         * A tap on a CTA that has no deeplink does nothing.
         */
        private fun onCtaClick(ctaModel: CTAModel, holder: CtaCardViewHolder, view: View) {
            ctaModel.deeplink?.let {
                DeeplinkRouter.handleDeeplink(holder.binding.root.context, it)
            }
        }


        private fun onRootClick(binding: FreeContentItemBinding, deeplink: DeeplinkModel, view: View) {
            DeeplinkRouter.handleDeeplink(binding.root.context, deeplink)
        }
    }

}
