package app.ui.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.base.Permissions

class PermissionsDialog : Dialog {

    private val permissions: ArrayList<Permissions>?

    private var tvTitle: TextView? = null

    private var tvDismiss: TextView? = null

    private var btnAccept: Button? = null

    private var rvPermissions: RecyclerView? = null

    private val titleText: String?

    private var listener:PermissionsClickListener?


    /**
     * Interface
     *
     * Interface holding the reference of the click listeners for the dialogs
     *
     */
    interface PermissionsClickListener {

        fun onDismissClick()

        fun onAcceptClick()

    }


    /**
     * On dismiss click.
     *
     * Our dismiss button listener
     *
     */
    private fun onDismissClick(view: View) {
        // Listener is optional; with null only the dismiss happens.
        listener?.onDismissClick()
        dismiss()
    }


    /**
     * On accept click.
     *
     * Our accept button listener
     *
     */
    private fun onAcceptClick(view: View) {
        listener?.onAcceptClick()
        dismiss()
    }


    /**
     * Instantiates a new Permissions dialog.
     *
     * Our constructor for the permissions dialog
     *
     * @param context       the context
     * @param title         the title of the dialog
     * @param permissions   the permissions list
     * @param listener      the listener
     */
    constructor(context: Context, title: String, permissions: ArrayList<Permissions>?, listener: PermissionsClickListener?) : super(context) {
        titleText = title
        this.permissions = permissions
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_fragment_permmsions)
        // This one ID comes from a different R class than the rest; the layout must contain a view
        // with that ID or tvTitle stays null and the title is not shown.
        tvTitle = findViewById(co.april2019.raksha.R.id.tv_title)
        tvDismiss = findViewById(R.id.tv_dismiss)
        btnAccept = findViewById(R.id.btn_accept)
        rvPermissions = findViewById(R.id.rv_permission)
        // Transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Back press or outside touch closes the dialog without calling either listener method.
        setCancelable(true)
        tvTitle?.text = titleText
        // The list is handed to the adapter as is; a null list yields an empty RecyclerView.
        rvPermissions?.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = PermissionsAdapter(permissions)
        }
        // Both buttons notify the listener and then dismiss, so each fires at most once per click
        // before closing.
        tvDismiss?.setOnClickListener{onDismissClick(it)}
        btnAccept?.setOnClickListener{onAcceptClick(it)}

    }
}
