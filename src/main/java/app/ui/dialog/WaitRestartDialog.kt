/*
 * Bottom sheet offering an app restart. Its host context becomes the listener only if it
 * implements RestartListener, and that listener is told when the sheet is cancelled, for example
 * by the back button or a swipe. Tapping the restart button instead routes a deeplink to the app
 * launch screen. The inflated layout must contain bt_restart, because the lookup is forced
 * non-null.
 */
package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.util.DeeplinkRouter
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WaitRestartDialog : BottomSheetDialogFragment() {

    private var listener: RestartListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Stays null when the context does not implement the interface, and onCancel then notifies
        // no one.
        listener = context as? RestartListener
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        listener?.onRestartRequested()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_wait_restart, container, false)

        with(view) {
            findViewById<Button>(R.id.bt_restart)!!.setOnClickListener {
                onRestartClick(view, it)
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onRestartClick(view: View, v: View) {
        DeeplinkRouter.handleDeeplink(view.context, DeeplinkModel().apply { this.screen = "UTIL_APP_LAUNCH" })
    }

    interface RestartListener {
        fun onRestartRequested()
    }

    companion object Factory {

        fun create(deeplink: DeeplinkModel): WaitRestartDialog {

            return WaitRestartDialog()
        }

    }
}
