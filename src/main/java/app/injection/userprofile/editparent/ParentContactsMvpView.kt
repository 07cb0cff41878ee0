/*
 * View side of the parent-contact screen, which supplies a country code and closes when a save
 * succeeds.
 */
package app.injection.userprofile.editparent

import app.ui.base.SessionView

interface ParentContactsMvpView : SessionView {
    val countryCode:String?
    fun closeScreen()
}
