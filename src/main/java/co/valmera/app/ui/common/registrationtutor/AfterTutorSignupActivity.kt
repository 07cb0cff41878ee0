package co.valmera.app.ui.common.registrationtutor

import co.valmera.app.ui.common.signupType.SignUpTypeActivity

/** The demo booking shown to a tutor after sign-up; the same form, injected as this screen. */
class AfterTutorSignupActivity : SignUpTypeActivity() {
    override fun inject() = activityComponent.injectAfterTutorSignupActivity(this)
}
