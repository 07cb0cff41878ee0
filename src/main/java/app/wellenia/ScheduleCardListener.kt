/*
 * Callback reporting a tapped schedule item with its position and possibly-null card data.
 */
package app.wellenia

import co.valmera.app.data.model.wellenia.revampModels.YourScheduleCardsDataModel

interface ScheduleCardListener{

    fun onScheduleItemClicked(position : Int, cardData: YourScheduleCardsDataModel?)
}
