/*
 * Kotlin data class of session-join values; isTutor and orgId are non-null, all other fields
 * nullable.
 */
package co.valmera.app.data.model.hms.joinHMSSession

data class Data(
    val sessionId: String?,
    val title: String?,
    val isTutor: Boolean,
    val userId: String?,
    val userName: String?,
    val imageUrl: String?,
    val deviceType: String?,
    val orgId: Int
)
