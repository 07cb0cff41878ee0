/*
 * Wraps a DynamicMyScheduleCardDataModel payload with an optional newPosition; both fields default
 * to null.
 */
package co.valmera.app.data.model.wellenia.revampModels

class DynamicScheduleCardResponseModel(
    var data: DynamicMyScheduleCardDataModel? = null,
    var newPosition: Int? = null
)
