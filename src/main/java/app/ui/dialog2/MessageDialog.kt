/*
 * Shows a single-button dialog whose icon, title, description and button label are fixed at
 * construction, and reports the tap through ButtonListener. onCreate sets the layout and
 * cancelability, then populateViews fills and wires the views.
 */
package app.ui.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import co.valmera.app.R

class MessageDialog (
    context: Context,
    private val iconRes : Int,
    private val title: String,
    private val description: String,
    private val buttonText: String,
    private val listener: ButtonListener,
    private val cancelable: Boolean

) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_message_image_button)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(cancelable)
        populateViews()
    }

    /**
     * Must run after setContentView; each !! throws if the layout lacks the looked-up view.
     */
    fun populateViews()
    {
        findViewById<ImageView>(R.id.iv_dialog_top)!!.setImageResource(iconRes)
        findViewById<TextView>(R.id.tv_dialog_title)!!.text = title
        findViewById<TextView>(R.id.tv_dialog_description)!!.text = description
        findViewById<Button>(R.id.btn_done)!!.text = buttonText

        // The dialog is dismissed before onConfirm runs, so the callback can show another dialog
        // without this one still on screen.
        findViewById<Button>(R.id.btn_done)!!.setOnClickListener { view ->
            dismiss()
            listener.onConfirm()
        }
    }

    interface ButtonListener {
        fun onConfirm()
    }

}
