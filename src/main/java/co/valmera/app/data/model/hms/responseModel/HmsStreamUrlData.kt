/*
 * Data class pairing a nullable session id with a nullable course id.
 */
package co.valmera.app.data.model.hms.responseModel

data class HmsStreamUrlData(val sessionId: String?, val courseId: String?)
