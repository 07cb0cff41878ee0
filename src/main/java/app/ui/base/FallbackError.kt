/*
 * Error subclass that keeps an optional exception as its cause.
 */
package app.ui.base

class FallbackError(exception: Exception? = null) : Error(exception)
