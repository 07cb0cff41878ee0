/*
 * Shows an installment alert in a bottom sheet with an icon, heading, text, an optional secondary
 * deeplink button, a main button and a close button. The alert and listener arrive through the
 * secondary constructor, which Factory.newInstance calls. The no-argument constructor leaves them
 * unset, and onCreate then dismisses the sheet. onViewCreated fills the views from the alert. In
 * alert state 3 the main button opens the button model's deeplink; in other states it reports the
 * purchase amount to the listener. The close button tells the listener, then dismisses.
 */
package app.videostore.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import app.ui.binding.LayoutInfoWithButtonBottomsheetBinding
import app.util.DeeplinkRouter
import app.util.ViewUtils
import androidx.core.content.ContextCompat
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.GetOverviewModel

class InstallmentAlertSheet() : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    /**
     * Set only by the secondary constructor, and read by populateViews and the click handlers.
     */
    private lateinit var installmentAlert : GetOverviewModel.InstallmentAlert
    /**
     * Receives purchase and close events; onCreate checks whether it is initialized to tell if the
     * sheet was built with its arguments.
     */
    private lateinit var closeListener : OnBottomSheetCloseListener

    constructor(
        installmentAlert : GetOverviewModel.InstallmentAlert,
        closeListener : OnBottomSheetCloseListener) : this() {
        this.installmentAlert = installmentAlert
        this.closeListener = closeListener
    }

    /**
     * Assigned in onCreateView, so populateViews must run afterwards, as it does from
     * onViewCreated.
     */
    private lateinit var binding : LayoutInfoWithButtonBottomsheetBinding

    companion object Factory {
        /**
         * Forwards both arguments to the secondary constructor.
         */
        fun newInstance(
            installmentAlert : GetOverviewModel.InstallmentAlert,
            closeListener : OnBottomSheetCloseListener
        ) = InstallmentAlertSheet(installmentAlert, closeListener)
    }

    /**
     * Implemented by the host to react to the sheet's purchase and close buttons.
     */
    interface OnBottomSheetCloseListener {
        fun onCloseSheet()

        /**
         * Receives the alert's purchaseAmount converted with toLong.
         */
        fun onInstallmentPurchase(price : Long)
    }

    /**
     * Recreated by the system (rotation, process restore) without its alert and listener: the
     * course overview shows a new sheet, so this one closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::closeListener.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutInfoWithButtonBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
     }

    private fun populateViews() {
        // The icon view shows only for a non-empty icon string, and the drawable resource is
        // passed to loadImageWithDrawable as the fallback image.
        binding.installmentStatusIcon.visibility = installmentAlert.icon.isNotEmpty().visibilityFromBoolean()
        if (installmentAlert.icon.isNotEmpty()) {
            ViewUtils.loadImageWithDrawable(
                binding.installmentStatusIcon,
                installmentAlert.icon,
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_payment_installments_icon
                )
            )
        }

        binding.tvInstallmentTitle.text = installmentAlert.heading
        binding.tvInstallmentDescription.text = installmentAlert.text

        // The secondary button shows only when a button model exists outside state 3, because in
        // state 3 the main button takes over that model's text and deeplink.
        if (installmentAlert.buttonModel != null && installmentAlert.alertState != 3) {
            binding.tvViewInstallments.visibility = View.VISIBLE
            binding.tvViewInstallments.text = installmentAlert.buttonModel?.text
            binding.tvViewInstallments.setOnClickListener {
                handleDeeplinkClick(it)
            }
        } else {
            binding.tvViewInstallments.visibility = View.GONE
        }

        // In alert state 3 the main button shows the button model's text and opens its deeplink
        if (installmentAlert.alertState != 3) {
            binding.installmentButton.text = installmentAlert.purchaseText
        } else {
            binding.installmentButton.text = installmentAlert.buttonModel?.text
        }

        binding.installmentButton.setOnClickListener {
            handlePurchaseClick(it)
        }
        binding.closeButton.setOnClickListener {
            handleCloseClick(it)
        }
    }

    private fun handleDeeplinkClick(view : View) {
        // Does nothing when the button model or its deeplink is null.
        installmentAlert.buttonModel?.deeplink?.let {
            DeeplinkRouter.handleDeeplink(requireContext(), it, null)
        }
    }

    /**
     * State 3 opens the deeplink; any other state reports the purchase amount.
     */
    private fun handlePurchaseClick(view : View) {
        if (installmentAlert.alertState == 3) {
            installmentAlert.buttonModel?.deeplink?.let {
                DeeplinkRouter.handleDeeplink(requireContext(), it, null)
            }
        }else {
            // A null purchaseAmount makes the click do nothing.
            installmentAlert.purchaseAmount?.let {
                closeListener.onInstallmentPurchase(it.toLong())
            }
        }
    }
    /**
     * The listener is told before dismiss, while the sheet is still attached.
     */
    private fun handleCloseClick(view : View) {
        closeListener.onCloseSheet()
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
