/*
 * Wraps a DynamicCardCommonDataModel payload with an optional newPosition; both fields default to
 * null.
 */
package co.valmera.app.data.model.wellenia.revampModels

class DynamicCardCommonResponseModel(
    var data: DynamicCardCommonDataModel? = null,
    var newPosition: Int? = null
)
