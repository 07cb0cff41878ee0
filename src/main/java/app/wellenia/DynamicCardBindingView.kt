/*
 * Declares the rendering side of a dynamic card feed. It receives either a whole card list or one
 * decoded model per card. Each per-card bind method takes the model for one card type, the adapter
 * position it fills and a nullable preload value. After binding, a caller can remove one card,
 * clear all cards, refresh one position, or report that fetching failed for a position. The
 * interface extends SessionView and declares showEmptyState again as an abstract override.
 */
package app.wellenia

import app.ui.base.SessionView
import co.valmera.app.data.model.wellenia.ActionCarousel.ActionCarouselModel
import co.valmera.app.data.model.wellenia.CardResponseModel
import co.valmera.app.data.model.wellenia.CarouselCardsWithText.CarouselCardsWithTextModel
import co.valmera.app.data.model.wellenia.CarouselEvents.CarouselEventsModel
import co.valmera.app.data.model.wellenia.CarouselFeaturedCard.CarouselFeaturedCardModel
import co.valmera.app.data.model.wellenia.ContentCarousel.ContentCarouselModel
import co.valmera.app.data.model.wellenia.Continue.ContinueLearningModel
import co.valmera.app.data.model.wellenia.CourseListingCard.CourseListingCardModel
import co.valmera.app.data.model.wellenia.Feedback.FeedbackModel
import co.valmera.app.data.model.wellenia.Fixed.FixedModel
import co.valmera.app.data.model.wellenia.FocusContent.FocusContentModel
import co.valmera.app.data.model.wellenia.Info.InfoTwoModel
import co.valmera.app.data.model.wellenia.ListingWithoutFilter.ListingWithoutFilterModel
import co.valmera.app.data.model.wellenia.PaymentCarousel.PaymentCarouselCardModel
import co.valmera.app.data.model.wellenia.ShareCard.ShareCardModel
import co.valmera.app.data.model.wellenia.StaggeredText.StaggeredTextModel
import co.valmera.app.data.model.wellenia.StatsCard.StatsCardModel
import co.valmera.app.data.model.wellenia.TextList.TextListModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.carouselFeaturedNew.CarouselCardNew
import co.valmera.app.data.model.wellenia.coursefeedback.CourseFeedbackModel
import co.valmera.app.data.model.wellenia.ezcred.EzCredCardModel
import co.valmera.app.data.model.wellenia.gamesListing.GamesModel
import co.valmera.app.data.model.wellenia.inlineVideo.InlineVideoModel
import co.valmera.app.data.model.wellenia.kycVideos.KycVideoModel
import co.valmera.app.data.model.wellenia.liveClasses.LiveClassesModel
import co.valmera.app.data.model.wellenia.liveClasses.LiveClassesModelNew
import co.valmera.app.data.model.wellenia.onboarding.OnboardingModel
import co.valmera.app.data.model.wellenia.purchaseCourse.PurchaseCourseDataModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicCardCommonDataModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicMyScheduleCardDataModel
import co.valmera.app.data.model.wellenia.statsTilesCards.StatsTilesData
import co.valmera.app.data.model.wellenia.webview.WebViewModel

interface DynamicCardBindingView : SessionView {
    /**
     * Binds the whole list at once. The list itself may be null, and preload is the same nullable
     * value the per-card binds carry.
     */
    fun bindCardList(carouselCardDataList: ArrayList<WelleNiaModel>?, preload: Int?)
    /**
     * Declared here without a body, so any default body from SessionView is hidden and every
     * implementer must supply its own.
     */
    override fun showEmptyState()

    /**
     * Every per-card bind takes the same position and preload pair, so the caller chooses the
     * method by the model's type.
     */
    fun bindScheduleCard(data: DynamicMyScheduleCardDataModel, position: Int, preload: Int?)
    fun bindCarouselEvents(data: CarouselEventsModel, position: Int, preload: Int?)
    fun bindInlineVideo(data: InlineVideoModel, position: Int, preload: Int?)
    fun bindFixedCard(data: FixedModel, position: Int, preload: Int?)
    fun bindCommonCard(data: DynamicCardCommonDataModel, position: Int, preload: Int?)
    fun bindCarouselCard(data: CarouselCardNew, position: Int, preload: Int?)
    fun bindCourseListing(data: CourseListingCardModel, position: Int, preload: Int?)
    fun bindFeedbackCard(data: FeedbackModel, position: Int, preload: Int?)
    fun bindCourseFeedback(data: CourseFeedbackModel, position: Int, preload: Int?)
    fun bindGamesCard(data: GamesModel, position: Int, preload: Int?)
    fun bindShareCard(data: ShareCardModel, position: Int, preload: Int?)
    /**
     * These three binds all take a ShareCardModel, so the choice between them cannot come from the
     * model type and must be made by the caller.
     */
    fun bindShareCardCompact(data: ShareCardModel, position: Int, preload: Int?)
    fun bindShareCardWithActions(data: ShareCardModel, position: Int, preload: Int?)
    fun bindOnboardingCard(data: OnboardingModel, position: Int, preload: Int?)
    fun bindContinueLearning(data: ContinueLearningModel, position: Int, preload: Int?)
    fun bindWebViewCard(data: WebViewModel, position: Int, preload: Int?)
    fun bindFeaturedCarousel(data: CarouselFeaturedCardModel, position: Int, preload: Int?)
    fun bindActionCarousel(data: ActionCarouselModel, position: Int, preload: Int?)
    fun bindStatsCard(data: StatsCardModel, position: Int, preload: Int?)
    fun bindPurchaseCourse(data: PurchaseCourseDataModel, position: Int, preload: Int?)
    fun bindInfoCard(data: InfoTwoModel, position: Int, preload: Int?)
    fun bindCardResponse(data: CardResponseModel, position: Int, preload: Int?)
    fun bindContentCarousel(data: ContentCarouselModel, position: Int, preload: Int?)
    fun bindFocusContent(data: FocusContentModel, position: Int, preload: Int?)
    fun bindStaggeredText(data: StaggeredTextModel, position: Int, preload: Int?)
    fun bindListingWithoutFilter(data: ListingWithoutFilterModel, position: Int, preload: Int?)
    /**
     * The two live-class binds take different model classes, LiveClassesModelNew and
     * LiveClassesModel.
     */
    fun bindLiveClassesNew(data: LiveClassesModelNew, position: Int, preload: Int?)
    fun bindLiveClasses(data: LiveClassesModel, position: Int, preload: Int?)
    fun bindKycVideo(data: KycVideoModel, position: Int, preload: Int?)
    fun bindPaymentCarousel(data: PaymentCarouselCardModel, position: Int, preload: Int?)
    fun bindCarouselWithText(data: CarouselCardsWithTextModel, position: Int, preload: Int?)
    fun bindTextList(data: TextListModel, position: Int, preload: Int?)
    fun bindEzCredCard(data: EzCredCardModel, position: Int, preload: Int?)
    fun bindStatsTiles(data: StatsTilesData, position: Int, preload: Int?)


    /**
     * Takes only a position and no card id, so the caller must hold the index the card currently
     * occupies.
     */
    fun removeCardAt(position: Int)
    fun clearCards()
    fun notifyItemChanged(position: Int)
    /**
     * preload defaults to null, so a caller that knows only the failing position can call
     * onFetchingFailed(position).
     */
    fun onFetchingFailed(position: Int, preload: Int? = null)
}
