/*
 * Holds a nullable sessionId and a streamKey that defaults to an empty string.
 */
package co.valmera.app.data.model.meltedor

class SessionDetails(
    var sessionId: String? = null,
    var streamKey: String = ""
)
