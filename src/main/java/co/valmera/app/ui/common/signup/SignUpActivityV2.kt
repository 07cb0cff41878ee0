package co.valmera.app.ui.common.signup

import android.os.Bundle
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity

/** The second sign-up screen: the sign-up form, injected with the base members only. */
class SignUpActivityV2 : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        activityComponent.injectSignUpActivityV2(this)
    }
}
