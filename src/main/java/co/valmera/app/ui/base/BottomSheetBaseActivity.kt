/*
 * onCreate injects, builds the view model and SignUpSheetHost, then shows the sheet for the
 * deeplink, and the sheet's two callbacks go straight to host. host is set before the sheet is
 * shown, so the callbacks find it ready.
 */
package co.valmera.app.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.signup.picker.SignUpBottomSheet
import app.signup.picker.SignUpSheetHost
import app.ui.base.BottomSheetBaseViewModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel

/**
 * Shows the sign-up sheet a deeplink (DEEPLINK_MODEL) asks for over a see-through screen; closing the
 * sheet ends the screen (SignUpSheetHost).
 */
open class BottomSheetBaseActivity : BaseActivity(), SignUpBottomSheet.SignUpSheetCallbacks {

    lateinit var viewModel: BottomSheetBaseViewModel
    private lateinit var host: SignUpSheetHost

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject has to run before the ViewModelProvider line, because that line reads
        // viewModelFactory, which inject fills; a subclass that overrides inject keeps this order.
        inject()
        viewModel = ViewModelProvider(this, viewModelFactory)[BottomSheetBaseViewModel::class.java]
        host = SignUpSheetHost(this, viewModel)
        val deeplinkModel = intent.getParcelableExtra<DeeplinkModel>("DEEPLINK_MODEL")
        if (deeplinkModel == null) {
            finish()
            return
        }
        // On recreation the fragment manager restores the sheet by itself, so the sheet is shown
        // only on a fresh start; showing it again would add a second sheet.
        if (savedInstanceState == null) SignUpBottomSheet.newInstance(deeplinkModel).show(supportFragmentManager, "SIGN_UP_SHEET")
    }

    /** Fills the injected fields (viewModelFactory) from the activity component. */
    open fun inject() {
        activityComponent.injectBaseActivity(this)
    }

    override fun onCloseClicked() = host.onCloseClicked()

    override fun onOtpVerificationNeeded(contactNo: String, otpToken: String?, sessionId: Long) =
        host.onOtpVerificationNeeded(contactNo, otpToken, sessionId)
}
