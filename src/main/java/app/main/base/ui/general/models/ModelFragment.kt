package app.main.base.ui.general.models

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.base.BaseFragment

/**
 * A plain page of the general screens: a title over a message, from its arguments (TITLE, MESSAGE).
 * The activity component injects it like LoginFragment (the base fragment's view model factory only).
 */
class ModelFragment : BaseFragment() {

    private lateinit var titleView: TextView
    private lateinit var messageView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        getAppComponent()?.injectModelFragment(this)
        titleView = TextView(requireContext()).apply { textSize = 18f; gravity = Gravity.CENTER }
        messageView = TextView(requireContext()).apply { gravity = Gravity.CENTER }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(titleView)
            addView(messageView)
        }
    }

    override fun bindViews(view: View) {
        titleView.text = arguments?.getString(TITLE).orEmpty()
        messageView.text = arguments?.getString(MESSAGE).orEmpty()
    }

    companion object {
        const val TITLE = "TITLE"
        const val MESSAGE = "MESSAGE"

        fun newInstance(title: String?, message: String?) = ModelFragment().apply {
            arguments = Bundle().apply {
                putString(TITLE, title)
                putString(MESSAGE, message)
            }
        }
    }
}
