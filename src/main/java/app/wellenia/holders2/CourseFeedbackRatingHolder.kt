/*
 * Binds a feedback rating card with a single CTA. The first tap on an unrated card marks it rated,
 * reports the change through the constructor callback, logs an analytics event and opens the CTA
 * deeplink with a value of true. bind reads selectedValue to choose the CTA colors. onClick finds
 * the model again in the shared options list by adapter position instead of keeping the last bound
 * item.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.coursefeedback.CourseFeedbackModel
import com.google.gson.JsonObject

class CourseFeedbackRatingHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    optionsList: ArrayList<WelleNiaModel>,
    updateCourseFeedbackModel: (Int, CourseFeedbackModel) -> Unit
) : BaseDynamicCardViewHolder(itemView, viewType, mContext), View.OnClickListener {
    /**
     * This runs before the later init block assigns options and the callback, which works because
     * the listener only reads them once a click arrives.
     */
    init {
        ctaLayout?.setOnClickListener(this)
    }

    private val options: ArrayList<WelleNiaModel>
    private val updateCourseFeedback: (Int, CourseFeedbackModel) -> Unit

    public override fun bind(option: WelleNiaModel) {
        // The safe cast leaves model null when the card carries another payload type, and then
        // nothing is bound.
        val model: CourseFeedbackModel? = option.data?.data as? CourseFeedbackModel
        if (model != null) {
            bindTitle(model.title)
            bindViewAll(model.viewAll)
            heading?.text = model.heading
            subheading?.text = model.subHeading
            headingOne?.text = model.heading1
            ViewUtils.loadImageWithPlaceholder(mainImage, model.imageUrl, null)
            val cta: CTAModel? = model.cta
            ViewUtils.loadImageWithPlaceholder(ctaIcon, cta?.icon, null)
            // this.cta names the holder's own CTA property, because the local cta above holds the
            // CTA model and shadows the name.
            this.cta?.text = model.cta?.text
            // Highlight the CTA once a rating has been selected
            if (model.selectedValue) {
                ViewUtils.setTextColorSafe(this.cta!!, "#008DEA", "#008DEA")
                ViewUtils.setColorFilterSafe(ctaIcon!!, "#008DEA", "#008DEA")
            } else {
                ViewUtils.setTextColorSafe(this.cta!!, "#999999", "#999999")
                ViewUtils.setColorFilterSafe(ctaIcon!!, "#999999", "#999999")
            }
        }
    }

    public override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.ll_cta) {
                // The lookup uses the current position so a recycled holder acts on the row it now
                // shows. A position of -1 or one past the list end returns early.
                val data: WelleNiaModel = options.getOrNull(absoluteAdapterPosition) ?: return
                val model: CourseFeedbackModel? = data.data?.data as? CourseFeedbackModel
                if (model != null && !model.selectedValue) {
                    // This is set before the callback so the caller gets a model already marked as
                    // rated, and later taps fail the check above.
                    model.selectedValue = true
                    updateCourseFeedback.invoke(absoluteAdapterPosition, model)
                    // Analytics failures are logged and swallowed so the deeplink below still
                    // opens.
                    try {
                        val props: HashMap<String, Any> = HashMap<String, Any>()
                        model.heading?.let { props.put("heading", it) }
                        model.subHeading?.let { props.put("sub_heading", it) }
                        model.imageUrl?.let { props.put("image_url", it) }
                        WebEngageAnalytics.trackCard(
                            context, -1,
                            absoluteAdapterPosition, "feedback_content_rating_card",
                            model.cta, model.cta?.deeplink, null, model.title,
                            options.get(absoluteAdapterPosition).cacheKey,
                            props
                        )
                    } catch (ex: Exception) {
                        ErrorLogger.logError(ex)
                    }
                    model.cta?.deeplink?.let {
                        // The deeplink's variables are replaced by an object holding value set to
                        // true.
                        val params: JsonObject = JsonObject()
                        params.addProperty("value", true)
                        it.variables = params
                        DeeplinkRouter.handleDeeplink(context, it, null)
                    }
                }
            }
        }
    }

    init {
        this.options = optionsList
        this.updateCourseFeedback = updateCourseFeedbackModel
    }
}
