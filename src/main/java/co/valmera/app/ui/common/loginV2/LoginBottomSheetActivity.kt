package co.valmera.app.ui.common.loginV2

import co.valmera.app.ui.base.BottomSheetBaseActivity

/** The guest sign-up prompt (deeplink UTIL_LOGIN_REGISTRATION). */
class LoginBottomSheetActivity : BottomSheetBaseActivity() {
    override fun inject() {
        activityComponent.injectLoginBottomSheetActivity(this)
    }
}
