/*
 * Carries an error message text together with an integer type code.
 */
package co.valmera.app.data.model.meltedor

class ErrorResponses(
    var message: String,
    var type: Int
)
