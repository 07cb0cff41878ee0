/*
 * Shows the tutor's dashboard heading. bindViews injects and attaches the presenter and asks it to
 * load, and the presenter answers through showDashboard.
 */
package co.valmera.app.ui.tutor.home.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.tutor.dashboard.DashboardMvpPresenter
import app.tutor.dashboard.DashboardMvpView
import app.ui.base.BaseFragment
import co.valmera.app.R
import co.valmera.app.data.model.tutordashboard.TutorDashboardModel
import javax.inject.Inject

/** The tutor's dashboard tab: loads the dashboard through its presenter and shows it. */
class DashboardFragment : BaseFragment(), DashboardMvpView {

    @Inject
    lateinit var presenter: DashboardMvpPresenter<DashboardMvpView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dashboard, container, false)

    override fun bindViews(view: View) {
        // The presenter must be injected and attached before loadDashboard, whose answer comes
        // back through showDashboard.
        appComponent?.injectDashboardFragment(this)
        presenter.attachPresenter(this)
        presenter.loadDashboard()
    }

    override fun showDashboard(tutorDashboardModel: TutorDashboardModel?) {
        // Only the institute name from the presenter is shown; the loaded model is not read.
        // requireView throws if the view is already gone.
        requireView().findViewById<TextView>(R.id.tv_title)!!.text = presenter.getInstituteName()
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }
}
