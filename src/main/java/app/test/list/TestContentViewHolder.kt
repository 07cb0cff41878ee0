/*
 * Binds one test row in the batch test list: the factory inflates the row layout, and bind fills
 * it from the TestBaseModel inside a TestListContentModel. The mode labels, the time text and the
 * date text depend on testType and, for non-offline tests, on onlineTestType and whether an end
 * time exists. The attempt button and the attempts-left text start hidden and are shown only when
 * the listener's canAttempt, the test's ongoing state, its mode and its attempt count allow. Taps
 * go to the TestInteractionListener, and any other item kind hides the row.
 */
package app.test.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isNullOrInvalidLong
import app.inject.payactivity.visibilityFromBoolean
import app.util.AppHelper
import co.valmera.app.R
import co.valmera.app.data.model.base.TestBaseModel
import kotlinx.android.synthetic.main.item_batch_test.view.*
import java.util.Locale

class TestContentViewHolder (view: View) : TestViewHolder(view) {
    companion object Factory {
        /**
         * Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the view,
         * while the parent's layout params still apply.
         */
        fun create(parent: ViewGroup): TestContentViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_batch_test, parent, false)
            return TestContentViewHolder(view)
        }
    }

    override fun bind(uiModel: TestListItem, interactionListener: TestInteractionListener) {
        if(uiModel is TestListContentModel) {
            itemView.run {
                val mTestModel = uiModel.data
                // The layout's header block stays hidden in content rows.
                ll_header_text.visibility = View.GONE
                tv_test_name.text = mTestModel.testName
                tv_assignee_name.text =
                    context.getString(R.string.by_person, mTestModel.tutorName)
                // The date view is hidden for every content row, whatever text the branches below
                // give it.
                tv_test_date.visibility = View.GONE
                // Puts the clock icon at the start of the time text; the zeros leave the other
                // three sides without a drawable.
                tv_test_time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_time_colorsecondarytext,
                    0,
                    0,
                    0)


                // Each mode label shows only when testType equals that mode's value, so a type
                // matching no mode shows no label.
                ll_online_label.visibility = (mTestModel.testType == AppHelper.TestMode.Online.value).visibilityFromBoolean()
                ll_offline_label.visibility = (mTestModel.testType == AppHelper.TestMode.Offline.value).visibilityFromBoolean()
                ll_practice_label.visibility = (mTestModel.testType == AppHelper.TestMode.Practice.value).visibilityFromBoolean()
                // Offline tests use the start time for both the 'starts at' line and the date.
                if (mTestModel.testType == AppHelper.TestMode.Offline.value) {
                    //offline test time
                    tv_test_time.text = String.format(
                        Locale.getDefault(),
                        "%s %s",
                        context.getString(R.string.starts_at),
                        formatDateRangeFull(mTestModel.startTime, context)
                    )
                    //offline test date
                    tv_test_date.text = formatDate(mTestModel.startTime, context)
                } else {
                    // Tests outside the two CMS sources show only "ends at" and the end time; with
                    // no end time, no time (a recycled row keeps none of another test's).
                    if (mTestModel.onlineTestType != AppHelper.QuestionSource.CLP_CMS.value && mTestModel.onlineTestType != AppHelper.QuestionSource.TB_CMS.value) {
                        if (mTestModel.endTime.isNotEmpty()) {
                            tv_test_time.text = String.format(
                                Locale.getDefault(),
                                "%s %s",
                                context.getString(R.string.ends_at),
                                formatDateRangeFull(mTestModel.endTime, context)
                            )
                        } else tv_test_time.text = null
                    } else {
                        // For the two CMS sources the time reads as a range, the start, a spaced
                        // hyphen, then the end, or the start alone when there is no end time.
                        if (mTestModel.endTime.isNotEmpty())
                            tv_test_time.text = String.format(
                                Locale.getDefault(),
                                "%s - %s",
                                formatDateRangeFull(mTestModel.startTime, context),
                                mTestModel.endTime?.let {
                                    formatDateRangeFull(
                                        mTestModel.endTime,
                                        context
                                    )
                                }
                            )
                        else
                            tv_test_time.text = String.format(
                                Locale.getDefault(),
                                "%s",
                                formatDateRangeFull(mTestModel.startTime, context)
                            )
                    }
                    // Online and practice dates come from the end time and are written only when
                    // one is present.
                    if (mTestModel.endTime.isNotEmpty()) {
                        tv_test_date.text = formatDate(mTestModel.endTime, context)
                    }
                }

                //button logic
                btnAttemptTest.visibility = View.GONE
                tvAttemptsLeft.visibility = View.GONE
                // The attempt area is considered only when numberOfAttempts is not Int.MIN_VALUE
                // widened to Long, the listener allows attempts, the test is ongoing, and it is an
                // online or practice test; otherwise both views stay hidden.
                if (mTestModel.numberOfAttempts != Int.MIN_VALUE.toLong() && interactionListener.canAttempt() && mTestModel.testDateType == TestBaseModel.TestDateType.OnGoing.ordinal && (mTestModel.testType == AppHelper.TestMode.Online.value || mTestModel.testType == AppHelper.TestMode.Practice.value)) {
                    when {
                        // A count that fails isNullOrInvalidLong shows the button without a
                        // counter, labelled reattempt when isAttempted equals the TriState YES
                        // value.
                        mTestModel.numberOfAttempts.isNullOrInvalidLong() -> {
                            tvAttemptsLeft.visibility = View.GONE
                            btnAttemptTest.visibility = View.VISIBLE
                            btnAttemptTest.setText(R.string.label_attempt_test)
                            if (mTestModel.isAttempted == AppHelper.TriState.YES.value) {
                                btnAttemptTest.setText(R.string.label_reattempt_test)
                            }
                        }
                        // A count of exactly zero leaves both views hidden.
                        mTestModel.numberOfAttempts == 0L -> {
                            btnAttemptTest.visibility = View.GONE
                            tvAttemptsLeft.visibility = View.GONE
                        }
                        else -> {
                            when {
                                // Practice tests never show the counter, though its text is still
                                // set.
                                mTestModel.testType == AppHelper.TestMode.Practice.value -> {
                                    tvAttemptsLeft.visibility = View.GONE
                                }
                                else -> {
                                    tvAttemptsLeft.visibility = View.VISIBLE
                                }
                            }
                            // For example, a count of 3 yields '* 3 ' followed by the
                            // attempts-left string.
                            tvAttemptsLeft.text = String.format(
                                Locale.getDefault(),
                                "* %d ${context.getString(R.string.attempts_left)}",
                                mTestModel.numberOfAttempts
                            )
                            btnAttemptTest.visibility = View.VISIBLE
                            btnAttemptTest.setText(R.string.label_attempt_test)
                            if (mTestModel.isAttempted == AppHelper.TriState.YES.value) {
                                btnAttemptTest.setText(R.string.label_reattempt_test)
                            }
                        }
                    }
                }

                // The button tap goes to onTestClick and the whole-row tap to onAttemptClick; both
                // are set even when the button is hidden.
                btnAttemptTest.setOnClickListener {
                    interactionListener.onTestClick(mTestModel)
                }
                setOnClickListener {
                    interactionListener.onAttemptClick(uiModel.data)
                }
            }
        }else {
            // Any item other than TestListContentModel hides the row entirely.
            itemView.visibility = View.GONE
        }
    }
}
