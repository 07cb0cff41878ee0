/*
 * Fills a RecyclerView from the PARAM_SHARED_PERM extra through CourseResellPermissionAdapter,
 * which calls onPermissionChanged back so that only the changed row is redrawn. Save returns
 * RESULT_OK with the adapter's current permissionList and the incoming course id, then closes.
 */
package co.valmera.app.ui.common.videostore.batchdetail.overview.permissions

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resell.coupons.CourseResellPermissionAdapter
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.ResellPermissionModel
import co.valmera.app.ui.base.BaseActivity

/**
 * A course's resell permissions (PARAM_SHARED_PERM of course PARAM_COURSE_ID) as switches, edited
 * here; save hands the edited list back as PARAM_SHARED_PERM for the course screen to send.
 */
class CourseResellPermissionsActivity : BaseActivity(), CourseResellPermissionAdapter.CourseResellListener {

    private lateinit var adapter: CourseResellPermissionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_resell_permissions)
        activityComponent.injectCourseResellPermissionsActivity(this)
        // A missing extra yields an empty list, so the screen opens with no rows instead of
        // failing.
        val permissions = intent.getParcelableArrayListExtra<ResellPermissionModel>("PARAM_SHARED_PERM") ?: ArrayList()
        // The activity serves as both the adapter's context and its change listener.
        adapter = CourseResellPermissionAdapter(this, permissions, this, 1)
        val list = findViewById<RecyclerView>(R.id.rv_permissions)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.btn_save)!!.setOnClickListener {
            // The course id is sent back as it was received, or as -1 when the caller passed none.
            setResult(RESULT_OK, Intent()
                .putExtra("PARAM_COURSE_ID", intent.getIntExtra("PARAM_COURSE_ID", -1))
                .putParcelableArrayListExtra("PARAM_SHARED_PERM", adapter.permissionList))
            finish()
        }
    }

    override fun onPermissionChanged(permission: ResellPermissionModel) {
        // The row is found with indexOf in the adapter's own list, so it depends on the model's
        // equality.
        adapter.notifyItemChanged(adapter.permissionList.indexOf(permission))
    }
}
