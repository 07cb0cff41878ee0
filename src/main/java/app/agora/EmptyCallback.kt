/*
 * Both methods have empty bodies, so errors passed here are dropped without any logging.
 */
package app.agora

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

// Callback whose result is ignored
class EmptyCallback : ResultCallback<Void> {
    override fun onSuccess(responseInfo: Void?) {
    }

    override fun onFailure(errorInfo: ErrorInfo) {
    }
}
