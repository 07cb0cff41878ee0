/*
 * Shows the organization's drawer options in a RecyclerView. The option list is copied once from
 * the organization when the adapter is built. Each row gets an icon, a label and an optional
 * badge. A tap on a row is passed to the registered listener along with that row's option.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.PermissionViewHolder
import app.ui.binding.DrawerItemBinding
import app.util.AppHelper
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.drawer.DrawerOptionsModel
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails

class DrawerOptionsAdapter(
        private val context: Context,
        private val organization: OrganizationDetails?
) : RecyclerView.Adapter<DrawerOptionsAdapter.DrawerOptionViewHolder>() {

    /**
     * Filled during construction into a new list, so later changes to organization.drawerOptions
     * aren't seen; it stays empty when the organization or its options are null.
     */
    private val options: ArrayList<DrawerOptionsModel> = buildOptions()
    private var listener: OnOptionClickListener? = null

    override fun getItemCount(): Int = options.size

    private fun buildOptions(): ArrayList<DrawerOptionsModel> {
        val options = ArrayList<DrawerOptionsModel>()
        val drawerOptions = organization?.drawerOptions
        if (drawerOptions != null && drawerOptions.size > 0) {
            options.addAll(drawerOptions)
        }
        return options
    }

    override fun onBindViewHolder(holder: DrawerOptionViewHolder, position: Int) {
        val model = options[position]
        // The badge shows the "new" text only when drawerActionHighlight equals TriState.YES's
        // value; the else branch hides it, because a recycled holder may still show the badge from
        // an earlier row.
        if (model.drawerActionHighlight == AppHelper.TriState.YES.value) {
            holder.binding.badgeCount.text = context.getString(R.string.new_caps)
            holder.binding.badgeLayout.visibility = View.VISIBLE
        } else {
            holder.binding.badgeLayout.visibility = View.GONE
        }
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_logo)
        ViewUtils.loadImageWithDrawable(holder.binding.optionIcon, model.drawerIconUrl, drawable)
        holder.binding.optionText.text = model.displayName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerOptionViewHolder {
        return DrawerOptionViewHolder(DrawerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Clicks read whatever listener is current at tap time, so it can be set or cleared at any
     * point; with null, taps do nothing.
     */
    fun setListener(listener: OnOptionClickListener?) {
        this.listener = listener
    }

    interface OnOptionClickListener {
        fun onOptionSelected(option: DrawerOptionsModel)
    }

    inner class DrawerOptionViewHolder(val binding: DrawerItemBinding) : PermissionViewHolder(context, binding.root) {

        init {
            binding.root.setOnClickListener { handleClick(it) }
        }

        private fun handleClick(view: View) {
            // adapterPosition is NO_POSITION (-1) while a row is being removed or rebound, so this
            // check keeps options from being indexed with -1.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onOptionSelected(options[adapterPosition])
            }
        }
    }
}
