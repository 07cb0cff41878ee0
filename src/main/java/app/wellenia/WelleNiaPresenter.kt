/*
 * Drives a screen of server-defined cards. Each card type has a method that wraps a GraphQL query
 * string in a JSON body (buildQueryParams, with buildCommonParams for the token and optional
 * studentId), sends it through ApiDelegate with a cache key, and routes the reply to a private
 * handler in the companion. Requests run on the io scheduler and results arrive on the ui
 * scheduler, and every subscription is added to the shared compositeDisposable. Success handlers
 * check that the view is attached, call showLoader, then bind the card's data at its list position
 * or fail that slot. Error handlers fail the slot, save QUERY, CACHE_KEY and POSITION in a Bundle,
 * and pass it to handleError tagged with the card type; handleSuccess reads those same keys back
 * to run the matching request again.
 */
package app.wellenia

import android.os.Bundle

import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.ActionCarousel.ActionCarouselBaseResponseModel
import co.valmera.app.data.model.wellenia.CarouselCardsWithText.CarouselCardsWithTextBaseResponseModel
import co.valmera.app.data.model.wellenia.CarouselEvents.CarouselEventsBaseResponseModel
import co.valmera.app.data.model.wellenia.CarouselFeaturedCard.CarouselFeaturedCardBaseResponseModel
import co.valmera.app.data.model.wellenia.ContentCarousel.ContentCarouselBaseResponseModel
import co.valmera.app.data.model.wellenia.Continue.ContinueBaseResponseModel
import co.valmera.app.data.model.wellenia.CourseListingCard.CourseListingCardBaseResponseModel
import co.valmera.app.data.model.wellenia.EmptyResource.EmptyResourceBaseResponseModel
import co.valmera.app.data.model.wellenia.Feedback.FeedbackBaseResponseModel
import co.valmera.app.data.model.wellenia.Fixed.FixedBaseResponseModel
import co.valmera.app.data.model.wellenia.FocusContent.FocusContentBaseResponseModel
import co.valmera.app.data.model.wellenia.Info.InfoBaseResponseModel
import co.valmera.app.data.model.wellenia.ListingWithoutFilter.ListingWithoutFilterBaseResponseModel
import co.valmera.app.data.model.wellenia.PaymentCarousel.PaymentCarouselBaseResponseModel
import co.valmera.app.data.model.wellenia.ShareCard.ShareCardBaseResponseModel
import co.valmera.app.data.model.wellenia.StaggeredText.StaggeredTextBaseResponseModel
import co.valmera.app.data.model.wellenia.StatsCard.StatsCardBaseResponseModel
import co.valmera.app.data.model.wellenia.TextList.TextListBaseResponseModel
import co.valmera.app.data.model.wellenia.cards.FetchCardsResponseModel
import co.valmera.app.data.model.wellenia.carouselFeaturedNew.CarouselCardNewResponse
import co.valmera.app.data.model.wellenia.courseIn.SubCategoryModel
import co.valmera.app.data.model.wellenia.coursefeedback.CourseFeedbackBaseResponseModel
import co.valmera.app.data.model.wellenia.ezcred.EzCredCardResposeModel
import co.valmera.app.data.model.wellenia.gamesListing.GamesCardResposeModel
import co.valmera.app.data.model.wellenia.inlineVideo.InlineVideoResponseModel
import co.valmera.app.data.model.wellenia.kycVideos.KycVideoCardResposeModel
import co.valmera.app.data.model.wellenia.liveClasses.LiveClassesMainResponseModel
import co.valmera.app.data.model.wellenia.liveClasses.LiveClassesNewResponseModel
import co.valmera.app.data.model.wellenia.onboarding.OnboardingProcessModel
import co.valmera.app.data.model.wellenia.purchaseCourse.PurchaseCourseResponseModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicCardCommonResponseModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicScheduleCardResponseModel
import co.valmera.app.data.model.wellenia.revampModels.ItemYourScheduleCardResponseModel
import co.valmera.app.data.model.wellenia.safetynet.SafetyNetBaseResponseModel
import co.valmera.app.data.model.wellenia.statsTilesCards.StatsTilesResponseModel
import co.valmera.app.data.model.wellenia.webview.WebViewBaseResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import app.network.api.ApiDelegate
import app.util.AppHelper
import app.util.SafetyNetUtil
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import javax.inject.Inject

/**
 * The view type V is bound to DynamicCardBindingView so the companion handlers can call its bind
 * and failure methods through mvpView. The constructor parameters go straight to BasePresenter,
 * and every method here reaches dataManager, schedulerProvider and compositeDisposable through the
 * inherited members rather than through fields of its own.
 */
class WelleNiaPresenter<V : DynamicCardBindingView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CardActionsView<V> {

    // Re-issues the card request stored in the bundle for the given card type.
    override fun handleSuccess(bundle: Bundle?, type: String?) {
        // Both inputs are needed. Without a type no branch can be chosen, and without a bundle
        // there is no query to send again.
        if (type == null) return
        // Shadows the nullable parameter with a non-null local, so the reads below need no safe
        // calls.
        val bundle = bundle ?: return

        // QUERY, POSITION and CACHE_KEY are the keys every per-card error handler in the companion
        // writes. An absent string comes back null, and the target method's guard then turns it
        // into onFetchingFailed instead of a request.
        val originalQuery = bundle.getString("QUERY")
        // getInt returns 0 when the key is absent, so a bundle without POSITION retries or fails
        // the card at index 0.
        val position = bundle.getInt("POSITION")
        // Passed to the target method unchanged; an empty value fails the slot there rather than
        // here.
        val cacheKey = bundle.getString("CACHE_KEY")

        // The when has no else branch. A type string that equals none of the branches below makes
        // this method do nothing, so no request is sent and no failure is reported.
        when (type) {
            "FETCH_HOME_CARDS_API" -> {
                // Defaults to an empty string. onCardRemoved has no empty check, so an empty query
                // is still sent as the body's query value.
                val query = bundle.getString("FETCH_HOME_QUERY", "")
                // Reloads the whole card list rather than one slot.
                onCardRemoved(query)
            }

            // Sends the request again through onImpression, which calls fetchTextList and binds
            // the result with bindTextList.
            AppHelper.HomeCardType.TEXT_LIST.type -> {
                onImpression(originalQuery, position, cacheKey)
            }

            // Goes through onCourseTapped, which uses fetchStaggeredText and then
            // bindStaggeredText.
            AppHelper.HomeCardType.STAGGERED_TEXT.type -> {
                onCourseTapped(originalQuery, position, cacheKey)
            }

            // onShareClicked calls fetchInfoBase, and the result reaches the view through
            // bindInfoCard.
            AppHelper.HomeCardType.INFO_1.type -> {
                onShareClicked(originalQuery, position, cacheKey)
            }

            // onSeeMoreTapped calls fetchCourseFeedback, and the result is bound with
            // bindCourseFeedback.
            AppHelper.HomeCardType.FEEDBACK_CONTENT_RATING.type -> {
                onSeeMoreTapped(originalQuery, position, cacheKey)
            }

            // onSaveToggled calls fetchFeedbackBase, and the result is bound with
            // bindFeedbackCard.
            AppHelper.HomeCardType.FEEDBACK_STAR.type -> {
                onSaveToggled(originalQuery, position, cacheKey)
            }

            // onDetailsOpened calls fetchListingCard, and the result is bound with
            // bindCourseListing.
            AppHelper.HomeCardType.COURSE_LISTING_FILTER_SORT_1.type -> {
                onDetailsOpened(originalQuery, position, cacheKey)
            }

            // onScrolled calls fetchContinueCard, and the result is bound with
            // bindContinueLearning.
            AppHelper.HomeCardType.CONTINUE.type -> {
                onScrolled(originalQuery, position, cacheKey)
            }
            // onCtaClicked calls fetchFixedCard, and the result is bound with bindFixedCard.
            AppHelper.HomeCardType.FIXED.type -> {
                onCtaClicked(originalQuery, position, cacheKey)
            }
            // onFilterApplied calls fetchCardsShare, and the result is bound with
            // bindShareCardCompact.
            AppHelper.HomeCardType.SHARE.type -> {
                onFilterApplied(originalQuery, position, cacheKey)
            }
            // onLinkOpened calls fetchFocusContent, and the result is bound with bindFocusContent.
            AppHelper.HomeCardType.FOCUS_CONTENT.type -> {
                onLinkOpened(originalQuery, position, cacheKey)
            }
            // onPauseRequested calls fetchFeaturedCard, and the result is bound with
            // bindFeaturedCarousel.
            AppHelper.HomeCardType.COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG.type -> {
                onPauseRequested(originalQuery, position, cacheKey)
            }
            // onLikeToggled calls fetchListingWithoutFilter, and the result is bound with
            // bindListingWithoutFilter.
            AppHelper.HomeCardType.LISTING_WITHOUT_FILTER_SORT.type -> {
                onLikeToggled(originalQuery, position, cacheKey)
            }
            // onRetryRequested calls fetchCarouselCardsText, and the result is bound with
            // bindCarouselWithText.
            AppHelper.HomeCardType.CAROUSEL_CARDS_WITH_TEXT_1.type -> {
                onRetryRequested(originalQuery, position, cacheKey)
            }
            // onLoadMoreRequested calls fetchPaymentCarousel, and the result is bound with
            // bindPaymentCarousel.
            AppHelper.HomeCardType.PAYMENT_CAROUSEL_CARDS.type -> {
                onLoadMoreRequested(originalQuery, position, cacheKey)
            }
            // onRatingSubmitted calls fetchEmptyResource, and the result is bound with
            // bindCardResponse.
            AppHelper.HomeCardType.EMPTY_RESOURCE.type -> {
                onRatingSubmitted(originalQuery, position, cacheKey)
            }
            // onHeaderTapped calls fetchStatsCard, and the result is bound with bindStatsCard.
            AppHelper.HomeCardType.STATS.type -> {
                onHeaderTapped(originalQuery, position, cacheKey)
            }
            // onWidgetShown calls fetchActionCarousel, and the result is bound with
            // bindActionCarousel.
            AppHelper.HomeCardType.ACTION_CAROUSEL.type -> {
                onWidgetShown(originalQuery, position, cacheKey)

            }
            // onSwipeDismissed calls fetchEventsCarousel, and the result is bound with
            // bindCarouselEvents.
            AppHelper.HomeCardType.CAROUSEL_EVENTS.type -> {
                onSwipeDismissed(originalQuery, position, cacheKey)
            }
            // onReminderSet calls fetchContentCarousel; its error handler is the one that writes
            // the BANNER_CAROUSEL tag.
            AppHelper.HomeCardType.BANNER_CAROUSEL.type -> {
                onReminderSet(originalQuery, position, cacheKey)
            }
            // onDismissed calls fetchWebView, and the result is bound with bindWebViewCard.
            AppHelper.HomeCardType.WEB_VIEW.type -> {
                onDismissed(originalQuery, position, cacheKey)
            }
            // onPlayPressed calls fetchEzCredCard, and the result is bound with bindEzCredCard.
            AppHelper.HomeCardType.EZ_CREDIT.type -> {
                onPlayPressed(originalQuery, position, cacheKey)
            }
            // onCardViewed calls fetchOnboardingProcess, and the result is bound with
            // bindOnboardingCard.
            AppHelper.HomeCardType.ONBOARDING_PROGESS.type -> {
                onCardViewed(originalQuery, position, cacheKey)
            }
            // onResumeRequested calls fetchShareCardAlt, and the result is bound with
            // bindShareCardWithActions.
            AppHelper.HomeCardType.SHARE_APP_NEW.type -> {
                onResumeRequested(originalQuery, position, cacheKey)
            }
            // onTabSelected calls fetchGamesCard, and the result is bound with bindGamesCard.
            AppHelper.HomeCardType.GAMES_LISTING.type -> {
                onTabSelected(originalQuery, position, cacheKey)

            }
            // onExpandToggled calls fetchShareCard, and the result is bound with bindShareCard.
            AppHelper.HomeCardType.SIMPLE_CTA_HEADING.type -> {
                onExpandToggled(originalQuery, position, cacheKey)

            }
            // onCommentPosted calls fetchKycVideo, and the result is bound with bindKycVideo.
            AppHelper.HomeCardType.LISTING_VIDEOS.type -> {
                onCommentPosted(originalQuery, position, cacheKey)
            }
            // onBannerClicked calls fetchCarouselNew, and the result is bound with
            // bindCarouselCard.
            AppHelper.HomeCardType.COURSE_IMAGE_CAROUSEL_NEW.type -> {
                onBannerClicked(originalQuery, position, cacheKey)
            }
            // onActionClicked calls fetchStatsTiles, and the result is bound with bindStatsTiles.
            AppHelper.HomeCardType.STATS_TILES_CARD.type -> {
                onActionClicked(originalQuery,position, cacheKey)
            }
        }
    }

    /**
     * Fetches the stats-tiles card for one list slot. The guard runs first: a null or empty query
     * or cacheKey reports onFetchingFailed(position) at once and sends nothing, so the view hears
     * back for that slot either way. Otherwise the body is buildQueryParams(query), and cacheKey
     * is passed beside it. Success goes to onStatsTilesLoaded. Failure goes to onStatsTilesError,
     * which gets query and cacheKey so it can store them for a retry tagged STATS_TILES_CARD,
     * which handleSuccess maps back here.
     */
    override fun onActionClicked(query: String?, position: Int, cacheKey: String?) {
        // isNullOrEmpty treats "" like null. A string made only of spaces is not empty, so it
        // passes the guard and is sent.
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            // mvpView is used here without the isViewAttached check that the companion handlers
            // make before touching the view.
            mvpView.onFetchingFailed(position)
            return
        }

        // subscribeOn(io) runs the network call off the main thread, and observeOn(ui) delivers
        // both callbacks on the ui scheduler, where the view methods are called.
        // CompositeDisposable.add disposes the new subscription at once if the composite has
        // already been disposed.
        compositeDisposable.add(
            dataManager
                .fetchStatsTiles(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onStatsTilesLoaded(this, position, response)
                }) { throwable ->
                    onStatsTilesError(
                        this, position, query,
                        cacheKey, throwable
                    )
                }
        )
    }

    /**
     * Fetches the fixed card with fetchFixedCard. onFixedLoaded binds it with bindFixedCard, and
     * onFixedError stores a retry bundle tagged FIXED, which handleSuccess sends back to this
     * method.
     */
    override fun onCtaClicked(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchFixedCard(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onFixedLoaded(this, position, response)
                }) { throwable -> onFixedError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Fetches an info card with fetchInfoBase. onInfoLoaded binds it with bindInfoCard. The error
     * tag is INFO_1, and handleSuccess routes that tag back here.
     */
    override fun onShareClicked(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchInfoBase(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onInfoLoaded(this, position, response)
                }) { throwable -> onInfoError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Fetches focus content with fetchFocusContent. The reply goes to bindFocusContent, and a
     * failure stores a FOCUS_CONTENT retry that leads back to this method.
     */
    override fun onLinkOpened(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchFocusContent(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onFocusContentLoaded(this, position, response)
                }) { throwable -> onFocusContentError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Fetches the purchase-course card with fetchPurchaseCourse and binds it with
     * bindPurchaseCourse. No method in this class calls it; it is reached only through
     * CardActionsV. Its error handler tags the retry PURCHASE_COURSE_DESIGN_CARD.
     */
    override fun onVideoPlayed(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchPurchaseCourse(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onPurchaseCourseLoaded(this, position, response)
                }) { throwable ->
                    onPurchaseCourseError(this, position, query, cacheKey, throwable)
                }
        )
    }

    /**
     * Fetches the inline-video card with fetchInlineVideo and binds it with bindInlineVideo. It is
     * not called from within this class. A failure is tagged JW_INLINE_LIST.
     */
    override fun onPollVoted(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchInlineVideo(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onInlineVideoLoaded(this, position, response)
                }) { throwable -> onInlineVideoError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Fetches staggered text with fetchStaggeredText. The STAGGERED_TEXT tag on failure lets
     * handleSuccess run this method again with the same query, position and cache key.
     */
    override fun onCourseTapped(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchStaggeredText(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onStaggeredTextLoaded(this, position, response)
                }) { throwable -> onStaggeredTextError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Fetches the newer course image carousel with fetchCarouselNew, binds it with
     * bindCarouselCard, and tags failures COURSE_IMAGE_CAROUSEL_NEW so a retry returns here.
     */
    override fun onBannerClicked(query: String?, position: Int, cacheKey: String?) {
       if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
       }

       compositeDisposable.add(
           dataManager.fetchCarouselNew(buildQueryParams(query), cacheKey)
               .subscribeOn(schedulerProvider.io())
               .observeOn(schedulerProvider.ui())
               .subscribe({ response ->
                   onCarouselNewLoaded(this, position, response)
               }) { throwable ->
                   onCarouselNewError(this, position, query, cacheKey, throwable)
               }
       )

    }


    /**
     * Fetches the course listing with fetchListingCard. onFilterSortLoaded binds it with
     * bindCourseListing. Failures carry the COURSE_LISTING_FILTER_SORT_1 tag, which handleSuccess
     * maps back to this method.
     */
    override fun onDetailsOpened(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchListingCard(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onFilterSortLoaded(this, position, response)
                }) { throwable ->
                    onFilterSortError(this, position, query, cacheKey, throwable)
                }
        )
    }

    /**
     * Fetches the web-view card with fetchWebView and binds it with bindWebViewCard. The WEB_VIEW
     * error tag routes a retry back here.
     */
    override fun onDismissed(query: String?, position: Int, cacheKey: String?) {
       if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
       }

       compositeDisposable.add(
           dataManager
               .fetchWebView(buildQueryParams(query), cacheKey)
               .subscribeOn(schedulerProvider.io())
               .observeOn(schedulerProvider.ui())
               .subscribe({ response ->
                   onWebViewLoaded(this, position, response)
               }) { throwable -> onWebViewError(this, position, query, cacheKey, throwable) }
       )
    }

    /**
     * Fetches an empty-resource card with fetchEmptyResource. onEmptyResourceLoaded binds it
     * through bindCardResponse; the EMPTY_RESOURCE tag brings a retry back here.
     */
    override fun onRatingSubmitted(query: String?, position: Int, cacheKey: String?) {
      if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
      }

      compositeDisposable.add(
          dataManager
              .fetchEmptyResource(buildQueryParams(query), cacheKey)
              .subscribeOn(schedulerProvider.io())
              .observeOn(schedulerProvider.ui())
              .subscribe({ response ->
                   onEmptyResourceLoaded(this, position, response)
              }) { throwable -> onEmptyResourceError(this, position, query, cacheKey, throwable) }
      )
    }

    /**
     * Fetches a schedule card with fetchDynamicSchedule, and onMyScheduleLoaded binds it with
     * bindScheduleCard. Its failures go to onLiveClassesNewError, so the retry bundle is tagged
     * UPCOMING_LIVE_CLASSES. No method in this class calls it.
     */
    override fun onFeedbackSent(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchDynamicSchedule(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onMyScheduleLoaded(this, position, response)
                }) { throwable -> onLiveClassesNewError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Fetches the action carousel with fetchActionCarousel and binds it with bindActionCarousel.
     * ACTION_CAROUSEL is the retry tag.
     */
    override fun onWidgetShown(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchActionCarousel(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onActionCarouselLoaded(this, position, response)

                }) { throwable -> onActionCarouselError(this, position, query, cacheKey, throwable) }
        )

    }

    /**
     * Loads a generic card as raw JSON. The guard checks cacheKeys and type but not query, so a
     * null query still sends a request. cacheKeys is the text wrapped by buildQueryParams, and
     * type is the second argument to fetchCommonCardJson. The reply goes to onCommonCardLoaded and
     * bindCommonCard. No method in this class calls it.
     */
    override fun onItemSelected(query: String?, cacheKeys: String?, position: Int, type: String?) {
        if (cacheKeys.isNullOrEmpty() || type.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchCommonCardJson(buildQueryParams(cacheKeys), type)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onCommonCardLoaded(this, position, response)
                }) { throwable ->
                    onCommonCardError(this, position, cacheKeys, type, query, throwable)
                }
        )
    }

    /**
     * Fetches the games listing with fetchGamesCard and binds it with bindGamesCard. GAMES_LISTING
     * routes a retry back here.
     */
    override fun onTabSelected(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager.fetchGamesCard(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onGamesLoaded(this, position, response)
                }) { throwable -> onGamesError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Fetches the continue-learning card with fetchContinueCard. The CONTINUE tag on failure
     * brings handleSuccess back to this method.
     */
    override fun onScrolled(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchContinueCard(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onContinueLoaded(this, position, response)
                }) { throwable -> onContinueError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Fetches carousel cards with text through fetchCarouselCardsText and binds them with
     * bindCarouselWithText. Failures are tagged CAROUSEL_CARDS_WITH_TEXT_1.
     */
    override fun onRetryRequested(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchCarouselCardsText(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onCarouselWithTextLoaded(this, position, response)
                }) { throwable ->
                    onCarouselWithTextError(this, position, query, cacheKey, throwable)
                }
        )
    }

    /**
     * Fetches the events carousel with fetchEventsCarousel and binds it with bindCarouselEvents.
     * CAROUSEL_EVENTS routes a retry back here.
     */
    override fun onSwipeDismissed(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager.fetchEventsCarousel(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onCarouselEventsLoaded(this, position, response)
                }) { throwable -> onCarouselEventsError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Fetches a share card with fetchShareCard, then onSimpleCtaLoaded binds it with
     * bindShareCard. onFilterApplied and onResumeRequested also get a ShareCardBaseResponseModel,
     * but each binds it through a different view method.
     */
    override fun onExpandToggled(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchShareCard(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onSimpleCtaLoaded(this, position, response)
                }) { throwable -> onSimpleCtaError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Submits a sub-category choice rather than loading a card. There is no guard and no slot to
     * fail. putUrl gets the auth token, deeplinkModel?.paramOne (null when deeplinkModel is null)
     * and the body from buildCategoryParams, where position is written as every entry's
     * isSelected. Success and failure both end in showEmptyState; only success also calls
     * clearCards.
     */
    override fun onSubCategorySelected(
        deeplinkModel: DeeplinkModel?,
        categoryItem: SubCategoryModel?,
        position: Int
    ) {
        compositeDisposable.add(
            dataManager
                .putUrl(
                    dataManager.authToken,
                    deeplinkModel?.paramOne,
                    buildCategoryParams(categoryItem, position)
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response -> onCategorySubmitted(this, response) }) { throwable ->
                    onCategorySubmitError(this, throwable)
                }
        )
    }

    /**
     * Fetches a share card with fetchCardsShare and binds it compactly with bindShareCardCompact.
     * SHARE is the retry tag.
     */
    override fun onFilterApplied(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchCardsShare(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onShareLoaded(this, position, response)
                }) { throwable -> onShareError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Fetches the payment carousel with fetchPaymentCarousel. PAYMENT_CAROUSEL_CARDS routes a
     * retry back here.
     */
    override fun onLoadMoreRequested(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager.fetchPaymentCarousel(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onPaymentCarouselLoaded(this, position, response)
                }) { throwable -> onPaymentCarouselError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Loads one schedule item and answers through the callback instead of a view slot. There is no
     * guard and no cache key, and query is non-null by type. The callback gets the server model
     * with responseStatus 0 on success, or a new model with responseStatus 1 on failure. Either
     * way it is skipped when the view is detached.
     */
    override fun fetchScheduleItem(query: String, callback: (ItemYourScheduleCardResponseModel) -> Unit) {
        compositeDisposable.add(
            dataManager.fetchItemSchedule(buildQueryParams(query))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onYourScheduleLoaded(this, callback, response)
                }) { throwable -> onYourScheduleError(this, callback, query, throwable) }
        )
    }

    /**
     * Fetches the content carousel with fetchContentCarousel and binds it with
     * bindContentCarousel. Failures go to onBannerCarouselError, whose BANNER_CAROUSEL tag
     * handleSuccess maps back to this method.
     */
    override fun onReminderSet(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchContentCarousel(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onContentCarouselLoaded(this, position, response)
                }) { throwable -> onBannerCarouselError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Fetches a listing with no filter through fetchListingWithoutFilter.
     * LISTING_WITHOUT_FILTER_SORT brings a retry back here.
     */
    override fun onLikeToggled(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchListingWithoutFilter(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onListingWithoutFilterLoaded(this, position, response)
                }) { throwable ->
                    onListingWithoutFilterError(this, position, query, cacheKey, throwable)
                }
        )
    }

    /**
     * Fetches the star-feedback card with fetchFeedbackBase and binds it with bindFeedbackCard.
     * FEEDBACK_STAR is the retry tag.
     */
    override fun onSaveToggled(query: String?, position: Int, cacheKey: String?) {
       if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
       }

       compositeDisposable.add(
           dataManager
               .fetchFeedbackBase(buildQueryParams(query), cacheKey)
               .subscribeOn(schedulerProvider.io())
               .observeOn(schedulerProvider.ui())
               .subscribe({ response ->
                   onFeedbackStarLoaded(this, position, response)
               }) { throwable -> onFeedbackStarError(this, position, query, cacheKey, throwable) }
       )
    }

    /**
     * Fetches a share card with fetchShareCardAlt and binds it with bindShareCardWithActions.
     * SHARE_APP_NEW routes a retry back here.
     */
    override fun onResumeRequested(query: String?, position: Int, cacheKey: String?) {
       if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
       }

       compositeDisposable.add(
           dataManager
               .fetchShareCardAlt(buildQueryParams(query), cacheKey)
               .subscribeOn(schedulerProvider.io())
               .observeOn(schedulerProvider.ui())
               .subscribe({ response ->
                   onShareAppLoaded(this, position, response)
               }) { throwable -> onShareAppError(this, position, query, cacheKey, throwable) }
       )
    }

    /**
     * Fetches newer live classes with fetchLiveClassesNew and binds them with bindLiveClassesNew.
     * Failures go to onUpcomingLiveClassesError, tagged UPCOMING_LIVE_CLASSES. No method in this
     * class calls it.
     */
    override fun onSearchChanged(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchLiveClassesNew(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onLiveClassesNewLoaded(this, position, response)
                }) { throwable ->
                    onUpcomingLiveClassesError(this, position, query, cacheKey, throwable)
                }
        )
    }

    /**
     * Fetches onboarding progress with fetchOnboardingProcess and binds it with
     * bindOnboardingCard. ONBOARDING_PROGESS routes a retry back here.
     */
    override fun onCardViewed(query: String?, position: Int, cacheKey: String?) {
       if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
       }

       compositeDisposable.add(
           dataManager.fetchOnboardingProcess(buildQueryParams(query), cacheKey)
               .subscribeOn(schedulerProvider.io())
               .observeOn(schedulerProvider.ui())
               .subscribe({ response ->
                   onOnboardingLoaded(this, position, response)
               }) { throwable -> onOnboardingError(this, position, query, cacheKey, throwable) }
       )
    }

    /**
     * Fetches the stats card with fetchStatsCard. The STATS tag on failure brings handleSuccess
     * back to this method.
     */
    override fun onHeaderTapped(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager.fetchStatsCard(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onStatsCardLoaded(this, position, response)
                }) { throwable -> onStatsCardError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Fetches live classes with fetchLiveClassesMain and binds them with bindLiveClasses. Failures
     * are tagged LIVE. It is not called within this class.
     */
    override fun onFooterTapped(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager.fetchLiveClassesMain(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onLiveClassesLoaded(this, position, response)
                }) { throwable -> onLiveClassesError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Fetches the video-listing card with fetchKycVideo and binds it with bindKycVideo.
     * LISTING_VIDEOS routes a retry back here.
     */
    override fun onCommentPosted(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchKycVideo(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onKycVideoLoaded(this, position, response)
                }) { throwable -> onKycVideoError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Fetches course feedback with fetchCourseFeedback. FEEDBACK_CONTENT_RATING on failure routes
     * a retry back to this method.
     */
    override fun onSeeMoreTapped(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchCourseFeedback(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onCourseFeedbackLoaded(this, position, response)
                }) { throwable ->
                    onFeedbackContentRatingError(this, position, query, cacheKey, throwable)
                }
        )
    }

    /**
     * Wraps a query string as {"query": graphql, "variables": buildCommonParams()}. Gson writes a
     * null graphql as JSON null instead of leaving the key out. Example: for "query { x }" with a
     * token set and a non-parent user, the body is {"query":"query { x
     * }","variables":{"token":"<the token>"}}. A new variables object is built on every call, so a
     * changed token or parent state shows up in the next request.
     */
    fun buildQueryParams(graphql: String?): JsonObject{
        return JsonObject().apply {
            addProperty("query", graphql)
            add("variables", buildCommonParams())
        }
    }

    /**
     * Builds the body that onSubCategorySelected sends through putUrl. The three header fields are
     * copied from categoryItem, and Gson writes JSON null for each one when categoryItem or the
     * field is null, so those keys are always present. Each sub-category becomes an object with
     * id, parentId and isSelected.
     */
    fun buildCategoryParams(categoryItem: SubCategoryModel?, position: Int): JsonObject{
        return JsonObject().apply {
            addProperty("addCategory" , categoryItem?.addCategory)
            addProperty("addSubCategory" , categoryItem?.addSubCategory)
            addProperty("editScreenName" , categoryItem?.editScreenName)

            // Filled below and attached only if it ends up non-empty.
            val subCategoryArr = JsonArray()

            // A null categoryItem or a null list skips the loop, and the array stays empty.
            categoryItem?.subCategoryList?.forEach {
                subCategoryArr.add(
                    JsonObject().apply {
                        addProperty("id", it.id)
                        addProperty("parentId", it.parentId)
                        // Every entry gets the same "isSelected" value: the state the caller
                        // passes in "position" (YES for a pick, NO for a tap on an already
                        // selected chip), which is not a list position.
                        addProperty("isSelected", position)
                    }
                )
            }
            // Example: three sub-categories give a subCategoryList of three objects. No entries,
            // or a null list, leave the key out entirely rather than sending an empty array.
            if (subCategoryArr.size() > 0){
                add("subCategoryList", subCategoryArr)
            }
        }
    }

    /**
     * Fetches the text-list card with fetchTextList and binds it with bindTextList. TEXT_LIST
     * routes a retry back here.
     */
    override fun onImpression(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager.fetchTextList(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onTextListLoaded(this, position, response)
                }) { throwable -> onTextListError(this, position, query, cacheKey, throwable) }
        )
    }

    /**
     * Fetches the featured carousel with fetchFeaturedCard and binds it with bindFeaturedCarousel.
     * Failures go to onCourseImageDescriptionError, tagged COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG,
     * which handleSuccess maps back to this method.
     */
    override fun onPauseRequested(query: String?, position: Int, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchFeaturedCard(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onCarouselFeaturedLoaded(this, position, response)
                }) { throwable ->
                    onCourseImageDescriptionError(this, position, query, cacheKey, throwable)
                }
        )
    }

    /**
     * Fetches the credit card-type content with fetchEzCredCard and binds it with bindEzCredCard.
     * EZ_CREDIT routes a retry back here.
     */
    override fun onPlayPressed(query: String?, position: Int, cacheKey: String?) {
       if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            mvpView.onFetchingFailed(position)
            return
       }

       compositeDisposable.add(
           dataManager.fetchEzCredCard(buildQueryParams(query), cacheKey)
               .subscribeOn(schedulerProvider.io())
               .observeOn(schedulerProvider.ui())
               .subscribe({ response ->
                   onEzCreditLoaded(this, position, response)
               }) { throwable -> onEzCreditError(this, position, query, cacheKey, throwable) }
       )
    }

    /**
     * The "variables" object. "token" is always present, and is JSON null when authToken is null.
     * "studentId" is added only when isParentUser() is true at call time, so the same query
     * can be sent with or without it.
     */
    fun buildCommonParams(): JsonObject {
        return JsonObject().apply {
            addProperty("token", dataManager.authToken)
            if (isParentUser()){
              // sortOrder goes through toString, so studentId is always sent as a JSON string
              // whatever sortOrder's type is.
              addProperty("studentId",dataManager.sortOrder.toString())
            }
        }
    }

    /**
     * Returns dataManager.getUserType() unchanged. No cards are counted here, so callers get
     * whatever integer that call yields.
     */
    override fun getCardCount(): Int {
        return dataManager.getUserType()
    }

    /**
     * Reloads the full card list. showPlaceholder is called before the request is subscribed.
     * There is no empty-query guard and no cache key, because fetchCards takes only the body.
     * onFetchCardsLoaded passes the list and isFromRenderedData to bindCardList. onFetchCardsError
     * stores the query under FETCH_HOME_QUERY, so handleSuccess can call this method again with
     * it.
     */
    override fun onCardRemoved(query: String) {
        mvpView.showPlaceholder()

        compositeDisposable.add(
            dataManager.fetchCards(buildQueryParams(query))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onFetchCardsLoaded(this,response)
                }) { throwable -> onFetchCardsError(this, query, throwable) }
        )
    }

    /**
     * Fetches the device-integrity settings. Null or empty inputs return silently, since there is
     * no card slot to report as failed. onSafetyNetLoaded stores the result and starts the check.
     * onSafetyNetError only tests attachment.
     */
    override fun onMessageShown(query: String?, cacheKey: String?) {
        if (query.isNullOrEmpty() || cacheKey.isNullOrEmpty()){
            return
        }

        compositeDisposable.add(
            dataManager
                .fetchSafetyNetBase(buildQueryParams(query), cacheKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onSafetyNetLoaded(this, response)
                }) { throwable -> onSafetyNetError(this, throwable) }
        )
    }

    /**
     * The handlers live in the companion and take the presenter as a parameter. Because they are
     * private to the companion, the lambdas in the class can still call them, passing this.
     * Success handlers share one shape: stop when detached, call showLoader, then bind data with
     * position and newPosition or fail the slot. Error handlers fail the slot first; when the view
     * is attached they then call showLoader and hand handleError a retry bundle.
     */
    companion object{
        private fun <V : DynamicCardBindingView> onCommonCardLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: DynamicCardCommonResponseModel
        ) {
            // The attachment check comes before any mvpView call, so a reply that arrives after
            // the view detaches is dropped.
            if (!presenter.isViewAttached) return

            // showLoader runs on both branches, before the bind or the failure call.
            presenter.mvpView.showLoader()
            if (model.data != null) {
                // Both the requested slot and the model's newPosition go to the view. Example: a
                // reply for slot 4 with data calls bindCommonCard(data, 4, newPosition).
                presenter.mvpView.bindCommonCard(model.data!!, position, model.newPosition)
            } else {
                // A reply without data is handled like a failed slot, but with no handleError call
                // and no retry bundle.
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The parameters are named query, cacheKey and action, and onItemSelected fills them with
         * cacheKeys, type and query in that order. action is the type string given to handleError,
         * which handleSuccess later switches on.
         */
        private fun <V : DynamicCardBindingView> onCommonCardError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            action: String?,
            throwable: Throwable
        ) {
            // This call runs before the attachment check, so the slot is reported failed even when
            // the view is detached. Only the loader call and handleError are skipped in that case.
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()
            // Uses the same three keys handleSuccess reads back.
            val bundle = Bundle().apply {
                    putString("QUERY", query)
                    putString("CACHE_KEY", cacheKey)
                    putInt("POSITION", position)
            }

            // as? gives null for any throwable that is not a RetrofitException, and handleError
            // receives that null.
            presenter.handleError(throwable as? RetrofitException, bundle, action)
        }

        /**
         * Has no view calls and no loader: the callback is the only output.
         */
        private fun <V : DynamicCardBindingView> onYourScheduleLoaded(
            presenter: WelleNiaPresenter<V>,
            callback: (ItemYourScheduleCardResponseModel) -> Unit,
            model: ItemYourScheduleCardResponseModel
        ) {
            if (!presenter.isViewAttached) return

            // Marks the server model as a success for the caller before handing it over.
            model.responseStatus = 0
            callback(model)
        }

        /**
         * On failure the caller still gets a model, a new empty one, and can tell the two outcomes
         * apart by responseStatus alone.
         */
        private fun <V : DynamicCardBindingView> onYourScheduleError(
            presenter: WelleNiaPresenter<V>,
            callback: (ItemYourScheduleCardResponseModel) -> Unit,
            query: String,
            throwable: Throwable
        ) {
            if (!presenter.isViewAttached) return

            val model = ItemYourScheduleCardResponseModel()
            // 1 means failure, against the 0 set by onYourScheduleLoaded.
            model.responseStatus = 1
            callback(model)

            // The bundle uses the FETCH_HOME_QUERY key and the FETCH_HOME_CARDS_API tag, the same
            // pair onFetchCardsError writes. handleSuccess maps that tag to onCardRemoved with
            // this query.
            val bundle = Bundle().apply {
                putString("FETCH_HOME_QUERY", query)
            }

            presenter.handleError(
                throwable as? RetrofitException, bundle, "FETCH_HOME_CARDS_API"
            )
        }

        /**
         * There is no attachment check, and the response model is not read. Any success shows the
         * empty state and then clears the cards.
         */
        private fun <V : DynamicCardBindingView> onCategorySubmitted(
            presenter: WelleNiaPresenter<V>,
            model: BaseResponseModel?
        ) {
            presenter.mvpView.showEmptyState()
            presenter.mvpView.clearCards()
        }

        /**
         * Shows the empty state for any error, then calls the two-argument handleError with no
         * bundle, which leaves handleSuccess nothing to resend.
         */
        private fun <V : DynamicCardBindingView> onCategorySubmitError(
            presenter: WelleNiaPresenter<V>,
            throwable: Throwable?
        ) {
            presenter.mvpView.showEmptyState()
            presenter.handleError(throwable as? RetrofitException, null)
        }

        /**
         * Binds the text list through bindTextList when data is present, and otherwise fails the
         * slot.
         */
        private fun<V : DynamicCardBindingView> onTextListLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: TextListBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindTextList(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The TEXT_LIST tag makes handleSuccess resend through onImpression.
         */
        private fun<V : DynamicCardBindingView> onTextListError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                    putString("QUERY", query)
                    putString("CACHE_KEY", cacheKey)
                    putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.TEXT_LIST.type
            )
        }

        /**
         * There is no null check on data. When any link in model.data?.withAuth?.cards is null,
         * bindCardList receives null for the list, and isFromRenderedData likewise arrives as null
         * when data is null.
         */
        private fun<V : DynamicCardBindingView> onFetchCardsLoaded(
            presenter: WelleNiaPresenter<V>,
            model: FetchCardsResponseModel,
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()
            presenter.mvpView.bindCardList(
                model.data?.withAuth?.cards,
                model.data?.isFromRenderedData
            )
        }

        /**
         * Does not call onFetchingFailed, because the request is not tied to one slot. An attached
         * view gets showLoader and a retry bundle keyed FETCH_HOME_QUERY.
         */
        private fun<V : DynamicCardBindingView> onFetchCardsError(
            presenter: WelleNiaPresenter<V>,
            query: String,
            throwable: Throwable
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("FETCH_HOME_QUERY", query)
            }

            presenter.handleError(
                throwable as? RetrofitException, bundle, "FETCH_HOME_CARDS_API"
            )
        }

        /**
         * Binds the onboarding card through bindOnboardingCard, or fails the slot when data is
         * null.
         */
        private fun<V : DynamicCardBindingView> onOnboardingLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model : OnboardingProcessModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()
            if (model.data != null) {
                presenter.mvpView.bindOnboardingCard(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The ONBOARDING_PROGESS tag makes handleSuccess resend through onCardViewed.
         */
        private fun<V : DynamicCardBindingView> onOnboardingError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.ONBOARDING_PROGESS.type
            )
        }

        /**
         * Handles failures from onExpandToggled. The SIMPLE_CTA_HEADING tag makes handleSuccess
         * resend through that same method.
         */
        private fun<V : DynamicCardBindingView> onSimpleCtaError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.SIMPLE_CTA_HEADING.type
            )
        }

        /**
         * Binds the continue-learning card through bindContinueLearning, or fails the slot when
         * data is null.
         */
        private fun<V : DynamicCardBindingView> onContinueLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: ContinueBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindContinueLearning(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The CONTINUE tag makes handleSuccess resend through onScrolled.
         */
        private fun<V : DynamicCardBindingView> onContinueError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.CONTINUE.type
            )
        }

        /**
         * Binds the events carousel through bindCarouselEvents, or fails the slot when data is
         * null.
         */
        private fun<V : DynamicCardBindingView> onCarouselEventsLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: CarouselEventsBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindCarouselEvents(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The CAROUSEL_EVENTS tag makes handleSuccess resend through onSwipeDismissed.
         */
        private fun<V : DynamicCardBindingView> onCarouselEventsError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.CAROUSEL_EVENTS.type
            )
        }

        /**
         * Binds staggered text through bindStaggeredText, or fails the slot when data is null.
         */
        private fun<V : DynamicCardBindingView> onStaggeredTextLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: StaggeredTextBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindStaggeredText(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The STAGGERED_TEXT tag makes handleSuccess resend through onCourseTapped.
         */
        private fun<V : DynamicCardBindingView> onStaggeredTextError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.STAGGERED_TEXT.type
            )
        }

        /**
         * Binds the stats card through bindStatsCard, or fails the slot when data is null.
         */
        private fun<V : DynamicCardBindingView> onStatsCardLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: StatsCardBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindStatsCard(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The STATS tag makes handleSuccess resend through onHeaderTapped.
         */
        private fun<V : DynamicCardBindingView> onStatsCardError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.STATS.type
            )
        }

        /**
         * Binds the stats tiles through bindStatsTiles, or fails the slot when data is null.
         */
        private fun<V : DynamicCardBindingView> onStatsTilesLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: StatsTilesResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindStatsTiles(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The STATS_TILES_CARD tag makes handleSuccess resend through onActionClicked.
         */
        private fun<V : DynamicCardBindingView> onStatsTilesError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.STATS_TILES_CARD.type
            )
        }

        /**
         * Binds course feedback through bindCourseFeedback, or fails the slot when data is null.
         */
        private fun<V :DynamicCardBindingView> onCourseFeedbackLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: CourseFeedbackBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindCourseFeedback(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * Handles failures from onSeeMoreTapped. The FEEDBACK_CONTENT_RATING tag leads
         * handleSuccess back to that method.
         */
        private fun<V : DynamicCardBindingView> onFeedbackContentRatingError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.FEEDBACK_CONTENT_RATING.type
            )
        }

        /**
         * Binds the star-feedback card through bindFeedbackCard, or fails the slot when data is
         * null.
         */
        private fun<V : DynamicCardBindingView> onFeedbackStarLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: FeedbackBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindFeedbackCard(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The FEEDBACK_STAR tag makes handleSuccess resend through onSaveToggled.
         */
        private fun<V : DynamicCardBindingView> onFeedbackStarError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.FEEDBACK_STAR.type
            )
        }

        /**
         * Binds focus content through bindFocusContent, or fails the slot when data is null.
         */
        private fun<V : DynamicCardBindingView> onFocusContentLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: FocusContentBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindFocusContent(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The FOCUS_CONTENT tag makes handleSuccess resend through onLinkOpened.
         */
        private fun<V : DynamicCardBindingView> onFocusContentError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.FOCUS_CONTENT.type
            )
        }

        /**
         * Binds the inline-video card through bindInlineVideo, or fails the slot when data is
         * null.
         */
        private fun<V : DynamicCardBindingView> onInlineVideoLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: InlineVideoResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindInlineVideo(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * Handles failures from onPollVoted. The tag is JW_INLINE_LIST; handleSuccess has no
         * branch that names it.
         */
        private fun<V : DynamicCardBindingView> onInlineVideoError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.JW_INLINE_LIST.type
            )
        }

        /**
         * Binds the featured carousel through bindFeaturedCarousel, or fails the slot when data is
         * null.
         */
        private fun<V : DynamicCardBindingView> onCarouselFeaturedLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: CarouselFeaturedCardBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindFeaturedCarousel(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * Handles failures from onPauseRequested. The COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG tag
         * leads handleSuccess back to it.
         */
        private fun<V : DynamicCardBindingView> onCourseImageDescriptionError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG.type
            )
        }

        /**
         * Binds the compact share card through bindShareCardCompact. The same model type is bound
         * differently by onShareAppLoaded and onSimpleCtaLoaded.
         */
        private fun<V : DynamicCardBindingView> onShareLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: ShareCardBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindShareCardCompact(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The SHARE tag makes handleSuccess resend through onFilterApplied.
         */
        private fun<V : DynamicCardBindingView> onShareError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.SHARE.type
            )
        }

        /**
         * Binds the purchase-course card through bindPurchaseCourse, or fails the slot when data
         * is null.
         */
        private fun <V : DynamicCardBindingView> onPurchaseCourseLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: PurchaseCourseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindPurchaseCourse(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * Handles failures from onVideoPlayed. The tag is PURCHASE_COURSE_DESIGN_CARD;
         * handleSuccess has no branch that names it.
         */
        private fun<V : DynamicCardBindingView> onPurchaseCourseError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.PURCHASE_COURSE_DESIGN_CARD.type
            )
        }

        /**
         * Binds the fixed card through bindFixedCard, or fails the slot when data is null.
         */
        private fun<V : DynamicCardBindingView> onFixedLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: FixedBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindFixedCard(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The FIXED tag makes handleSuccess resend through onCtaClicked.
         */
        private fun<V : DynamicCardBindingView> onFixedError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.FIXED.type
            )
        }

        /**
         * Binds the payment carousel through bindPaymentCarousel, or fails the slot when data is
         * null.
         */
        private fun<V : DynamicCardBindingView> onPaymentCarouselLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: PaymentCarouselBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindPaymentCarousel(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The PAYMENT_CAROUSEL_CARDS tag makes handleSuccess resend through onLoadMoreRequested.
         */
        private fun<V : DynamicCardBindingView> onPaymentCarouselError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.PAYMENT_CAROUSEL_CARDS.type
            )
        }

        /**
         * Binds through the general bindCardResponse rather than a card-specific method, or fails
         * the slot when data is null.
         */
        private fun<V : DynamicCardBindingView> onEmptyResourceLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: EmptyResourceBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindCardResponse(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The EMPTY_RESOURCE tag makes handleSuccess resend through onRatingSubmitted.
         */
        private fun<V : DynamicCardBindingView> onEmptyResourceError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.EMPTY_RESOURCE.type
            )
        }

        /**
         * Takes the same ShareCardBaseResponseModel as onShareLoaded and onSimpleCtaLoaded, but
         * binds it with bindShareCardWithActions.
         */
        private fun<V : DynamicCardBindingView> onShareAppLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: ShareCardBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindShareCardWithActions(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The SHARE_APP_NEW tag makes handleSuccess resend through onResumeRequested.
         */
        private fun<V : DynamicCardBindingView> onShareAppError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.SHARE_APP_NEW.type
            )
        }

        /**
         * Binds the action carousel through bindActionCarousel, or fails the slot when data is
         * null.
         */
        private fun<V : DynamicCardBindingView> onActionCarouselLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: ActionCarouselBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindActionCarousel(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The ACTION_CAROUSEL tag makes handleSuccess resend through onWidgetShown.
         */
        private fun<V : DynamicCardBindingView> onActionCarouselError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.ACTION_CAROUSEL.type
            )
        }

        /**
         * Binds the games listing through bindGamesCard, or fails the slot when data is null.
         */
        private fun<V : DynamicCardBindingView> onGamesLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model:  GamesCardResposeModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindGamesCard(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The GAMES_LISTING tag makes handleSuccess resend through onTabSelected.
         */
        private fun<V : DynamicCardBindingView> onGamesError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.GAMES_LISTING.type
            )
        }

        /**
         * Serves onDetailsOpened and binds the course listing through bindCourseListing, or fails
         * the slot when data is null.
         */
        private fun<V : DynamicCardBindingView> onFilterSortLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: CourseListingCardBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindCourseListing(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The COURSE_LISTING_FILTER_SORT_1 tag makes handleSuccess resend through onDetailsOpened.
         */
        private fun<V : DynamicCardBindingView> onFilterSortError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.COURSE_LISTING_FILTER_SORT_1.type
            )
        }

        /**
         * Serves onExpandToggled. It binds through bindShareCard, or fails the slot when data is
         * null.
         */
        private fun<V : DynamicCardBindingView> onSimpleCtaLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: ShareCardBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindShareCard(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * Binds live classes through bindLiveClasses, or fails the slot when data is null.
         */
        private fun<V : DynamicCardBindingView> onLiveClassesLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: LiveClassesMainResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindLiveClasses(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * Handles failures from onFooterTapped. The tag is LIVE; handleSuccess has no branch that
         * names it.
         */
        private fun<V : DynamicCardBindingView> onLiveClassesError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.LIVE.type
            )
        }

        /**
         * Binds newer live classes through bindLiveClassesNew, or fails the slot when data is
         * null.
         */
        private fun<V : DynamicCardBindingView> onLiveClassesNewLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: LiveClassesNewResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindLiveClassesNew(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * Used by onFeedbackSent. Its body and its UPCOMING_LIVE_CLASSES tag match
         * onUpcomingLiveClassesError.
         */
        private fun<V : DynamicCardBindingView> onLiveClassesNewError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.UPCOMING_LIVE_CLASSES.type
            )
        }

        /**
         * Used by onSearchChanged. It tags the retry UPCOMING_LIVE_CLASSES, just as
         * onLiveClassesNewError does.
         */
        private fun<V : DynamicCardBindingView> onUpcomingLiveClassesError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.UPCOMING_LIVE_CLASSES.type
            )
        }

        /**
         * Serves onFeedbackSent and binds the schedule card through bindScheduleCard, or fails the
         * slot when data is null.
         */
        private fun<V : DynamicCardBindingView> onMyScheduleLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: DynamicScheduleCardResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindScheduleCard(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * Binds the unfiltered listing through bindListingWithoutFilter, or fails the slot when
         * data is null.
         */
        private fun<V : DynamicCardBindingView> onListingWithoutFilterLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: ListingWithoutFilterBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindListingWithoutFilter(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The LISTING_WITHOUT_FILTER_SORT tag makes handleSuccess resend through onLikeToggled.
         */
        private fun<V : DynamicCardBindingView> onListingWithoutFilterError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.LISTING_WITHOUT_FILTER_SORT.type
            )
        }

        /**
         * Binds the info card through bindInfoCard, or fails the slot when data is null.
         */
        private fun<V : DynamicCardBindingView> onInfoLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: InfoBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindInfoCard(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The INFO_1 tag makes handleSuccess resend through onShareClicked.
         */
        private fun<V : DynamicCardBindingView> onInfoError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.INFO_1.type
            )
        }

        /**
         * Binds the video-listing card through bindKycVideo, or fails the slot when data is null.
         */
        private fun<V : DynamicCardBindingView> onKycVideoLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: KycVideoCardResposeModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindKycVideo(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The LISTING_VIDEOS tag makes handleSuccess resend through onCommentPosted.
         */
        private fun<V : DynamicCardBindingView> onKycVideoError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.LISTING_VIDEOS.type
            )
        }

        /**
         * Binds the newer carousel through bindCarouselCard, or fails the slot when data is null.
         */
        private fun<V : DynamicCardBindingView> onCarouselNewLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: CarouselCardNewResponse
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindCarouselCard(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The COURSE_IMAGE_CAROUSEL_NEW tag makes handleSuccess resend through onBannerClicked.
         */
        private fun<V : DynamicCardBindingView> onCarouselNewError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.COURSE_IMAGE_CAROUSEL_NEW.type
            )
        }

        /**
         * Serves onReminderSet and binds through bindContentCarousel, or fails the slot when data
         * is null.
         */
        private fun<V : DynamicCardBindingView> onContentCarouselLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: ContentCarouselBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindContentCarousel(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * Handles failures from onReminderSet. The BANNER_CAROUSEL tag leads handleSuccess back to
         * that method.
         */
        private fun<V : DynamicCardBindingView> onBannerCarouselError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.BANNER_CAROUSEL.type
            )
        }

        /**
         * Binds the carousel with text through bindCarouselWithText, or fails the slot when data
         * is null.
         */
        private fun<V : DynamicCardBindingView> onCarouselWithTextLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: CarouselCardsWithTextBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindCarouselWithText(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The CAROUSEL_CARDS_WITH_TEXT_1 tag makes handleSuccess resend through onRetryRequested.
         */
        private fun<V : DynamicCardBindingView> onCarouselWithTextError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.CAROUSEL_CARDS_WITH_TEXT_1.type
            )
        }

        /**
         * Binds the web-view card through bindWebViewCard, or fails the slot when data is null.
         */
        private fun<V : DynamicCardBindingView> onWebViewLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: WebViewBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindWebViewCard(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The WEB_VIEW tag makes handleSuccess resend through onDismissed.
         */
        private fun<V : DynamicCardBindingView> onWebViewError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.WEB_VIEW.type
            )
        }

        /**
         * Binds the credit card through bindEzCredCard, or fails the slot when data is null.
         */
        private fun<V : DynamicCardBindingView> onEzCreditLoaded(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            model: EzCredCardResposeModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                presenter.mvpView.bindEzCredCard(model.data!!, position, model.newPosition)
            } else {
                presenter.mvpView.onFetchingFailed(position)
            }
        }

        /**
         * The EZ_CREDIT tag makes handleSuccess resend through onPlayPressed.
         */
        private fun<V : DynamicCardBindingView> onEzCreditError(
            presenter: WelleNiaPresenter<V>,
            position: Int,
            query: String?,
            cacheKey: String?,
            throwable: Throwable
        ) {
            presenter.mvpView.onFetchingFailed(position)
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            val bundle = Bundle().apply {
                putString("QUERY", query)
                putString("CACHE_KEY", cacheKey)
                putInt("POSITION",position)
            }
            presenter.handleError(
                throwable as? RetrofitException, bundle, AppHelper.HomeCardType.EZ_CREDIT.type
            )
        }

        /**
         * Handles the reply to onMessageShown. No card slot is involved, so a reply without data
         * calls only showLoader and reports nothing.
         */
        private fun<V : DynamicCardBindingView> onSafetyNetLoaded(
            presenter: WelleNiaPresenter<V>,
            model: SafetyNetBaseResponseModel
        ) {
            if (!presenter.isViewAttached) return

            presenter.mvpView.showLoader()

            if (model.data != null) {
                // The response is stored on the application instance before the check starts.
                ValmeraApplication.getInstance().safetyNetResponse = model.data
                // Null apiKey, nonce and projectId are passed as empty strings, while
                // isPlayIntegrityOn is passed as it is. The presenter's dataManager goes along as
                // the first argument.
                SafetyNetUtil.checkForDeviceIntegrity(
                    presenter.dataManager,
                    model.data!!.apiKey?: "",
                    model.data!!.nonce?: "",
                    model.data!!.isPlayIntegrityOn,
                    model.data!!.projectId?: ""
                )
            }
        }

        /**
         * Unlike the card error handlers, this one builds no bundle and does not call handleError,
         * so a failed settings fetch leaves the view unchanged whether or not it is attached.
         */
        private fun<V : DynamicCardBindingView> onSafetyNetError(
            presenter: WelleNiaPresenter<V>,
            throwable: Throwable
        ) {
            if (!presenter.isViewAttached) return
        }
    }

}
