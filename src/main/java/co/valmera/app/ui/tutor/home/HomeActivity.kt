/*
 * HomeViewModel drives the screen through LiveData: onCreate registers the observers, then starts
 * the fetches, and each observer renders one piece (tabs, drawer, toolbar icons, cards, sheets).
 * The bottom navigation is built in code, and selecting an item calls showScreen. showScreen
 * either shows the feed's view pager or puts a fragment into the home container. A payment
 * checkout arrives through openLinkedDeeplinks, is stored in checkout, fetches its gateways, and
 * is read again when a method is picked. Subclasses override inject and screenFragment to supply
 * their own injection and screens.
 */
package co.valmera.app.ui.tutor.home

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.conversations.FeedbackFilterDialog
import app.chat.conversations.FeedbackViewModel
import app.dashboard.cards.v2.GatewayMethodAdapter
import app.batch.list.BatchesFragment
import app.dashboard.viewmodel.HomeViewModel
import app.grow.posters.adapter.CoachMarkHelper
import app.login.view.OrganizationView
import app.presenter.injection.StoreFragment
import app.presenter.callbacks.SingleCallback
import app.tutor.students.StudentSelectionListener
import app.ui.base.ResourceStatus
import app.ui.binding.BottomSheetPaymentMethodBinding
import app.ui.binding.HomeBinding
import app.ui.binding.ToolbarImageBinding
import app.ui.list.DrawerOptionsAdapter
import app.ui.list.StudentListDialog
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ViewUtils
import app.wellenia.DeeplinkActions
import app.wellenia.WelleNiaFragment
import app.welronix.dialog.AppSharingBottomSheet
import co.valmera.app.R
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.base.ToolbarItem
import co.valmera.app.data.model.bundlerecommendation.GatewayMethodModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.drawer.DrawerOptionsModel
import co.valmera.app.data.model.feedback.CustomerFeedbackModel
import co.valmera.app.data.model.feedback.Option
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails
import co.valmera.app.data.model.tabs.BottomTabsResponse
import co.valmera.app.data.model.wellenia.revampModels.DynamicCardCommonDataModel
import co.valmera.app.data.model.wellenia.revampModels.RecentCourseInfoCardModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.chatV2.options.CategoryActivity
import co.valmera.app.ui.common.notifications.landing.LandingActivity
import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment
import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import javax.inject.Inject
import rebus.permissionutils.PermissionEnum

/**
 * The home shell: loads the session (user, then organisation) and one card feed per bottom tab (a retry
 * on failure), shows the organisation's toolbar icons, gates on the server's force update, fills the
 * drawer (where a parent picks the child viewed or links one, whom the home then reads with the user's details, and a tutor asks to upgrade), offers the organisation's app-sharing card once, shows the
 * buy-now card the server holds for the user (closing it removes it), opens the category picker
 * when the organisation asks the user to choose categories, and takes a card's checkout to its
 * payment methods and the cart. On opening it sends the viewing activity kept on the device (the downloads' offline
 * views, the player's unsent progress) and opens the chat session for the organisation. The bottom navigation
 * switches between the feed's tabs and the home's other screens (AppHelper.AppScreen: batches, chats, reports,
 * store); a link names the screen it opens on (PARAM_TAB_NAME, the store's tab PARAM_TAB_ID).
 */
open class HomeActivity : BaseActivity(), DeeplinkActions, OrganizationView {

    @Inject
    lateinit var coachMarkHelper: CoachMarkHelper

    private lateinit var binding: HomeBinding
    private lateinit var viewModel: HomeViewModel
    /**
     * Set only by openLinkedDeeplinks for PAYMENT_CHECKOUT and read by showGateways when a method
     * is picked; it keeps the last checkout.
     */
    private var checkout: DeeplinkModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        inject()
        viewModel = ViewModelProvider(this, viewModelFactory)[HomeViewModel::class.java]
        viewModel.getBottomTabs().observe(this) {
            // The retry panel shows only on ERROR; loading and success hide it, and only success
            // replaces the tabs.
            binding.retryLayout.root.visibility = if (it.status == ResourceStatus.ERROR) View.VISIBLE else View.GONE
            if (it.status == ResourceStatus.SUCCESS) showTabs(it.data)
        }
        binding.retryLayout.retryButton.setOnClickListener { viewModel.fetchBottomTabs() }
        // Needs both a success flag and data before the force-update prompt appears.
        viewModel.getForceUpdate().observe(this) { if (it.success && it.data != null) showForceUpdate() }
        // Runs on every emission of the user's details, including the re-fetch after a child is
        // linked. Each time it rebuilds the drawer adapter and reapplies the parent and tutor
        // layouts.
        viewModel.getLoginDetailsLive().observe(this) { result ->
            binding.commonDrawer.nameLabel.text = result.data?.user?.name
            binding.commonDrawer.drawerOptionsList.layoutManager = LinearLayoutManager(this)
            binding.commonDrawer.drawerOptionsList.adapter = DrawerOptionsAdapter(this, result.data?.organizationDetails).apply {
                setListener(object : DrawerOptionsAdapter.OnOptionClickListener {
                    override fun onOptionSelected(option: DrawerOptionsModel) {
                        binding.drawer.closeDrawer(GravityCompat.START)
                        option.deeplink?.let { DeeplinkRouter.handleDeeplink(this@HomeActivity, it) }
                    }
                })
            }
            // App sharing and the session both depend on the organisation, so they wait for the
            // login details.
            result.data?.organizationDetails?.let { viewModel.filterAppSharing(it) }
            result.data?.organizationDetails?.orgId?.let(viewModel::updateSession)
            // Only parents see the student switcher and only tutors see the upgrade option; other
            // login types see neither.
            binding.commonDrawer.changeStudentLayout.visibility = if (result.data is ParentLoginDetails) View.VISIBLE else View.GONE
            binding.commonDrawer.purchasePremiumLayout.visibility = if (result.data is TutorLoginDetails) View.VISIBLE else View.GONE
            // A non-parent login passes null as the children.
            binding.commonDrawer.changeStudentLayout.setOnClickListener { showChildren((result.data as? ParentLoginDetails)?.children) }
        }
        viewModel.getCategorySelection().observe(this) { if (it) startActivity(Intent(this, CategoryActivity::class.java)) }
        viewModel.getToolbarItems().observe(this) { result -> result.data?.let(::showToolbarItems) }
        viewModel.getAppSharingData().observe(this) { result -> result.data?.let { AppSharingBottomSheet.create(this, it, this).show() } }
        viewModel.getWelleNia().observe(this) { showBuyNowCard(it.data?.data) }
        // Closing the card asks for the common response, and only its success hides the card
        // through showBuyNowCard(null).
        viewModel.getCommonResponse().observe(this) { if (it.status == ResourceStatus.SUCCESS) showBuyNowCard(null) }
        binding.fixedCard.closeIcon.setOnClickListener { viewModel.fetchCommonResponse() }
        binding.commonDrawer.purchasePremiumLayout.setOnClickListener { UpgradeProTutorFragment().show(supportFragmentManager, UpgradeProTutorFragment.TAG) }
        binding.toolbar.setNavigationOnClickListener { binding.drawer.openDrawer(GravityCompat.START) }
        binding.notificationPanel.setOnClickListener { startActivity(Intent(this, LandingActivity::class.java)) }
        // Shows the search view already expanded, ready for typing.
        binding.searchIcon.setOnClickListener { binding.searchView.visibility = View.VISIBLE; binding.searchView.isIconified = false }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A submitted query opens the store listing with the query as paramOne and
                // PARAM_SEARCH as the click source.
                DeeplinkRouter.handleDeeplink(this@HomeActivity, DeeplinkModel().apply { screen = "SCREEN_STORE_LISTING"; paramOne = query; clickSource = "PARAM_SEARCH" })
                return true
            }

            // Returning false leaves typing to the SearchView's default handling.
            override fun onQueryTextChange(newText: String?) = false
        })
        showBottomNavigation()
        viewModel.fetchUserDetails()
        viewModel.sendSubscriberData()
        viewModel.loadOfflineSync((application as ValmeraApplication).downloadTracker)
        viewModel.fetchBottomTabs()
        viewModel.fetchWelleNia()
        // Compares the organisation code resource with the installed app's versionName.
        viewModel.checkForceUpdate(getString(R.string.valmera_org_code), packageManager.getPackageInfo(packageName, 0).versionName)
        // LiveData delivers only once the activity is started, so registering these observers
        // after the fetches still receives their results.
        viewModel.getGatewaysPayload().observe(this) { if (it.status == ResourceStatus.SUCCESS) it.data?.methods?.let(::showGateways) }
        viewModel.getCartData().observe(this) { if (it.status == ResourceStatus.ERROR) showErrorMessage(getString(R.string.payment_failed)) }
        viewModel.getCustomerFeedbackLive().observe(this) { if (it.status == ResourceStatus.SUCCESS) it.data?.customerFeedbackModel?.let(::showFeedback) }
        viewModel.fetchCustomerFeedback()
    }

    /** The customer feedback questions, one a sheet (an answer's child question next); the answers go at the last. */
    private fun showFeedback(root: CustomerFeedbackModel) {
        // Activity-scoped, so the same FeedbackViewModel keeps the root id and the built answers
        // across all the questions in the dialog.
        val feedback = ViewModelProvider(this, viewModelFactory)[FeedbackViewModel::class.java]
        feedback.setRootQuestionId(root.id)
        val dialog = FeedbackFilterDialog.newInstance(root)
        // Each fetched child question is shown in the same dialog instead of a new one.
        feedback.getFeedbackResult().observe(this) { if (it.status == ResourceStatus.SUCCESS) it.data?.customerFeedbackModel?.let(dialog::showQuestion) }
        dialog.setFilterListener(object : FeedbackFilterDialog.FilterListener {
            override fun onFilterCleared() {}

            override fun onOptionsSubmitted(questionId: Int, selectedOptions: HashSet<Option>) {
                // Answers build up in the view model, one question at a time, until submitAnswers
                // sends them.
                feedback.buildAnswerRequest(questionId, selectedOptions)
            }

            override fun onNavigate(childQuestionId: String, responseText: String?, deeplink: DeeplinkModel?) {
                // The string "null" marks an answer with no child question. Any other id fetches
                // that question; otherwise the answers are submitted, the dialog closes, and the
                // response text and deeplink follow.
                if (childQuestionId != "null") return feedback.fetchFeedback(childQuestionId)
                feedback.submitAnswers()
                dialog.dismiss()
                responseText?.let { showToast(it) }
                deeplink?.let { DeeplinkRouter.handleDeeplink(this@HomeActivity, it) }
            }
        })
        dialog.show(supportFragmentManager, FeedbackFilterDialog::class.java.simpleName)
    }

    /**
     * Open so subclasses can inject through their own component.
     */
    protected open fun inject() {
        activityComponent.injectHomeActivity(this)
    }

    fun getPresenter(): HomeViewModel = viewModel

    /** The home's screens in the bottom navigation (an item's id is its AppScreen value); the link's screen is selected. */
    private fun showBottomNavigation() {
        // The map fixes the titles, but each item's order argument is its screen value, so the
        // menu sorts by value.
        val titles = linkedMapOf(AppHelper.AppScreen.HOME to R.string.home, AppHelper.AppScreen.CHATS to R.string.chats, AppHelper.AppScreen.BATCHES to R.string.batches,
            AppHelper.AppScreen.REPORTS to R.string.reports, AppHelper.AppScreen.STORE to R.string.store)
        titles.forEach { (screen, title) -> binding.bottomNav.menu.add(0, screen.value, screen.value, title) }
        binding.bottomNav.setOnNavigationItemSelectedListener { showScreen(AppHelper.AppScreen.getInstance(it.itemId)); true }
        // Setting the selected id calls the listener, so the initial screen named by
        // PARAM_TAB_NAME is shown through showScreen.
        binding.bottomNav.selectedItemId = AppHelper.AppScreen.getInstance(intent.getStringExtra("PARAM_TAB_NAME")).value
    }

    /** The feed's tabs for HOME, else the screen's fragment in their place. */
    private fun showScreen(screen: AppHelper.AppScreen) {
        val fragment = screenFragment(screen)
        val container = findViewById<View>(R.id.fl_home_screen)
        // A null fragment means the feed: the container is hidden and the pager and its tabs are
        // shown; otherwise the reverse.
        container.visibility = if (fragment == null) View.GONE else View.VISIBLE
        binding.viewPager.visibility = if (fragment == null) View.VISIBLE else View.GONE
        binding.tabLayout.visibility = binding.viewPager.visibility
        fragment?.let { supportFragmentManager.beginTransaction().replace(container.id, it).commit() }
    }

    /** The fragment of a home screen other than the feed; a student's and a parent's homes have their own batches and reports. */
    protected open fun screenFragment(screen: AppHelper.AppScreen): Fragment? = when (screen) {
        // PARAM_TAB_ID is copied only if the fragment already has an arguments bundle; otherwise
        // the safe call skips it.
        AppHelper.AppScreen.STORE -> StoreFragment.newInstanceForApiWork(true).apply { arguments?.putString("PARAM_TAB_ID", intent.getStringExtra("PARAM_TAB_ID")) }
        AppHelper.AppScreen.BATCHES -> BatchesFragment.newInstance(0)
        AppHelper.AppScreen.CHATS -> ChatsListFragment.newInstance()
        AppHelper.AppScreen.REPORTS -> DashboardFragment()
        else -> null
    }

    private fun showTabs(response: BottomTabsResponse?) {
        // A response without tabs leaves the current pager as it is.
        val tabs = response?.data?.tabs ?: return
        val fixed = response.data?.subscription
        // Only the visible page is resumed. Every page gets the same subscription, and a missing
        // showSearch becomes 0.
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = tabs.size
            override fun getItem(position: Int): Fragment = tabs[position].let {
                WelleNiaFragment.newInstanceWithSearch(it.query, fixed, it.showSearch ?: 0, it.tabCategoryId, true, "SCREEN_HOME")
            }
            override fun getPageTitle(position: Int): CharSequence? = tabs[position].name
        }
        // The tab labels come from getPageTitle, which uses each tab's name.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /** The organisation's toolbar icons; a tap opens the icon's deeplink. */
    private fun showToolbarItems(items: ArrayList<ToolbarItem>) {
        // Cleared first, so a new emission replaces the icons instead of adding to them.
        binding.dynamicIcon.removeAllViews()
        items.forEach { item ->
            ToolbarImageBinding.inflate(layoutInflater, binding.dynamicIcon, true).toolbarImage.apply {
                ViewUtils.loadImage(this, item.iconUrl)
                setOnClickListener { item.deeplink?.let { DeeplinkRouter.handleDeeplink(this@HomeActivity, it) } }
            }
        }
    }

    fun showPremiumDialog() {
        AlertDialog.Builder(this).setMessage(R.string.faculty_access_error).setPositiveButton(android.R.string.ok, null).show()
    }

    private fun showBuyNowCard(card: DynamicCardCommonDataModel?) {
        // The card shows only when its title is non-null; the description goes into the price
        // text.
        binding.fixedCard.root.visibility = if (card?.title == null) View.GONE else View.VISIBLE
        binding.fixedCard.courseTitleText.text = card?.title
        binding.fixedCard.coursePriceText.text = card?.description
        binding.fixedCard.buyNowText.text = card?.cta?.text
        // The card is captured when it is shown, so the button opens that card's CTA deeplink, and
        // after a null card does nothing.
        binding.fixedCard.buyNowText.setOnClickListener { card?.cta?.deeplink?.let { DeeplinkRouter.handleDeeplink(this, it) } }
    }

    private fun showChildren(children: ArrayList<StudentBaseModel>?) {
        StudentListDialog().apply {
            arguments = Bundle().apply { putParcelableArrayList("param_list", children) }
            setListeners(object : StudentSelectionListener {
                override fun onStudentSelected(studentBaseModel: StudentBaseModel) {
                    // A student without an id is sent as -1. The tabs are then fetched again so
                    // the feed reloads for the chosen child.
                    viewModel.setSelectedTab(studentBaseModel.studentId ?: -1)
                    dismiss()
                    viewModel.fetchBottomTabs()
                }
            }, SingleCallback {
                dismiss()
                // Linking a child uses LINK_CHILD as the request code, which onActivityResult
                // checks.
                this@HomeActivity.startActivityForResult(Intent(this@HomeActivity, SearchStudentActivity::class.java), LINK_CHILD)
            })
        }.show(supportFragmentManager, StudentListDialog.getTagName())
    }

    /** A child linked (SearchStudentActivity's RESULT_OK): the user's details again, their children with it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Re-fetching the details makes the login observer rebuild the drawer with the new child
        // list.
        if (requestCode == LINK_CHILD && resultCode == RESULT_OK) viewModel.fetchUserDetails()
    }

    override val organizationDetails: OrganizationDetails? get() = viewModel.getOrganization()

    /**
     * Treats its argument as a permission name and returns whether that permission is granted.
     */
    override fun isValid(mobileNo: String) = ContextCompat.checkSelfPermission(this, mobileNo) == PackageManager.PERMISSION_GRANTED

    /**
     * Each enum's toString() is requested as a permission name, with id as the request code.
     */
    override fun setItems(id: Int, vararg items: PermissionEnum) = ActivityCompat.requestPermissions(this, items.map { it.toString() }.toTypedArray(), id)

    override fun createItems(vararg stringArrays: String): Array<PermissionEnum> = viewModel.getPermissionArrayFor(*stringArrays)

    override fun onScheduleRefreshed() {}

    /** A checkout's payment methods (its paramOne's gateways); the one picked pays for the course its paramFour names at paramTwo's cart. */
    private fun showGateways(methods: ArrayList<GatewayMethodModel>) {
        val sheet = BottomSheetDialog(this)
        val methodsView = BottomSheetPaymentMethodBinding.inflate(layoutInflater, null, false)
        methodsView.closeButton.setOnClickListener { sheet.dismiss() }
        methodsView.rvPaymentMethod.layoutManager = LinearLayoutManager(this)
        methodsView.rvPaymentMethod.adapter = GatewayMethodAdapter(methods) { method ->
            sheet.dismiss()
            // paramFour holds the course as JSON. A null checkout or field leaves course null, so
            // every course argument goes in as null.
            val course = Gson().fromJson(checkout?.paramFour, RecentCourseInfoCardModel::class.java)
            // The cart is fetched for paramTwo with the picked method's name; currentAmount "499"
            // gives 499, while "499.50" gives null.
            viewModel.fetchCart(checkout?.paramTwo, null, course?.courseList, null, course?.currentAmount?.toIntOrNull(), course?.couponCode,
                course?.isCouponApplied, null, null, course?.installmentId, null, method.methodName, null)
        }
        sheet.setContentView(methodsView.root)
        sheet.show()
    }

    override fun openLinkedDeeplinks(poll: DeeplinkModel?, deeplinkVote: DeeplinkModel?) {
        // The check ignores case. A checkout is stored and its gateways are fetched, and the poll
        // is not opened in this case.
        if ("PAYMENT_CHECKOUT".equals(deeplinkVote?.screen, ignoreCase = true)) {
            checkout = deeplinkVote
            return viewModel.fetchGateways(deeplinkVote)
        }
        // Otherwise the poll opens first and then the vote link, each only if present.
        poll?.let { DeeplinkRouter.handleDeeplink(this, it) }
        deeplinkVote?.let { DeeplinkRouter.handleDeeplink(this, it) }
    }

    private companion object {
        const val LINK_CHILD = 41
    }
}
