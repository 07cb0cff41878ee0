package co.valmera.app.ui.tutor.home

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import app.chat.conversations.FeedbackFilterDialog
import app.chat.conversations.FeedbackViewModel
import app.dashboard.viewmodel.HomeViewModel
import app.grow.posters.adapter.CoachMarkHelper
import app.ui.base.ResourceStatus
import app.ui.binding.HomeBinding
import app.util.DeeplinkRouter
import app.wellenia.DeeplinkActions
import app.wellenia.WelleNiaFragment
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.feedback.CustomerFeedbackModel
import co.valmera.app.data.model.feedback.Option
import co.valmera.app.data.model.tabs.BottomTabsResponse
import co.valmera.app.ui.base.BaseActivity
import javax.inject.Inject

/** The home shell: loads the session (user, then organisation) and one card feed per bottom tab. */
open class HomeActivity : BaseActivity(), DeeplinkActions {

    @Inject
    lateinit var coachMarkHelper: CoachMarkHelper

    private lateinit var binding: HomeBinding
    private lateinit var viewModel: HomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        inject()
        viewModel = ViewModelProvider(this, viewModelFactory)[HomeViewModel::class.java]
        viewModel.getBottomTabs().observe(this) { if (it.status == ResourceStatus.SUCCESS) showTabs(it.data) }
        viewModel.fetchUserDetails()
        viewModel.fetchBottomTabs()
        viewModel.getCustomerFeedbackLive().observe(this) { if (it.status == ResourceStatus.SUCCESS) it.data?.customerFeedbackModel?.let(::showFeedback) }
        viewModel.fetchCustomerFeedback()
    }

    /** The customer feedback questions, one a sheet (an answer's child question next); the answers go at the last. */
    private fun showFeedback(root: CustomerFeedbackModel) {
        val feedback = ViewModelProvider(this, viewModelFactory)[FeedbackViewModel::class.java]
        feedback.setRootQuestionId(root.id)
        val dialog = FeedbackFilterDialog.newInstance(root)
        feedback.getFeedbackResult().observe(this) { if (it.status == ResourceStatus.SUCCESS) it.data?.customerFeedbackModel?.let(dialog::showQuestion) }
        dialog.setFilterListener(object : FeedbackFilterDialog.FilterListener {
            override fun onFilterCleared() {}

            override fun onOptionsSubmitted(questionId: Int, selectedOptions: HashSet<Option>) {
                feedback.buildAnswerRequest(questionId, selectedOptions)
            }

            override fun onNavigate(childQuestionId: String, responseText: String?, deeplink: DeeplinkModel?) {
                if (childQuestionId != "null") return feedback.fetchFeedback(childQuestionId)
                feedback.submitAnswers()
                dialog.dismiss()
                responseText?.let { showToast(it) }
                deeplink?.let { DeeplinkRouter.handleDeeplink(this@HomeActivity, it) }
            }
        })
        dialog.show(supportFragmentManager, FeedbackFilterDialog::class.java.simpleName)
    }

    protected open fun inject() {
        activityComponent.injectHomeActivity(this)
    }

    fun getPresenter(): HomeViewModel = viewModel

    private fun showTabs(response: BottomTabsResponse?) {
        val tabs = response?.data?.tabs ?: return
        val fixed = response.data?.subscription
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = tabs.size
            override fun getItem(position: Int): Fragment = tabs[position].let {
                WelleNiaFragment.newInstanceWithSearch(it.query, fixed, it.showSearch ?: 0, it.tabCategoryId, true, "SCREEN_HOME")
            }
            override fun getPageTitle(position: Int): CharSequence? = tabs[position].name
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    fun showPremiumDialog() {
        AlertDialog.Builder(this).setMessage(R.string.faculty_access_error).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun onScheduleRefreshed() {}

    override fun openLinkedDeeplinks(poll: DeeplinkModel?, deeplinkVote: DeeplinkModel?) {
        poll?.let { DeeplinkRouter.handleDeeplink(this, it) }
        deeplinkVote?.let { DeeplinkRouter.handleDeeplink(this, it) }
    }
}
