/*
 * One form both adds a parent to a student and edits an existing parent, chosen by whether a
 * parent id extra is present. Save checks the name, then the mobile, and calls either editProfile
 * or addParentContacts on the presenter; closeScreen sets RESULT_OK and finishes.
 */
package co.valmera.app.ui.common.userprofile.editparent

import android.os.Bundle
import android.widget.EditText
import app.injection.userprofile.editparent.ParentContactsMvpPresenter
import app.injection.userprofile.editparent.ParentContactsMvpView
import app.util.AppHelper
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity

/**
 * Adds a parent to the student EXTRA_STUDENT_ID, or with EXTRA_PARENT_ID edits that parent's name,
 * number and e-mail (the number stays fixed once the parent has signed up, SIGNED_UP_KEY 1).
 */
class AddEditParentActivity : BaseActivity(), ParentContactsMvpView {

    @JvmField var presenter: ParentContactsMvpPresenter<ParentContactsMvpView>? = null

    /**
     * Read fresh from the field on each access: " 12 " becomes "12", and an empty or all-space
     * field gives null.
     */
    override val countryCode: String?
        get() = findViewById<EditText>(R.id.et_country_code)!!.text.toString().trim().ifEmpty { null }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_parent)
        activityComponent.injectAddEditParentActivity(this)
        presenter!!.attachPresenter(this)
        val studentId = intent.getIntExtra("EXTRA_STUDENT_ID", -1)
        // -1 is the missing-extra value; any other id switches the screen to edit mode and
        // pre-fills the fields.
        val parentId = intent.getIntExtra("EXTRA_PARENT_ID", -1)
        val etName = findViewById<EditText>(R.id.et_name)!!
        val etMobile = findViewById<EditText>(R.id.et_mobile)!!
        val etEmail = findViewById<EditText>(R.id.et_email)!!
        if (parentId != -1) {
            etName.setText(intent.getStringExtra("EXTRA_USER_NAME"))
            etMobile.setText(intent.getStringExtra("EXTRA_USER_NUMBER"))
            etEmail.setText(intent.getStringExtra("EXTRA_USER_EMAIL"))
            // A parent who has signed up (key 1) keeps the number shown but cannot change it; a
            // missing key reads 0 and leaves it editable.
            etMobile.isEnabled = intent.getIntExtra("SIGNED_UP_KEY", 0) != 1
        }
        findViewById<android.view.View>(R.id.btn_save)!!.setOnClickListener {
            val name = etName.text.toString().trim()
            val mobile = etMobile.text.toString().trim()
            val email = etEmail.text.toString().trim()
            // Checks run in order and stop at the first failure, so an empty name hides a missing
            // mobile; the e-mail may be empty.
            when {
                name.isEmpty() -> showNameError(getString(R.string.please_enter_name_here))
                mobile.isEmpty() -> showErrorMessage(getString(R.string.enter_valid_mobile_numer))
                // Edits go through the general profile call with the parent role.
                parentId != -1 -> presenter!!.editProfile(name, mobile, email, parentId, AppHelper.UserRole.PARENT.value)
                else -> presenter!!.addParentContacts(name, mobile, email, studentId)
            }
        }
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }

    override fun closeScreen() {
        setResult(RESULT_OK)
        finish()
    }
}
