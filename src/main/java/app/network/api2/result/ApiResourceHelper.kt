/*
 * Treats a result as successful only when it has data and no error.
 */
package app.network.api2.result

object ApiResourceHelper {
    fun isSuccess(result: ApiResult<*>): Boolean = result.error == null && result.data != null
}
