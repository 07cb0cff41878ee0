/*
 * View contract that adds showing an error message, possibly null, to SessionView.
 */
package app.ui.videostore.batchsettings

import app.ui.base.SessionView

interface BatchCodeView : SessionView {
    fun showError(message: String?)
}
