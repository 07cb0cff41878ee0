/*
 * Binds a payment carousel with a title, a view-all link, an optional primary CTA button and a
 * horizontal row of payment items spaced by 8dp. The CTA and view-all listeners are set once in
 * init. Each one finds its card at click time by indexing the shared optionsList with the holder's
 * current adapter position. Each sends a payment_carousel_card analytics event and then opens the
 * matching deeplink if one exists.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.analytics.webengage.WebEngageAnalytics
import app.dashboard.cards.v2.PaymentCardAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import app.view.decoration.LinearSpacingItemDecoration
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.PaymentCarousel.PaymentCarouselCardModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class PaymentCarouselViewHolder(itemView: View, viewType: Int, mContext: Context, optionsList: ArrayList<WelleNiaModel>) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
        // The spacing dimension is converted from a float pixel value to an int by truncation.
        val itemDecoration = LinearSpacingItemDecoration(mContext.resources.getDimension(R.dimen.ayp_8dp).toInt(),0)
        recyclerView?.addItemDecoration(itemDecoration)
        // Both listeners outlive individual binds, so they read the card data on click instead of
        // capturing it.
        cta?.setOnClickListener{view -> handlePrimaryCtaClick(optionsList,this,mContext,view) }
        viewAll?.setOnClickListener{view -> handleSecondaryCtaClick(optionsList,this,mContext,view) }
    }

    companion object {
        private fun handlePrimaryCtaClick(
            optionsList: ArrayList<WelleNiaModel>,
            self: PaymentCarouselViewHolder,
            mContext: Context,
            view: View?
        ) {
            // While the holder is detached, the position is NO_POSITION (-1), so getOrNull returns
            // null and the click is ignored.
            val cardData = optionsList.getOrNull(self.absoluteAdapterPosition) ?: return
            val gsonModel = cardData.data
            // This cast is unchecked, unlike the safe cast in bind, so other non-null data types
            // throw here.
            val `val` = gsonModel?.data as PaymentCarouselCardModel?

            WebEngageAnalytics.trackCard(
                mContext,
                -1,
                self.absoluteAdapterPosition,
                "payment_carousel_card",
                `val`?.cta,
                `val`?.cta?.deeplink,
                null,
                `val`?.title,
                optionsList[self.absoluteAdapterPosition].cacheKey,
                HashMap<String, Any>()
            )

            // Tracking happens first; navigation follows only when the CTA has a deeplink.
            `val`?.cta?.deeplink?.let { DeeplinkRouter.handleDeeplink(mContext, it) }
        }
        private fun handleSecondaryCtaClick(
            optionsList: ArrayList<WelleNiaModel>,
            self: PaymentCarouselViewHolder,
            mContext: Context,
            view: View?
        ) {
            val cardData = optionsList.getOrNull(self.absoluteAdapterPosition) ?: return
            val gsonModel = cardData.data
            // The secondary handler mirrors the primary one but passes null where the primary
            // passes the CTA, and it uses the viewAll deeplink.
            val `val` = gsonModel?.data as PaymentCarouselCardModel?

            WebEngageAnalytics.trackCard(
                mContext,
                -1,
                self.absoluteAdapterPosition,
                "payment_carousel_card",
                null,
                `val`?.viewAll?.deeplink,
                null,
                `val`?.title,
                optionsList[self.absoluteAdapterPosition].cacheKey,
                HashMap<String, Any>()
            )

            `val`?.viewAll?.deeplink?.let { DeeplinkRouter.handleDeeplink(mContext, it) }
        }
    }

    override fun bind(option: WelleNiaModel) {
        val cardData = option.data
        val model = cardData?.data as? PaymentCarouselCardModel
        bindTitle(model?.title)
        bindViewAll(model?.viewAll)

        // Visibility is set in both branches so that a recycled holder does not keep a previous
        // card's CTA.
        if(model?.cta!=null){
            cta?.visibility = View.VISIBLE
            cta?.text = model?.cta?.text
        }else{
            cta?.visibility = View.GONE
        }

        // A new adapter is created on every bind, with the position captured at bind time.
        val adapter = PaymentCardAdapter(context, model?.items, option.cacheKey, absoluteAdapterPosition)
        recyclerView?.adapter = adapter
        adapter.setPageName(model?.title)
    }

}
