package co.valmera.app.ui.common.videostore.batchdetail.faculties

import android.os.Bundle
import android.text.TextUtils
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import app.ui.base.ResourceStatus
import app.ui.faculty.FacultyViewModel
import co.valmera.app.R
import co.valmera.app.data.model.contact.ContactModel
import co.valmera.app.ui.base.BaseActivity

/**
 * The faculties (co-owners) of a store course (PARAM_COURSE_ID), paged; a tutor adds one by mobile
 * number.
 */
class StoreFacultiesActivity : BaseActivity() {

    private lateinit var viewModel: FacultyViewModel
    private lateinit var adapter: ArrayAdapter<String>
    private var courseId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_tags)
        activityComponent.injectStoreFacultiesActivity(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[FacultyViewModel::class.java]
        courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
        val list = findViewById<ListView>(R.id.list_items)!!
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
            override fun onScroll(view: AbsListView?, first: Int, visible: Int, total: Int) {
                if (total > 0 && first + visible >= total && viewModel.hasMoreData && !viewModel.isLoading) {
                    viewModel.fetchFaculties(false, courseId)
                }
            }
        })
        val mobile = findViewById<EditText>(R.id.et_tag_name)!!
        mobile.setHint(R.string.enter_mobile_number)
        findViewById<android.view.View>(R.id.btn_done)!!.setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.btn_add)!!.setOnClickListener {
            val number = mobile.text.toString().trim()
            if (TextUtils.isEmpty(number)) {
                showErrorMessage(getString(R.string.enter_mobile_number))
                return@setOnClickListener
            }
            viewModel.addFaculties(courseId, arrayListOf(ContactModel().apply { setMobile(number) }))
        }
        viewModel.getFacultiesLiveData().observe(this) {
            when (it.status) {
                ResourceStatus.SUCCESS -> it.data?.let { page ->
                    if (page.first) adapter.clear()
                    page.second.facultiesModel?.facultiesInfoList?.forEach { faculty -> adapter.add(faculty.name) }
                }
                ResourceStatus.ERROR -> showErrorMessage(it.error?.message)
                ResourceStatus.LOADING -> showPlaceholder()
            }
        }
        viewModel.getFacultyAddLiveData().observe(this) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    mobile.setText("")
                    viewModel.fetchFaculties(true, courseId)
                }
                ResourceStatus.ERROR -> showErrorMessage(it.error?.message)
                ResourceStatus.LOADING -> showPlaceholder()
            }
        }
        viewModel.getUpdateMessageLiveData().observe(this) {
            if (it.status != ResourceStatus.LOADING) showSnackbar(it.data ?: it.error?.message)
        }
        viewModel.fetchFaculties(true, courseId)
    }
}
