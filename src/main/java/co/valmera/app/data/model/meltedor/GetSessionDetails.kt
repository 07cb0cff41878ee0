/*
 * Groups the userName, orgId, sessionId, batchName and platform strings; all are required.
 */
package co.valmera.app.data.model.meltedor

class GetSessionDetails(
    var userName: String,
    var orgId: String,
    var sessionId: String,
    var batchName: String,
    var platform: String
)
