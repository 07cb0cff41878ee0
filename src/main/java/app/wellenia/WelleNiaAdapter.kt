/*
 * Renders a mixed list of card models in a RecyclerView, choosing one holder class and one layout
 * for each card type. getItemViewType turns each card's type name into an integer view type, and
 * onCreateViewHolder turns that integer back into a HomeCardType to build the matching holder. Any
 * type without its own branch gets an empty holder. Binding puts each holder into an error,
 * loading-shimmer or content state before calling the holder's own bind. The same cards list is
 * changed here and also passed to many holders, and the internal setters replace one card's data
 * and then ask the separately supplied DynamicCardBindingView, not the adapter itself, to refresh
 * that position.
 */
package app.wellenia

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.wellenia.Feedback.FeedbackModel
import co.valmera.app.data.model.wellenia.cards.DynamicCardData
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.coursefeedback.CourseFeedbackModel
import co.valmera.app.data.model.wellenia.webview.WebViewModel

import app.wellenia.holders.BannerPagerCardHolder
import app.wellenia.holders.CtaListCardHolder
import app.wellenia.holders.ViewAllListCardHolder
import app.wellenia.holders.HeadingListCardHolder
import app.wellenia.holders.CtaTabbedPagerCardHolder
import app.wellenia.holders.FooterCardHolder
import app.wellenia.holders.ImageTabbedPagerCardHolder

import app.wellenia.holders2.CourseFeedbackRatingHolder
import app.wellenia.holders2.ShareCardHolder
import app.wellenia.holders2.FeedbackInputHolder
import app.wellenia.holders2.StaggeredTextHolder
import app.wellenia.holders2.FeedbackCardHolder
import app.wellenia.holders2.StatsCardHolder
import app.wellenia.holders2.RatingCardHolder
import app.wellenia.holders2.StatsTilesCardHolder
import app.wellenia.holders2.FixedCardHolder
import app.wellenia.holders2.StatsTilesGridHolder
import app.wellenia.holders2.FocusContentViewHolder
import app.wellenia.holders2.TextListViewHolder
import app.wellenia.holders2.StatsTilesViewHolder
import app.wellenia.holders2.LiveClassesViewHolder
import app.wellenia.holders2.WebViewCardViewHolder
import app.wellenia.holders2.WebViewCardHolder
import app.wellenia.holders2.GamesCardHolder
import app.wellenia.holders2.YourScheduleViewHolder
import app.wellenia.holders2.ActionCarouselViewHolder
import app.wellenia.holders2.FeaturedCarouselViewHolder
import app.wellenia.holders2.HeadingCarouselViewHolder
import app.wellenia.holders2.InfoOneViewHolder
import app.wellenia.holders2.TabbedCardsViewHolder
import app.wellenia.holders2.InfoTwoViewHolder
import app.wellenia.holders2.ContentCarouselViewHolder
import app.wellenia.holders2.InlineVideoViewHolder
import app.wellenia.holders2.CarouselCardsWithTextViewHolder
import app.wellenia.holders2.ShareCardViewHolder
import app.wellenia.holders2.CarouselCardsWithTextThreeViewHolder
import app.wellenia.holders2.KycVideosViewHolder
import app.wellenia.holders2.CarouselTabsViewHolder
import app.wellenia.holders2.ListingWithoutFilterViewHolder
import app.wellenia.holders2.CarouselEventsViewHolder
import app.wellenia.holders2.LiveClassPagerViewHolder
import app.wellenia.holders2.ImageCarouselViewHolder
import app.wellenia.holders2.MyDownloadsCardViewHolder
import app.wellenia.holders2.ContinueLearningViewHolder
import app.wellenia.holders2.PurchaseCourseViewHolder
import app.wellenia.holders2.CarouselCardViewHolder
import app.wellenia.holders2.EmptyViewHolder
import app.wellenia.holders2.CarouselFeaturedViewHolder
import app.wellenia.holders2.OnboardingCardViewHolder
import app.wellenia.holders2.CourseListingCardViewHolder
import app.wellenia.holders2.PaymentCarouselViewHolder
import app.wellenia.holders2.CommonCardViewHolder
import app.wellenia.holders2.EmptyResourceCardViewHolder
import app.wellenia.holders2.ShareAppNewCardViewHolder
import app.wellenia.holders2.EzCredCardHolder
import app.wellenia.holders2.ShareAppNewV2CardHolder

import app.util.AppHelper
import app.util.ViewUtils

import java.util.ArrayList

/**
 * The cards list comes from the caller and is changed in place by addCards, clear and the setters.
 * The same instance is passed into many holder constructors. cacheKey and adapterCallback are also
 * forwarded to some holders, and cacheKey is never read by the adapter itself.
 */
class WelleNiaAdapter(
    val context: Context,
    private val cards: ArrayList<WelleNiaModel>,
    private val cacheKey: String?,
    val adapterCallback: ScheduleCardCallbacks
) : RecyclerView.Adapter<BaseDynamicCardViewHolder>() {

    /**
     * Stays null until setWelleNiaView is called. Every use in this class is a safe call, so
     * before that point the removeCardAt and notifyItemChanged requests are simply dropped.
     */
    private var welleNiaView: DynamicCardBindingView? = null
    /**
     * Starts at the INVALID value from AppHelper.TriState. On every bind it is copied into the
     * holder's state field, so changing it affects holders only when they are next bound.
     */
    var selectedPosition = AppHelper.TriState.INVALID.value

    /**
     * The count always reads the live list size, so any change to cards must be followed by a
     * notify call or the RecyclerView will go out of sync.
     */
    override fun getItemCount(): Int = cards.size

    override fun getItemViewType(position: Int): Int {
        // The type's name, or null when the card has no type, is mapped to an int by valueOfType.
        // onCreateViewHolder later reverses this with getInstance, so the two mappings must stay
        // consistent.
        return AppHelper.HomeCardType.valueOfType(cards[position].type?.name)
    }

    /**
     * Cards are appended at the end, and the insert notification covers only the appended range,
     * starting at the previous size.
     */
    fun addCards(optionsList: ArrayList<WelleNiaModel>) {
        // The start is captured before addAll because the size grows afterwards. For example, with
        // 5 existing cards and 3 new ones, start is 5 and the RecyclerView is told that 3 items
        // were inserted at positions 5, 6 and 7. Reading the size after addAll would give 8 and
        // point past the new items.
        val start = cards.size
        cards.addAll(optionsList)
        notifyItemRangeInserted(start, optionsList.size)
    }

    /**
     * Every position disappears at once, so a full data-set change is sent instead of a range
     * removal.
     */
    fun clear() {
        cards.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseDynamicCardViewHolder, position: Int) {
        // Every holder gets the same light grey background on each bind, whatever its layout set
        // earlier.
        holder.itemView.setBackgroundColor(Color.parseColor("#f1f1f1"))
        val model = cards[position]
        holder.state = selectedPosition
        // This is reset to GONE on every bind because a recycled holder may still show the text
        // from a previous errored card.
        holder.facultyNotAddedText?.visibility = View.GONE
        // Error cards hide both the shimmer and the content and return early, so holder.bind is
        // never called for them. Only a CourseListingCardViewHolder whose card cacheKey equals
        // "coowner_my_courses", ignoring case, shows the faculty text. A null cacheKey does not
        // match.
        if (model.hasError) {
            holder.shimmerContainer?.visibility = View.GONE
            holder.content?.visibility = View.GONE
            if (holder is CourseListingCardViewHolder && model.cacheKey.equals("coowner_my_courses", true)) {
                holder.facultyNotAddedText?.visibility = View.VISIBLE
            }
            return
        }
        // A loading card shows the shimmer with vertical padding from ViewUtils.pxToDp(8f) on top
        // and bottom, starts the animation, and asks the binding view to remove the card at this
        // position. That removal request is skipped when no binding view has been set.
        if (model.isLoading) {
            holder.shimmerContainer?.visibility = View.VISIBLE
            holder.content?.visibility = View.GONE
            holder.shimmerContainer?.setPadding(0, ViewUtils.pxToDp(8f).toInt(), 0, ViewUtils.pxToDp(8f).toInt())
            holder.shimmerContainer?.startShimmer()
            welleNiaView?.removeCardAt(position)
        } else {
            // The shimmer is stopped before it is hidden because a recycled holder may still be
            // running the animation from an earlier loading card.
            holder.shimmerContainer?.stopShimmer()
            holder.shimmerContainer?.visibility = View.GONE
            holder.content?.visibility = View.VISIBLE
        }
        // This runs for both loading and loaded cards, so holder bind methods must cope with a
        // model that is still loading.
        holder.bind(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDynamicCardViewHolder {
        val context = LayoutInflater.from(parent.context)
        // The integer from getItemViewType is mapped back to an enum value here. Every branch
        // inflates with attachToRoot false because the RecyclerView attaches the item view itself.
        val cardType = AppHelper.HomeCardType.getInstance(viewType)
        val baseViewHolder = when (cardType) {
            AppHelper.HomeCardType.ONBOARDING_PROGESS -> OnboardingCardViewHolder(context.inflate(R.layout.progress_cards, parent, false), viewType, this@WelleNiaAdapter.context, cards)
            AppHelper.HomeCardType.PAYMENT_CAROUSEL_CARDS -> PaymentCarouselViewHolder(context.inflate(R.layout.payment_cards, parent, false), viewType, this@WelleNiaAdapter.context, cards)
            // Carousel and listing holders like this one get cacheKey and adapterCallback. Holders
            // such as the onboarding and payment ones get the shared cards list instead.
            AppHelper.HomeCardType.BANNER_CAROUSEL -> ContentCarouselViewHolder(context.inflate(R.layout.advertisement_cards, parent, false), viewType, this@WelleNiaAdapter.context, cacheKey, adapterCallback)
            AppHelper.HomeCardType.ACTION_CAROUSEL -> ActionCarouselViewHolder(context.inflate(R.layout.major_actions_cards, parent, false), viewType, this@WelleNiaAdapter.context, cacheKey)
            AppHelper.HomeCardType.COURSE_LISTING_FILTER_SORT_1 -> CourseListingCardViewHolder(context.inflate(R.layout.carousel_featured_cards, parent, false), viewType, this@WelleNiaAdapter.context, cacheKey, adapterCallback)
            AppHelper.HomeCardType.CAROUSEL_CARDS_WITH_TEXT_1 -> CarouselCardsWithTextViewHolder(context.inflate(R.layout.carousel_text_1, parent, false), viewType, this@WelleNiaAdapter.context)
            AppHelper.HomeCardType.CAROUSEL_CARDS_WITH_TEXT_2 -> CarouselTabsViewHolder(context.inflate(R.layout.carousel_text_2, parent, false), viewType, this@WelleNiaAdapter.context)
            AppHelper.HomeCardType.CAROUSEL_CARDS_WITH_TEXT_3 -> CarouselCardsWithTextThreeViewHolder(context.inflate(R.layout.carousel_text_3, parent, false), viewType, this@WelleNiaAdapter.context)
            AppHelper.HomeCardType.CAROUSEL_EVENTS -> CarouselEventsViewHolder(context.inflate(R.layout.upcoming_events_cards, parent, false), viewType, this@WelleNiaAdapter.context)
            AppHelper.HomeCardType.INFO_1 -> InfoOneViewHolder(context.inflate(R.layout.info_one_layout, parent, false), viewType, this@WelleNiaAdapter.context, cards)
            AppHelper.HomeCardType.COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG -> CarouselFeaturedViewHolder(context.inflate(R.layout.content_carousel_image_description, parent, false), viewType, this@WelleNiaAdapter.context, cacheKey, adapterCallback)
            AppHelper.HomeCardType.EMPTY_RESOURCE -> EmptyResourceCardViewHolder(context.inflate(R.layout.empty_card, parent, false), viewType, this@WelleNiaAdapter.context)
            // Inside this function this is the adapter, so the height updater is built around this
            // adapter instance.
            AppHelper.HomeCardType.WEB_VIEW -> WebViewCardViewHolder(context.inflate(R.layout.card_web_view, parent, false), viewType, this@WelleNiaAdapter.context, updateHeight = WebViewHeightUpdater(this))
            AppHelper.HomeCardType.STATS_TILES_HORIZONTAL -> StatsTilesViewHolder(context.inflate(R.layout.dynamic_card_free_content, parent, false), viewType, this@WelleNiaAdapter.context)
            AppHelper.HomeCardType.CONTENT_CAROUSEL -> ImageCarouselViewHolder(context.inflate(R.layout.content_carousel_cards, parent, false), viewType, this@WelleNiaAdapter.context)
            AppHelper.HomeCardType.SIMPLE_CTA_HEADING -> ShareCardViewHolder(context.inflate(R.layout.kyc_change_card, parent, false), viewType, this@WelleNiaAdapter.context, cards)
            AppHelper.HomeCardType.INFO_2 -> InfoTwoViewHolder(context.inflate(R.layout.info_two_layout, parent, false), viewType, this@WelleNiaAdapter.context, cards)
            AppHelper.HomeCardType.CONTINUE -> ContinueLearningViewHolder(context.inflate(R.layout.continue_learning_cards, parent, false), viewType, this@WelleNiaAdapter.context)
            AppHelper.HomeCardType.FOCUS_CONTENT -> FocusContentViewHolder(context.inflate(R.layout.focus_content_card, parent, false), viewType, this@WelleNiaAdapter.context, cards)
            AppHelper.HomeCardType.UPCOMING_LIVE_CLASSES -> LiveClassesViewHolder(context.inflate(R.layout.item_home_upcoming_live_classes_container, parent, false), viewType, this@WelleNiaAdapter.context)
            AppHelper.HomeCardType.FIXED -> FixedCardHolder(context.inflate(R.layout.subscription_end_card, parent, false), viewType, this@WelleNiaAdapter.context)
            AppHelper.HomeCardType.SHARE_APP_NEW -> ShareAppNewCardViewHolder(context.inflate(R.layout.share_app_cards_new, parent, false), viewType, this@WelleNiaAdapter.context, cards)
            // The binding view is read here at creation time. A holder created before
            // setWelleNiaView has been called receives null and keeps it.
            AppHelper.HomeCardType.LIVE -> LiveClassPagerViewHolder(context.inflate(R.layout.item_live_classes_container, parent, false), viewType, this@WelleNiaAdapter.context, welleNiaView)
            // Each feedback holder gets its own updater wrapped around this adapter, together with
            // the shared cards list as optionsList.
            AppHelper.HomeCardType.FEEDBACK_STAR -> RatingCardHolder(context.inflate(R.layout.feedback_starrating_cards, parent, false), viewType, this@WelleNiaAdapter.context, updateFeedbackModel = FeedbackModelUpdater(this@WelleNiaAdapter), optionsList = cards)
            AppHelper.HomeCardType.FEEDBACK_OPTIONS -> FeedbackCardHolder(context.inflate(R.layout.feedback_options_cards, parent, false), viewType, this@WelleNiaAdapter.context, updateFeedbackModel = FeedbackModelUpdaterThree(this@WelleNiaAdapter), optionsList = cards)
            // Like LIVE, this holder receives welleNiaView as it stands at creation time.
            AppHelper.HomeCardType.FEEDBACK_INPUT -> FeedbackInputHolder(context.inflate(R.layout.feedback_input_card, parent, false), viewType, this@WelleNiaAdapter.context, welleNiaView, updateFeedbackModel = FeedbackModelUpdaterTwo(this@WelleNiaAdapter))
            AppHelper.HomeCardType.STAGGERED_TEXT -> StaggeredTextHolder(context.inflate(R.layout.staggered_cards, parent, false), viewType, this@WelleNiaAdapter.context, cards, cacheKey)
            // The content-rating holder gets both the shared cards list and an updater built
            // around this adapter.
            AppHelper.HomeCardType.FEEDBACK_CONTENT_RATING -> CourseFeedbackRatingHolder(context.inflate(R.layout.feedback_content_rating_cards, parent, false), viewType, this@WelleNiaAdapter.context, cards, updateCourseFeedbackModel = CourseFeedbackUpdater(this@WelleNiaAdapter))
            AppHelper.HomeCardType.IMAGE_CAROUSEL_TITLE_TAG -> FeaturedCarouselViewHolder(context.inflate(R.layout.content_carousel_title_tag, parent, false), viewType, this@WelleNiaAdapter.context, cacheKey, adapterCallback)
            AppHelper.HomeCardType.MY_DOWNLOADS -> MyDownloadsCardViewHolder(context.inflate(R.layout.dynamic_card_my_downloads, parent, false), viewType, this@WelleNiaAdapter.context)
            AppHelper.HomeCardType.PURCHASE_COURSE_DESIGN_CARD -> PurchaseCourseViewHolder(context.inflate(R.layout.dynamic_card_root_purchase_course, parent, false), viewType, this@WelleNiaAdapter.context)
            AppHelper.HomeCardType.CAROUSEL_CATEGORIES_CARD -> CommonCardViewHolder(context.inflate(R.layout.dynamic_card_course_categories, parent, false), viewType, this@WelleNiaAdapter.context, cacheKey, adapterCallback)
            AppHelper.HomeCardType.CAROUSEL_PURCHASE_CARD_V2 -> CtaTabbedPagerCardHolder(context.inflate(R.layout.dynamic_card_root_purchased_courses, parent, false), viewType, this@WelleNiaAdapter.context, adapterCallback)
            AppHelper.HomeCardType.RECENTLY_ADDED_COURSE_DESIGN_CARD_NEW -> FooterCardHolder(context.inflate(R.layout.dynamic_card_root_recently_added_course, parent, false), viewType, this@WelleNiaAdapter.context, adapterCallback)
            AppHelper.HomeCardType.PURCHASE_COURSE_DESIGN_CARD_NEW -> ImageTabbedPagerCardHolder(context.inflate(R.layout.dynamic_card_root_purchase_course_new, parent, false), viewType, this@WelleNiaAdapter.context, adapterCallback)
            // This reuses the same layout as PURCHASE_COURSE_DESIGN_CARD_NEW but binds it through
            // a different holder class.
            AppHelper.HomeCardType.BUY_NOW_PAYMENT_CARD -> BannerPagerCardHolder(context.inflate(R.layout.dynamic_card_root_purchase_course_new, parent, false), viewType, this@WelleNiaAdapter.context, adapterCallback)

            AppHelper.HomeCardType.COURSE_IMAGE_CAROUSEL_V2 -> HeadingListCardHolder(context.inflate(R.layout.dynamic_card_root_popular_courses, parent, false), viewType, mContext = this@WelleNiaAdapter.context, adapterCallback = adapterCallback)
            AppHelper.HomeCardType.LISTING_VIDEOS -> KycVideosViewHolder(context.inflate(R.layout.kyc_video_cards, parent, false), viewType, this@WelleNiaAdapter.context, cards)


            AppHelper.HomeCardType.WEBVIEW_V2 -> WebViewCardHolder(context.inflate(R.layout.card_web_view_v2, parent, false), viewType, this@WelleNiaAdapter.context, updateHeight = WebViewHeightUpdaterTwo(this))
            AppHelper.HomeCardType.GAMES_LISTING -> GamesCardHolder(context.inflate(R.layout.games_cards, parent, false), viewType, this@WelleNiaAdapter.context,cards)
            AppHelper.HomeCardType.STATS -> StatsCardHolder(context.inflate(R.layout.stat_cards, parent, false), viewType, this@WelleNiaAdapter.context)
            AppHelper.HomeCardType.SHARE -> ShareCardHolder(context.inflate(R.layout.share_app_cards, parent, false), viewType, this@WelleNiaAdapter.context,cards)
                AppHelper.HomeCardType.MYSCHEDULE_CARD -> YourScheduleViewHolder(context.inflate(R.layout.dynamic_card_your_schedule_card, parent, false), viewType, this@WelleNiaAdapter.context,adapterCallback)
            AppHelper.HomeCardType.STATS_TILES_CARD    -> StatsTilesGridHolder(context.inflate(R.layout.stats_tiles_cards, parent, false), viewType, this@WelleNiaAdapter.context, cacheKey)
                // This reuses the layout of COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG with a different
                // holder that takes only cacheKey.
                AppHelper.HomeCardType.COURSE_IMAGE_CAROUSEL_NEW-> CarouselCardViewHolder(context.inflate(R.layout.content_carousel_image_description, parent, false), viewType, this@WelleNiaAdapter.context,cacheKey)
                AppHelper.HomeCardType.STATS_TILES_CARD_V2->StatsTilesCardHolder(context.inflate(R.layout.stats_tiles_cards_v2, parent, false), viewType, this@WelleNiaAdapter.context, cacheKey)
              AppHelper.HomeCardType.ACTION_CAROUSEL_V2   -> HeadingCarouselViewHolder(context.inflate(R.layout.major_actions_cards_v2, parent, false), viewType, this@WelleNiaAdapter.context, cacheKey)
            AppHelper.HomeCardType.SHARE_APP_NEW_V2     -> ShareAppNewV2CardHolder(context.inflate(R.layout.share_app_cards_new_v2, parent, false), viewType, mContext = this@WelleNiaAdapter.context)
            AppHelper.HomeCardType.COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG_V2 -> CtaListCardHolder(context.inflate(R.layout.layout_free_contents_header, parent, false), viewType, mContext = this@WelleNiaAdapter.context, adapterCallback = adapterCallback)
            AppHelper.HomeCardType.CONTENT_LISTING                    -> ViewAllListCardHolder(context.inflate(R.layout.layout_free_contents_footer, parent, false), viewType, mContext = this@WelleNiaAdapter.context)
            AppHelper.HomeCardType.CAROUSEL_CARDS_WITH_TEXT_4_ANNOUNCEMENT -> TabbedCardsViewHolder(context.inflate(R.layout.dynamic_card_root_announcements, parent, false), viewType, this@WelleNiaAdapter.context)
            // This listing holder is given the shared cards list and no cacheKey or callback.
            AppHelper.HomeCardType.LISTING_WITHOUT_FILTER_SORT -> ListingWithoutFilterViewHolder(context.inflate(R.layout.enquiries_cards, parent, false), viewType, this@WelleNiaAdapter.context, cards)




            AppHelper.HomeCardType.JW_INLINE_LIST -> InlineVideoViewHolder(context.inflate(R.layout.content_carousel_inline_jw, parent, false), viewType, this@WelleNiaAdapter.context)
            // This holder receives the shared cards list through the named optionsList argument.
            AppHelper.HomeCardType.EZ_CREDIT -> EzCredCardHolder(context.inflate(R.layout.layout_ez_cred_card, parent, false), viewType, mContext = this@WelleNiaAdapter.context,optionsList =cards)
            AppHelper.HomeCardType.TEXT_LIST-> TextListViewHolder(context.inflate(R.layout.text_list, parent, false), viewType, this@WelleNiaAdapter.context)
            else -> EmptyViewHolder(context.inflate(R.layout.none_card, parent, false), -1, this@WelleNiaAdapter.context)
        }

        // A type with no branch falls to the else holder, which is built with view type -1 instead
        // of the incoming viewType.
        return baseViewHolder
    }

    /**
     * This should be set before any LIVE or FEEDBACK_INPUT holder is created, because those
     * holders capture the value when they are built. Until then the adapter's own calls on
     * welleNiaView are skipped through the safe calls.
     */
    fun setWelleNiaView(welleNiaView: DynamicCardBindingView) {
        // Replacing the view later affects only the adapter's own calls and holders created
        // afterwards. Holders that were already built keep whatever value they were given.
        this.welleNiaView = welleNiaView
    }

    internal fun setCourseFeedbackData(position: Int, courseFeedbackModel: CourseFeedbackModel?) {
        // The position must be a valid index into cards, or the list access throws. The card's
        // data is replaced by a new DynamicCardData wrapper around the model, even when the model
        // is null.
        cards[position].data = DynamicCardData(courseFeedbackModel)
        // The refresh goes through the binding view and not this adapter's own notifyItemChanged.
        // If no view has been set, the data changes but no rebind is requested.
        welleNiaView?.notifyItemChanged(position)
    }

    internal fun setFeedbackData(position: Int, feedbackModel: FeedbackModel?) {
        // This works the same way as setCourseFeedbackData, but with a FeedbackModel payload.
        // Passing null stores a wrapper around null.
        cards[position].data = DynamicCardData(feedbackModel)
        welleNiaView?.notifyItemChanged(position)
    }

    internal fun setWebViewHeight(position: Int, height: Int) {
        // The card's inner payload must be a WebViewModel or null. Any other type makes this cast
        // throw. A null outer data also gives null here.
        val webViewModel = cards[position].data?.data as WebViewModel?
        webViewModel?.height = height
        // The card is re-wrapped even when no model was found, so a card without data ends up with
        // a wrapper around null. For example, a height of 640 is written into the existing
        // WebViewModel, which is then wrapped again and refreshed through the binding view.
        cards[position].data = DynamicCardData(webViewModel)
        welleNiaView?.notifyItemChanged(position)
    }
}
