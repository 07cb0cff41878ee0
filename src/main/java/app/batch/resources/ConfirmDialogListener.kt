/*
 * Handles the two buttons of a confirmation dialog for one resource: onLoad asks the fragment's
 * view model to set the opposite of the item's current active flag and closes the dialog, while
 * onRetry only closes it.
 */
package app.batch.resources

import app.presenter.callbacks.VoidCallback
import app.ui.dialog2.MessageDialogFragment
import co.valmera.app.data.model.resources.ResourceItem

class ConfirmDialogListener(private val messageDialogFragment: MessageDialogFragment, private val rActivity: BatchResourcesFragment, private val item: ResourceItem,
                            private val isActive: Boolean) : VoidCallback {

    override fun onLoad() {
        with(rActivity.viewModel) {
            this.updateActiveInactive(item.id, !isActive)
        }
        messageDialogFragment.dismiss()
    }

    override fun onRetry() {
        messageDialogFragment.dismiss()
    }

}
