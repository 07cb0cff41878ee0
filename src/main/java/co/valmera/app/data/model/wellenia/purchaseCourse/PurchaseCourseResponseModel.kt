/*
 * Wraps a PurchaseCourseDataModel payload with an optional newPosition; both fields default to
 * null.
 */
package co.valmera.app.data.model.wellenia.purchaseCourse

class PurchaseCourseResponseModel(
    var data: PurchaseCourseDataModel? = null,
    var newPosition: Int? = null
)
