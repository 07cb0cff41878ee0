/*
 * Shows a profile tab's fee instalments as a list and opens a bottom sheet with details and
 * actions for a tapped instalment. The fragment implements PaymentsView for an injected presenter,
 * which it attaches in onCreateView and detaches in onDestroyView; callbacks such as
 * showPaymentData and showEmptyState6 fill either the list or the empty state. Each fetch passes
 * the meta data's userId and the tab's tabCategory. A tap builds a fresh sheet, points the shared
 * TextView fields at its views, and fills them with one of three binders chosen by paid status and
 * tutor role. Sheet actions start other screens for a result, and those results and
 * swipe-to-refresh both fetch the data again.
 */
package app.injection.userprofile.payments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.ProfileAnalytics
import app.profile.tabs.BaseProfileTabFragment
import app.util.AppHelper
import app.util.AppUtils
import app.util.DateFormatUtils
import app.util.ShareHelper
import co.valmera.app.R
import co.april2019.raksha.R.id as Id
import co.valmera.app.data.model.payments.feerecord.FeeRecord
import co.valmera.app.data.model.payments.transactions.FeeTransaction
import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.Tab
import co.valmera.app.data.model.studentprofile.payments.PaymentsResponseModel
import co.valmera.app.ui.common.userprofile.paymentsfragment.paymentslisting.PaymentsListingActivity
import co.valmera.app.ui.student.payfee.PayFeeActivity
import co.valmera.app.ui.tutor.feemanagement.downloadreceipt.DownloadPaymentReceiptService
import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity
import co.valmera.app.ui.tutor.feemanagement.recordpayment.RecordPaymentActivity
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class StudentPaymentsFragment : BaseProfileTabFragment(), PaymentsView {
    /**
     * These view fields belong to whichever bottom sheet was built last, not to the fragment's
     * layout: createPaidSheet sets eight of them and createUnpaidSheet sets eleven, so a binder
     * may only run right after the matching create call.
     */
    private var nameText: TextView? = null
    private var installmentText: TextView? = null
    private var dateText: TextView? = null
    private var amountText: TextView? = null
    private var dueDateText: TextView? = null
    private var notesText: TextView? = null
    private var recordPaymentText: TextView? = null
    private var sendReminderText: TextView? = null
    private var payFeesText: TextView? = null
    private var payFeesEzLayout: LinearLayout? = null
    private var paymentModeText: TextView? = null
    private var receiptDateText: TextView? = null
    private var downloadReceiptText: TextView? = null
    private var viewRecordText: TextView? = null
    /**
     * Set only by createUnpaidSheet.
     */
    private var editLayout: View? = null

    /**
     * Filled by injectDependencies in onCreateView; being lateinit, any use before that throws
     * instead of returning null.
     */
    @Inject
    lateinit var presenter: PaymentsPresenter<PaymentsView>

    private var listAdapter: PaymentsAdapter? = null
    /**
     * Built in bindViews and read only by bindUnpaidDetails; it stays null until bindViews has
     * run.
     */
    private var dateFormat: SimpleDateFormat? = null
    /**
     * Both sheets are replaced by a new dialog on every tap, so the dismiss calls in the click
     * handlers act on the most recent sheet.
     */
    private var unpaidSheet: BottomSheetDialog? = null
    private var paidSheet: BottomSheetDialog? = null

    /**
     * Keyed by view id and emptied in onDestroyView, because the cached views belong to the view
     * hierarchy being destroyed.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    // Looks up a view of the fragment's root once and keeps it until the view is destroyed
    private fun findCachedView(id: Int): View? {
        // A null lookup is not stored, so a call made before the view exists is tried again on the
        // next call.
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    /**
     * Fills the paid sheet; a tutor sees the student's name and a label combining the transaction
     * name with the instalment number, while others see the transaction name and only the number.
     */
    private fun bindPaidDetails(feeTransaction: FeeTransaction) {
        if (!presenter.isTutorUser()) {
            nameText?.text = feeTransaction.transactionName
            installmentText?.text = String.format(
                Locale.getDefault(),
                getString(R.string.installment_number),
                feeTransaction.instalmentNumber
            )
        } else {
            nameText?.text = feeTransaction.student.name
            installmentText?.text = String.format(
                Locale.getDefault(),
                getString(R.string.installment_name_number),
                feeTransaction.transactionName,
                feeTransaction.instalmentNumber
            )
        }
        // The payment mode is put into the paid_by_paymentmode format string.
        paymentModeText?.text =
            String.format(Locale.getDefault(), getString(R.string.paid_by_paymentmode), feeTransaction.paymentMode)
        // The shown amount is the discounted amount passed through AppUtils.applyTax with the
        // transaction's tax type and value, turned into a string and then formatted by
        // ShareHelper.
        amountText?.text = ShareHelper.getInstance()
            .formatPrice(
                AppUtils.applyTax(
                    feeTransaction.discountedAmount,
                    feeTransaction.taxType,
                    feeTransaction.taxValue
                ).toString()
            )
        // The receipt date arrives as a GMT timestamp in this pattern and is rewritten in
        // DateFormatUtils.dateFormat.
        receiptDateText?.text =
            DateFormatUtils.convertDateFromGmt(
                feeTransaction.receiptDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                DateFormatUtils.dateFormat
            )
        // Notes show only for non-empty remarks and are hidden otherwise, with the label and the
        // remarks joined with no space between them.
        if (!TextUtils.isEmpty(feeTransaction.remarks)) {
            notesText?.visibility = View.VISIBLE
            notesText?.text =
                String.format(
                    Locale.getDefault(),
                    "%s%s",
                    getString(R.string.notes_with_colon),
                    feeTransaction.remarks
                )
        } else
            notesText?.visibility = View.GONE

        // The listener captures this transaction, so each newly built sheet downloads the receipt
        // of the instalment that opened it.
        downloadReceiptText?.setOnClickListener { _ ->
            onDownloadReceiptClick(feeTransaction)
        }
        // Only a tutor gets the view-record action; for others it is hidden and no listener is
        // set.
        if (!presenter.isTutorUser())
            viewRecordText?.visibility = View.GONE
        else {
            viewRecordText?.visibility = View.VISIBLE
            viewRecordText?.setOnClickListener { _ ->
                onViewRecordClick(feeTransaction)
            }

        }

    }

    /**
     * Fills the unpaid sheet for a user who is not a tutor: the relative date, edit,
     * record-payment and reminder actions are hidden and only the pay buttons remain.
     */
    private fun bindUpcomingDetails(feeTransaction: FeeTransaction) {
        nameText?.text = feeTransaction.transactionName
        installmentText?.text = String.format(
            Locale.getDefault(),
            getString(R.string.installment_number),
            feeTransaction.instalmentNumber
        )
        // The sheet is inflated anew on each tap, so views hidden here do not stay hidden when a
        // tutor later opens an unpaid instalment.
        dateText?.visibility = View.GONE
        amountText?.text =
            ShareHelper.getInstance().formatPrice(
                AppUtils.applyTax(
                    feeTransaction.discountedAmount,
                    feeTransaction.taxType,
                    feeTransaction.taxValue
                ).toString()
            )

        // The due date is converted from the same GMT pattern used for receipts.
        dueDateText?.text =
            DateFormatUtils.convertDateFromGmt(feeTransaction.dueDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateFormatUtils.dateFormat)
        if (!TextUtils.isEmpty(feeTransaction.remarks)) {
            notesText?.visibility = View.VISIBLE
            notesText?.text =
                String.format(
                    Locale.getDefault(),
                    "%s%s",
                    getString(R.string.notes_with_colon),
                    feeTransaction.remarks
                )
        } else
            notesText?.visibility = View.GONE
        editLayout?.visibility = View.GONE
        recordPaymentText?.visibility = View.GONE
        sendReminderText?.visibility = View.GONE
        // Reset to the plain label first so that only the ezEMIActive case below swaps it for the
        // full-fees label.
        payFeesText?.text = getString(R.string.pay_fees)
        // When ezEMIActive equals TriState.YES.value, the extra layout is shown and starts the
        // lead flow, while the main button still opens the normal pay screen.
        if (feeTransaction.ezEMIActive == AppHelper.TriState.YES.value) {
            payFeesText?.text = getString(R.string.pay_full_fees)
            payFeesEzLayout?.visibility = View.VISIBLE
            payFeesEzLayout?.setOnClickListener { _ ->
                onPayFullFeesClick(feeTransaction)
            }
        } else
            payFeesEzLayout?.visibility = View.GONE
        // Shown in both cases, since the unpaid layout's own starting visibility is not relied
        // upon.
        payFeesText?.visibility = View.VISIBLE
        payFeesText?.setOnClickListener { _ ->
            onPayFeesClick(feeTransaction)
        }
    }

    /**
     * Fills the unpaid sheet for a tutor with the student's name, a relative due date and the
     * edit, record-payment and reminder actions, and hides the pay button.
     */
    private fun bindUnpaidDetails(feeTransaction: FeeTransaction) {
        nameText?.text = feeTransaction.student.name
        installmentText?.text = String.format(
            Locale.getDefault(),
            getString(R.string.installment_name_number),
            feeTransaction.transactionName,
            feeTransaction.instalmentNumber
        )
        // The due date is parsed with the GMT dateFormat and shown relative to now at day
        // resolution, so a due date three days ahead reads like "in 3 days"; a ParseException from
        // a malformed date goes up to the click listener, which logs it and never shows the sheet.
        dateText?.text = DateUtils.getRelativeTimeSpanString(
            dateFormat?.parse(feeTransaction.dueDate)?.time!!,
            System.currentTimeMillis(),
            DateUtils.DAY_IN_MILLIS
        )
        amountText?.text = ShareHelper.getInstance().formatPrice(
            AppUtils.applyTax(
                feeTransaction.discountedAmount,
                feeTransaction.taxType,
                feeTransaction.taxValue
            ).toString()
        )
        dueDateText?.text =
            DateFormatUtils.convertDateFromGmt(feeTransaction.dueDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateFormatUtils.dateFormat)
        if (!TextUtils.isEmpty(feeTransaction.remarks)) {
            notesText?.visibility = View.VISIBLE
            notesText?.text = String.format(
                Locale.getDefault(), "%s%s", getString(R.string.notes_with_colon), feeTransaction.remarks
            )
        } else
            notesText?.visibility = View.GONE
        // The edit row and the view-record action both open the instalments screen for the same
        // userFeeId; they differ only in which sheet they dismiss.
        editLayout?.setOnClickListener { _ ->
            onEditInstalmentClick(feeTransaction)
        }
        recordPaymentText?.setOnClickListener { _ ->
            onRecordPaymentClick(feeTransaction)
        }
        sendReminderText?.setOnClickListener { _ ->
            onSendReminderClick(feeTransaction)
        }
        // Tutors record payments instead of paying, so the pay button is hidden.
        payFeesText?.visibility = View.GONE
    }

    /**
     * Used by showPaymentData to undo the visibility swap made by showEmptyState6.
     */
    private fun showList() {
        findCachedView(R.id.empty_view)?.visibility = View.GONE
        (findCachedView(R.id.rv_payements) as? ViewGroup)?.visibility = View.VISIBLE
    }

    /**
     * Only acts while the swipe spinner is running and turns it off; the !! throws if the swipe
     * layout cannot be found.
     */
    override fun showLoader() {
        if ((findCachedView(R.id.swipe_refresh_layout) as? SwipeRefreshLayout)?.isRefreshing!!) {
            (findCachedView(R.id.swipe_refresh_layout) as? SwipeRefreshLayout)?.isRefreshing = false

        }
    }

    /**
     * Turns the swipe spinner on only if it is not already running, which avoids setting the flag
     * again.
     */
    override fun showPlaceholder() {
        if (!(findCachedView(R.id.swipe_refresh_layout) as? SwipeRefreshLayout)?.isRefreshing!!) {
            (findCachedView(R.id.swipe_refresh_layout) as? SwipeRefreshLayout)?.isRefreshing = true
        }
    }

    /**
     * Needs a non-empty receiptUrl; with the write-storage permission it starts
     * DownloadPaymentReceiptService with the URL in a nested bundle, otherwise it calls setItems
     * with PERMISSION_DOWNLOAD_RECEIPT and the presenter's permission array.
     */
    private fun downloadReceipt(feeTransaction: FeeTransaction) {
        if (!TextUtils.isEmpty(feeTransaction.receiptUrl)) {
            if (isValid(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // The service gets the URL under param_download_url inside the bundle stored as
                // param_bundle, so both keys must match what the service reads.
                val intent = Intent(activity, DownloadPaymentReceiptService::class.java)
                val bundle = Bundle()
                bundle.putString("param_download_url", feeTransaction.receiptUrl)
                intent.putExtra("param_bundle", bundle)
                requireActivity().startService(intent)
                // The download runs in the service, so the user is only told to watch the
                // notification.
                showErrorCode(R.string.receipt_being_downloaded_check_notification)
            } else
                setItems(
                    PERMISSION_DOWNLOAD_RECEIPT, *presenter.getPermissionArrayFor(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
        } else {
            // No receipt URL means nothing to download, and the user only sees a message.
            showNameError(getString(R.string.receipt_not_available_currently))
        }
    }

    /**
     * Fetches the tab's data and then sets the permission flag to true; the !! on metaData and tab
     * throws if newInstance was given null meta data.
     */
    override fun onRetry() {
        presenter.fetchPaymentData(metaData?.userId!!, tab?.tabCategory!!)
        // bindViews calls onRetry only while getPermissionFlag() returns false.
        setPermissionFlag(true)
    }

    /**
     * Swaps the list for the empty view and picks its text by role: tutors get an add-payment
     * button, parents get a title with a blank subtitle, and everyone else gets a different title
     * with the subtitle hidden.
     */
    @SuppressLint("SetTextI18n")
    override fun showEmptyState6() {
        findCachedView(R.id.empty_view)?.visibility = View.VISIBLE
        (findCachedView(R.id.rv_payements) as? ViewGroup)?.visibility = View.GONE
        // The tutor branch is checked first, so a user for whom both role checks return true gets
        // the tutor content.
        if (presenter.isTutorUser()) {
            findCachedView(R.id.empty_view)!!.findViewById<TextView>(R.id.empty_title_text).text =
                getString(R.string.no_payment_records)
            findCachedView(R.id.empty_view)!!.findViewById<TextView>(R.id.empty_subtitle_text).text =
                getString(R.string.its_super_easy_and_convenient_manage_payments_online)
            findCachedView(R.id.empty_view)!!.findViewById<TextView>(Id.empty_button).visibility = View.VISIBLE
            findCachedView(R.id.empty_view)!!.findViewById<TextView>(Id.empty_button).text =
                getString(R.string.add_payment_record)
            // A tap anywhere on the empty view only logs an analytics event, while the button
            // itself starts the add-record flow.
            findCachedView(R.id.empty_view)!!.setOnClickListener { _ ->
                onNewRecordClick()
            }
            findCachedView(R.id.empty_view)!!.findViewById<TextView>(Id.empty_button).setOnClickListener { _ ->
                onEmptyAddPaymentClick()
            }
        } else if (presenter.isParentUser()) {
            // The button is hidden here because it may have been shown by an earlier tutor call on
            // the same view.
            findCachedView(R.id.empty_view)!!.findViewById<TextView>(R.id.empty_title_text).text =
                getString(R.string.no_payment_records)
            findCachedView(R.id.empty_view)!!.findViewById<TextView>(R.id.empty_subtitle_text).text = ""
            findCachedView(R.id.empty_view)!!.findViewById<TextView>(Id.empty_button).visibility = View.GONE
        } else {
            findCachedView(R.id.empty_view)!!.findViewById<TextView>(R.id.empty_title_text).text =
                getString(R.string.you_dont_have_any_transactions_to_show)
            findCachedView(R.id.empty_view)!!.findViewById<TextView>(Id.empty_button).visibility = View.GONE
            findCachedView(R.id.empty_view)!!.findViewById<TextView>(R.id.empty_subtitle_text).visibility = View.GONE
        }
    }

    /**
     * Must run before the presenter is used; onCreateView calls it before inflating so every later
     * callback finds the presenter injected and attached.
     */
    fun injectDependencies() {
        getAppComponent().injectStudentPaymentsFragment(this)
        presenter.attachPresenter(this)
    }

    /**
     * Injection happens here rather than in onCreate, which keeps attach paired with the detach in
     * onDestroyView each time the view is rebuilt.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        injectDependencies()
        return inflater.inflate(R.layout.fragment_student_payments, container, false)
    }

    /**
     * The presenter is detached and the cache emptied together, so nothing keeps pointing at the
     * old views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
        viewCache.clear()
    }

    /**
     * Reports the event with the profile's userId, or -1 when there is no meta data.
     */
    private fun onNewRecordClick() {
        trackEvent("Profile_Payment_NewRecord_Click")
    }

    /**
     * A logged-in user for whom isRetryAllowed returns true opens FeeRecordActivity for a result;
     * a logged-in user without it gets the upgrade sheet; anyone not logged in gets the
     * faculty-access message.
     */
    private fun onEmptyAddPaymentClick() {
        if (presenter.isLoggedIn()) {
            if (presenter.isRetryAllowed())
                startActivityForResult(Intent(activity, FeeRecordActivity::class.java), REQUEST_FEE_RECORD)
            else
                UpgradeProTutorFragment().show(childFragmentManager, UpgradeProTutorFragment.TAG)
        } else {
            showTabIndex(R.string.faculty_access_error)
        }
    }

    /**
     * Sends an analytics event with an empty attribute map, downloads the receipt for any role,
     * and then closes the paid sheet.
     */
    private fun onDownloadReceiptClick(feeTransaction: FeeTransaction) {
        ProfileAnalytics.fireWebEngage(
            "Profile_Course Receipt",
            HashMap(),
            requireContext()
        )
        if (presenter.isTutorUser())
            downloadReceipt(feeTransaction)
        else {
            downloadReceipt(feeTransaction)
        }
        paidSheet?.dismiss()
    }

    /**
     * Sends only the fee record id, taken from the transaction's userFeeId, because the
     * instalments screen gets nothing else about the record.
     */
    private fun onViewRecordClick(feeTransaction: FeeTransaction) {
        val feeRecord = FeeRecord()
        feeRecord.id = feeTransaction.userFeeId
        val intent = Intent(activity, PaymentsInstallmentsActivity::class.java)
        intent.putExtra("param_fee_record", feeRecord)
        startActivityForResult(intent, REQUEST_INSTALMENTS)
        paidSheet?.dismiss()
    }

    /**
     * The sheet is closed before the check, so an inactive instalment shows its message with the
     * sheet already gone.
     */
    private fun onPayFullFeesClick(feeTransaction: FeeTransaction) {
        unpaidSheet?.dismiss()
        // Only instalments whose isActive equals TriState.YES.value reach createLead, with the
        // transaction id.
        if (feeTransaction.isActive == AppHelper.TriState.YES.value)
            presenter.createLead(feeTransaction.id)
        else
            showNameError(getString(R.string.you_can_pay_fees_active_instalments_only))
    }

    /**
     * An active instalment opens PayFeeActivity with a one-item list under PARAM_TRANSACTIONS; an
     * inactive one only shows a message.
     */
    private fun onPayFeesClick(feeTransaction: FeeTransaction) {
        if (feeTransaction.isActive == AppHelper.TriState.YES.value) {
            val intent = Intent(activity, PayFeeActivity::class.java)
            intent.putParcelableArrayListExtra(
                "PARAM_TRANSACTIONS",
                arrayListOf(feeTransaction)
            )
            startActivityForResult(intent, REQUEST_PAY_FEE)
        } else
            showTabIndex(R.string.you_can_pay_fees_active_instalments_only)
        unpaidSheet?.dismiss()
    }

    /**
     * Same hand-off as onViewRecordClick, but from the unpaid sheet, which it then closes.
     */
    private fun onEditInstalmentClick(feeTransaction: FeeTransaction) {
        val feeRecord = FeeRecord()
        feeRecord.id = feeTransaction.userFeeId
        val intent = Intent(activity, PaymentsInstallmentsActivity::class.java)
        intent.putExtra("param_fee_record", feeRecord)
        startActivityForResult(intent, REQUEST_INSTALMENTS)
        unpaidSheet?.dismiss()
    }

    /**
     * The whole transaction goes to RecordPaymentActivity as param_fee_transaction, and only when
     * it is active.
     */
    private fun onRecordPaymentClick(feeTransaction: FeeTransaction) {
        if (feeTransaction.isActive == AppHelper.TriState.YES.value) {
            val intent = Intent(activity, RecordPaymentActivity::class.java)
            intent.putExtra("param_fee_transaction", feeTransaction)
            startActivityForResult(intent, REQUEST_RECORD_PAYMENT)
        } else
            showTabIndex(R.string.make_instalment_active_first)
        unpaidSheet?.dismiss()
    }

    /**
     * Passes the record id, the instalment id and the presenter's current attempt count.
     */
    private fun onSendReminderClick(feeTransaction: FeeTransaction) {
        if (feeTransaction.isActive == AppHelper.TriState.YES.value) {
            presenter.sendReminder(feeTransaction.userFeeId, feeTransaction.id, presenter.getAttemptCount())
        } else
            showTabIndex(R.string.make_instalment_active_first)
        unpaidSheet?.dismiss()
    }

    /**
     * Called once the root view exists; it builds the GMT parser, the adapter with its two
     * listeners, and the list and refresh wiring, then may fetch.
     */
    override fun bindViews(view: View) {
        // The trailing Z is a quoted literal, so the pattern reads no zone; the time zone set on
        // the next line makes these timestamps parse as GMT instead of the device's zone.
        dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        dateFormat?.timeZone = TimeZone.getTimeZone("GMT")
        listAdapter = PaymentsAdapter()
        // Paid instalments use the paid sheet; unpaid ones use the unpaid sheet for a tutor and
        // the upcoming layout of the same sheet otherwise, so isTutorUser decides which binder fills
        // the shared fields.
        listAdapter?.instalmentListener = (object : PaymentsAdapter.OnInstalmentClickListener {
            // Each tap creates its sheet, binds the instalment into it and then shows it, in that
            // order, because the binders write through the fields the create call has just set.
            override fun onInstalmentClick(feeTransaction: FeeTransaction) {
                try {
                    if (feeTransaction.isPaid == AppHelper.TriState.YES.value) {
                        createPaidSheet()
                        bindPaidDetails(feeTransaction)
                        paidSheet?.show()
                    } else if (presenter.isTutorUser()) {
                        createUnpaidSheet()
                        bindUnpaidDetails(feeTransaction)
                        unpaidSheet?.show()
                    } else {
                        createUnpaidSheet()
                        bindUpcomingDetails(feeTransaction)
                        unpaidSheet?.show()
                    }
                } catch (e: ParseException) {
                    // Only parse failures are caught, so the sheet stays closed and the tap has no
                    // visible effect.
                    e.printStackTrace()
                }
            }
        })
        listAdapter?.viewMoreListener = (object : PaymentsAdapter.OnViewMoreClickListener {
            // Opens the full listing for one group of instalments; its result is handled with the
            // others in onActivityResult.
            override fun onViewMoreClick(type: Int, title: String, instalments: ArrayList<FeeTransaction>) {
                startActivityForResult(
                    PaymentsListingActivity.getIntent(requireContext(), type, title, instalments),
                    REQUEST_PAYMENTS_LISTING
                )
            }
        })
        (findCachedView(R.id.rv_payements) as RecyclerView).adapter = listAdapter
        (findCachedView(R.id.rv_payements) as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (findCachedView(R.id.swipe_refresh_layout) as SwipeRefreshLayout).setOnRefreshListener { onRefresh() }
        // The first bind of a new instance does not fetch here, and once the flag has been set to
        // true later binds skip the fetch as well.
        if (initialized) {
            if (!getPermissionFlag()) {
                onRetry()
            }
        }
    }

    /**
     * Swipe-to-refresh runs the same fetch as onRetry without touching the permission flag.
     */
    private fun onRefresh() {
        presenter.fetchPaymentData(metaData?.userId!!, tab?.tabCategory!!)
    }

    /**
     * The action name is sent under the ACTION key together with the profile's userId.
     */
    private fun trackEvent(event: String) {
        val userId: Int = metaData?.userId ?: -1
        val map = HashMap<String, Any>()
        map["ACTION"] = event
        ProfileAnalytics.trackUserProfile(requireContext(), map, userId)
    }

    /**
     * Any missing group becomes an empty list, so the adapter always gets three non-null lists,
     * while the summary may still be null.
     */
    override fun showPaymentData(responseData: PaymentsResponseModel.Data.ResponseData?) {
        showList()
        listAdapter?.updateData(
            responseData?.summary,
            responseData?.instalmentData?.dueInstalments ?: arrayListOf(),
            responseData?.instalmentData?.upcomingInstalments ?: arrayListOf(),
            responseData?.instalmentData?.paidInstalments ?: arrayListOf()
        )
    }

    /**
     * Inflated without a parent because the dialog supplies the container through setContentView.
     */
    private fun createPaidSheet() {
        paidSheet = BottomSheetDialog(requireContext())
        @SuppressLint("InflateParams") val sheetView =
            layoutInflater.inflate(R.layout.layout_bottom_sheet_paid_details, null)
        nameText = sheetView.findViewById(Id.tv_name)
        installmentText = sheetView.findViewById(R.id.tv_installment)
        paymentModeText = sheetView.findViewById(R.id.tv_payment_mode)
        amountText = sheetView.findViewById(R.id.tv_amount)
        receiptDateText = sheetView.findViewById(R.id.tv_receipt_date)
        notesText = sheetView.findViewById(R.id.tv_notes)
        downloadReceiptText = sheetView.findViewById(R.id.tv_download_receipt)
        viewRecordText = sheetView.findViewById(R.id.tv_view_record)
        // The sheet is not shown here; the click listener calls show after binding.
        paidSheet?.setContentView(sheetView)
    }

    /**
     * Sets every unpaid field, including the edit, record, reminder and pay views that the
     * upcoming and unpaid binders hide or wire.
     */
    private fun createUnpaidSheet() {
        unpaidSheet = BottomSheetDialog(requireContext())
        @SuppressLint("InflateParams") val sheetView =
            layoutInflater.inflate(R.layout.layout_bottom_sheet_unpaid_upcoming_details, null)
        nameText = sheetView.findViewById(Id.tv_name)
        editLayout = sheetView.findViewById(Id.ll_edit)
        installmentText = sheetView.findViewById(R.id.tv_installment)
        dateText = sheetView.findViewById(Id.tv_date)
        amountText = sheetView.findViewById(R.id.tv_amount)
        dueDateText = sheetView.findViewById(R.id.tv_due_date)
        notesText = sheetView.findViewById(R.id.tv_notes)
        recordPaymentText = sheetView.findViewById(R.id.tv_record_payment)
        sendReminderText = sheetView.findViewById(R.id.tv_send_reminder)
        payFeesText = sheetView.findViewById(R.id.tv_pay_fees)
        payFeesEzLayout = sheetView.findViewById(R.id.ll_pay_fees_with_ez_cred)
        unpaidSheet?.setContentView(sheetView)
    }

    /**
     * Any of the five request codes refetches no matter what the result code is, so a cancelled
     * screen still reloads; other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_PAY_FEE,
            REQUEST_FEE_RECORD,
            REQUEST_PAYMENTS_LISTING,
            REQUEST_RECORD_PAYMENT,
            REQUEST_INSTALMENTS ->
                presenter.fetchPaymentData(metaData?.userId!!, tab?.tabCategory!!)
        }
    }

    /**
     * The request codes must stay distinct from one another, because onActivityResult decides
     * whether to refetch by matching them.
     */
    companion object {
        /**
         * Sent through setItems when the storage permission is missing; it is not among the codes
         * handled in onActivityResult.
         */
        private const val PERMISSION_DOWNLOAD_RECEIPT = 3
        private const val REQUEST_PAY_FEE = 776
        private const val REQUEST_FEE_RECORD = 991
        private const val REQUEST_PAYMENTS_LISTING = 1234
        private const val REQUEST_RECORD_PAYMENT = 4521
        private const val REQUEST_INSTALMENTS = 13222

        /**
         * Both must be present, as fetches read the meta data's userId and the tab's tabCategory
         * with !!; the one caller, UserProfileFragment.showTabs, passes the profile's meta data.
         */
        fun newInstance(metaData: MetaData?, tab: Tab): StudentPaymentsFragment {
            val bundle = Bundle().apply {
                putParcelable(BaseProfileTabFragment.metaDataKey, metaData)
                putParcelable(BaseProfileTabFragment.tabKey, tab)
            }
            return StudentPaymentsFragment().apply { arguments = bundle }
        }
    }
}
