/*
 * Bottom-sheet dialog base that gives subclasses snackbar, toast and progress-dialog helpers
 * backed by ErrorLogger. It empties its view map when the view is destroyed.
 */
package app.ui.base

import android.app.ProgressDialog
import android.view.View
import app.util.ErrorLogger
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseDialogFragment : BottomSheetDialogFragment() {

    fun showSnackbar(message: String?) {
        // The snackbar goes in the sheet's own window; requireContext throws after detach.
        ErrorLogger.showSnackbar(requireContext(), dialog?.window?.findViewById(android.R.id.content), message)
    }

    private var progressDialog: ProgressDialog? = null

    fun showProgressDialog() {
        // Cancels any progress dialog this fragment still shows before the reference is replaced
        // by the new one.
        dismissProgressDialog()
        progressDialog = ErrorLogger.showProgressDialog(activity)
    }

    fun showToast(message: String) {
        ErrorLogger.showToast(requireContext(), message)
    }

    fun dismissProgressDialog() {
        // Does nothing when no dialog was created or it is already hidden; the reference stays set
        // after cancel.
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
        // Runs after super so held View references are dropped once the view hierarchy is gone.
        clearViews()
    }
}
