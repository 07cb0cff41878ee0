/*
 * Satisfies MessageImageDialog.ChoiceListener with handlers that ignore both done and cancel.
 */
package app.videostore.overview

import app.ui.dialog2.MessageImageDialog

class NoOpSelectionListener : MessageImageDialog.ChoiceListener {
    override fun onDone(position: Int) { }

    override fun onCancel(position: Int) { }
}
