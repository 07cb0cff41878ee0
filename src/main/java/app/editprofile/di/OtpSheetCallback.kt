package app.editprofile.di

/**
 * Told by the OTP and bank terms sheets when the phone or e-mail is verified or the terms are
 * accepted; each of these by default resumes the edit that needed it.
 */
interface OtpSheetCallback {
    fun onPhoneVerified() = retryPendingEdit()
    fun onEmailVerified() = retryPendingEdit()
    fun onTermsAccepted() = retryPendingEdit()
    fun retryPendingEdit()
}
