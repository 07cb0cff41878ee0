package app.editprofile.di

import app.ui.base.PresenterView
import co.valmera.app.data.model.studentprofile.info.InfoItemModel

/**
 * Saves the edited fields of one profile section of the user userId.
 */
interface EditProfilePresenterContract<V : InfoFieldListener> : PresenterView<V> {
    fun updateUserDetails(userId: Int, subSections: ArrayList<InfoItemModel>)
}
