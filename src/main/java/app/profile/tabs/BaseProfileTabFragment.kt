/*
 * Base for profile tab screens. In onAttach it reads meta data, tab and sub-tab from the fragment
 * arguments, which only this class can set, and on each onDestroyView it empties its private view
 * map through the overridable clearViews.
 */
package app.profile.tabs

import android.content.Context
import android.view.View
import app.ui.base.BaseFragment
import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.SubTabs
import co.valmera.app.data.model.studentprofile.Tab

abstract class BaseProfileTabFragment : BaseFragment() {
    var metaData: MetaData? = null
        private set
    var tab: Tab? = null
        private set
    var subTabs: SubTabs? = null
        private set
    private val views: MutableMap<Int, View> = mutableMapOf()
    private val className: String = this::class.java.simpleName

    companion object {
        val metaDataKey = "EXTRA_META_DATA"
        val tabKey = "EXTRA_TAB"
        val subTabKey = "EXTRA_SUB_TAB"
        val openedBatchCodeKey = "EXTRA_OPENED_BATCH_CODE"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without arguments all three stay null, and a missing key also gives null.
        arguments?.let {
            metaData = it.getParcelable(metaDataKey)
            tab = it.getParcelable(tabKey)
            subTabs = it.getParcelable(subTabKey)
        }
    }

    open fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
