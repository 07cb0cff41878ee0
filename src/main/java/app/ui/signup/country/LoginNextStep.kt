/*
 * Outcomes of a login request: return to OTP entry or open home.
 */
package app.ui.signup.country

enum class LoginNextStep {
    OPEN_OTP,
    OPEN_HOME
}
