/*
 * Shows a non-dismissible bottom sheet with terms text fetched by TermsViewModel and two actions:
 * cancel only closes the sheet, while update closes it and calls onTermsAccepted on the callback
 * given to the constructor. The view model and its fetch start in onCreateView. The observer
 * follows the view lifecycle and maps loading, error and success to a progress dialog, a toast or
 * bound text. The no-argument constructor leaves the factory and callback unset, which onCreate
 * detects.
 */
package app.ui.editprofile.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.editprofile.di.OtpSheetCallback
import app.editprofile.model.TermsViewModel
import app.ui.base.BaseDialogFragment
import app.ui.base.Resource
import app.ui.base.ResourceStatus
import app.ui.base.ViewModelFactory
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel
import co.valmera.app.data.model.editProfile.TermsAndConditionResponseModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.TermsConditionBottomSheetBinding

class TermsBottomSheet() : BaseDialogFragment() {

    private lateinit var vmFactory: ViewModelFactory
    private lateinit var bottomSheetCallback: OtpSheetCallback

    /**
     * Sets the factory used in onCreateView and the callback used in onCallbackClick; the
     * no-argument constructor sets neither.
     */
    constructor(
        vmFactory: ViewModelFactory,
        bottomSheetCallback: OtpSheetCallback
    ) : this() {
        this.vmFactory = vmFactory
        this.bottomSheetCallback = bottomSheetCallback
    }

    companion object {
    }

    /**
     * Emptied by clearViews when the view is destroyed.
     */
    private val views2 = mutableMapOf<Int, View>()

    private lateinit var tcBinding: TermsConditionBottomSheetBinding
    private lateinit var viewModel: TermsViewModel

    /**
     * Recreated by the system (rotation, process restore) without its view model factory and
     * callback: the sheet closes instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyleSheet)
        if (!::bottomSheetCallback.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancelling, outside-touch dismissal and dragging are all switched off, so the sheet
        // closes only through the two buttons or the back key handled by onBackKey.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setCancelable(false)
        dialog.setOnKeyListener { _, keyCode, _ -> onBackKey(keyCode) }
        dialog.setCanceledOnTouchOutside(false)
        val sheet = dialog.behavior
        sheet.setDraggable(false)
        sheet.setState(3)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        tcBinding = TermsConditionBottomSheetBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this, vmFactory)[TermsViewModel::class.java]
        setupClickListeners()
        observeTerms()
        return tcBinding.root
    }

    private fun setupClickListeners() {
        // The fetch starts here, so each new view triggers a fresh request, and its loading state
        // shows the progress dialog.
        viewModel.fetchTerms()
        tcBinding.tvCancel.setOnClickListener(::onCloseClick)
        tcBinding.tvUpdate.setOnClickListener(::onCallbackClick)
    }

    private fun observeTerms() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed, and the last
        // stored state is delivered again to a newly created view.
        viewModel.getTermsLiveData().observe(viewLifecycleOwner) { resource ->
            handleTermsState(resource)
        }
    }

    private fun handleTermsState(resource: Resource<TermsAndConditionResponseModel>) {
        when (resource.status) {
            ResourceStatus.LOADING -> showProgressDialog()
            ResourceStatus.ERROR -> {
                dismissProgressDialog()
                // Falls back to the generic string when the error or its message is null.
                showToast(resource.error?.message ?: getString(R.string.something_went_wrong))
            }

            ResourceStatus.SUCCESS -> {
                dismissProgressDialog()
                // The response wraps a CardResponseModel in its data field; a null anywhere on
                // that path leaves the inflated layout text unchanged.
                bindTermsData(resource.data?.data)
            }

            else -> {}
        }
    }

    private fun bindTermsData(model: CardResponseModel?) {
        if (model == null) return
        tcBinding.run {
            tvHeading.text = model.heading
            tvSubHeading.text = model.subHeading
            tvDesc.text = model.description
            // emblem1 labels the cancel button and emblem2 the update button. Each is applied only
            // when present, with its color passed along with the hex of color_3C4852.
            model.emblem1?.let {
                tvCancel.text = it.text
                ViewUtils.setTextColorSafe(
                    tvCancel,
                    it.color, ViewUtils.colorToHex(requireContext(), R.color.color_3C4852)
                )
            }
            model.emblem2?.let {
                tvUpdate.text = it.text
                ViewUtils.setTextColorSafe(
                    tvUpdate,
                    it.color, ViewUtils.colorToHex(requireContext(), R.color.color_3C4852)
                )
            }
        }
    }



    private fun onCloseClick(view: View) {
        closeSheet()
    }

    private fun onCallbackClick(view: View) {
        closeSheet()
        // The sheet is dismissed before onTermsAccepted runs, so the callback acts after the close
        // is requested.
        bottomSheetCallback.onTermsAccepted()
    }



    private fun closeSheet() {
        dismiss()
    }

    private fun onBackKey(keyCode: Int): Boolean {
        // Returning true consumes the back key, which closes the sheet because cancelling is
        // disabled; other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeSheet()
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun clearViews() {
        views2.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
