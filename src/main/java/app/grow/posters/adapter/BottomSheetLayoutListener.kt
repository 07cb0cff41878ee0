/*
 * Forces an edit-poster bottom sheet to open fully, once, after its first layout pass. It is
 * registered on the sheet's root view. On its first callback it removes itself, finds the dialog's
 * design bottom sheet and sets that sheet's behavior to expanded with no peek height.
 */
package app.grow.posters.adapter

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import co.valmera.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetLayoutListener(
    private val view: View,
    private val sheet: EditPosterBottomSheet
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Global layout fires on every layout pass, so the listener detaches first; otherwise each
     * relayout would force the sheet open again.
     */
    override fun onGlobalLayout() {
        // Remove listener properly (both legacy + new)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            @Suppress("DEPRECATION")
            view.viewTreeObserver.removeGlobalOnLayoutListener(this)
        } else {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }

        val dialog = sheet.dialog as BottomSheetDialog?
        val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Expanding skips the default peek position, and a zero peek height leaves no part of the
        // sheet visible in a collapsed state.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setPeekHeight(0)
    }
}
