/*
 * Declares the callbacks a card feed reports user events through. V must be a
 * DynamicCardBindingView, so whatever implements this also gets a view it can bind cards into.
 * Most methods share one shape: a nullable card id, an adapter position and a nullable free-form
 * payload string. The exceptions are these. Item selection adds an item id. Sub-category selection
 * passes a deeplink and a model instead of a card id. The message callback has no position. Card
 * removal requires a non-null id.
 */
package app.wellenia

import app.ui.base.PresenterView
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.courseIn.SubCategoryModel
import co.valmera.app.data.model.wellenia.revampModels.ItemYourScheduleCardResponseModel

interface CardActionsView<V : DynamicCardBindingView> : PresenterView<V> {
    fun onActionClicked(cardId: String?, position: Int, payload: String?)
    fun onCtaClicked(cardId: String?, position: Int, payload: String?)
    fun onShareClicked(cardId: String?, position: Int, payload: String?)
    fun onLinkOpened(cardId: String?, position: Int, payload: String?)
    fun onVideoPlayed(cardId: String?, position: Int, payload: String?)
    fun onPollVoted(cardId: String?, position: Int, payload: String?)
    fun onCourseTapped(cardId: String?, position: Int, payload: String?)
    fun onBannerClicked(cardId: String?, position: Int, payload: String?)
    fun onDetailsOpened(cardId: String?, position: Int, payload: String?)
    fun onDismissed(cardId: String?, position: Int, payload: String?)
    fun onRatingSubmitted(cardId: String?, position: Int, payload: String?)
    fun onFeedbackSent(cardId: String?, position: Int, payload: String?)
    fun onWidgetShown(cardId: String?, position: Int, payload: String?)
    /**
     * Carries an item id next to the card id, so a tap inside a multi-item card names both the
     * card and the item within it.
     */
    fun onItemSelected(cardId: String?, itemId: String?, position: Int, payload: String?)
    fun onTabSelected(cardId: String?, position: Int, payload: String?)
    fun onScrolled(cardId: String?, position: Int, payload: String?)
    fun onRetryRequested(cardId: String?, position: Int, payload: String?)
    fun onSwipeDismissed(cardId: String?, position: Int, payload: String?)
    fun onExpandToggled(cardId: String?, position: Int, payload: String?)
    /**
     * Identifies the tap by deeplink and sub-category model rather than by card id; either may be
     * null.
     */
    fun onSubCategorySelected(deeplink: DeeplinkModel?, item: SubCategoryModel?, position: Int)
    fun onFilterApplied(cardId: String?, position: Int, payload: String?)
    /**
     * The card id is non-null here, unlike the event callbacks, and the result is delivered
     * through onSuccess rather than returned. The signature has no failure callback.
     */
    fun fetchScheduleItem(cardId: String, onSuccess: (resp: ItemYourScheduleCardResponseModel) -> Unit)
    fun onReminderSet(cardId: String?, position: Int, payload: String?)
    fun onLikeToggled(cardId: String?, position: Int, payload: String?)
    fun onPauseRequested(cardId: String?, position: Int, payload: String?)
    fun getCardCount(): Int
    fun onSaveToggled(cardId: String?, position: Int, payload: String?)
    /**
     * Takes a non-null id and no position, so the card is identified by id alone.
     */
    fun onCardRemoved(cardId: String)
    fun onPlayPressed(cardId: String?, position: Int, payload: String?)
    fun onCardViewed(cardId: String?, position: Int, payload: String?)
    fun onImpression(cardId: String?, position: Int, payload: String?)
    fun onCommentPosted(cardId: String?, position: Int, payload: String?)
    fun onSeeMoreTapped(cardId: String?, position: Int, payload: String?)
    fun onHeaderTapped(cardId: String?, position: Int, payload: String?)
    fun onLoadMoreRequested(cardId: String?, position: Int, payload: String?)
    /**
     * Has no position argument, unlike the other card callbacks.
     */
    fun onMessageShown(cardId: String?, payload: String?)
    fun onResumeRequested(cardId: String?, position: Int, payload: String?)
    fun onSearchChanged(cardId: String?, position: Int, payload: String?)
    fun onFooterTapped(cardId: String?, position: Int, payload: String?)
}
