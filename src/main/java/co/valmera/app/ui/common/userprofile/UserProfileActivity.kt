/*
 * Hosts UserProfileFragment for one user and reports changes back to whoever opened it. onCreate
 * works out whose profile it is, and the options menu offers deletion only for someone else's
 * profile while logged in. Callbacks from the fragments (a new image, an active-state change, a
 * refresh) set RESULT_OK without closing, so the caller can reload when the screen ends.
 * onStudentDeleted sets RESULT_OK and closes.
 */
package co.valmera.app.ui.common.userprofile

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.injection.userprofile.StudentProfilePresenterContract
import app.injection.userprofile.StudentProfileView
import app.injection.userprofile.UserProfileFragment
import app.injection.userprofile.settings.StudentInfoFragment
import co.valmera.app.R
import co.valmera.app.data.model.studentprofile.TabsResponseModel
import co.valmera.app.ui.base.BaseActivity

/**
 * A user's profile (EXTRA_USER_ID, sent as a String; none means the signed-in user) opened on the
 * tab EXTRA_TAB_NAME; the tabs live in UserProfileFragment. Another user's profile can be deleted
 * from the menu.
 */
class UserProfileActivity : BaseActivity(), StudentProfileView, UserProfileFragment.ProfileChangeListener,
    StudentInfoFragment.OnFragmentInteractionListener {

    @JvmField var presenter: StudentProfilePresenterContract<StudentProfileView>? = null
    private var userId = -1
    private var ownProfile = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        activityComponent.injectUserProfileActivity(this)
        presenter!!.attachPresenter(this)
        // A missing or non-numeric extra, such as "abc", gives null and so counts as the signed-in
        // user's own profile.
        val extraUserId = intent.getStringExtra(EXTRA_USER_ID)?.toIntOrNull()
        ownProfile = extraUserId == null
        userId = extraUserId ?: dataManager.getUserId()
        // After recreation the fragment manager restores the fragment itself; replacing it again
        // would throw away its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_profile_container,
                    UserProfileFragment.newInstance(userId, intent.getStringExtra(EXTRA_TAB_NAME) ?: ""))
                .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The single option is added only for another user's profile while logged in, so option_1
        // below can only ever delete someone else.
        if (!ownProfile && presenter!!.isLoggedIn()) menuInflater.inflate(R.menu.menu_single_option, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.option_1) {
            // Deletes the user whose profile is shown; onStudentDeleted then returns RESULT_OK and
            // closes.
            presenter!!.deleteStudent(userId)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }

    override fun onStudentDeleted() {
        setResult(RESULT_OK)
        finish()
    }

    override fun showTabs(data: TabsResponseModel.TabsResponse?) {
    }

    override fun onImageUpdated(imageUrl: String) {
        setResult(RESULT_OK)
    }

    override fun onActiveStateChanged(active: Int) {
        setResult(RESULT_OK)
    }

    override fun showEmptyImage() {
    }

    /** The profile fragment's messages (a photo updated, removed or refused). */
    override fun showErrorCode(code: Int) = showSnackbar(getString(code))

    override fun onProfileRefreshed() {
        setResult(RESULT_OK)
    }

    /**
     * Passes the new name to the hosted fragment; if the container holds no UserProfileFragment,
     * the name is dropped.
     */
    override fun onNameChanged(name: String) {
        (supportFragmentManager.findFragmentById(R.id.fl_profile_container) as? UserProfileFragment)?.setUserName(name)
    }

    companion object {
        const val EXTRA_USER_ID = "EXTRA_USER_ID"
        const val EXTRA_TAB_NAME = "EXTRA_TAB_NAME"
    }
}
