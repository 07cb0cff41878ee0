/*
 * Error that holds a RetrofitException both as its cause and as a property.
 */
package app.ui.base

import co.valmera.app.data.network.retrofit.RetrofitException

class RetrofitError(val retrofitException: RetrofitException?) : Error(retrofitException)
