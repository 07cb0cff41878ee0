/*
 * Bottom-sheet base that keeps its hosting BaseActivity so it can reach that activity's
 * ActivityComponent, and holds an injected ViewModelFactory. It shows itself under a tag after
 * removing any fragment already registered under that tag. Its progress-dialog and view-map
 * handling matches BaseDialogFragment.
 */
package app.ui.base

import android.app.ProgressDialog
import android.content.Context
import android.view.View
import app.di.component.ActivityComponent
import app.util.ErrorLogger
import co.valmera.app.ui.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

open class HomePresenterModel : BottomSheetDialogFragment() {
    private lateinit var mActivity: BaseActivity

    /**
     * Throws if read before onAttach, or when the host is not a BaseActivity, because mActivity is
     * lateinit and is set only for BaseActivity hosts.
     */
    open val activityComponent: ActivityComponent
        get() = mActivity.mActivityComponent

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            mActivity = context
        }
    }

    @Inject
    lateinit var vmFactory: ViewModelFactory

    fun showDialog(tag: String, context: BaseActivity) {
        val fragmentManager = context.supportFragmentManager
        val previousFragment = fragmentManager.findFragmentByTag(tag)
        previousFragment?.let {
            // The removal is committed asynchronously, and show then commits its own transaction
            // under the same tag.
            fragmentManager.beginTransaction().remove(it).commit()
        }
        show(fragmentManager, tag)
    }

    private var progressDialog: ProgressDialog? = null

    fun showProgressDialog() {
        dismissProgressDialog()
        progressDialog = ErrorLogger.showProgressDialog(activity)
    }

    fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.cancel()
        }
    }

    private val views = mutableMapOf<Int, View>()

    open fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
