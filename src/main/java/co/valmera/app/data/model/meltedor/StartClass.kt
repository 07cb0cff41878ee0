/*
 * Pairs the required sessionId and streamKey for starting a class.
 */
package co.valmera.app.data.model.meltedor

class StartClass(
    var sessionId: String,
    var streamKey: String
)
