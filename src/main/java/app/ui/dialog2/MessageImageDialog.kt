/*
 * Shows a confirm dialog with an icon, title, description, a done action and an optional cancel
 * action. It reports the choice through ChoiceListener together with the requestCode given at
 * construction, so one listener can tell several dialogs apart. All setup happens in onCreate:
 * views are looked up, the button arrangement is chosen from showCancel, then texts, icon and
 * click handlers are applied.
 */
package app.ui.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import co.valmera.app.R

class MessageImageDialog(
    context: Context,
    private val requestCode: Int,
    private val iconRes: Int,
    private val title: String,
    private val description: String,
    private val doneText: String,
    private val listener: ChoiceListener,
    private val showCancel: Boolean = true,
    private val cancelText: String = "",
    private val cancelable: Boolean = true

) : Dialog(context) {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var doneView: TextView? = null
    private var cancelView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_message_image)
        iconView = findViewById(co.april2019.raksha.R.id.iv_dialog_top)
        titleView = findViewById(co.april2019.raksha.R.id.tv_dialog_title)
        descriptionView = findViewById(co.april2019.raksha.R.id.tv_dialog_description)
        doneView = findViewById(R.id.tv_done)
        cancelView = findViewById(R.id.tv_no)
        // With cancel shown, the two actions sit at opposite ends, with cancel at START and done
        // at END. Without it, cancel is GONE and done is centred.
        if (showCancel) {
            cancelView?.visibility  = View.VISIBLE
            doneView?.gravity = Gravity.END
            cancelView?.gravity = Gravity.START
            // An empty cancelText falls back to the cancel_caps string resource, so the default ""
            // gives the standard label.
            if (!TextUtils.isEmpty(cancelText))
                cancelView?.text = cancelText
            else
                cancelView?.text = context.getString(R.string.cancel_caps)
        }
        else {
            cancelView?.visibility = View.GONE
            doneView?.gravity = Gravity.CENTER_HORIZONTAL
        }
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(cancelable)
        iconView?.setImageResource(iconRes)
        titleView?.text = title
        // Visibility follows the trimmed title, so a title of only spaces counts as empty.
        titleView?.visibility = title.trim().isNotEmpty().visibilityFromBoolean()
        descriptionView?.text = description
        doneView?.text = doneText

        // Both handlers dismiss first, then hand requestCode back to the listener.
        doneView?.setOnClickListener { view ->
            dismiss()
            listener.onDone(requestCode)
        }

        cancelView?.setOnClickListener { view ->
            dismiss()
            listener.onCancel(requestCode)
        }

    }

    interface ChoiceListener {
        fun onDone(requestCode: Int)
        fun onCancel(requestCode: Int)
    }

    companion object Dialogs
}
