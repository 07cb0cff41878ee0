/*
 * Shows one folder or one video of a store course in a CourseContentFragment and handles buying
 * the course while it is locked. onCreate reads the course, folder and price extras, shows the
 * price views, adds the fragment on a fresh start and passes the course to
 * legacyPurchaseOrderView. Buying runs through callbacks: cart data or a cart order launches
 * CommonOnlinePayActivity through the result launcher, a paid result calls purchaseCourse with the
 * cart's order id, and showSubscribeSuccess marks the course bought. That flag then drives the
 * price, locking, downloads and the RESULT_OK for the caller.
 */
package co.valmera.app.ui.common.videostore.batchdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.analytics.uxcam.UxCamAnalytics
import app.course.content.CourseContentFragment
import app.course.content.OfflineContentActivityView
import app.course.updates.CourseUpdatesFragment
import app.online.overview.presenter.LegacyPurchaseOrderView
import app.online.overview.presenter.OnlineOverviewView
import app.util.result.RazorpayResultContract
import co.valmera.app.R
import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadData
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import com.google.gson.JsonObject

/**
 * One folder (PARAM_FOLDER_ID) of a store course's content (PARAM_COURSE_ID), or one video of it (PARAM_CONTENT_MODEL), in a
 * CourseContentFragment. PARAM_AMOUNT is the course's price (-1 when the caller does not know it).
 * Locked content leads to buying the course: a cart is made and subscribed; whether the course opens
 * is the server's answer alone.
 */
class ContentActivity : BaseActivity(), OnlineOverviewView, OfflineContentActivityView, CourseUpdatesFragment.FragmentListener {

    @JvmField
    var legacyPurchaseOrderView: LegacyPurchaseOrderView<OnlineOverviewView>? = null
    @JvmField
    var uxCamAnalytics: UxCamAnalytics? = null

    /**
     * -1 marks an extra that was not passed.
     */
    private var courseId = -1
    private var folderId = -1
    /**
     * The price in hundredths, or -1 when unknown; every price check tests amount > 0, so an
     * unknown price behaves as free.
     */
    private var amount = -1L
    /**
     * Starts false on every launch and becomes true only in onCoursePurchased.
     */
    private var purchased = false
    private lateinit var priceView: TextView
    private lateinit var buyButton: Button
    /**
     * Keeps the cart's order id from the launch of the payment screen until its result arrives.
     */
    private var cartOrderId: String? = null
    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the activity result API requires.
     */
    private val gateway = registerForActivityResult(RazorpayResultContract()) { onGatewayResult(it) }

    /**
     * A null user id is sent as 0.
     */
    override val studentId: Long
        get() = (dataManager.getUserId() ?: 0).toLong()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_content)
        activityComponent.injectContentActivity(this)
        legacyPurchaseOrderView?.attachPresenter(this)
        courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
        folderId = intent.getIntExtra("PARAM_FOLDER_ID", -1)
        // Read as Int and widened; page() writes it back with toInt.
        amount = intent.getIntExtra("PARAM_AMOUNT", -1).toLong()
        // The folder or video name becomes the screen title.
        intent.getStringExtra("PARAM_FOLDER_NAME")?.let { title = it }
        priceView = findViewById(R.id.tv_price)!!
        buyButton = findViewById(R.id.btn_buy)!!
        buyButton.setOnClickListener { openCheckout("course_content", false) }
        showPrice()
        // After recreation the fragment manager restores the fragment, so it is added only on a
        // fresh start.
        if (savedInstanceState == null) {
            // A ContentBaseModel extra opens the detail of that one item; without it, the folder's
            // listing opens.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, (intent.getSerializableExtra("PARAM_CONTENT_MODEL") as? ContentBaseModel)
                    ?.let { CourseContentFragment.newDetailInstance(courseId, it) } ?: CourseContentFragment.newInstance(folderId, courseId))
                .commit()
        }
        legacyPurchaseOrderView?.onVisibilityChanged(courseId, false)
        legacyPurchaseOrderView?.onItemSelected(courseId)
    }

    override fun onDestroy() {
        legacyPurchaseOrderView?.onDetach()
        super.onDestroy()
    }

    private fun showPrice() {
        // Shown only for a positive price on a course not yet bought; an unknown price of -1 hides
        // both views.
        val visible = amount > 0 && !purchased
        priceView.visibility = if (visible) View.VISIBLE else View.GONE
        buyButton.visibility = if (visible) View.VISIBLE else View.GONE
        // amount is in hundredths: 49900 becomes 499.0 for the price_amount format. The text is
        // set even while hidden.
        priceView.text = getString(R.string.price_amount, amount / 100.0)
    }

    // OnlineOverviewView

    override fun showGateways(response: GatewaysPayloadResponse) {
        // Asks for an order for this course at the current amount, with the other arguments left
        // null or 0.
        legacyPurchaseOrderView?.getOrderIdV2(null, courseId, null, amount, null, 0, null, null, null, null)
    }

    override fun showError(message: String?) {
        showErrorMessage(message)
    }

    override fun showOverview(overViewModel: GetOverviewModel.OverViewModel, overViewStates: GetOverviewModel.States) {
        // The overview's name becomes the price's content description; the price is then redrawn
        // with the current state.
        overViewStates.name?.let { priceView.contentDescription = it }
        showPrice()
    }

    override fun showSignedPayload(data: SignedPayloadData) {
        showSnackbar(getString(R.string.payment_pending))
    }

    /** The order is paid through the gateway (the common online-pay screen); its transaction id confirms the purchase. */
    override fun showCartOrder(orderId: String?, gatewayOrderId: String?, gatewayTimeout: Int?) {
        // A null order id returns before launching and leaves any earlier cartOrderId in place.
        cartOrderId = orderId ?: return
        // The payment screen gets the amount as the string of its hundredths value, e.g. "49900".
        gateway.launch(Intent(this, CommonOnlinePayActivity::class.java)
            .putExtra("PARAM_AMOUNT", amount.toString())
            .putExtra("PARAM_GATEWAY_ORDER_ID", gatewayOrderId))
    }

    private fun onGatewayResult(result: JsonObject) {
        // A result that arrives with no pending cart order is ignored.
        val orderId = cartOrderId ?: return
        // A missing or JSON-null transactionId counts as no id.
        val transactionId = result.get("transactionId")?.takeUnless { it.isJsonNull }?.asString
        // Only status 1 with a transaction id goes on to purchaseCourse; the course is not marked
        // bought here, only when showSubscribeSuccess follows.
        if (result.get("status").asInt == 1 && transactionId != null)
            legacyPurchaseOrderView?.purchaseCourse(orderId, transactionId, amount, false, "", null, 0, null, null, null, null)
        else showErrorMessage(result.get("message")?.asString ?: getString(R.string.payment_cancelled))
    }

    override fun showSubscribeSuccess() {
        onCoursePurchased()
    }

    override fun showCartData(data: DataCart) {
        // Cart data takes the same path as a cart order.
        showCartOrder(data.orderId, data.gatewayOrderId, data.gatewayTimeout)
    }

    override fun showCourseCoupons(couponsModel: CourseCouponsModel?) {
        // Only the first coupon is announced, by its label or else its code; no coupon means no
        // message.
        val coupon = couponsModel?.data?.couponsList?.firstOrNull()?.coupon ?: return
        showSnackbar(coupon.label ?: coupon.code)
    }

    // OfflineContentActivityView

    override fun updateDownloadState(params: String?, status: Boolean) {
        // Any change in download state redraws the fragment's list.
        refreshList()
    }

    override fun updateStatusInfo(errorMsg: String, contentId: Boolean) {
        showErrorMessage(errorMsg)
    }

    /** Null-free: true only once the server has said the course is bought. */
    override fun isDownloadEnabled(): Boolean = purchased

    /**
     * Locked only while not bought and priced; an unknown price (-1) never locks.
     */
    override fun isCourseLocked(): Boolean = !purchased && amount > 0

    override fun refreshList() {
        (supportFragmentManager.findFragmentById(R.id.fl_container) as? CourseContentFragment)?.refreshList()
    }

    override fun startOfflineDownload(position: Int, model: ContentBaseModel, downloadStatus: Long, message: String) {
        showSnackbar(message)
    }

    /**
     * This screen always reports online mode.
     */
    override fun isOfflineMode(): Boolean = false

    override fun closeActivity() {
        finish()
    }

    /**
     * Non-positive folder ids, including the -1 of a video page, report no folder.
     */
    override fun getFolderId(): Long? = if (folderId > 0) folderId.toLong() else null

    override fun trackEvent(action: Int, duration: Long, durationFlag: Int, error: String) {
    }

    /**
     * Uses the same flag as downloads, so the course counts as an active plan only once it is
     * bought here.
     */
    override fun hasActivePlan(): Boolean = purchased

    /**
     * Same rule as showPrice: only a positive amount counts as a price.
     */
    override fun getPrice(): Long? = if (amount > 0) amount else null

    override fun logEvent(event: String, withCourse: Boolean) {
    }

    override fun openCheckout(source: String, isPlan: Boolean) {
        legacyPurchaseOrderView?.showError(null, null)
    }

    /**
     * Plans are never offered, which is why showPlans is empty.
     */
    override fun shouldShowPlans(): Boolean = false

    override fun showPlans() {
    }

    override fun openFolder(folderId: Int?, price: Long, courseId: Int, folderName: String) =
        startFolder(this, folderId, price, courseId, folderName)

    override fun openVideo(courseId: Int, content: ContentBaseModel, price: Long, name: String) =
        startVideo(this, courseId, content, price, name)

    /**
     * The flag is set first, so showPrice hides the buy views and the refreshed list sees the
     * course as bought. RESULT_OK then tells the caller, such as a content screen's fragment
     * waiting on request 6008.
     */
    override fun onCoursePurchased() {
        purchased = true
        showPrice()
        refreshList()
        setResult(RESULT_OK)
    }

    // CourseUpdatesFragment.FragmentListener

    override fun openContent(contentId: Int, studentId: Long, courseId: Int, contentName: String) {
        // Course-update content opens as a folder at this screen's price.
        openFolder(contentId, amount, courseId, contentName)
    }

    companion object {
        /** A folder of a store course's content, opened by the screen's content page for its result (6008: the course bought in the folder). */
        fun startFolder(screen: BaseActivity, folderId: Int?, price: Long, courseId: Int, folderName: String) =
            screen.supportFragmentManager.findFragmentById(R.id.fl_container)!!
                .startActivityForResult(page(screen, courseId, price, folderName).putExtra("PARAM_FOLDER_ID", folderId ?: -1), 6008)

        /** A video's own page: the content screen's detail of it (its name, description and play). */
        fun startVideo(screen: BaseActivity, courseId: Int, content: ContentBaseModel, price: Long, name: String) =
            screen.startActivity(page(screen, courseId, price, name).putExtra("PARAM_CONTENT_MODEL", content))

        /**
         * Builds the intent shared by both entry points; the price is narrowed to Int here to
         * match getIntExtra in onCreate.
         */
        private fun page(screen: BaseActivity, courseId: Int, price: Long, name: String) = Intent(screen, ContentActivity::class.java)
            .putExtra("PARAM_COURSE_ID", courseId)
            .putExtra("PARAM_AMOUNT", price.toInt())
            .putExtra("PARAM_FOLDER_NAME", name)
    }
}
