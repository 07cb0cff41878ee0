package app.di.models

import co.valmera.app.ui.common.loginV2.RegistrationData

/**
 * Outcome of an OTP login: signed in with a token, registration still needed, or a server error code.
 */
sealed class LoginResult {
    class LoggedIn(val token: String?) : LoginResult()
    class RegistrationRequired(val registrationData: RegistrationData) : LoginResult()
    class ErrorCodeState(val errorCode: Int) : LoginResult()
}
