/*
 * Binds a dynamic card that shows a heading, an optional call-to-action emblem with an icon, a
 * background colour and a horizontal row of sub-cards. Each bind builds one analytics property map
 * from the card's cache key, heading, position and the CTA deeplink fields. That same map instance
 * goes to both the SubcategoryAdapter and the emblem click handler. A click writes the CTA text
 * into the map before the deeplink opens, so the adapter's map gains that key as well.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.dashboard.cards.v2.SubcategoryAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.wellenia.ScheduleCardCallbacks
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicCardCommonDataModel

class CommonCardViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    val screenName: String?,
    val callback: ScheduleCardCallbacks
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        // The layout manager is set once here rather than in bind, because the holder is reused
        // for many binds.
        recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
    }

    override fun bind(option: WelleNiaModel) {
        // This is a safe cast, so data of any other type yields a null model, and every field
        // below falls back to hidden views or defaults.
        val model = option.data?.data as? DynamicCardCommonDataModel
        bindHeading(model?.heading, model?.headingColor)

        val props = hashMapOf<String, Any>().apply {
            option.cacheKey?.let { put("cache_key", it) }
            model?.heading?.let { put("heading_text", it) }
            // The position is captured when the card is bound, not when it is clicked.
            put("vertical_position", absoluteAdapterPosition)

            model?.cta?.deeplink?.let {
                it.paramOne?.let { param1 -> put("category_deeplink_param_one", param1) }
                it.paramTwo?.let { param2 -> put("category_deeplink_param_two", param2) }
                it.screen?.let { screen -> put("category_deeplink_screen", screen) }
                it.paramThree?.let { param3 ->
                    put(
                        "category_deeplink_param_three",
                        param3
                    )
                }
            }
        }

        // The emblem is visible exactly when a CTA object exists, even if the CTA has no text.
        emblemLayout?.visibility = (model?.cta != null).visibilityFromBoolean()
        emblemText?.apply {
            text = model?.cta?.text
            // The colour is applied only for a non-empty CTA colour; the primary colour, converted
            // to hex, is passed as the fallback argument.
            if (model?.cta?.color.isNotEmpty()) ViewUtils.setTextColorSafe(
                this,
                model?.cta?.color,
                ViewUtils.colorToHex(this@CommonCardViewHolder.context, R.color.colorPrimary)
            )
        }
        mainImage?.visibility = (model?.cta?.icon != null).visibilityFromBoolean()
        // The icon loads with the down-arrow drawable as its placeholder.
        if (model?.cta?.icon.isNotEmpty()) mainImage?.also {
            ViewUtils.loadImageWithPlaceholder(
                it,
                model?.cta?.icon,
                R.drawable.ic_baseline_keyboard_arrow_down_24
            )
        }

        // The listener is replaced on every bind, so it always captures the current model and
        // props map.
        emblemLayout?.setOnClickListener {
            handleCtaClick(model, props, this, it)
        }

        val topMargin =
            itemView.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp)
        // The non-null cast requires mainLayout to exist and to sit inside a LinearLayout;
        // otherwise this line throws.
        val params = mainLayout?.layoutParams as LinearLayout.LayoutParams
        // Margins are only adjusted on the store screen
        if (screenName?.equals("SCREEN_STORE") == true) {
            // On the store screen, top and bottom margins both become 8sdp. On other screens the
            // params are left as they are.
            params.setMargins(
                0,
                if (screenName == "SCREEN_STORE") topMargin else 0,
                0,
                topMargin
            )
        }
        mainLayout?.layoutParams = params

        mainLayout?.let {
            ViewUtils.setBackgroundColorSafe(
                it,
                model?.bgColor,
                ViewUtils.colorToHex(context, R.color.white)
            )
        }

        // The list holds the model's cards followed by one extra card that carries only viewAll.
        // For example, 3 cards plus a viewAll give 4 items, and the last one is the view-all
        // entry.
        val updatedCards = arrayListOf<CardResponseModel>().also { cardList ->
            model?.cards?.let { cardList.addAll(it) }
            model?.viewAll?.let { viewAll ->
                val viewAllCard = CardResponseModel().apply {
                    this.viewAll = viewAll
                }
                cardList.add(viewAllCard)
            }
        }

        val adapter =
            SubcategoryAdapter(context, updatedCards, callback, option.cacheKey, props)
        recyclerView?.adapter = adapter
    }

    companion object {
        /**
         * The CTA text is stored as category_text first. If there is no deeplink, nothing opens,
         * but the text stays in the shared map.
         */
        private fun handleCtaClick(
            model: DynamicCardCommonDataModel?,
            props: HashMap<String, Any>,
            self: CommonCardViewHolder,
            view: View
        ) {
            model?.cta?.text?.let {
                props["category_text"] = it
            }
            model?.cta?.deeplink?.let {
                self.callback.openDeeplinkWithParams(it, props)
            }
        }
    }
}
