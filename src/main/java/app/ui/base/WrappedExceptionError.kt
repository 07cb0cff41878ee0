/*
 * Error that exposes its optional exception both as a property and as its cause.
 */
package app.ui.base

class WrappedExceptionError(val exception: Exception? = null) : Error(exception)
