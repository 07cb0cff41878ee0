/*
 * Pages a course's faculty list through FacultyViewModel, which keeps the hasMoreData and
 * isLoading state and publishes three LiveData streams. Those streams carry the list pages, the
 * result of an add, and the result of a removal. The first fetch runs after all observers are
 * registered. Later fetches come from scrolling to the bottom (with false) or from a successful
 * add or removal (with true). Each list page replaces the adapter's content. The adapter calls
 * back into this activity when a row asks for removal.
 */
package co.valmera.app.ui.common.videostore.batchdetail.faculties

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ResourceStatus
import app.ui.faculty.FacultyViewModel
import app.videostore.faculties.StoreFacultiesAdapter
import co.valmera.app.R
import co.valmera.app.data.model.contact.ContactModel
import co.valmera.app.data.model.videostore.overview.faculty.FacultiesInfoModel
import co.valmera.app.data.model.videostore.overview.faculty.UpdateFacultyModel
import co.valmera.app.ui.base.BaseActivity

/**
 * The faculties (co-owners) of a store course (PARAM_COURSE_ID), paged; a tutor adds one by mobile
 * number and removes one from its row.
 */
class StoreFacultiesActivity : BaseActivity(), StoreFacultiesAdapter.StoreFacultyListener {

    private lateinit var viewModel: FacultyViewModel
    /**
     * Created with this activity as listener, so row delete taps reach onFacultyDeleteRequested.
     */
    private val adapter = StoreFacultiesAdapter(ArrayList(), this)
    private var courseId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_faculties)
        activityComponent.injectStoreFacultiesActivity(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[FacultyViewModel::class.java]
        courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
        val list = findViewById<RecyclerView>(R.id.rv_faculties)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom. The two flags stop repeated
                // scroll events there from queuing further fetches.
                if (!view.canScrollVertically(1) && viewModel.hasMoreData && !viewModel.isLoading) {
                    viewModel.fetchFaculties(false, courseId)
                }
            }
        })
        val mobile = findViewById<EditText>(R.id.et_tag_name)!!
        findViewById<android.view.View>(R.id.btn_done)!!.setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.btn_add)!!.setOnClickListener {
            val number = mobile.text.toString().trim()
            // A blank or space-only number shows an error and sends nothing.
            if (TextUtils.isEmpty(number)) {
                showErrorMessage(getString(R.string.enter_mobile_number))
                return@setOnClickListener
            }
            // Sends one ContactModel with only its mobile set.
            viewModel.addFaculties(courseId, arrayListOf(ContactModel().apply { setMobile(number) }))
        }
        viewModel.getFacultiesLiveData().observe(this) {
            when (it.status) {
                ResourceStatus.SUCCESS -> it.data?.let { page ->
                    adapter.replaceFaculties(page.first, page.second.facultiesModel?.facultiesInfoList ?: ArrayList())
                }
                ResourceStatus.ERROR -> showErrorMessage(it.error?.message)
                ResourceStatus.LOADING -> showPlaceholder()
            }
        }
        viewModel.getFacultyAddLiveData().observe(this) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    // The field is cleared only on success, so a rejected number stays for
                    // correcting.
                    mobile.setText("")
                    viewModel.fetchFaculties(true, courseId)
                }
                ResourceStatus.ERROR -> showErrorMessage(it.error?.message)
                ResourceStatus.LOADING -> showPlaceholder()
            }
        }
        viewModel.getUpdateMessageLiveData().observe(this) {
            // Both outcomes show a snackbar, with the returned text or the error message; LOADING
            // shows nothing.
            if (it.status != ResourceStatus.LOADING) showSnackbar(it.data ?: it.error?.message)
            if (it.status == ResourceStatus.SUCCESS) viewModel.fetchFaculties(true, courseId)
        }
        // Runs last, so the observers above already receive the first page.
        viewModel.fetchFaculties(true, courseId)
    }

    override fun onFacultyDeleteRequested(facultiesInfoModel: FacultiesInfoModel, position: Int) {
        // Removal happens only on the positive button, which sends the faculty's id with false.
        // Cancel does nothing.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.you_are_about_to_remove_name, facultiesInfoModel.name))
            .setPositiveButton(R.string.delete) { _, _ -> viewModel.updateFaculties(courseId, arrayListOf(UpdateFacultyModel(facultiesInfoModel.id, false))) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
