package app.editprofile.di

import app.ui.base.SessionView
import co.valmera.app.data.model.studentprofile.info.InfoItemModel

/**
 * What the profile field rows report to their screen, and what the edit presenter reports back.
 */
interface InfoFieldListener : SessionView {
    fun onFieldValueChanged(position: Int, subSection: InfoItemModel, edited: Boolean)
    fun onDocumentViewClicked(subSection: InfoItemModel)
    fun onSpinnerKeySelected(key: String)
    fun onDeleteClicked(position: Int)
    fun onDetailsUpdated()
}
