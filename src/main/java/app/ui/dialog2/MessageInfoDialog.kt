/*
 * Shows a confirm layout with an icon, title, done action and optional cancel action, adds an
 * optional info line and renders the description as HTML. onCreate looks up the views and shows
 * info only when present. It then picks the one- or two-button arrangement from showCancel and
 * applies texts and icon. Both actions dismiss and pass requestCode to ChoiceListener. Unlike
 * MessageImageDialog, every constructor parameter must be passed explicitly.
 */
package app.ui.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import co.valmera.app.R

class MessageInfoDialog(
    context: Context,
    private val requestCode: Int,
    private val iconRes: Int,
    private val title: String,
    private val description: String,
    private val doneText: String,
    private val listener: ChoiceListener,
    private val showCancel: Boolean,
    private val cancelText: String,
    private val cancelable: Boolean,
    private val info : String?

) : Dialog(context) {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var infoView: TextView? = null
    private var doneView: TextView? = null
    private var cancelView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_message_image)
        iconView = findViewById(co.april2019.raksha.R.id.iv_dialog_top)
        titleView = findViewById(co.april2019.raksha.R.id.tv_dialog_title)
        descriptionView = findViewById(co.april2019.raksha.R.id.tv_dialog_description)
        infoView  = findViewById(R.id.tv_dialog_info)
        doneView = findViewById(R.id.tv_done)
        cancelView = findViewById(R.id.tv_no)
        infoView?.text = info
        // info is nullable. Its text is set first either way, and its visibility is derived from
        // the isNotEmpty extension.
        infoView?.visibility = info.isNotEmpty().visibilityFromBoolean()
        if (showCancel) {
            cancelView?.visibility  = View.VISIBLE
            doneView?.gravity = Gravity.END
            cancelView?.gravity = Gravity.START
            // An empty cancelText falls back to the cancel_caps string resource.
            if (!TextUtils.isEmpty(cancelText))
                cancelView?.text = cancelText
            else
                cancelView?.text = context.getString(R.string.cancel_caps)
        }
        else {
            cancelView?.visibility =  View.GONE
            doneView?.gravity = Gravity.CENTER_HORIZONTAL
        }
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(cancelable)
        iconView?.setImageResource(iconRes)
        titleView?.text = title
        // The title is trimmed before the check, so a title of only spaces is treated as empty.
        titleView?.visibility = title.trim().isNotEmpty().visibilityFromBoolean()
        // API 24 and later use the flags overload with FROM_HTML_MODE_LEGACY, and older releases
        // use the single-argument form. For example, "<b>Due</b> today" shows Due in bold.
        descriptionView?.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(description)
        doneView?.text = doneText

        doneView?.setOnClickListener { view ->
            dismiss()
            listener.onDone(requestCode)
        }

        // requestCode comes back unchanged, so one ChoiceListener can serve several dialogs.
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
