/*
 * Runs the store-course screen around one presenter, purchaseOrderView, and one fragment container
 * that each tab selection refills. onCreate reads the extras, builds the default tabs, and asks
 * the presenter for the admin's tab order. When no PARAM_AMOUNT came in, it also loads the price.
 * Presenter callbacks move a purchase forward: loaded gateways request an order id, a loaded cart
 * opens the gateway screen, and its result records the purchase. On success, purchased is set and
 * the current tab is rebuilt unlocked. amount, purchased, pages, cartOrderId and installmentId are
 * shared across these callbacks. Injection and attachPresenter must come before any presenter
 * call, and onDestroy disposes the price request and detaches.
 */
package co.valmera.app.ui.common.videostore.batchdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.uxcam.UxCamAnalytics
import app.course.content.CourseContentFragment
import app.course.content.OfflineContentActivityView
import app.course.updates.CourseUpdatesFragment
import app.online.overview.presenter.PaymentFlowView
import app.online.overview.presenter.PurchaseOrderView
import app.util.AppHelper
import app.util.result.RazorpayResultContract
import app.videostore.overview.CourseOverviewFragment
import app.videostore.overview.InstallmentAlertSheet
import co.valmera.app.R
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadData
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.data.model.videostore.overview.ResellPermissionModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable

/**
 * A store course (PARAM_COURSE_ID, PARAM_COURSE_NAME) in tabs: overview, content and updates, opened
 * on PARAM_TAB. A student buys it (cart, then subscribe: the server alone says whether it is bought);
 * its tutor publishes, features, deletes it and sets its resell permissions.
 */
class OnlineBatchDetailActivity : BaseActivity(), PaymentFlowView, OfflineContentActivityView, CourseUpdatesFragment.FragmentListener,
    InstallmentAlertSheet.OnBottomSheetCloseListener {

    /**
     * Filled by activityComponent in onCreate. Every use goes through a safe call, so a null
     * presenter makes those actions do nothing.
     */
    @JvmField
    var purchaseOrderView: PurchaseOrderView<PaymentFlowView>? = null
    @JvmField
    var uxCamAnalytics: UxCamAnalytics? = null

    /**
     * Stays -1 when PARAM_COURSE_ID is missing, and is passed as is to every fragment and
     * presenter call.
     */
    private var courseId = -1
    private var courseName: String? = null
    /**
     * Price in hundredths; -1 means unknown. An overview price of 499.5 becomes
     * Math.round(49950.0) = 49950. getPrice treats any value of 0 or below as no price.
     */
    private var amount = -1L
    /**
     * Kept only so onDestroy can dispose it, which stops a late answer from writing amount after
     * the screen is gone.
     */
    private var priceCall: Disposable? = null
    /**
     * Set true only through onPaymentSuccess. It decides downloads, hasActivePlan and, for
     * students, whether the course is locked.
     */
    private var purchased = false
    private var retryCount: Int? = null
    /**
     * Set by showInstallmentAlert and null until then. It goes into getOrderIdV2 and is reported
     * when the alert sheet closes.
     */
    private var installmentId: Int? = null
    private lateinit var tabs: TabLayout
    /** The page of each tab, by the admin's tab ids: 1 overview, 2 content, 3 updates. */
    private val pages = arrayListOf(1, 2, 3)
    private lateinit var buyButton: Button
    private lateinit var statusView: TextView
    /**
     * Set by onCartLoaded and required by onGatewayResult. A gateway result that arrives before
     * any cart is ignored.
     */
    private var cartOrderId: String? = null
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val gateway = registerForActivityResult(RazorpayResultContract()) { onGatewayResult(it) }

    /**
     * A missing user id becomes 0.
     */
    override val studentId: Long
        get() = (dataManager.getUserId() ?: 0).toLong()

    /**
     * Decides which buttons show and, through isCourseLocked, whether content is locked.
     */
    private val isTutor: Boolean
        get() = dataManager.getUserType() == AppHelper.UserRole.TUTOR.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_batch_detail)
        // Must run before attachPresenter, since injection is what fills purchaseOrderView.
        activityComponent.injectOnlineBatchDetailActivity(this)
        purchaseOrderView?.attachPresenter(this)
        courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
        courseName = intent.getStringExtra("PARAM_COURSE_NAME")
        amount = intent.getLongExtra("PARAM_AMOUNT", -1L)
        title = courseName
        statusView = findViewById(R.id.tv_status)!!
        buyButton = findViewById(R.id.btn_buy)!!
        // The buy button and the four admin buttons are mutually exclusive: students see only buy,
        // tutors only the admin actions.
        buyButton.visibility = if (isTutor) View.GONE else View.VISIBLE
        buyButton.setOnClickListener { openCheckout("course_detail", false) }
        val admin = if (isTutor) View.VISIBLE else View.GONE
        // Publish and feature both send status 1. Neither button sends any other status.
        findViewById<View>(R.id.btn_publish)!!.apply { visibility = admin; setOnClickListener { purchaseOrderView?.updatePublishStatus(courseId, 1) } }
        findViewById<View>(R.id.btn_feature)!!.apply { visibility = admin; setOnClickListener { purchaseOrderView?.updateFeatureStatus(courseId, 1) } }
        findViewById<View>(R.id.btn_delete)!!.apply { visibility = admin; setOnClickListener { purchaseOrderView?.deleteCourse(courseId) } }
        findViewById<View>(R.id.btn_permissions)!!.apply {
            visibility = admin
            setOnClickListener {
                // The permissions screen gets the shared permissions from this activity's own
                // intent, or an empty list. Its answer comes back in onActivityResult under
                // REQUEST_PERMISSIONS.
                startActivityForResult(Intent(this@OnlineBatchDetailActivity, CourseResellPermissionsActivity::class.java)
                    .putExtra("PARAM_COURSE_ID", courseId)
                    .putParcelableArrayListExtra("PARAM_SHARED_PERM", intent.getParcelableArrayListExtra<ResellPermissionModel>("PARAM_SHARED_PERM") ?: ArrayList()),
                    REQUEST_PERMISSIONS)
            }
        }
        tabs = findViewById(R.id.tl_tabs)!!
        // These three tabs line up by position with the default pages 1, 2, 3.
        listOf(R.string.overview, R.string.view_pager_batch_details_content, R.string.view_pager_batch_details_updates)
            .forEach { tabs.addTab(tabs.newTab().setText(it)) }
        // TabLayout auto-selects the first added tab before this listener exists, so at this point
        // nothing is shown yet.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // If PARAM_TAB matched no tab, the first page is shown directly, since re-selecting the
        // already selected tab would not fire onTabSelected.
        if (!selectStartTab()) showTab(0)
        // The answer arrives in showBatchTabsOrder and may rebuild the tabs.
        purchaseOrderView?.fetchBatchTabs(courseId)
        // the course's price (in rupees), which the checkout and the locked lessons charge in paise, whichever tab opens first
        if (amount < 0) priceCall = dataManager.getOnlineBatchOverview(dataManager.getAuthToken(), courseId, false, null)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ it.overviewModel.price?.let { price -> amount = Math.round(price * 100) } }, {})
    }

    /** Selects the tab named by PARAM_TAB, if there is one. */
    private fun selectStartTab(): Boolean {
        // Compares tab labels with the PARAM_TAB string, starting at index 1 because tab 0 is the
        // default anyway. With tabs Overview, Content, Updates and PARAM_TAB "Updates", start is
        // 2.
        val start = (1 until tabs.tabCount).firstOrNull { tabs.getTabAt(it)?.text == intent.getStringExtra("PARAM_TAB") } ?: return false
        // Selecting fires the listener, which shows the page.
        tabs.getTabAt(start)?.select()
        return true
    }

    override fun onDestroy() {
        priceCall?.dispose()
        purchaseOrderView?.onDetach()
        super.onDestroy()
    }

    private fun showTab(position: Int) {
        // Maps a tab position to its page id; a missing or unknown id falls back to the overview.
        // With an admin order of [3, 1], position 0 shows updates.
        val fragment: Fragment = when (pages.getOrNull(position)) {
            2 -> CourseContentFragment.newInstance(-1, courseId)
            3 -> CourseUpdatesFragment.newInstance(courseId, courseName ?: "")
            else -> CourseOverviewFragment.newInstance(courseId)
        }
        // replace keeps one fragment in the container, which refreshList relies on when it looks
        // the fragment up by container id.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled permissions screen, or one that returns no data, changes nothing.
        if (requestCode == REQUEST_PERMISSIONS && resultCode == RESULT_OK && data != null) {
            val permissions = data.getParcelableArrayListExtra<ResellPermissionModel>("PARAM_SHARED_PERM") ?: return
            purchaseOrderView?.updateResellPermissions(courseId, permissions)
        }
    }

    // PaymentFlowView

    /** The order is paid through the gateway (the common online-pay screen); its transaction id confirms the purchase. */
    override fun onCartLoaded(dataCart: DataCart?) {
        // A null cart or order id ends the flow here, without opening the gateway.
        cartOrderId = dataCart?.orderId ?: return
        // The amount is sent as text in hundredths, for example "49950".
        gateway.launch(Intent(this, CommonOnlinePayActivity::class.java)
            .putExtra("PARAM_AMOUNT", amount.toString())
            .putExtra("PARAM_GATEWAY_ORDER_ID", dataCart.gatewayOrderId))
    }

    private fun onGatewayResult(result: JsonObject) {
        val orderId = cartOrderId ?: return
        // A JSON null transaction id counts as missing.
        val transactionId = result.get("transactionId")?.takeUnless { it.isJsonNull }?.asString
        // Only status 1 with a transaction id records the purchase. Any other result shows the
        // result's message, or payment_cancelled when there is none.
        if (result.get("status").asInt == 1 && transactionId != null)
            purchaseOrderView?.purchaseCourse(orderId, transactionId, amount, false, "", null, 0, null, null, null, null)
        else showErrorMessage(result.get("message")?.asString ?: getString(R.string.payment_cancelled))
    }

    /** The presenter calls this as a request starts. */
    override fun onCartEmpty() {
        buyButton.isEnabled = false
    }

    override fun onGatewaysLoaded(response: GatewaysPayloadResponse) {
        // Uses the current amount, which onInstallmentPurchase may have replaced with the
        // instalment price, and installmentId, which is null unless the alert was shown.
        purchaseOrderView?.getOrderIdV2(null, courseId, null, amount, null, 0, null, null, installmentId, null)
    }

    override fun onPaymentInitiated(orderId: String?, gateway: String?, currencyPaymentId: Int?) {
        // A null order id is ignored. Otherwise the purchase is recorded with an empty transaction
        // id.
        orderId?.let { purchaseOrderView?.purchaseCourse(it, "", amount, false, "", null, 0, null, null, null, null) }
    }

    override fun onPaymentSuccess() {
        purchased = true
        buyButton.visibility = View.GONE
        statusView.setText(R.string.course_purchased)
        // RESULT_OK reports the purchase to the caller.
        setResult(RESULT_OK)
        // Rebuilds the current tab so its fragment reads the unlocked state. selectedTabPosition
        // is -1 when no tab is selected, hence the coerceAtLeast(0).
        showTab(tabs.selectedTabPosition.coerceAtLeast(0))
    }

    /** The presenter calls this as a request ends, whatever its answer. */
    override fun onPaymentFailed() {
        buyButton.isEnabled = true
    }

    override fun showToast3(msg: String?) {
        showToast(msg)
    }

    override fun setRetryCount(retryCount: Int?) {
        this.retryCount = retryCount
    }

    override fun setLoadingEnabled(enabled: Boolean) {
        buyButton.isEnabled = enabled
    }

    override fun showErrorMessage3(msg: String?) {
        showErrorMessage(msg)
    }

    override fun hideProgress() {
        buyButton.isEnabled = true
    }

    override fun onSignedPayloadReceived(data: SignedPayloadData) {
        // A signed payload only changes the status text; it does not set purchased.
        statusView.setText(R.string.payment_pending)
    }

    /** Called once the course is deleted. */
    override fun showCheckoutScreen() {
        // RESULT_OK reports the change to the caller before finishing.
        setResult(RESULT_OK)
        finish()
    }

    override fun showBatchTabsOrder(batchTabsOrderSettings: BatchTabsOrderSettings) {
        updateBatchTabsOrder(batchTabsOrderSettings)
    }

    /** The admin's order of the tabs, without those switched off; with none set the three stay. */
    override fun updateBatchTabsOrder(batchTabsOrderSettings: BatchTabsOrderSettings) {
        // Keeps active tabs whose id is 1 to 3; a null id counts as 0 and is dropped.
        val order = batchTabsOrderSettings.data?.tabs.orEmpty().filter { it.isActive == 1 && (it.id ?: 0) in 1..3 }
        // Rebuilds only when the order differs from the current pages. [1, 2, 3] leaves the tabs
        // as they are; [2, 1] rebuilds with two tabs.
        if (order.isNotEmpty() && order.map { it.id } != pages) {
            pages.clear()
            tabs.removeAllTabs()
            // The page id is added before its tab, because the first addTab auto-selects and fires
            // showTab, which must already find that id.
            order.forEach { pages.add(it.id); tabs.addTab(tabs.newTab().setText(it.label)) }
            // PARAM_TAB is matched again against the new labels.
            selectStartTab()
        }
        // The tab bar is shown even when the admin set no order.
        tabs.visibility = View.VISIBLE
    }

    /** The overview's instalment alert: paying the instalment checks it out; closing tells the server the alert was seen. */
    fun showInstallmentAlert(alert: GetOverviewModel.InstallmentAlert) {
        installmentId = alert.activeInstallmentId
        // This activity receives both the close and the instalment-purchase callbacks from the
        // sheet.
        InstallmentAlertSheet.newInstance(alert, this).show(supportFragmentManager, "installment_alert")
    }

    override fun onCloseSheet() {
        // Reports the instalment id through onPermissionChanged. Nothing is sent if no alert was
        // shown.
        installmentId?.let { purchaseOrderView?.onPermissionChanged(courseId, it) }
    }

    override fun onInstallmentPurchase(price: Long) {
        // The instalment price replaces amount, so the checkout and getPrice now use it.
        amount = price
        openCheckout("installment_alert", false)
    }

    // OfflineContentActivityView, for the content tab

    override fun updateDownloadState(params: String?, status: Boolean) = refreshList()

    override fun updateStatusInfo(errorMsg: String, contentId: Boolean) = showErrorMessage(errorMsg)

    override fun isDownloadEnabled(): Boolean = purchased

    /**
     * Tutors are never locked.
     */
    override fun isCourseLocked(): Boolean = !purchased && !isTutor

    /**
     * Refreshes only when the content tab is the fragment currently in the container.
     */
    override fun refreshList() {
        (supportFragmentManager.findFragmentById(R.id.fl_container) as? CourseContentFragment)?.refreshList()
    }

    override fun startOfflineDownload(position: Int, model: ContentBaseModel, downloadStatus: Long, message: String) = showSnackbar(message)

    override fun isOfflineMode(): Boolean = false

    override fun closeActivity() = finish()

    override fun getFolderId(): Long? = null

    override fun trackEvent(action: Int, duration: Long, durationFlag: Int, error: String) {}

    override fun hasActivePlan(): Boolean = purchased

    /**
     * Returns null for the -1 used before the price arrives.
     */
    override fun getPrice(): Long? = if (amount > 0) amount else null

    override fun logEvent(event: String, withCourse: Boolean) {}

    override fun openCheckout(source: String, isPlan: Boolean) {
        purchaseOrderView?.showError(null, null)
    }

    override fun shouldShowPlans(): Boolean = false

    override fun showPlans() {}

    override fun openFolder(folderId: Int?, price: Long, courseId: Int, folderName: String) =
        ContentActivity.startFolder(this, folderId, price, courseId, folderName)

    override fun openVideo(courseId: Int, content: ContentBaseModel, price: Long, name: String) =
        ContentActivity.startVideo(this, courseId, content, price, name)

    override fun onCoursePurchased() = onPaymentSuccess()

    // CourseUpdatesFragment.FragmentListener

    override fun openContent(contentId: Int, studentId: Long, courseId: Int, contentName: String) =
        openFolder(contentId, amount, courseId, contentName)

    companion object {
        // Matched in onActivityResult to pick out the permissions screen's answer.
        private const val REQUEST_PERMISSIONS = 6010
    }
}
