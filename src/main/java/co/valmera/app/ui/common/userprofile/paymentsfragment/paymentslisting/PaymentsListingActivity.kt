/*
 * Lists the instalments handed over in the intent, built by getIntent, for one instalment type.
 * Tapping an active instalment sends a fee reminder through the presenter. The list is filled once
 * from the extra and not reloaded here. When the presenter delivers payment data, the screen only
 * sets RESULT_OK, so the caller knows to refresh.
 */
package co.valmera.app.ui.common.userprofile.paymentsfragment.paymentslisting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.userprofile.payments.PaymentsPresenter
import app.injection.userprofile.payments.PaymentsView
import app.injection.userprofile.payments.listing.InstallmentAdapter
import app.util.AppHelper
import co.valmera.app.R
import co.valmera.app.data.model.payments.transactions.FeeTransaction
import co.valmera.app.data.model.studentprofile.payments.PaymentsResponseModel
import co.valmera.app.ui.base.BaseActivity

/**
 * All instalments of one kind (EXTRA_TYPE, titled EXTRA_TITLE) from the payments tab; tapping an
 * active one sends its fee reminder.
 */
class PaymentsListingActivity : BaseActivity(), PaymentsView {

    @JvmField var presenter: PaymentsPresenter<PaymentsView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payments_listing)
        activityComponent.injectPaymentsListingActivity(this)
        presenter!!.attachPresenter(this)
        findViewById<TextView>(R.id.tv_title)!!.text = intent.getStringExtra(EXTRA_TITLE)
        // A missing type extra gives -1 to the adapter.
        val adapter = InstallmentAdapter(intent.getIntExtra(EXTRA_TYPE, -1))
        adapter.setListener(object : InstallmentAdapter.InstalmentClickListener {
            override fun onInstalmentSelected(feeTransaction: FeeTransaction) {
                // Only instalments whose isActive equals the YES tri-state value react; other taps
                // do nothing.
                if (feeTransaction.isActive == AppHelper.TriState.YES.value) {
                    // The attempt count is read from the presenter at tap time and sent with the
                    // fee and transaction ids.
                    presenter!!.sendReminder(feeTransaction.userFeeId, feeTransaction.id, presenter!!.getAttemptCount())
                }
            }
        })
        // A missing extra leaves the list empty; items are added before the adapter is attached,
        // so the first layout shows them with no change notification.
        intent.getParcelableArrayListExtra<FeeTransaction>(EXTRA_INSTALMENTS)?.let { adapter.instalments.addAll(it) }
        val list = findViewById<RecyclerView>(R.id.rv_instalments)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }

    /**
     * Falls back to the base activity's empty state.
     */
    override fun showEmptyState6() {
        showEmptyState()
    }

    override fun showPaymentData(responseData: PaymentsResponseModel.Data.ResponseData?) {
        setResult(RESULT_OK)
    }

    companion object {
        const val EXTRA_TYPE = "EXTRA_TYPE"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_INSTALMENTS = "EXTRA_INSTALMENTS"

        /**
         * JvmStatic lets Java callers write PaymentsListingActivity.getIntent(...) without going
         * through Companion.
         */
        @JvmStatic
        fun getIntent(context: Context, type: Int, title: String, instalments: ArrayList<FeeTransaction>): Intent =
            Intent(context, PaymentsListingActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_TITLE, title)
                .putParcelableArrayListExtra(EXTRA_INSTALMENTS, instalments)
    }
}
