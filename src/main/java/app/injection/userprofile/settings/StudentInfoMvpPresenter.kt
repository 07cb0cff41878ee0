/*
 * Contract for the student info presenter, covering profile tab loading, parent removal and the
 * locally stored name, bio and debug setting.
 */
package app.injection.userprofile.settings

import app.ui.base.PresenterView

interface StudentInfoMvpPresenter<V : StudentInfoView> : PresenterView<V> {
    fun isTabsOpen(): Boolean
    fun deleteParent(studentId: Int, parentId: Int)
    fun updateBio(bio:String)
    fun fetchTabs(userId: Int, tabId: Int)
    fun updateName(name:String)
    fun updateSetting(debugSetting:Boolean)
}
