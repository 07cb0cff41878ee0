/*
 * Shows a bottom sheet with up to two call-to-action rows and a close button, all described by a
 * parcelable CallHelpModel. The model travels through the fragment arguments: newInstance stores
 * it under PARAM_DATA, and onViewCreated reads it back before bindData fills texts, icons and
 * backgrounds and setClickListeners wires the rows. Tapping a row hands that row's deeplink to the
 * listener set through setListener, and the sheet itself does not navigate or dismiss. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package app.dashboard.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.inject.payactivity.visibilityFromBoolean
import app.ui.binding.CallHelpBottomSheetBinding
import app.util.ViewUtils
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.tabs.CallHelpModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CallHelpBottomSheet : BottomSheetDialogFragment() {

    private var callHelp: CallHelpModel? = null

    private var _binding: CallHelpBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    private fun onCta1Clicked(view: View) {
        // Nothing happens when the model, the first CTA, its deeplink or the listener is null, and
        // the sheet stays open either way.
        callHelp?.cta1?.deeplink?.let {
            listener?.onDeeplinkClicked(it)
        }
    }

    private fun onCta2Clicked(view: View) {
        callHelp?.cta2?.deeplink?.let {
            listener?.onDeeplinkClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        this.dismiss()
    }

    /**
     * Held only in this instance and not in the arguments, so a fragment recreated from saved
     * state has no listener until setListener is called again.
     */
    private var listener: CallHelpListener? = null

    fun setListener(listener: CallHelpListener?) {
        this.listener = listener
    }

    interface CallHelpListener {
        fun onDeeplinkClicked(data: DeeplinkModel)
    }

    private fun bindData() {
        binding.titleText.text = callHelp?.title
        binding.subtitle.text = callHelp?.subtitle
        binding.tvShareWhatsapp.text = callHelp?.cta2?.text
        binding.tvCallNow.text = callHelp?.cta1?.text
        ViewUtils.loadUserAvatarWithFallback(binding.callNowImage, callHelp?.cta1?.icon, null)
        ViewUtils.loadUserAvatarWithFallback(binding.whatsapp, callHelp?.cta2?.icon, null)
        ViewUtils.loadBackgroundImage(binding.llCallHelp, callHelp?.cta1?.bgImage)
        ViewUtils.loadBackgroundImage(binding.llShareWhatsapp, callHelp?.cta2?.bgImage)
        ViewUtils.loadBackgroundImage(binding.cardView, callHelp?.bgImage)

        // Each row's visibility follows whether its CTA is present, so a row with no CTA is not
        // meant to be tapped.
        binding.llCallHelp.visibility = (callHelp?.cta1 != null).visibilityFromBoolean()
        binding.llShareWhatsapp.visibility = (callHelp?.cta2 != null).visibilityFromBoolean()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CallHelpBottomSheetBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; any later use of binding would
        // throw.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The key must match the one written in newInstance; with no arguments callHelp stays
            // null and bindData sets every text to null.
            callHelp = it.getParcelable<CallHelpModel>("PARAM_DATA")
        }

        bindData()
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.closeButton.setOnClickListener{ onCloseClicked(it)}
        binding.llCallHelp.setOnClickListener { onCta1Clicked(it)}
        binding.llShareWhatsapp.setOnClickListener { onCta2Clicked(it) }
    }

    companion object {
        /**
         * Stores the model in the arguments, where the framework keeps it if the fragment is
         * recreated.
         */
        fun newInstance(callHelp: CallHelpModel): CallHelpBottomSheet {
            return CallHelpBottomSheet().apply {
                arguments = Bundle().apply { putParcelable("PARAM_DATA", callHelp) }
            }
        }
    }
}
