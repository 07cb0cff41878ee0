package app.inject.payactivity

import android.text.TextUtils

/**
 * Accepts exactly ten digits with no country code, as CheckUserPresenter.isValidMobile does.
 */
fun isValidMobile(mob: String?): Boolean = mob != null && mob.length == 10 && TextUtils.isDigitsOnly(mob)
