/*
 * Binds a list of survey questions into rows, each with a title, an optional description and a
 * nested RecyclerView of that question's options. On every bind it creates a fresh flexbox layout
 * manager and SurveyOptionsAdapter, giving the adapter the question's entries from selectedList
 * and preSelectedRadio plus the shared answer callback. A question whose id has no entry in
 * selectedList gets a null adapter, so its options list shows nothing.
 */
package app.kyc.survey

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.kycSurvey.SurveyQuestionModel
import com.google.android.flexbox.FlexboxLayoutManager
import app.ui.binding.QuestionsBinding

class SurveyQuestionAdapter constructor(
     val mContext: Context,
     val questionsList : ArrayList<SurveyQuestionModel>,
     val callback: SurveyAnswerCallback,
    val selectedList: HashMap<String, HashSet<String>>,
    val preSelectedRadio: HashMap<String, Int>
): RecyclerView.Adapter<SurveyQuestionAdapter.SurveyQuestionViewHolder>(){


    override fun getItemCount() = questionsList.size

    override fun onBindViewHolder(viewHolder: SurveyQuestionViewHolder, position: Int) {
        val question = questionsList[position]

        question.desc?.let {
            // Holders are recycled, so a subtitle hidden for an earlier question may still be GONE;
            // the text is set and visibility is restored.
            viewHolder.binding.tvSubTitle.text = question.desc
            viewHolder.binding.tvSubTitle.visibility = View.VISIBLE
        } ?: kotlin.run {
            viewHolder.binding.tvSubTitle.visibility = View.GONE
        }
        viewHolder.binding.tvTitle.text = question.name

        if (question.isRequired) {
            val span = SpannableString("*")
            val color = ContextCompat.getColor(mContext, R.color.red3)
            span.setSpan(ForegroundColorSpan(color),0,span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The title text is reset just above, so a recycled holder never collects more than
            // one asterisk; the span colours only the appended character.
            viewHolder.binding.tvTitle.append(span)
        }
        mContext?.resources?.getDimensionPixelSize(R.dimen.ayp_12dp)?.let {
            // setPadding takes left, top, right and bottom, so the dimension is applied only to
            // the right and bottom of the options list.
            viewHolder.binding.rvQuestions.setPadding(0,0,it, it)
        }

        val flexibleLayoutManager = FlexboxLayoutManager(mContext).apply {
            this.setFlexDirection(0)
            this.setFlexWrap(1)
            this.setJustifyContent(0)
        }
        // preSelectedRadio may lack this id, in which case the options adapter receives null for
        // the preselected value.
        val surveyOptionsAdapter = selectedList[question.id]?.let {
            SurveyOptionsAdapter(
                mContext,
                question.id,
                question.type,
                question.options,
                it,
                preSelectedRadio[question.id],
                callback
            )
        }
        viewHolder.binding.rvQuestions.layoutManager = flexibleLayoutManager
        // Assigning a new adapter on each bind replaces whatever options a recycled holder showed
        // for its previous question.
        viewHolder.binding.rvQuestions.adapter = surveyOptionsAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyQuestionViewHolder {
        return SurveyQuestionViewHolder(
            QuestionsBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false
            )
        )
    }

    inner class SurveyQuestionViewHolder (val binding: QuestionsBinding): RecyclerView.ViewHolder(binding.rootView)
}
