/*
 * Dialog that shows the students passed in its arguments under "param_list" through a
 * StudentAdapter, with the add row enabled. Listeners must be set with setListeners before the
 * view is created, since onViewCreated hands them to the adapter only then and only when both are
 * non-null.
 */
package app.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.presenter.callbacks.SingleCallback
import app.tutor.students.StudentSelectionListener
import app.ui.binding.DialogSelectChildBinding
import co.valmera.app.data.model.base.StudentBaseModel

class StudentListDialog : DialogFragment() {

    companion object {
        fun getTagName() = StudentListDialog::class.java.simpleName
    }

    private var binding: DialogSelectChildBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws on
     * the !!.
     */
    private val getBinding: DialogSelectChildBinding
        get() = binding!!

    private var adapter: StudentAdapter? = null
    private var studentListener: StudentSelectionListener? = null
    private var addListener: SingleCallback? = null

    fun setListeners(listener: StudentSelectionListener?, callback: SingleCallback?) {
        studentListener = listener
        addListener = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSelectChildBinding.inflate(layoutInflater, container, false)
        // Removes the dialog's title bar; requestFeature has to run before the window's content is
        // added, which is why it happens here.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no references to views after they are destroyed.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog's window exists, to make the dialog full width with
        // wrapped height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument leaves the list null, so the adapter shows no rows, not even the add
        // row.
        val studentsList = arguments?.getParcelableArrayList<StudentBaseModel>("param_list")
        getBinding.recyclerView.setHasFixedSize(true)
        getBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = StudentAdapter(studentsList, true)
        // Listeners given after this point never reach the adapter, and if either one is null the
        // adapter gets neither.
        if (studentListener != null && addListener != null) {
            adapter?.setListeners(studentListener, addListener)
        }
        getBinding.recyclerView.adapter = adapter
    }
}
