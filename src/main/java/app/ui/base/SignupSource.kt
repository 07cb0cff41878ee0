/*
 * Signup origins, each carrying a lowercase alias string; SIGNUP is the only entry.
 */
package app.ui.base

enum class SignupSource(val alias: String) {
    SIGNUP("signup");
}
