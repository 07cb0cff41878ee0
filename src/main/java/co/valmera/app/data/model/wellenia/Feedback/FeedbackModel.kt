/*
 * Feedback prompt with headings, a list of FeedbackOptionsModel choices, a nullable maxSelection
 * Int, selection and submission state, and a deeplink.
 */
package co.valmera.app.data.model.wellenia.Feedback

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.FeedbackOptionsModel

class FeedbackModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var heading: String? = null,
    var subHeading: String? = null,
    var options: ArrayList<FeedbackOptionsModel>? = null,
    var maxSelection: Int? = null,
    var selectedValue: String? = null,
    var submitted: String? = null,
    var deeplink: DeeplinkModel? = null
)
