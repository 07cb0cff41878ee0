/*
 * Lets the user pick students from a searchable, paged ListView and sends the picks on to
 * ZalnoRiaActivity. Rows arrive from the presenter through showUsers. users holds them in the same
 * order as the adapter's names, so one row position indexes both. selected is shared with the
 * capsule adapter and matched by id, so ticks survive a new search or a new page. Scrolling to the
 * end asks for the next page, and each edit of the search box starts the list over.
 */
package co.valmera.app.ui.common.videostore.zalnoRia.selectReceipt

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zalnoria.di.RecipientCapsuleAdapter
import app.zalnoria.receipt.di.RecommendReceiptPresenter
import app.zalnoria.receipt.di.SelectReceiptPresenterContract
import co.valmera.app.R
import co.valmera.app.data.model.videostore.zalnoRia.RecommendUser
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.videostore.zalnoRia.ZalnoRiaActivity

/**
 * Picks the students to recommend a course (PARAM_COURSE_ID) to, searched and paged; the picked
 * ones show as removable capsules and go on to ZalnoRiaActivity as PARAM_LIST.
 */
class RecommendReceiptActivity : BaseActivity(), RecommendReceiptPresenter, RecipientCapsuleAdapter.OnDeleteItemListener {

    /**
     * Nullable and set by the activity component. Every call on it here is null-guarded, so
     * without it the screen simply shows no rows.
     */
    @JvmField
    var presenter: SelectReceiptPresenterContract<RecommendReceiptPresenter>? = null

    private val users = ArrayList<RecommendUser>()
    private val selected = ArrayList<RecommendUser>()
    private lateinit var adapter: ArrayAdapter<String>
    private lateinit var capsules: RecipientCapsuleAdapter
    private lateinit var list: ListView
    private var courseId = -1
    private var search: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommend_receipt)
        activityComponent.injectRecommendReceiptActivity(this)
        presenter?.attachPresenter(this)
        courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
        // Students picked earlier arrive as PARAM_LIST and start out selected.
        intent.getParcelableArrayListExtra<RecommendUser>("PARAM_LIST")?.let { selected.addAll(it) }
        capsules = RecipientCapsuleAdapter(this, selected, true, this)
        findViewById<RecyclerView>(R.id.rv_selected)!!.apply {
            layoutManager = LinearLayoutManager(this@RecommendReceiptActivity, RecyclerView.HORIZONTAL, false)
            adapter = capsules
        }
        list = findViewById(R.id.list_items)!!
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice)
        list.adapter = adapter
        // In multiple-choice mode the ListView flips the row's checked state before this listener
        // runs, so isItemChecked already reports the new state. The id check before adding means
        // this path never lists a student twice.
        list.setOnItemClickListener { _, _, position, _ ->
            val user = users[position]
            if (list.isItemChecked(position)) {
                if (selected.none { it.id == user.id }) selected.add(user)
            } else {
                selected.removeAll { it.id == user.id }
            }
            capsules.notifyDataSetChanged()
        }
        list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
            override fun onScroll(view: AbsListView?, first: Int, visible: Int, total: Int) {
                val p = presenter ?: return
                // Fires when the last visible row is the last loaded one: first 10, visible 10,
                // total 20 gives 20 >= 20. The total > 0 check keeps an empty list from asking.
                // hasMore and isLoading stop repeat requests while a page is on its way or after
                // the last page.
                if (total > 0 && first + visible >= total && p.hasMore() && !p.isLoading()) p.fetchUsers(false, courseId, search)
            }
        })
        findViewById<EditText>(R.id.et_search)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every change to the text, including clearing it, refetches from the first page
                // with clear set.
                search = s?.toString()
                presenter?.fetchUsers(true, courseId, search)
            }
        })
        findViewById<android.view.View>(R.id.btn_done)!!.setOnClickListener {
            // With nothing picked the screen stays open and shows an error. Otherwise
            // ZalnoRiaActivity replaces it and receives the course id and the picks.
            if (selected.isEmpty()) {
                showErrorMessage(getString(R.string.select_students))
                return@setOnClickListener
            }
            startActivity(Intent(this, ZalnoRiaActivity::class.java)
                .putExtra("PARAM_COURSE_ID", courseId)
                .putParcelableArrayListExtra("PARAM_LIST", selected))
            finish()
        }
        presenter?.fetchUsers(true, courseId, null)
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }

    override fun onDeleteItem(recipient: RecommendUser) {
        // Unchecks the row only when that student is among the loaded rows. A student picked under
        // an earlier search has no row here, so nothing changes. setItemChecked does not call the
        // click listener.
        val position = users.indexOfFirst { it.id == recipient.id }
        if (position >= 0) list.setItemChecked(position, false)
    }

    override fun showUsers(clear: Boolean, users: ArrayList<RecommendUser>) {
        // clear is set for a fresh search or the first fetch; paging passes false and appends.
        if (clear) {
            this.users.clear()
            adapter.clear()
        }
        users.forEach { user ->
            this.users.add(user)
            adapter.add(user.name)
            // this.users.size - 1 is the position of the row just added. The parameter users
            // shadows the field, which is why the field is reached through this.
            list.setItemChecked(this.users.size - 1, selected.any { it.id == user.id })
        }
    }
}
