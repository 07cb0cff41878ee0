/*
 * Base fragment with no views to bind and no extra teardown.
 */
package app.ui.dialog

import android.view.View
import app.ui.base.BaseFragment

class CachedFragment : BaseFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun bindViews(view: View) {
    }

}
