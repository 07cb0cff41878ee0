/*
 * Screen contract for the student info page, which shows fetched info, handles section and item
 * clicks from the adapters, and drives the loading and refresh indicators.
 */
package app.injection.userprofile.settings

import app.ui.base.SessionView
import co.valmera.app.data.model.studentprofile.info.InfoAdapterModel
import co.valmera.app.data.model.studentprofile.info.InfoItemModel
import co.valmera.app.data.model.studentprofile.info.InfoResponseModel

interface StudentInfoView : SessionView {
    fun showInfo(info: InfoResponseModel)
    fun toggleSection(position: Int)
    fun onItemEditClick(infoItemModel: InfoItemModel)
    fun onItemDeleteClick(infoItemModel: InfoItemModel)
    fun onSectionItemClick(infoAdapterModel: InfoAdapterModel, position: Int)
    fun setLoading(loading: Boolean)
    fun onSectionRemoved(position: Int)
    fun onItemChanged(position: Int, infoItemModel: InfoItemModel)
    /**
     * The presenter calls this with false when a tab fetch ends, whether it succeeded or failed.
     */
    fun setRefreshing2(refreshing: Boolean)
    fun showParentInfo(type: String, value: String?)
    fun onAddSectionClick()
    fun onDeleteSuccess()
}
