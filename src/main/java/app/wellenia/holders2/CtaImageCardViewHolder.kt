/*
 * Binds a card response to a vertical content tile with a title, a description, CTA text, a
 * preview image, a duration badge and a play icon, and sends taps to DeeplinkRouter. Unlike the
 * other CTA holder, it takes no adapter callback and never hides the CTA view; when the CTA is
 * absent, its text is simply blanked. The click handlers in the companion are given the holder or
 * the binding and read the context when the tap happens.
 */
package app.wellenia.holders2

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.CardResponseModel

import app.ui.binding.LayoutFreeContentsVerticalBinding
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import app.util.DeeplinkRouter
import app.util.ViewUtils

class CtaImageCardViewHolder(
    private val binding: LayoutFreeContentsVerticalBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * As with the other CTA card, listeners and CTA text are set only when present, and are
     * cleared otherwise so recycled holders keep no earlier ones.
     */
    fun bind(card: CardResponseModel) {
        with(binding) {
            tvTitle.text = card.heading
            ViewUtils.setTextColorSafe(tvTitle, card.headingColor, "black")
            tvSubHeading.text = card.description
            ViewUtils.setTextColorSafe(tvSubHeading, card.descriptionColor, "grey")
            card.cta?.let { cta ->
                tvViewCourse.text = cta.text
                tvViewCourse.setOnClickListener { onCtaClick(cta, this@CtaImageCardViewHolder, it) }
                // The text-color default is the theme's colorPrimary as hex text, and the
                // background default is "white".
                ViewUtils.setTextColorSafe(tvViewCourse, cta.color, ViewUtils.colorToHex(binding.root.context, R.color.colorPrimary))
                ViewUtils.setBackgroundColorSafe(tvViewCourse, cta.bgColor, "white")
            } ?: run { tvViewCourse.text = null; tvViewCourse.setOnClickListener(null) }
            card.imageUrl?.let { ViewUtils.loadImage(ivContentPreview, it) }

            card.emblem2?.let { tvDuration.visibility = View.VISIBLE; tvDuration.text = it.text; ViewUtils.setTextColorSafe(tvDuration, it.color, "white") } ?: run { tvDuration.visibility = View.GONE }
            // Visibility and image come from the same icon value: a null or empty icon hides the
            // view, while the load below still runs with the play-video drawable as its
            // placeholder.
            ivPlayIcon.visibility = card.emblem1?.icon.isNotEmpty().visibilityFromBoolean()
            ViewUtils.loadImageWithPlaceholder(ivPlayIcon, card.emblem1?.icon, R.drawable.ic_play_video_free_content)

            // Here the elvis branch is a plain call rather than run, with the same effect: any
            // stale preview listener from a recycled card is removed.
            card.deeplink?.let { deeplink -> binding.ivContentPreview.setOnClickListener { onRootClick(binding, deeplink, it) } } ?: binding.ivContentPreview.setOnClickListener(null)
        }
    }

    companion object {

        /**
         * A CTA without a deeplink makes the tap a no-op.
         */
        private fun onCtaClick(ctaModel: CTAModel, holder: CtaImageCardViewHolder, view: View) {
            ctaModel.deeplink?.let {
                DeeplinkRouter.handleDeeplink(holder.binding.root.context, it)
            }
        }

        private fun onRootClick(binding: LayoutFreeContentsVerticalBinding, deeplink: DeeplinkModel, view: View) {
            DeeplinkRouter.handleDeeplink(binding.root.context, deeplink)
        }
    }

}
