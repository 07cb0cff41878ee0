/*
 * Fills the form from the intent's course fields and shows the subcategories in the subCategories
 * list as removable capsules. The add button opens MultiItemSelectActivity for the category, and
 * onActivityResult merges the returned items by id, skipping ones already present. Save checks the
 * name, then sends the trimmed name, trimmed description and subcategory ids to editCourse.
 * onCourseUpdated shows the message, returns RESULT_OK and closes; errors only show a message.
 */
package co.valmera.app.ui.common.videostore.editCourse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.categories.capsule.CapsuleRemoveAdapter
import app.ui.categories.capsule.TestItem
import app.ui.categories.capsule.TestStore
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.videostore.editCourse.subcategorySelection.MultiItemSelectActivity

/**
 * Edits a store course (PARAM_COURSE_ID): its name, description and the subcategories of its
 * category (PARAM_CATEGORY_ID), picked in MultiItemSelectActivity and removed as capsules.
 */
class EditCourseActivity : BaseActivity(), TestItem, CapsuleRemoveAdapter.RemoveItemListener {

    @JvmField
    var presenter: TestStore<TestItem>? = null

    private var courseId = -1
    private var categoryId = -1
    /**
     * The list behind the capsules; each change here is followed by a notify call.
     */
    private val subCategories = ArrayList<NameId>()
    private lateinit var capsules: CapsuleRemoveAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_course)
        activityComponent.injectEditCourseActivity(this)
        presenter?.attachPresenter(this)
        courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
        categoryId = intent.getIntExtra("PARAM_CATEGORY_ID", -1)
        // Starts from the subcategories the caller passed; none leaves the list empty.
        intent.getParcelableArrayListExtra<NameId>("PARAM_SUBCATEGORIES")?.let { subCategories.addAll(it) }
        val name = findViewById<EditText>(R.id.et_name)!!
        val description = findViewById<EditText>(R.id.et_description)!!
        name.setText(intent.getStringExtra("PARAM_COURSE_NAME"))
        description.setText(intent.getStringExtra("PARAM_DESCRIPTION"))
        capsules = CapsuleRemoveAdapter(categoryId, subCategories, true, Int.MAX_VALUE, this)
        findViewById<RecyclerView>(R.id.rv_subcategories)!!.apply {
            layoutManager = LinearLayoutManager(this@EditCourseActivity, RecyclerView.HORIZONTAL, false)
            adapter = capsules
        }
        findViewById<View>(R.id.btn_add)!!.setOnClickListener {
            // The picker gets only the category id, so it does not know the current choices;
            // duplicates are dropped on return instead.
            startActivityForResult(Intent(this, MultiItemSelectActivity::class.java).putExtra("PARAM_CATEGORY_ID", categoryId), REQUEST_SUBCATEGORIES)
        }
        findViewById<View>(R.id.btn_save)!!.setOnClickListener {
            // A blank or whitespace-only name stops the save and marks the field with an error.
            if (TextUtils.isEmpty(name.text.toString().trim())) {
                name.error = getString(R.string.enter_valid_name)
                return@setOnClickListener
            }
            // mapNotNull drops entries whose id is null, so only subcategories with ids are sent.
            presenter?.editCourse(courseId, name.text.toString().trim(), description.text.toString().trim(), subCategories.mapNotNull { it.id })
        }
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the list unchanged.
        if (requestCode == REQUEST_SUBCATEGORIES && resultCode == RESULT_OK) {
            // Adds each picked item whose id is not already present. For example, current ids 3
            // and 7 plus picked 7 and 8 give 3, 7 and 8.
            data?.getParcelableArrayListExtra<NameId>("PARAM_ITEMS")?.forEach { picked ->
                if (subCategories.none { it.id == picked.id }) subCategories.add(picked)
            }
            // A full refresh, since several items may have been appended.
            capsules.notifyDataSetChanged()
        }
    }

    /** The adapter has already taken the subcategory out of the shared list. */
    override fun onItemRemoved(context: Context, categoryId: Int, pos: Int) {
        // A full refresh, because rows after the removed one shift position.
        capsules.notifyDataSetChanged()
    }

    override fun onCourseUpdated(message: String?) {
        // Shows the server's message before returning RESULT_OK and closing.
        showToast(message)
        setResult(RESULT_OK)
        finish()
    }

    override fun showError(message: String?) {
        showErrorMessage(message)
    }

    companion object {
        private const val REQUEST_SUBCATEGORIES = 1235
    }
}
