/*
 * Feeds a RecyclerView with one row per Permissions entry, showing its icon, title and
 * description. onCreateViewHolder inflates the item layout and caches its views in
 * PermissionViewHolder, and onBindViewHolder fills those views for a position.
 */
package app.ui.dialog2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.base.Permissions
import app.util.ErrorLogger

class PermissionsAdapter(val permissions: ArrayList<Permissions>? = ArrayList()): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // A null list yields zero rows, so binding is never asked for.
        return permissions?.size?:0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only PermissionViewHolder.
        val permissionViewHolder=holder as PermissionViewHolder
        val permission=permissions?.get(position)
        // A null entry passes null, which clears the icon.
        permissionViewHolder.ivPermissions.setImageDrawable(permission?.let {
            ErrorLogger.getDrawable(
                it.permissionImage,holder.itemView.context
            )
        })
        permissionViewHolder.tvPermissionsTitle.text=permission?.permissionTitle
        permissionViewHolder.tvPermissionDec.text=permission?.permissionText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_permmision, parent, false)
        return PermissionViewHolder(view)
    }
    inner class PermissionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        /**
         * The !! throws if the item layout lacks this id.
         */
        val ivPermissions:ImageView=itemView.findViewById(R.id.iv_permissions)!!
        val tvPermissionsTitle:TextView=itemView.findViewById(R.id.tv_permissions_title)!!
        val tvPermissionDec:TextView=itemView.findViewById(R.id.tv_permissions_desc)!!
    }

}
