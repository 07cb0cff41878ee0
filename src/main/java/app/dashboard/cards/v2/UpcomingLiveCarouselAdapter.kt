/*
 * Builds the pages of a ViewPager carousel of upcoming live classes, one inflated card per entry
 * of the model list. instantiateItem inflates a card, binds it and adds it to the pager, returning
 * the view itself as the page key; destroyItem and isViewFromObject depend on that. trialMode
 * selects which date-and-button row of the layout is used. A tap on the button goes through the
 * companion onCardClick, which sends an analytics event and then opens a course screen in trial
 * mode or the card's CTA deeplink otherwise. On the first page only, a delayed main-thread post
 * calls bindCtaText to reveal the button when the class starts within thirty minutes.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.videostore.overview.live.UpcomingLiveModel
import app.analytics.webengage.WebEngageAnalytics
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.inject.payactivity.visibilityFromBoolean
import app.util.DateFormatUtils
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import java.util.Calendar

/**
 * A null models list gives an empty pager; source and listId are used only in the analytics call
 * in onCardClick.
 */
class UpcomingLiveCarouselAdapter(private val context: Context, private val models: ArrayList<UpcomingLiveModel>?, private val showFaculty: Boolean, private val trialMode: Boolean, private val source: String?, private val listId: Int) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast holds because instantiateItem returns the inflated view as the page object.
        container.removeView(obj as View)
    }

    /**
     * A blank colour leaves the background untouched, and so does a non-blank string that
     * Color.parseColor cannot read.
     */
    fun applyBackgroundColor(bgColor: String?, view: View) {
        if (bgColor.isNotEmpty()) {
            try {
                // Parses the string, for example "#FF0000", and applies it as a colour filter on
                // the view's current background drawable.
                ViewUtils.setDrawableColorFilter(view.background, Color.parseColor(bgColor))
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
    }

    override fun getCount(): Int {
        // A null list counts as zero pages, so instantiateItem is never reached with a null models
        // list.
        return models?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Page keys are the views themselves, so identity is the whole match.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The container is passed so the inflated root gets its layout params; attachToRoot is
        // false because addView at the end does the attaching.
        val layout = LayoutInflater.from(context).inflate(R.layout.listitem_upcoming_live_classes_new, container, false) as ViewGroup

        // Each lookup uses !! and throws if the inflated layout lacks that id.
        val tvTitle: TextView = layout.findViewById(R.id.tv_upcoming_live_title)!!
        val llUpcomingOverview: ConstraintLayout = layout.findViewById(R.id.ll_upcoming_overview)!!
        val tvSechedulelabel: TextView = layout.findViewById(R.id.tv_schedule_label)!!
        val llLivelabel: LinearLayout = layout.findViewById(R.id.ll_live_now_label)!!
        val tvLivelabel: TextView = layout.findViewById(R.id.tv_live_now_label)!!
        val ivLiveNowPlay: ImageView = layout.findViewById(R.id.iv_live_now_play)!!
        val ivBackgroundImage: ImageView = layout.findViewById(R.id.iv_back_image)!!
        val tvTrialLabel: TextView = layout.findViewById(R.id.tv_trial_label)!!
        // These two ids are read from a different R class than the other lookups.
        val tvFacultyName: TextView = layout.findViewById(co.april2019.raksha.R.id.tv_faculty_name)!!
        val ivDot: ImageView = layout.findViewById(co.april2019.raksha.R.id.iv_dot)!!
        val tvCourseName: TextView = layout.findViewById(R.id.tv_in_course_label)!!
        val llTrialDateJoin: LinearLayout = layout.findViewById(R.id.ll_date_join_trial)!!
        val llUpcomingDateJoin: LinearLayout = layout.findViewById(R.id.ll_date_join_upcoming)!!
        // Both layouts sit in one card, each with its own date text and button; the branch below
        // decides which pair is bound.
        val tvDate: TextView
        val tvGoLive: TextView
        val upcomingLiveModel = models?.get(position)
        if (trialMode) {
            tvDate = layout.findViewById(R.id.tv_trial_live_date)!!
            tvGoLive = layout.findViewById(R.id.tv_trial_go_live)!!
            // Falls back to the splash_background drawable; the background image is shown only in
            // trial mode.
            ViewUtils.loadImageWithDrawable(ivBackgroundImage, upcomingLiveModel?.bgImageModel?.imgUrl, ContextCompat.getDrawable(context, R.drawable.splash_background))
            if (upcomingLiveModel?.bgImageModel?.bgColor.isNotEmpty()) {
                // White is the fallback when the model's colour cannot be applied.
                ViewUtils.setBackgroundColorSafe(llTrialDateJoin, upcomingLiveModel?.bgImageModel?.bgColor, ViewUtils.colorToHex(context, R.color.white))
            }
        } else {
            tvDate = layout.findViewById(R.id.tv_upcoming_live_date)!!
            tvGoLive = layout.findViewById<TextView>(R.id.tv_upcoming_go_live)!!
        }
        // Exactly one of the trial and upcoming rows is visible, depending on trialMode.
        llTrialDateJoin.visibility = trialMode.visibilityFromBoolean()
        ivBackgroundImage.visibility = trialMode.visibilityFromBoolean()
        llUpcomingDateJoin.visibility = (!trialMode).visibilityFromBoolean()
        // The adapter is passed along because onCardClick lives in the companion and reads
        // context, listId, source and trialMode from it.
        tvGoLive.setOnClickListener { onCardClick(upcomingLiveModel, this@UpcomingLiveCarouselAdapter, position, tvGoLive, it) }
        tvTitle.text = upcomingLiveModel?.title
        tvCourseName.text = upcomingLiveModel?.courseText
        tvFacultyName.text = upcomingLiveModel?.liveCard?.text2
        tvFacultyName.visibility = showFaculty.visibilityFromBoolean()
        tvCourseName.visibility = upcomingLiveModel?.courseText.isNotEmpty().visibilityFromBoolean()

        // The dot separator shows only when both the faculty name and the course line are visible,
        // so it must run after both visibilities are set.
        ivDot.visibility = (tvFacultyName.visibility == View.VISIBLE && tvCourseName.visibility == View.VISIBLE).visibilityFromBoolean()

        upcomingLiveModel?.liveCard?.cta?.let { tvGoLive.text = it.text }
        upcomingLiveModel?.scheduleTime
                ?.let {
                    // scheduleTime is read as epoch milliseconds and formatted into a date and a
                    // time joined by the comma_separated_full_date_time string.
                    val scheduleTime = it.toLong()
                    tvDate.text = String.format(context.getString(R.string.comma_separated_full_date_time), DateFormatUtils.formatMillis(scheduleTime, DateFormatUtils.dateFormat), DateFormatUtils.formatMillis(scheduleTime, DateFormatUtils.timeFormat))
                    // Positive means the class is still ahead; a class at 10:20 seen at 10:00
                    // gives 1,200,000.
                    val diffTime = scheduleTime - Calendar.getInstance().timeInMillis
                    if (!trialMode) {
                        // Outside trial mode, the schedule label is shown only for future classes
                        // and the trial label only when isTrial is yes.
                        tvSechedulelabel.visibility = (diffTime > 0).visibilityFromBoolean()
                        tvTrialLabel.visibility = upcomingLiveModel.isTrial.isYes().visibilityFromBoolean()
                    } else {
                        // In trial mode the button reads view_course; onCardClick compares against
                        // this text to decide whether to attach the CTA deeplink.
                        tvGoLive.text = context.getString(R.string.view_course)
                    }
                    llLivelabel.visibility = (diffTime <= 0).visibilityFromBoolean()
                    // The button is always visible in trial mode; otherwise it appears only once
                    // the start time is reached.
                    tvGoLive.visibility = (trialMode || diffTime <= 0).visibilityFromBoolean()
                    if (position == 0) {
                        // Show the CTA once the first class goes live, if that is within 30 minutes
                        var diffTimeLimited = if (diffTime < 0) 1L else diffTime
                        if (diffTimeLimited < 30 * DateUtils.MINUTE_IN_MILLIS) {
                            try {
                                // Posted to the main looper because bindCtaText touches views. In
                                // trial mode it replaces the view_course text with the CTA text,
                                // which changes what onCardClick does.
                                Handler(Looper.getMainLooper()).postDelayed({ bindCtaText(upcomingLiveModel, tvGoLive) }, diffTimeLimited)
                            } catch (e: Exception) {
                                ErrorLogger.logError(e)
                            }
                        }
                    }
                }

        // The emblems are styled only on labels made visible above, so these blocks must stay
        // after the visibility logic; emblem1 styles the live label with a white text default.
        upcomingLiveModel?.emblem1?.let {
            if (llLivelabel.visibility == View.VISIBLE) {
                tvLivelabel.text = it.text
                ViewUtils.setTextColorSafe(tvLivelabel, it.color, ViewUtils.colorToHex(context, R.color.white))
                applyBackgroundColor(it.bgColor, llLivelabel)
            }
        }

        upcomingLiveModel?.emblem2?.let {
            // emblem2 styles the schedule label, with a dark gray text default.
            if (tvSechedulelabel.visibility == View.VISIBLE) {
                tvSechedulelabel.text = it.text
                ViewUtils.setTextColorSafe(tvSechedulelabel, it.color, ViewUtils.colorToHex(context, R.color.gray_deep_dark))
                applyBackgroundColor(it.bgColor, tvSechedulelabel)
            }
        }

        upcomingLiveModel?.emblem3?.let {
            // emblem3 styles the trial label, with a white text default.
            if (tvTrialLabel.visibility == View.VISIBLE) {
                tvTrialLabel.text = it.text
                ViewUtils.setTextColorSafe(tvTrialLabel, it.color, ViewUtils.colorToHex(context, R.color.white))
                applyBackgroundColor(it.bgColor, tvTrialLabel)
            }
        }

        // The pager expects the view added here and returned as its key.
        container.addView(layout)
        return layout
    }

    companion object {

        /**
         * Analytics runs inside try so a tracking failure is logged and navigation still proceeds;
         * text and sub_text are added only when present.
         */
        fun onCardClick(UpcomingLiveModel: UpcomingLiveModel?, adapter: UpcomingLiveCarouselAdapter, position: Int, tvGoLive: TextView, view: View) {
            try {
                val params = HashMap<String, Any>()
                UpcomingLiveModel?.title?.let { params["text"] = it }
                UpcomingLiveModel?.courseText?.let { params["sub_text"] = it }
                WebEngageAnalytics.trackCard(adapter.context, position, adapter.listId, "carousel_cards_with_text_4_card",
                        UpcomingLiveModel?.liveCard?.cta, UpcomingLiveModel?.liveCard?.cta?.deeplink, null, null, adapter.source, params)
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
            UpcomingLiveModel?.let { liveModel ->
                if (adapter.trialMode) {
                    // Only the first course is used; a null or empty list makes the tap do nothing
                    // in trial mode.
                    liveModel.liveCourseListModel?.firstOrNull()?.let {
                        val deeplinkModel = DeeplinkModel().apply {
                            screen = "COURSE_DETAILS"
                            paramOne = it.courseId.toString()
                            paramTwo = it.name
                        }
                        val intent = DeeplinkRouter.buildScreenIntent(adapter.context, deeplinkModel)
                        // The CTA deeplink is attached as an extra only when the button no longer
                        // reads view_course, which happens after bindCtaText has replaced the
                        // text.
                        if (tvGoLive.text.toString() != adapter.context.getString(R.string.view_course) && intent != null) {
                            liveModel.liveCard?.cta?.deeplink?.let { intent.putExtra("PARAM_DEEPLINK_MODEL", it) }
                        }
                        adapter.context.startActivity(intent)
                    }
                } else {
                    // Outside trial mode the CTA deeplink goes to the router; a card without one
                    // ignores the tap.
                    liveModel.liveCard?.cta?.deeplink?.let { DeeplinkRouter.handleDeeplink(adapter.context, it, null) }
                }
            }
        }

        /**
         * Run from the delayed post: restores the CTA text when there is one and makes the button
         * visible.
         */
        private fun bindCtaText(upcomingLiveModel: UpcomingLiveModel, tvGoLive: TextView) {
            upcomingLiveModel.liveCard?.cta?.let { tvGoLive.text = it.text }
            tvGoLive.visibility = View.VISIBLE
        }
    }
}
