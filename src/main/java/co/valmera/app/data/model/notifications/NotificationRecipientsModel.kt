/*
 * Holds a nullable list of RecipientModel entries as data.
 */
package co.valmera.app.data.model.notifications

class NotificationRecipientsModel(
    var data: ArrayList<RecipientModel>? = null
)
