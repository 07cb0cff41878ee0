/*
 * Shows a schedule section with a row of tabs above a pager of schedule cards. bind creates the
 * tab adapter on first use, then updates it with the cards and the selected index. When the index
 * is -1 it selects index 0 and tells the callback. renderSchedule then shows a shimmer, an empty
 * card or the pager for the selected card, based on its responseStatus. updateDotStates stores the
 * last seen hash key for each card type as a JSON map in the navigator's scheduleDotHashMap, which
 * decides where dots appear.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.wellenia.BaseDynamicCardViewHolder
import app.wellenia.ScheduleCardCallbacks
import app.wellenia.ScheduleCardListener
import app.dashboard.cards.v2.ScheduleCardsPagerAdapter
import app.dashboard.cards.v2.ScheduleTabAdapter
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.inject.payactivity.visibilityFromBoolean
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicMyScheduleCardDataModel
import co.valmera.app.data.model.wellenia.revampModels.YourScheduleCardsDataModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class YourScheduleViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private val adapterCallback: ScheduleCardCallbacks,
) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext), ScheduleCardListener {

    /**
     * Made on the first bind and reused after that; later binds go through update instead.
     */
    lateinit var subcategoryAdapter: ScheduleTabAdapter

    init {
        recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
        // Ties the dots to the pager once, so later pager adapters reuse the same indicator.
        dotsLayoutNew?.setupWithViewPager(adjustableViewPager, true)
    }

    private fun renderSchedule(index: Int?, items: ArrayList<YourScheduleCardsDataModel>?) {
        // Null or -1 means no card is selected; bind replaces -1 with 0 before it calls this
        // method.
        if (index == null || index == -1) return
        // An index past the end of items gives no model, so nothing is drawn.
        val model = items?.getOrNull(index)
        if (model?.cardData != null) {
            // A non-null model means items is non-null, so the assertion holds. Dot states update
            // before the status branches, so a card that is still loading also gets its dot state
            // updated.
            updateDotStates(index, items!!)
            // response still loading
            if (model.cardData?.responseStatus == -1) {
                subShimmer?.visibility = View.VISIBLE
                mainLayout?.visibility = View.GONE
                emptyCard?.visibility = View.GONE
            // no schedule data
            } else if (model.cardData?.responseStatus == 1) {
                subShimmer?.visibility = View.GONE
                mainLayout?.visibility = View.GONE
                emptyCard?.visibility = View.VISIBLE
                description?.text = context.getString(R.string.your_schedule_no_data, model.emblem?.text)
                // Returning here skips bindCta, so the empty state shows no call to action.
                return
            } else {
                subShimmer?.visibility = View.GONE
                // For any other status, the empty card shows exactly when the data list is null,
                // and the main layout shows otherwise.
                emptyCard?.visibility = (model.cardData?.data == null).visibilityFromBoolean()
                mainLayout?.visibility = (model.cardData?.data != null).visibilityFromBoolean()

                // A card marked as a timer turns the callback's loading indicator on, and any
                // other card turns it off.
                if (model.isTimer.isYes()) {
                    adapterCallback.showLoading()
                } else {
                    adapterCallback.hideLoading()
                }

                if (model.cardData?.data != null) {
                    val size = model.cardData?.data?.size ?: 0
                    // A new pager adapter is made on each render, for the selected card's data
                    // only.
                    val adapter = ScheduleCardsPagerAdapter(context, model.cardData?.data, adapterCallback)

                    updateDotsLayoutNewVisibility(size)
                    adjustableViewPager?.adapter = adapter

                } else {
                    description?.text = context.getString(R.string.no_available, model.emblem?.text)
                }
            }
            // Runs for the loading and data states; the empty-data branch returned before this.
            bindCta(model.cta)
        }
    }

    // A card shows a dot while its hash key differs from the stored one; the selected card stores its key.
    private fun updateDotStates(index: Int, items: ArrayList<YourScheduleCardsDataModel>) {
        val dataManager = adapterCallback.getNavigator()
        // A TypeToken is needed because Gson cannot read the generic map type from a plain class.
        val mapType = object : TypeToken<HashMap<String, String>>() {}.type
        // A null or empty stored string starts a fresh map.
        val map: HashMap<String, String> = if (dataManager.scheduleDotHashMap.isNullOrEmpty()) {
            hashMapOf()
        } else {
            Gson().fromJson(dataManager.scheduleDotHashMap, mapType)
        }

        items.forEachIndexed { itemIndex, item ->

            val diffResponse = item.responseDifference
            // Items without a responseDifference keep the showDotLocal value they already had.
            if (diffResponse != null) {
                // toString turns a null card type or hash key into the text "null", so such items
                // still get an entry.
                val key = item.cardType.toString()
                val value = diffResponse.cardHashKey.toString()

                // The first time a card type is seen, its hash is stored and no dot is shown.
                if (!map.contains(key)) {
                    map[key] = value
                    dataManager.scheduleDotHashMap = Gson().toJson(map)
                    item.showDotLocal = false
                } else {
                    // The comparison ignores case. For example, a stored "a1" against a new "b2"
                    // shows a dot.
                    item.showDotLocal = !map[key].equals(value, true)

                    // The selected card clears its own dot and saves its current hash, so the dot
                    // is gone on later binds too.
                    if (index == itemIndex) {
                        item.showDotLocal = false
                        map[key] = value
                        dataManager.scheduleDotHashMap = Gson().toJson(map)
                    }
                }
            }
        }
    }

    override fun onScheduleItemClicked(index: Int, item: YourScheduleCardsDataModel?) {
        // A tab tap is passed to the callback; this holder does not change the index itself.
        adapterCallback.showScheduleCard(index, item)
    }

    override fun bind(option: WelleNiaModel) {
        // The safe cast returns early on null or on any other model type.
        val responseModel = option.data?.data as? DynamicMyScheduleCardDataModel ?: return

        heading?.visibility = responseModel.heading.isNotEmpty().visibilityFromBoolean()
        heading?.text = responseModel.heading

        if (!::subcategoryAdapter.isInitialized) {
            subcategoryAdapter = ScheduleTabAdapter(
                responseModel.yourScheduleCards ?: emptyList(),
                this,
                responseModel.index
            )
            recyclerView?.adapter = subcategoryAdapter
        }

        // This runs right after creation too, so the first bind passes the same list twice.
        subcategoryAdapter.update(responseModel.yourScheduleCards ?: emptyList(), responseModel.index)

        if (responseModel.index == -1) {
            responseModel.index = 0
            // The callback gets the first card, or null when the list is empty.
            adapterCallback.showScheduleCard(0, responseModel.yourScheduleCards?.getOrNull(0))
        }

        renderSchedule(responseModel.index, responseModel.yourScheduleCards)
    }
}
