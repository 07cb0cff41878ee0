/*
 * Binds a card that shows a title, an optional view-all link and a staggered grid of text items
 * drawn by StaggeredTextAdapter. The constructor sets the layout manager and a first view-all
 * listener once. bind builds a fresh adapter for each item and, when the model has viewAll,
 * replaces that listener with one that opens the deeplink without analytics. The screen passed in
 * is kept to tag analytics and to set a click source for category listings opened from the store
 * screen.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.analytics.webengage.WebEngageAnalytics
import app.dashboard.cards.v2.StaggeredTextAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import co.valmera.app.data.model.wellenia.StaggeredText.StaggeredTextModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class StaggeredTextHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    optionsList: ArrayList<WelleNiaModel>,
    screen: String?,
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {
    private val screen: String?

    init {
        this.screen = screen

        recyclerView?.layoutManager = createStaggeredLayoutManager()

        // This listener tracks a staggered_text_card event before opening the deeplink, but bind
        // overwrites it whenever the model has viewAll.
        viewAll?.setOnClickListener { view -> onItemClick(optionsList, mContext, view) }
    }

    private fun onItemClick(
        optionsList: ArrayList<WelleNiaModel>,
        context: Context,
        view: View?
    ) {
        val data: WelleNiaModel = optionsList.getOrNull(absoluteAdapterPosition) ?: return
        val model: StaggeredTextModel? = data.data?.data as StaggeredTextModel?
        val props: HashMap<String, Any> = HashMap<String, Any>()
        WebEngageAnalytics.trackCard(
            context, -1,
            absoluteAdapterPosition, "staggered_text_card", null,
            model?.viewAll?.deeplink, screen, model?.title,
            optionsList.get(absoluteAdapterPosition).cacheKey,
            props
        )

        model?.viewAll?.deeplink?.let {
            DeeplinkRouter.handleDeeplink(context, it)
        }
    }

    private fun onViewAllClick(model: StaggeredTextModel, view: View) {
        model.viewAll?.deeplink?.let {
            // Category listing opened from the store screen is tracked with its own click source
            if (it.screen != null && it.screen == "SCREEN_CATEGORY_LISTING" && screen == "SCREEN_STORE") {
                // The click source is written on the deeplink object inside the model, so it stays
                // set for later taps on that model.
                it.clickSource = "Store_Screen_Category_Listing"
            }
            DeeplinkRouter.handleDeeplink(context, it, null)
        }
    }

    public override fun bind(option: WelleNiaModel) {
        val model: StaggeredTextModel? = option.data?.data as StaggeredTextModel?
        bindTitle(model?.title)
        if (model?.viewAll != null) {
            viewAll?.text = model.viewAll?.text
            viewAll?.visibility = View.VISIBLE
            viewAll?.setOnClickListener { view -> onViewAllClick(model, view) }
        } else viewAll?.visibility = View.GONE
        // A new adapter is made on every bind and given the screen, the cache key and the current
        // position.
        val staggeredAdapter: StaggeredTextAdapter =
            StaggeredTextAdapter(context, model?.items,
                screen, option.cacheKey, absoluteAdapterPosition)
        recyclerView?.adapter = staggeredAdapter
        staggeredAdapter.sourceName = model?.title
    }
}
