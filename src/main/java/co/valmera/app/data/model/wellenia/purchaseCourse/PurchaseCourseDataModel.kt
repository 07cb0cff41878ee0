/*
 * Holds a purchase-course section: title, viewAll CTA, heading and description with their colour
 * strings, a bgImage and CardResponseModel cards. Every property is nullable and defaults to null.
 */
package co.valmera.app.data.model.wellenia.purchaseCourse

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.CardResponseModel

class PurchaseCourseDataModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var heading: String? = null,
    var headingColor: String? = null,
    var description: String? = null,
    var descriptionColor: String? = null,
    var bgImage: String? = null,
    var cards: ArrayList<CardResponseModel>? = null
)
