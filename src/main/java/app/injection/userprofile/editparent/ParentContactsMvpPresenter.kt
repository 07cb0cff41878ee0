/*
 * Contract for a presenter that adds a parent contact or edits an existing profile from a name,
 * mobile and email.
 */
package app.injection.userprofile.editparent

import app.ui.base.PresenterView

interface ParentContactsMvpPresenter<V : ParentContactsMvpView> : PresenterView<V> {
    fun addParentContacts(name:String,mobile:String, email:String, parentId:Int)
    fun editProfile(name:String, mobile:String,email:String, parentId:Int, itemId:Int)
}
