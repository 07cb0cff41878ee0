/*
 * Wrapper that pairs a load status with optional data, an error and an exception; the companion
 * builds each state.
 */
package app.ui.base

import app.ui.base.ResourceStatus.*

data class Resource<out T>(
        val status: ResourceStatus,
        val data: T?,
        val error: Error? = null,
        val exception: Exception? = null
) {
    companion object {
        /**
         * data defaults to null; passing it lets a loading state carry earlier data.
         */
        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(status = LOADING, data = data)
        }

        fun <T> success(data: T?): Resource<T> {
            return Resource(status = SUCCESS, data = data)
        }

        fun <T> error(error: Error? = null, data: T? = null): Resource<T> {
            return Resource(status = ERROR, data = data, error = error)
        }

        /**
         * Also reports ERROR status, so the two failure builders differ only in filling exception
         * rather than error; with the defaults both stay null.
         */
        fun <T> exception(exception: Exception? = null, data: T? = null): Resource<T> {
            return Resource(status = ERROR, data = data, exception = exception)
        }
    }
}
