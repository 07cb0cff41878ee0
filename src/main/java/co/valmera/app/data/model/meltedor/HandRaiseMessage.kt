/*
 * Immutable message with optional text and an optional user id defaulting to null.
 */
package co.valmera.app.data.model.meltedor

data class HandRaiseMessage(val message: String?, val userId: String? = null)
