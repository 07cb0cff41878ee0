package co.valmera.app.ui.parent.home

import androidx.fragment.app.Fragment
import app.batches.ui.StudentBatchesFragment
import app.util.AppHelper
import co.valmera.app.ui.student.dashboard.StudentDashboardFragment
import co.valmera.app.ui.tutor.home.HomeActivity

/** The parent's home: the same shell and card feed as the tutor's, with the viewed child's batches and dashboard as its batches and reports. */
class ParentHomeActivity : HomeActivity(), StudentBatchesFragment.OnFragmentInteractionListener {

    override fun inject() {
        activityComponent.injectParentHomeActivity(this)
    }

    override fun screenFragment(screen: AppHelper.AppScreen): Fragment? = when (screen) {
        AppHelper.AppScreen.BATCHES -> StudentBatchesFragment.newInstanceWithPerformWork(null, null, true)
        AppHelper.AppScreen.REPORTS -> StudentDashboardFragment()
        else -> super.screenFragment(screen)
    }
}
