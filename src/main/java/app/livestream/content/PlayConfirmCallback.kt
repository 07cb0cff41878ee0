/*
 * Dialog callback that, on confirm, deletes the live class described by model through the
 * fragment's presenter and then closes the dialog; the other action only closes it.
 */
package app.livestream.content

import app.presenter.callbacks.VoidCallback
import app.ui.dialog2.MessageDialogFragment
import co.valmera.app.data.model.videostore.content.ContentBaseModel

class PlayConfirmCallback(val dialog: MessageDialogFragment, val fragment: LiveStreamFragment, val model: ContentBaseModel) : VoidCallback {

    override fun onLoad() {
        fragment.presenter.deleteLiveClass(model.id, model.isAgora)
        dialog.dismiss()
    }

    override fun onRetry() {
        dialog.dismiss()
    }
}
