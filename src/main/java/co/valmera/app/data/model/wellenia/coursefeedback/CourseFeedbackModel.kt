/*
 * Feedback card with headings, an image, a view-all CTAModel and a separate cta; selectedValue is
 * a Boolean that defaults to false.
 */
package co.valmera.app.data.model.wellenia.coursefeedback

import co.valmera.app.data.model.wellenia.CTAModel

class CourseFeedbackModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var heading: String? = null,
    var subHeading: String? = null,
    var heading1: String? = null,
    var imageUrl: String? = null,
    var cta: CTAModel? = null,
    var selectedValue: Boolean = false
)
