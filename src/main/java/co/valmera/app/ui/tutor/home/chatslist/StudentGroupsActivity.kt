/*
 * Hosts the chats list fragment in an activity with its own toolbar, titled student groups, whose
 * up arrow acts as back.
 */
package co.valmera.app.ui.tutor.home.chatslist

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity

/** The tutor's student groups (SCREEN_STUDENT_GROUPS): the chats list under its own title. */
class StudentGroupsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_groups)
        activityComponent.injectBaseActivity(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.student_groups)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // After recreation the fragment manager restores the fragment it already holds. The
        // fragment is therefore added only on a first start, so a second copy does not stack on
        // top.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_layout, ChatsListFragment.newInstance())
                .commit()
        }
    }
}
