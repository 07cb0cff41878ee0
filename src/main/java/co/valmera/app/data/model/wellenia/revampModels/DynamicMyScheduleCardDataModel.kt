/*
 * Holds a heading and the schedule cards; index starts at -1 and the other fields start null.
 */
package co.valmera.app.data.model.wellenia.revampModels

class DynamicMyScheduleCardDataModel(
    var heading: String? = null,
    var index: Int = -1,
    var yourScheduleCards: ArrayList<YourScheduleCardsDataModel>? = null
)
