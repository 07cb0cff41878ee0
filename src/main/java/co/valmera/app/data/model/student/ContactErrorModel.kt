/*
 * Holds a nullable name and text. Lists of these fill StudentErrorModel.errorList.
 */
package co.valmera.app.data.model.student

class ContactErrorModel(
    var name: String? = null,
    var text: String? = null
)
