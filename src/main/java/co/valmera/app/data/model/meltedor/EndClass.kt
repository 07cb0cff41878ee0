/*
 * Pairs the sessionId and streamKey of a class to end; both are required and non-null.
 */
package co.valmera.app.data.model.meltedor

class EndClass(
    var sessionId: String,
    var streamKey: String
)
