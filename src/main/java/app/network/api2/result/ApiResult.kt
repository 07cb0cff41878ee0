package app.network.api2.result

class ApiResult<T>(val data: T, val error: Exception? = null)
