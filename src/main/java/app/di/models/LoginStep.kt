package app.di.models

/** A step of the login screen (credentials, OTP) that the host can dismiss on back. */
interface LoginStep {
    fun onDismissLogin()
}
