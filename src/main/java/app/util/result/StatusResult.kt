/*
 * Pairs a success flag with a nullable result, whatever the flag.
 */
package app.util.result

class StatusResult<T>(val success: Boolean, val data: T?)
