/*
 * Shows one tab's vertical list of dynamic cards and fills in each card as its data arrives.
 * bindCardList places the card shells in welleNiaModels and the adapter. removeCardAt then handles
 * each card by type: it either decodes the card's renderedData JSON and binds it at once, or
 * passes the card's query, position and cacheKey to the presenter. The bind* callbacks write
 * results into welleNiaModels at that index and post an adapter change. Reloads come from
 * pull-to-refresh, event-bus messages, resume checks and sub-category deeplinks, and many of them
 * end in clearCards. A coroutine timer started by showLoading redraws the schedule card once a
 * registered timestamp has passed.
 */
package app.wellenia

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.ButterKnife
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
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
import co.valmera.app.data.model.wellenia.cards.DynamicCardData
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.carouselFeaturedNew.CarouselCardNew
import co.valmera.app.data.model.wellenia.courseIn.SubCategoryModel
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
import co.valmera.app.data.model.wellenia.revampModels.YourScheduleCardsDataModel
import co.valmera.app.data.model.wellenia.statsTilesCards.StatsTilesData
import co.valmera.app.data.model.wellenia.webview.WebViewModel
import co.valmera.app.data.model.tabs.CallHelpModel
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import co.valmera.app.ui.custom.CustomLinearLayoutManager
import app.analytics.webengage.WebEngageAnalytics
import app.analytics2.AnalyticsEventType
import app.dashboard.viewmodel.CallHelpBottomSheet
import app.wellenia.categories.CategoryBottomSheet
import app.wellenia.categories.SubCategoryBottomSheet
import app.inject.payactivity.isNo
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isTrue
import app.inject.payactivity.isValidInt
import app.inject.payactivity.isYes
import app.network.api.ApiDelegate
import app.ui.base.BaseFragment
import app.util.AppHelper.HomeCardType
import app.util.AppHelper.TriState
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.tracking.screen.MmSessionStartRequest
import co.valmera.app.ui.meltedor.events.JsonData
import app.util.events.ReloadEvent
import app.util.events.ResetEvent
import app.util.events.ValueUtils
import app.util.ViewUtils.loadImageWithPlaceholder
import app.util.ViewUtils.setBackgroundColorSafe
import app.util.ViewUtils.setTextColorSafe
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import java.util.TreeSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Serves as the view for the presenter, the callback target of WelleNiaAdapter (passed in its
 * constructor and again through setWelleNiaView), the call-help listener and the schedule/refresh
 * callback sink. All card state the callbacks change lives in welleNiaModels, indexed by adapter
 * position.
 */
class WelleNiaFragment : BaseFragment(), DynamicCardBindingView, CallHelpBottomSheet.CallHelpListener,
    ScheduleCardCallbacks, CardRefreshListener {

    /**
     * Injected in initViews through the app component. Any access before onCreateView has run
     * initViews throws UninitializedPropertyAccessException, because the property is lateinit.
     */
    @Inject
    lateinit var presenter: CardActionsView<DynamicCardBindingView>

    /**
     * Read from the "FIXED_MODEL" argument in onAttach. When it is non-null, bindViews shows the
     * footer card built from it.
     */
    private var fixedModel: FixedModel? = null
    /**
     * The tab query passed to presenter.onCardRemoved by both onRetry and clearCards. When it is
     * null, neither of them does anything.
     */
    private var tabQuery: String? = null
    /**
     * Sent as paramTwo of the store-listing deeplink that the search overlay button opens.
     */
    private var tabCategoryId: String? = null

    /**
     * Created in bindViews with an empty list. Every notify path and bindCardList need bindViews
     * to have run first, or the lateinit access throws.
     */
    private lateinit var welleNiaAdapter: WelleNiaAdapter

    /**
     * Non-null only when the host Context implements DeeplinkActions. Otherwise openDeeplinkPair
     * and the onScheduleRefreshed call in onResume do nothing.
     */
    private var listener: DeeplinkActions? = null

    /**
     * Both bottom sheets are rebuilt each time one is opened, so these fields only hold the most
     * recently shown instance.
     */
    private lateinit var categoryBottomSheet: CategoryBottomSheet
    private lateinit var subCategoryBottomSheet: SubCategoryBottomSheet
    /**
     * Compared with TriState.YES.value in bindViews to decide whether the search bar is visible.
     */
    private var showSearch = TriState.NO.value
    private var positions = ArrayList<Int>()
    /**
     * Kept index-aligned with the adapter by bindCardList. Every bind* callback and removeCardAt
     * index into it directly by position.
     */
    private var welleNiaModels = ArrayList<WelleNiaModel>()
    /**
     * Compared case-insensitively with the tag of incoming MmSessionStartRequest events. It is
     * also the tag this fragment sends and reports as "tab" in analytics.
     */
    private var viewTag: String? = ""

    /**
     * Holds the event-bus subscription made in bindViews.
     */
    private val disposable = CompositeDisposable()
    /**
     * Set by removeCardAt when it meets a MYSCHEDULE_CARD. The timer redraws this position through
     * refreshScheduleCards.
     */
    private var scheduleCardPosition = -1

    /**
     * The running timer coroutine from showLoading. Its presence also tells onResume to restart
     * the timer, and setTimerRunning ignores calls unless it is active.
     */
    private var refreshJob: Job? = null
    /**
     * A sorted set of epoch-millisecond deadlines. It is written from the main thread by
     * setTimerRunning and read from an IO coroutine by the timer, so every access is wrapped in
     * synchronized on the set itself.
     */
    private val timeStampArray = TreeSet<Long>()
    /**
     * Holds at most one card per type name (see containsCardType) whose refreshFlag was yes. It is
     * emptied by bindCardList and replayed by reloadRefreshableCards on resume.
     */
    private val refreshCards = ArrayList<WelleNiaModel>()
    /**
     * Gates openDeeplinkWithFlag. It is cleared when a sub-category selection starts and set again
     * only through allowRefresh, so a second selection before that callback is dropped.
     */
    private var isRefreshAllowed = true
    /**
     * Set by a ValueUtils event and consumed once in onResume.
     */
    private var shouldRefreshOnResume = false

    private var pendingIndex = -1
    private var firstLoad = true

    /**
     * Set from the Int flag in bindCardList. When true, removeCardAt binds cards from their
     * embedded renderedData JSON and skips the presenter request.
     */
    private var useRenderedData = false

    companion object {
        /**
         * Shared by all instances. Each factory call overwrites it, so it holds the tag of the
         * most recently created fragment, not of any particular live one.
         */
        var lastViewTag: String? = ""

        /**
         * Stores every parameter in the arguments bundle, which onAttach reads back, so the values
         * survive the fragment being recreated from its saved state.
         */
        fun newInstanceWithSearch(
            tabQuery: String?,
            fixedModel: FixedModel?,
            showSearch: Int,
            tabCategoryId: String?,
            toRefresh: Boolean,
            viewTag: String?
        ): WelleNiaFragment {
            val args = Bundle().apply {
                putString("TAB_QUERY", tabQuery)
                putParcelable("FIXED_MODEL", fixedModel)
                putInt("SHOW_SEARCH", showSearch)
                putString("TAB_CATEGORY_ID", tabCategoryId)
                putBoolean("TO_REFRESH", toRefresh)
                putString("VIEW_TAG", viewTag)
            }
            // Written before the fragment is returned, so lastViewTag changes even if the caller
            // never shows this instance.
            lastViewTag = viewTag
            return WelleNiaFragment().apply { arguments = args }
        }

        /**
         * Unlike newInstanceWithSearch, this never stores SHOW_SEARCH or TAB_CATEGORY_ID. The
         * fromPurchase flag is saved under the same "TO_REFRESH" key that bindViews checks.
         */
        fun newInstance(tabQuery: String?, model: FixedModel?, fromPurchase: Boolean = false, viewTag: String? = ""): WelleNiaFragment {
            val args = Bundle().apply {
                putString("TAB_QUERY", tabQuery)
                putParcelable("FIXED_MODEL", model)
                putBoolean("TO_REFRESH", fromPurchase)
                putString("VIEW_TAG", viewTag)
            }
            lastViewTag = viewTag
            return WelleNiaFragment().apply { arguments = args }
        }
    }

    /**
     * Called from onCreateView before the view is returned.
     */
    private fun initViews(view: View) {
        unbinder = ButterKnife.bind(this, view)
        // Injection must come before attachPresenter, because the presenter field is only filled
        // by this call.
        getAppComponent()?.injectWelleNiaFragment(this)
        presenter.attachPresenter(this)
        this.parentView = view as ViewGroup
    }

    /**
     * Sets up the search bar, footer, list, pull-to-refresh and event subscription. It may trigger
     * a first load through onRetry.
     */
    @SuppressLint("CheckResult")
    override fun bindViews(view: View) {
        view.findViewById<View>(R.id.searchView)!!.visibility =
            if (showSearch == TriState.YES.value) View.VISIBLE else View.GONE
        view.findViewById<AppCompatButton>(R.id.searchOverlayButton)!!.visibility = View.VISIBLE
        view.findViewById<View>(R.id.view_empty_margin)!!.visibility = View.GONE
        // The text field stays disabled. A tap goes to the overlay button on top of it, which
        // opens the store listing deeplink instead.
        view.findViewById<EditText>(R.id.et_search)!!.isEnabled = false
        view.findViewById<AppCompatButton>(R.id.searchOverlayButton)!!.setOnClickListener { onSearchClick(it) }

        // bindFooter looks its views up through requireView, so the fragment's view must already
        // exist when this runs.
        fixedModel?.let { bindFooter(it) }

        view.findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = CustomLinearLayoutManager(requireActivity())
            // The adapter starts with an empty list, and cards appear only when the presenter
            // calls bindCardList.
            welleNiaAdapter = WelleNiaAdapter(requireContext(), ArrayList(), viewTag, this@WelleNiaFragment)
            adapter = welleNiaAdapter
        }

        // Pull-to-refresh is only enabled while the list is scrolled to the top
        view.findViewById<RecyclerView>(R.id.recyclerView)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With no children the offset counts as 0, so an empty list keeps pull-to-refresh
                // enabled. A first child scrolled to top = -12 gives a negative offset and
                // disables it.
                val topRowVerticalPosition: Int =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                if (topRowVerticalPosition >= 0) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isEnabled = true
                } else {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isEnabled = false
                }
            }
        })

        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.setOnRefreshListener { onRefreshSwipe() }
        // Loads once for an already-initialized fragment whose permissionFlag is still false.
        // onRetry sets permissionFlag, so this branch does not fire again after a successful call.
        if (initialized && !permissionFlag) {
            onRetry()
        }
        // A fragment created with TO_REFRESH true calls onRetry here as well. Together with the
        // branch above, it can call it twice in one bind.
        if (arguments?.getBoolean("TO_REFRESH", false) == true) {
            onRetry()
        }

        // The subscription lives in disposable, which is cleared in onDestroyView and disposed in
        // onDestroy.
        disposable.add((requireActivity().application as ValmeraApplication)
            .getEventBus()
            .toObservable()
            .subscribe(
                { handleEvent(it) },
                { logError(it) }
            ))
    }

    /**
     * Most event types discard the current cards by calling clearCards. ValueUtils only marks the
     * tab for a reload in the next onResume.
     */
    private fun handleEvent(event: Any?) {
        when (event) {
            is ReloadEvent -> clearCards()
            is ResetEvent -> clearCards()
            is JsonData -> {
                clearCards()
            }
            is MmSessionStartRequest -> {
                // Events tagged with OnlineBatchDetailActivity's class name are ignored. Another
                // tag clears this tab. A matching tag clears it only when it is
                // "CATEGORY_CALLBACK". So when tab "SCREEN_HOME_A" sends its own tag, tab
                // "SCREEN_HOME_B" reloads and A does not reload again from the event.
                if (!event.viewTag.equals(OnlineBatchDetailActivity::class.java.name, ignoreCase = true)) {
                    if (!viewTag.equals(event.viewTag, ignoreCase = true)) {
                        clearCards()
                    } else  if (event.viewTag.equals("CATEGORY_CALLBACK",ignoreCase = true)) {
                        clearCards()
                    }
                }
            }
            is ValueUtils -> {
                // A flag rather than an immediate reload, so the work runs in onResume when the
                // tab is visible again.
                shouldRefreshOnResume = true
            }
        }
    }

    /**
     * Only the message carries over into the new Exception, so the logged stack trace points here
     * rather than to the original failure.
     */
    private fun logError(e: Throwable) {
        ErrorLogger.logError(Exception(e.message))
    }

    private fun notifyAdapterItemChanged(position: Int) {
        welleNiaAdapter.notifyItemChanged(position)
    }

    /**
     * Pull-to-refresh reloads the whole tab through clearCards. The spinner is switched off later
     * through showLoader.
     */
    private fun onRefreshSwipe() {
        clearCards()
    }

    /**
     * Shows the footer card and fills heading, emblem text, optional image, colors and the emblem
     * click from the given FixedModel.
     */
    private fun bindFooter(fixedModel: FixedModel) {
        requireView().findViewById<LinearLayout>(R.id.ll_footer)!!.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_heading_text)!!.text = fixedModel.heading
        requireView().findViewById<TextView>(R.id.tv_emblem)?.text = fixedModel.emblem?.text
        // A null or empty imageUrl hides the image. Otherwise the image is made visible and loaded
        // with no placeholder argument.
        if (fixedModel.imageUrl.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.img_footer)!!.visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.img_footer)!!.visibility = View.VISIBLE
            loadImageWithPlaceholder(requireView().findViewById<ImageView>(R.id.img_footer),
                fixedModel.imageUrl, null)
        }
        // The emblem text color and card background fall back to the given hex strings when the
        // model's colors are missing or cannot be applied.
        setTextColorSafe(requireView().findViewById<TextView>(R.id.tv_emblem)!!,
            fixedModel.emblem?.color, "#009AE0")

        setBackgroundColorSafe(requireView().findViewById<CardView>(R.id.fixed_content)!!,
            fixedModel.bgColor, "#FFF8EC")

        requireView().findViewById<TextView>(R.id.tv_emblem)?.setOnClickListener { onEmblemClick(fixedModel) }
    }

    /**
     * The deeplink is optional. The analytics call runs either way, and its failure is only
     * logged, so the click never throws from tracking.
     */
    private fun onEmblemClick(fixedModel: FixedModel) {
        fixedModel.emblem?.deeplink?.let { DeeplinkRouter.handleDeeplink(requireContext(), it, null) }
       try {
           WebEngageAnalytics.track("home_renew_now_click",hashMapOf(),requireContext())
       }catch (e:Exception){
           ErrorLogger.logError(e)
       }
    }


    /**
     * Opens the store listing with this tab's category id. context is null once the fragment is
     * detached, and then the click does nothing.
     */
    private fun onSearchClick(view: View) {
        val deeplink = DeeplinkModel()
        deeplink.screen = "SCREEN_STORE_LISTING"
        deeplink.paramTwo = tabCategoryId
        deeplink.clickSource = "PARAM_SEARCH"
        context?.let { DeeplinkRouter.handleDeeplink(it, deeplink, null) }
    }

    /**
     * Despite the names, this method turns the pull-to-refresh spinner on and showLoader turns it
     * off.
     */
    override fun showPlaceholder() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isRefreshing = true
    }

    /**
     * Stops the schedule-card timer and drops the reference, so the refreshJob != null check in
     * onResume no longer restarts it.
     */
    override fun hideLoading() {
        refreshJob?.cancel("Cancelled All")
        refreshJob = null
    }

    override fun showLoader() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isRefreshing = false
    }


    /**
     * Replaces the tab's card list. It clears welleNiaModels and refreshCards first, pulls out a
     * safety-net card if present, then loads the rest into the adapter in the same order, so
     * positions in both stay aligned.
     */
    override fun bindCardList(cards: ArrayList<WelleNiaModel>?, useRenderedData: Int?) {
        welleNiaModels.clear()
        refreshCards.clear()
        // firstOrNull handles only the first safety-net card. A second card of that type would
        // stay in the list and be shown.
        var safetyCards = cards?.firstOrNull {
            HomeCardType.SAFETY_NET_CARD.getType() == it.type?.getName()
        }

        safetyCards?.let {
            // The safety-net card is never displayed. Its query and cacheKey go to the presenter
            // through onMessageShown.
            presenter.onMessageShown(it.query, it.cacheKey)
            // Removing it from the caller's list before addAll is what keeps it out of
            // welleNiaModels and the adapter.
            cards?.remove(it)
        }
        // A null list still clears welleNiaModels above, but the adapter is left untouched.
        // The adapter can then show cards the fragment no longer holds, and the position-based
        // bind callbacks would index past the empty list.
        cards?.let {
            // isYes turns the Int flag into the Boolean that removeCardAt checks for every card.
            this@WelleNiaFragment.useRenderedData = useRenderedData.isYes()
            welleNiaModels.addAll(cards)
            welleNiaAdapter.clear()
            welleNiaAdapter.addCards(welleNiaModels)
            welleNiaAdapter.setWelleNiaView(this@WelleNiaFragment)
            // Uses the presenter's card count as the adapter's selectedPosition.
            welleNiaAdapter.selectedPosition = presenter.getCardCount()
            // Lets the RecyclerView keep as many off-screen item views as there are cards, so
            // scrolled-away cards are not rebound.
            requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.setItemViewCacheSize(cards.size)
        }
    }
    /**
     * Forwards both deeplinks to the host activity. It is a no-op when the host does not implement
     * DeeplinkActions.
     */
    override fun openDeeplinkPair(deeplinkModelOne: DeeplinkModel?, deeplinkModelTwo: DeeplinkModel?) {
        listener?.openLinkedDeeplinks(deeplinkModelOne, deeplinkModelTwo)
    }

    /**
     * The bottom sheets are added to childFragmentManager, so their lifetime is tied to this
     * fragment, and they get this fragment as their callback.
     */
    override fun openOneSelectionDeeplink(deeplinkModel: DeeplinkModel?) {
        subCategoryBottomSheet = SubCategoryBottomSheet(deeplinkModel, permissionPrefs, this)
        subCategoryBottomSheet.show(childFragmentManager, "SubCategoriesBottomSheet")
    }

    override fun openDeeplinkWithParams(deeplinkModel: DeeplinkModel?, props: HashMap<String, Any>) {
        categoryBottomSheet = CategoryBottomSheet(deeplinkModel, permissionPrefs, this, props)
        categoryBottomSheet.show(this.childFragmentManager, "CategoriesBottomSheet")
    }

    /**
     * Unlike the other deeplink paths, this one passes the presenter's card count to the router.
     */
    override fun openDeeplink(deeplink: DeeplinkModel) {
        DeeplinkRouter.handleDeeplink(requireContext(), deeplink, presenter.getCardCount())
    }

    /**
     * position must be a valid index into welleNiaModels, or this throws. The same
     * precondition holds for every bind* callback below. A null newPosition falls back to the
     * current position.
     */
    override fun onFetchingFailed(position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.isLoading = false
        model.hasError = true
        // removeCardAt passes -1, so a card bound from renderedData stores newPosition = -1, while
        // a presenter result with null stores its own index, for example 3.
        model.newPosition = newPosition ?: position
        // The model above is the object held in the list and was already mutated in place. This
        // write stores that same reference back at its index.
        welleNiaModels[position] = model
        // The failed card is redrawn with hasError set, so the adapter can show its error state at
        // that position.
        refreshItem(position)
    }

    /**
     * Each bind* callback below follows the same steps: wrap the payload in DynamicCardData, clear
     * isLoading, set newPosition, then post an item change for that index. bindCommonCard also
     * hides the loading strip.
     */
    override fun bindOnboardingCard(data: OnboardingModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindLiveClassesNew(data: LiveClassesModelNew, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindCarouselEvents(data: CarouselEventsModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindInlineVideo(data: InlineVideoModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindFixedCard(data: FixedModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindPurchaseCourse(data: PurchaseCourseDataModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }


    override fun bindInfoCard(cards: InfoTwoModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(cards)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindLiveClasses(data: LiveClassesModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }


    override fun bindEzCredCard(data: EzCredCardModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindWebViewCard(data: WebViewModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindContinueLearning(data: ContinueLearningModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindFeedbackCard(data: FeedbackModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindCourseFeedback(data: CourseFeedbackModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindKycVideo(data: KycVideoModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindContentCarousel(cards: ContentCarouselModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(cards)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindCardResponse(data: CardResponseModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindFocusContent(data: FocusContentModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindGamesCard(data: GamesModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindCarouselWithText(data: CarouselCardsWithTextModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindFeaturedCarousel(data: CarouselFeaturedCardModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindListingWithoutFilter(data: ListingWithoutFilterModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindCourseListing(data: CourseListingCardModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }


    /**
     * Uses the parent fragmentManager, not childFragmentManager. When the fragment is not attached
     * that manager is null and nothing is shown.
     */
    fun showCallHelp(callHelpData: CallHelpModel) {
        val bottomSheet = CallHelpBottomSheet.newInstance(callHelpData)
        bottomSheet.setListener(this)
        fragmentManager?.let { bottomSheet.show(it, "WelleNiaFragment") }
    }

    /**
     * Call-help deeplinks are routed with no card count, unlike openDeeplink.
     */
    override fun onDeeplinkClicked(data: DeeplinkModel) {
        DeeplinkRouter.handleDeeplink(requireContext(), data, null)
    }

    override fun bindPaymentCarousel(data: PaymentCarouselCardModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindStaggeredText(data: StaggeredTextModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindCarouselCard(data: CarouselCardNew, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindStatsCard(data: StatsCardModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindTextList(data: co.valmera.app.data.model.wellenia.TextList.TextListModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    /**
     * Same sequence as the other bind* callbacks. The wrapped data is just held in a local before
     * it is assigned.
     */
    override fun bindStatsTiles(data: StatsTilesData, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        val x = DynamicCardData(data)
        model.data = x
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    /**
     * The schedule card's payload is also what showScheduleCard looks up later, by finding the
     * first model whose data is a DynamicMyScheduleCardDataModel.
     */
    override fun bindScheduleCard(data: DynamicMyScheduleCardDataModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    /**
     * The counterpart of openDeeplinkWithFlag. Until this is called, further sub-category
     * selections are ignored.
     */
    override fun allowRefresh() {
        isRefreshAllowed = true
    }

    /**
     * hideLoading runs first, so at most one timer job exists at a time. The job runs on
     * Dispatchers.IO in a fresh scope that is not tied to the fragment's lifecycle, which is why
     * hideLoading and onPause cancel it by hand.
     */
    override fun showLoading() {
        hideLoading()
        // Every 5 seconds, refresh the schedule card once one of the tracked timestamps has passed
        refreshJob =
            startDelayedCallback(CoroutineScope(Dispatchers.IO), 0L, 5000L) {
                // Holds the same lock as setTimerRunning, so deadlines cannot be added or removed
                // while the iterator walks the set.
                synchronized(timeStampArray) {
                val timeStampItr = timeStampArray.iterator()
                while (timeStampItr.hasNext()) {
                    // The set iterates in ascending order. With deadlines {8000, 12000} and now =
                    // 10000, 8000 has passed: the schedule card is redrawn, 8000 is removed and
                    // the loop stops. 12000 waits for a later tick, and each tick handles at most
                    // one expired deadline.
                    val c = System.currentTimeMillis()
                    val element = timeStampItr.next()
                    if (c > element) {
                        refreshScheduleCards()
                        timeStampItr.remove()
                        break
                    }
                }
                }
            }
    }

    /**
     * Adds or removes a deadline. When no timer job exists or it is no longer active, the call
     * returns at once and the deadline is not recorded, so it never triggers a redraw.
     */
    override fun setTimerRunning(millis: Long, isRunning: Boolean) {
        refreshJob?.let { job ->
            if (!job.isActive) return
            if (isRunning) {
                synchronized(timeStampArray) { timeStampArray.add(millis) }
            } else {
                synchronized(timeStampArray) { timeStampArray.remove(millis) }
            }
        }
    }

    /**
     * Posting defers the adapter notify to the RecyclerView's message queue, so it runs on the
     * main thread after the current call returns.
     */
    override fun notifyItemChanged(position: Int) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.post {
            notifyAdapterItemChanged(position)
        }
    }

    /**
     * Broadcasts this tab's own viewTag so that other tabs reload through handleEvent, then shows
     * the loading strip if the data manager allows it and reloads this tab directly.
     */
    override fun onRefreshRequested() {
        (requireContext().applicationContext as ValmeraApplication).getEventBus().send(MmSessionStartRequest(viewTag ?: ""))
        showLoadingIfNeeded()
        clearCards()
    }

    /**
     * A null or empty cardQuery skips the fetch. In the callback, index must be within
     * yourScheduleCards, because List.get throws when it is out of range.
     */
    override fun showScheduleCard(index: Int, dataModel: YourScheduleCardsDataModel?) {
        var queryKey = dataModel?.cardQuery
        if (queryKey.isNullOrEmpty()) return
        presenter.fetchScheduleItem(queryKey) {
            // Finds the schedule card by the type of its data rather than by scheduleCardPosition.
            // Only the first match is updated, and nothing happens when none is found.
            val model =
                welleNiaModels.find { card ->
                    card.data?.getData() is DynamicMyScheduleCardDataModel
                }
            (model?.data?.getData() as? DynamicMyScheduleCardDataModel)?.apply {
                this.index = index
                this.yourScheduleCards?.get(index)?.cardData = it
                // The position comes from indexOf on the found model, so it matches wherever the
                // card sits in welleNiaModels.
                refreshItem(welleNiaModels.indexOf(model))
            }
        }
    }

    /**
     * Launches TimerTickCoroutine as the coroutine body. The caller gets back the Job that
     * hideLoading and onPause cancel.
     */
    private fun startDelayedCallback(
        scope: CoroutineScope,
        interval: Long,
        period: Long,
        callback: () -> Unit
    ): Job = scope.launch(block = TimerTickCoroutine(interval, period, callback))


    /**
     * The timer ticks on an IO thread, so this hops to Dispatchers.Main before touching the view.
     * scheduleCardPosition is -1 until removeCardAt has met a schedule card.
     */
    private fun refreshScheduleCards(): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            refreshItem(scheduleCardPosition)
        }
    }

    /**
     * Every bind* path redraws through this. Like notifyItemChanged above, it posts to the list,
     * so the adapter sees the change after the current call returns.
     */
    private fun refreshItem(position: Int) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.post {
            welleNiaAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Sends a "card_click" analytics event with the card click event id, the api and card strings
     * passed in, and this tab's viewTag.
     */
    override fun showMessage(api: String?, card: String?) {
        WebEngageAnalytics.track("card_click", hashMapOf("eventId" to AnalyticsEventType.CARD_CLICK.eventId, "title" to api, "card" to card, "tab" to this@WelleNiaFragment.viewTag), requireContext())
    }

    override fun bindShareCardCompact(data: ShareCardModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindShareCardWithActions(data: ShareCardModel, position: Int, newPosition: Int?) {
        val cardModel = welleNiaModels[position]
        cardModel.data = DynamicCardData(data)
        cardModel.isLoading = false
        cardModel.newPosition = newPosition ?: position
        welleNiaModels[position] = cardModel
        refreshItem(position)
    }

    /**
     * Parses paramTwo as SubCategoryModel JSON and hands it to the presenter. isBack maps to
     * TriState.NO and a forward selection to YES. A null deeplink or paramTwo leaves
     * isRefreshAllowed true and does nothing.
     */
    override fun openDeeplinkWithFlag(deeplink: DeeplinkModel?, isBack: Boolean) {
        if (!isRefreshAllowed) return
        deeplink?.paramTwo?.let { data ->
            isRefreshAllowed = false
            (requireContext().applicationContext as ValmeraApplication).getEventBus().send(MmSessionStartRequest(viewTag ?: ""))
            // Gson throws if paramTwo is not valid JSON. isRefreshAllowed has already been cleared
            // by then.
            val subCategory = Gson().fromJson(data, SubCategoryModel::class.java)
            presenter.onSubCategorySelected(
                deeplink, subCategory,
                if (isBack) TriState.NO.value else TriState.YES.value
            )
            showLoadingIfNeeded()
        }
    }

    /**
     * The loading strip appears only when getMaxAttempts() is yes. bindCommonCard hides it again
     * once a common card is bound.
     */
    private fun showLoadingIfNeeded() {
        if (getNavigator().getMaxAttempts().isYes()) {
            requireView().findViewById<LinearLayout>(R.id.ll_show_loading)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Despite its name, this method starts loading the card at position. For each known type it
     * either binds from renderedData or sends the card's query, position and cacheKey to the
     * presenter method for that type. A type with no branch is left untouched.
     */
    override fun removeCardAt(position: Int) {
        // Records the index the card was loaded at. reloadRefreshableCards reuses it on resume,
        // even if the list has changed since.
        welleNiaModels[position].oldPosition = position
        val model = welleNiaModels[position]
        // The card's type name is mapped through HomeCardType to a value that selects the branch.
        // Several names share a branch where they are listed together.
        when (HomeCardType.getInstance(model.type?.getName()).getValue()) {
            HomeCardType.FIXED.getValue() -> {
                // Every branch uses the same test: renderedData is used only when the list was
                // delivered with useRenderedData set and this card actually carries non-empty
                // JSON. Otherwise the presenter is asked.
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData = Gson().fromJson(model.renderedData, FixedModel::class.java)
                    // Binding from renderedData runs synchronously here, with newPosition -1 to
                    // mark a local bind.
                    bindFixedCard(responseModelData, position, -1)
                } else {
                    presenter.onCtaClicked(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.PURCHASE_COURSE_DESIGN_CARD.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, PurchaseCourseDataModel::class.java)
                    bindPurchaseCourse(responseModelData, position, -1)
                } else {
                    presenter.onVideoPlayed(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.INFO_1.getValue(), HomeCardType.INFO_2.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData = Gson().fromJson(model.renderedData, InfoTwoModel::class.java)
                    bindInfoCard(responseModelData, position, -1)
                } else {
                    presenter.onShareClicked(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.JW_INLINE_LIST.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData = Gson().fromJson(model.renderedData, InlineVideoModel::class.java)
                    bindInlineVideo(responseModelData, position, -1)
                } else {
                    presenter.onPollVoted(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.WEB_VIEW.getValue(), HomeCardType.WEBVIEW_V2.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData = Gson().fromJson(model.renderedData, WebViewModel::class.java)
                    bindWebViewCard(responseModelData, position, -1)
                } else {
                    presenter.onDismissed(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.PAYMENT_CAROUSEL_CARDS.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, PaymentCarouselCardModel::class.java)
                    bindPaymentCarousel(responseModelData, position, -1)
                } else {
                    presenter.onLoadMoreRequested(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.CAROUSEL_CARDS_WITH_TEXT_1.getValue(), HomeCardType.CAROUSEL_CARDS_WITH_TEXT_2.getValue(), HomeCardType.CAROUSEL_CARDS_WITH_TEXT_3.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, CarouselCardsWithTextModel::class.java)
                    bindCarouselWithText(responseModelData, position, -1)
                } else {
                    presenter.onRetryRequested(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.CAROUSEL_PURCHASE_CARD_V2.getValue() -> {
                // Cards whose refreshFlag is yes are also remembered for a reload on resume. The
                // flag is converted with toInt, so it must hold an integer string, or the
                // conversion throws.
                if (model.refreshFlag?.toInt().isYes()) {
                    // The first card of each type name wins. A later card of the same type at
                    // another position is not added.
                    if (!containsCardType(model.type?.getName())) {
                        refreshCards.add(welleNiaModels[position])
                    }
                }

                // These carousel and listing types all decode into DynamicCardCommonDataModel and
                // go through bindCommonCard, and the presenter request passes the resolved card
                // type as its first argument.
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, DynamicCardCommonDataModel::class.java)
                    bindCommonCard(responseModelData, position, -1)
                } else {
                    presenter.onItemSelected(
                        HomeCardType.getInstance(model.type?.getName()).getType(),
                        model.query,
                        position,
                        model.cacheKey
                    )
                }
            }

            HomeCardType.FEEDBACK_CONTENT_RATING.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, CourseFeedbackModel::class.java)
                    bindCourseFeedback(responseModelData, position, -1)
                } else {
                    presenter.onSeeMoreTapped(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.FEEDBACK_INPUT.getValue(), HomeCardType.FEEDBACK_OPTIONS.getValue(), HomeCardType.FEEDBACK_STAR.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData = Gson().fromJson(model.renderedData, FeedbackModel::class.java)
                    bindFeedbackCard(responseModelData, position, -1)
                } else {
                    presenter.onSaveToggled(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.CAROUSEL_CARDS_WITH_TEXT_4_ANNOUNCEMENT.getValue(), HomeCardType.CONTENT_LISTING.getValue(), HomeCardType.PURCHASE_COURSE_DESIGN_CARD_NEW.getValue() -> {
                if (model.refreshFlag?.toInt().isYes()) {
                    if (!containsCardType(model.type?.getName())) {
                        refreshCards.add(welleNiaModels[position])
                    }
                }

                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, DynamicCardCommonDataModel::class.java)
                    bindCommonCard(responseModelData, position, -1)
                } else {
                    presenter.onItemSelected(
                        HomeCardType.getInstance(model.type?.getName()).getType(),
                        model.query,
                        position,
                        model.cacheKey
                    )
                }
            }

            HomeCardType.MY_DOWNLOADS.getValue(), HomeCardType.BUY_NOW_PAYMENT_CARD.getValue(), HomeCardType.RECENTLY_ADDED_COURSE_DESIGN_CARD_NEW.getValue() -> {
                if (model.refreshFlag?.toInt().isYes()) {
                    if (!containsCardType(model.type?.getName())) {
                        refreshCards.add(welleNiaModels[position])
                    }
                }

                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, DynamicCardCommonDataModel::class.java)
                    bindCommonCard(responseModelData, position, -1)
                } else {
                    presenter.onItemSelected(
                        HomeCardType.getInstance(model.type?.getName()).getType(),
                        model.query,
                        position,
                        model.cacheKey
                    )
                }
            }

            HomeCardType.CAROUSEL_CATEGORIES_CARD.getValue() -> {
                if (model.refreshFlag?.toInt().isYes()) {
                    if (!containsCardType(model.type?.getName())) {
                        refreshCards.add(welleNiaModels[position])
                    }
                }

                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, DynamicCardCommonDataModel::class.java)
                    bindCommonCard(responseModelData, position, -1)
                } else {
                    presenter.onItemSelected(
                        HomeCardType.getInstance(model.type?.getName()).getType(),
                        model.query,
                        position,
                        model.cacheKey
                    )
                }
            }

            HomeCardType.COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG_V2.getValue(), HomeCardType.COURSE_IMAGE_CAROUSEL_V2.getValue(),
            -> {
                if (model.refreshFlag?.toInt().isYes()) {
                    if (!containsCardType(model.type?.getName())) {
                        refreshCards.add(welleNiaModels[position])
                    }
                }

                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, DynamicCardCommonDataModel::class.java)
                    bindCommonCard(responseModelData, position, -1)
                } else {
                    presenter.onItemSelected(
                        HomeCardType.getInstance(model.type?.getName()).getType(),
                        model.query,
                        position,
                        model.cacheKey
                    )
                }
            }

            HomeCardType.SHARE.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData = Gson().fromJson(model.renderedData, ShareCardModel::class.java)
                    bindShareCardCompact(responseModelData, position, -1)
                } else {
                    presenter.onFilterApplied(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.LIVE.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData = Gson().fromJson(model.renderedData, LiveClassesModel::class.java)
                    bindLiveClasses(responseModelData, position, -1)
                } else {
                    presenter.onFooterTapped(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.EZ_CREDIT.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData = Gson().fromJson(model.renderedData, EzCredCardModel::class.java)
                    bindEzCredCard(responseModelData, position, -1)
                } else {
                    presenter.onPlayPressed(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.SHARE_APP_NEW.getValue(), HomeCardType.SHARE_APP_NEW_V2.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData = Gson().fromJson(model.renderedData, ShareCardModel::class.java)
                    bindShareCardWithActions(responseModelData, position, -1)
                } else {
                    presenter.onResumeRequested(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.ONBOARDING_PROGESS.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData = Gson().fromJson(model.renderedData, OnboardingModel::class.java)
                    bindOnboardingCard(responseModelData, position, -1)
                } else {
                    presenter.onCardViewed(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.IMAGE_CAROUSEL_TITLE_TAG.getValue(), HomeCardType.COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, CarouselFeaturedCardModel::class.java)
                    bindFeaturedCarousel(responseModelData, position, -1)
                } else {
                    presenter.onPauseRequested(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.LISTING_VIDEOS.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData = Gson().fromJson(model.renderedData, KycVideoModel::class.java)
                    bindKycVideo(responseModelData, position, -1)
                } else {
                    presenter.onCommentPosted(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.LISTING_WITHOUT_FILTER_SORT.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, ListingWithoutFilterModel::class.java)
                    bindListingWithoutFilter(responseModelData, position, -1)
                } else {
                    presenter.onLikeToggled(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.CAROUSEL_EVENTS.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData = Gson().fromJson(model.renderedData, CarouselEventsModel::class.java)
                    bindCarouselEvents(responseModelData, position, -1)
                } else {
                    presenter.onSwipeDismissed(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.COURSE_IMAGE_CAROUSEL_NEW.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, CarouselCardNew::class.java)
                    bindCarouselCard(responseModelData, position, -1)
                } else {
                    presenter.onBannerClicked(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.UPCOMING_LIVE_CLASSES.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, LiveClassesModelNew::class.java)
                    bindLiveClassesNew(responseModelData, position, -1)
                } else {
                    presenter.onSearchChanged(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.FOCUS_CONTENT.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, FocusContentModel::class.java)
                    bindFocusContent(responseModelData, position, -1)
                } else {
                    presenter.onLinkOpened(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.GAMES_LISTING.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, GamesModel::class.java)
                    bindGamesCard(responseModelData, position, -1)
                } else {
                    presenter.onTabSelected(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.STAGGERED_TEXT.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, StaggeredTextModel::class.java)
                    bindStaggeredText(responseModelData, position, -1)
                } else {
                    presenter.onCourseTapped(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.STATS_TILES_CARD.getValue(), HomeCardType.STATS_TILES_CARD_V2.getValue(), HomeCardType.STATS_TILES_HORIZONTAL.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, StatsTilesData::class.java)
                    bindStatsTiles(responseModelData, position, -1)
                } else {
                    presenter.onActionClicked(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.STATS.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, StatsCardModel::class.java)
                    bindStatsCard(responseModelData, position, -1)
                } else {
                    presenter.onHeaderTapped(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.TEXT_LIST.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, TextListModel::class.java)
                    bindTextList(responseModelData, position, -1)
                } else {
                    presenter.onImpression(model.query, position, model.cacheKey)
                }
            }

            // The position is recorded before binding, so the timer can redraw this card even when
            // its data arrives later from the presenter.
            HomeCardType.MYSCHEDULE_CARD.getValue() -> {
                scheduleCardPosition = position
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, DynamicMyScheduleCardDataModel::class.java)
                    bindScheduleCard(responseModelData, position, -1)
                } else {
                    presenter.onFeedbackSent(model.query, position, model.cacheKey)
                }
            }


            HomeCardType.EMPTY_RESOURCE.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData = Gson().fromJson(model.renderedData, CardResponseModel::class.java)
                    bindCardResponse(responseModelData, position, -1)
                } else {
                    presenter.onRatingSubmitted(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.CONTENT_CAROUSEL.getValue(), HomeCardType.BANNER_CAROUSEL.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, ContentCarouselModel::class.java)
                    bindContentCarousel(responseModelData, position, -1)
                } else {
                    presenter.onReminderSet(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.ACTION_CAROUSEL.getValue(), HomeCardType.ACTION_CAROUSEL_V2.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, ActionCarouselModel::class.java)
                    bindActionCarousel(responseModelData, position, -1)
                } else {
                    presenter.onWidgetShown(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.SIMPLE_CTA_HEADING.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData = Gson().fromJson(model.renderedData, ShareCardModel::class.java)
                    bindShareCard(responseModelData, position, -1)
                } else {
                    presenter.onExpandToggled(model.query, position, model.cacheKey)
                }
            }
            HomeCardType.CONTINUE.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, ContinueLearningModel::class.java)
                    bindContinueLearning(responseModelData, position, -1)
                } else {
                    presenter.onScrolled(model.query, position, model.cacheKey)
                }
            }

            HomeCardType.COURSE_LISTING_FILTER_SORT_1.getValue() -> {
                if (useRenderedData && model.renderedData.isNotEmpty()) {
                    val responseModelData =
                        Gson().fromJson(model.renderedData, CourseListingCardModel::class.java)
                    bindCourseListing(responseModelData, position, -1)
                } else {
                    presenter.onDetailsOpened(model.query, position, model.cacheKey)
                }
            }
        }
    }

    /**
     * Compares type names case-insensitively. With "MY_DOWNLOADS" already in refreshCards, a
     * second "my_downloads" card returns true and is not added again.
     */
    fun containsCardType(cardType: String?): Boolean {
        refreshCards.forEach {
            if (it.type?.getName().equals(cardType, ignoreCase = true).isTrue()) {
                return true
            }
        }
        return false
    }

    /**
     * The only bind callback that also hides the loading strip shown by showLoadingIfNeeded. A
     * sub-category selection therefore appears to finish when a common card is bound.
     */
    override fun bindCommonCard(
        data: DynamicCardCommonDataModel,
        position: Int,
        newPosition: Int?
    ) {
        val cardModel = welleNiaModels[position]
        cardModel.data = DynamicCardData(data)
        cardModel.isLoading = false
        cardModel.newPosition = newPosition ?: position
        welleNiaModels[position] = cardModel
        refreshItem(position)
        // Runs after the post is queued but before it executes, so the strip is hidden before the
        // redraw happens.
        requireView().findViewById<LinearLayout>(R.id.ll_show_loading)!!.visibility = View.GONE
    }

    override fun bindShareCard(data: ShareCardModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    override fun bindActionCarousel(data: ActionCarouselModel, position: Int, newPosition: Int?) {
        val model = welleNiaModels[position]
        model.data = DynamicCardData(data)
        model.isLoading = false
        model.newPosition = newPosition ?: position
        welleNiaModels[position] = model
        refreshItem(position)
    }

    // Reloads the cards that were marked for refresh, using the positions they were first loaded at
    private fun reloadRefreshableCards() {
        // Only stats-tile types and the common-card types listed below are replayed. Both use the
        // card's oldPosition, so results are written back to the index recorded in removeCardAt.
        for (data in refreshCards) {
            val curItemType =
                HomeCardType.getInstance(data.type?.getName()).getValue()
            when (curItemType) {
                HomeCardType.STATS_TILES_CARD.getValue(), HomeCardType.STATS_TILES_CARD_V2.getValue(), HomeCardType.STATS_TILES_HORIZONTAL.getValue() -> {
                    presenter.onActionClicked(
                        data.query,
                        data.oldPosition,
                        data.cacheKey
                    )
                }
                HomeCardType.COURSE_IMAGE_CAROUSEL_V2.getValue(), HomeCardType.CAROUSEL_CATEGORIES_CARD.getValue(), HomeCardType.RECENTLY_ADDED_COURSE_DESIGN_CARD_NEW.getValue(), HomeCardType.BUY_NOW_PAYMENT_CARD.getValue(), HomeCardType.MY_DOWNLOADS.getValue(), HomeCardType.CAROUSEL_CARDS_WITH_TEXT_4_ANNOUNCEMENT.getValue(), HomeCardType.COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG_V2.getValue(), HomeCardType.CONTENT_LISTING.getValue(), HomeCardType.PURCHASE_COURSE_DESIGN_CARD_NEW.getValue(), HomeCardType.CAROUSEL_PURCHASE_CARD_V2.getValue() -> {
                    presenter.onItemSelected(
                        HomeCardType.getInstance(data.type?.getName()).getType(),
                        data.query,
                        data.oldPosition,
                        data.cacheKey
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * Reads every argument here, before onCreateView and bindViews use them. They are read again
     * each time the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        tabQuery = arguments?.getString("TAB_QUERY")
        tabCategoryId = arguments?.getString("TAB_CATEGORY_ID")
        // The fallback applies only when arguments is null. newInstance never stores SHOW_SEARCH,
        // so Bundle.getInt returns 0 for those fragments.
        showSearch = arguments?.getInt("SHOW_SEARCH") ?: TriState.NO.value
        fixedModel = arguments?.getParcelable("FIXED_MODEL")
        viewTag = arguments?.getString("VIEW_TAG", "")
        // The host Context is taken as the deeplink listener only when it implements
        // DeeplinkActions.
        listener = if (context is DeeplinkActions) context else null
    }

    /**
     * The view is inflated without being attached to the container, and initViews binds, injects
     * and attaches the presenter before it is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dynamic_cards, container, false)
        positions = ArrayList()
        initViews(view)
        return view
    }

    /**
     * Dispose is final: any later add to the CompositeDisposable would be disposed at once. That
     * is why only onDestroy calls it and onDestroyView uses clear.
     */
    override fun onDestroy() {
        if (!disposable.isDisposed) disposable.dispose()
        super.onDestroy()
    }

    /**
     * Clearing instead of disposing keeps the container usable, so a recreated view's bindViews
     * can subscribe again.
     */
    override fun onDestroyView() {
        disposable.clear()
        // Cancels and nulls the timer, so it does not outlive the view and onResume will not
        // restart it for a destroyed view.
        hideLoading()
        presenter.onDetach()
        super.onDestroyView()
    }

    /**
     * The job is cancelled but the reference is kept, and the non-null reference is what makes
     * onResume restart the timer.
     */
    override fun onPause() {
        super.onPause()
        refreshJob?.cancel("Cancel onPause")

    }

    override fun onResume() {
        super.onResume()

        // Restarts the timer only if one was running before the pause. A cancelled but non-null
        // job counts as running here.
        if (refreshJob != null) {
            showLoading()
        }

        // This reload runs only for home-screen tabs of a student, and only when the
        // data manager's counters allow it. The sync count is reset to -1 before the reload.
        if (presenter.getDataManager().getNewStoreUi().isNo() && presenter.isStudentUser() && viewTag?.startsWith("SCREEN_HOME") == true
            && presenter.getDataManager().getCartCount().isValidInt()) {
            // The sync count is reset before clearCards runs.
            presenter.getDataManager().setLastSyncCount(-1)
            clearCards()
        }

        // The flag is cleared first, so an exception in the reload below cannot make it repeat on
        // every resume.
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            listener?.onScheduleRefreshed()
            try {
                // With no remembered refreshable cards, the whole tab reloads from the top.
                // Otherwise only those cards are requested again, at their recorded positions.
                if (refreshCards.isEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.scrollToPosition(0)
                    clearCards()
                } else {
                    reloadRefreshableCards()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same request as clearCards, but it also sets permissionFlag, which stops the first-load
     * branch in bindViews from firing again.
     */
    override fun onRetry() {
        tabQuery?.let {
            presenter.onCardRemoved(it)
            permissionFlag = true
        }
    }

    /**
     * Every tab-wide reload in this class, from swipe, events, resume and onRefreshRequested, goes
     * through here. positions is also reset.
     */
    override fun clearCards() {
        tabQuery?.let {
            presenter.onCardRemoved(it)
            positions = ArrayList()
        }
    }

    /**
     * The navigator is the presenter's data manager, so showLoadingIfNeeded and onResume read the
     * same counters.
     */
    override fun getNavigator(): ApiDelegate {
        return presenter.getDataManager()
    }

}
