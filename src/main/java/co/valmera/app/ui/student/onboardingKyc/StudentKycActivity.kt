/*
 * Runs a survey screen. The view model fetches the survey by PARAM_SURVEY_ID, its questions fill a
 * list, and the adapter writes each answer into the selected map that this screen also reads. Done
 * checks that each required question has at least one chosen option before submitting the map, and
 * a successful save closes the screen with RESULT_OK. Loading states show the loader, and errors
 * show a generic message.
 */
package co.valmera.app.ui.student.onboardingKyc

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.kyc.survey.SurveyAnswerCallback
import app.kyc.survey.SurveyQuestionAdapter
import app.kyc.survey.SurveyViewModel
import app.ui.base.ResourceStatus
import app.ui.binding.StudentKycBinding
import co.valmera.app.R
import co.valmera.app.data.model.kycSurvey.SurveyQuestionModel
import co.valmera.app.ui.base.BaseActivity

/**
 * A survey (PARAM_SURVEY_ID, deeplink SCREEN_SURVEY) the student answers question by question; with
 * PARAM_SCREEN_BLOCKED "1" the screen can't be left before it is sent.
 */
class StudentKycActivity : BaseActivity() {

    private lateinit var binding: StudentKycBinding
    private lateinit var viewModel: SurveyViewModel
    private val questions = ArrayList<SurveyQuestionModel>()
    /**
     * Maps a question id to its chosen options. The same map is handed to the adapter, and each
     * callback replaces a question's set whole.
     */
    private val selected = HashMap<String, HashSet<String>>()
    private var surveyId: String? = null
    /**
     * True only when PARAM_SCREEN_BLOCKED is exactly "1"; any other value, or none, leaves the
     * screen free to leave.
     */
    private var blocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StudentKycBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activityComponent.injectStudentKycActivity(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[SurveyViewModel::class.java]
        surveyId = intent.getStringExtra("PARAM_SURVEY_ID")
        blocked = intent.getStringExtra("PARAM_SCREEN_BLOCKED") == "1"
        binding.llBack.visibility = if (blocked) View.GONE else View.VISIBLE
        binding.ivBack.setOnClickListener { finish() }
        binding.rvQuestions.layoutManager = LinearLayoutManager(this)
        binding.rvQuestions.adapter = SurveyQuestionAdapter(this, questions,
            SurveyAnswerCallback { questionId, options -> selected[questionId] = options }, selected, HashMap())
        binding.btnDone.setOnClickListener { submit() }
        viewModel.getSurveyResult().observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.LOADING -> showLoader()
                ResourceStatus.SUCCESS -> {
                    binding.tvTitle.text = resource.data?.name
                    binding.tvSubTitle.text = resource.data?.desc
                    questions.clear()
                    // Each loaded question gets an empty set unless it already has one, so answers
                    // kept from an earlier load survive a reload.
                    resource.data?.questions?.let { list -> questions.addAll(list); list.forEach { selected.getOrPut(it.id) { HashSet() } } }
                    binding.rvQuestions.adapter?.notifyDataSetChanged()
                }
                ResourceStatus.ERROR -> showErrorMessage(getString(R.string.something_went_wrong))
            }
        }
        viewModel.getSaveResult().observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    setResult(RESULT_OK)
                    finish()
                }
                ResourceStatus.ERROR -> showErrorMessage(getString(R.string.something_went_wrong))
                ResourceStatus.LOADING -> showLoader()
            }
        }
        viewModel.fetchSurvey(surveyId)
    }

    private fun submit() {
        // Finds the first required question whose set is missing or empty; optional questions are
        // never checked.
        val unanswered = questions.firstOrNull { it.isRequired && selected[it.id].isNullOrEmpty() }
        if (unanswered != null) {
            showErrorMessage(getString(R.string.answer_required_questions))
            return
        }
        viewModel.submitAnswers(selected, surveyId)
    }

    override fun onBackPressed() {
        // While blocked, the back press is swallowed.
        if (!blocked) super.onBackPressed()
    }
}
