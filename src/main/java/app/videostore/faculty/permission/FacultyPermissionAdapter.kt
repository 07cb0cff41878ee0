/*
 * Shows a list of faculty permissions, one row per FacultyPermissionTextModel. Each row shows the
 * permission text and an icon that marks whether the permission is allowed. RecyclerView sizes the
 * list through getItemCount, inflates rows in onCreateViewHolder and fills them in
 * onBindViewHolder.
 */
package app.videostore.faculty.permission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.faculty.FacultyPermissionTextModel

class FacultyPermissionAdapter(private val context: Context, private var permissionList: ArrayList<FacultyPermissionTextModel>) : RecyclerView.Adapter<FacultyPermissionAdapter.PermissionViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val appContext = context


    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        holder.text.text = permissionList[position].permissionText
        // Both branches set the icon, so a recycled row never keeps the icon of the item it showed
        // before.
        if(permissionList[position].isAllowed){
            holder.icon.setImageResource(R.drawable.ic_check_circle)
        }else{
            holder.icon.setImageResource(R.drawable.ic_close_cross_red_circle_24)
        }
    }

    override fun getItemCount(): Int {
        return permissionList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        val itemView = inflater.inflate(R.layout.item_store_faculty_permission, parent, false)
        return PermissionViewHolder(itemView)
    }

    /**
     * Each inflated row looks up its views once, and every later bind reuses them.
     */
    inner class PermissionViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        val icon: ImageView = itemView.findViewById(R.id.iv_permissions_check)!!
        val text: TextView = itemView.findViewById(R.id.tv_permission_text)!!

        private val container:View = itemView.findViewById(R.id.ll_store_faculty_permission)!!
    }

}
