/*
 * Pairs an on/off state with an optional purpose text.
 */
package app.config.model

data class StatefulPurpose(val state: Boolean, val purpose: String?)
