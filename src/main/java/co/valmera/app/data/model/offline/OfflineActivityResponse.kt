/*
 * Holds a nullable list of OfflineActivity entries as data.
 */
package co.valmera.app.data.model.offline

class OfflineActivityResponse(
    var data: ArrayList<OfflineActivity>? = null
)
