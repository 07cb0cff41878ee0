/*
 * Handles the rename dialog's result for one resource. A non-empty name is sent to the view model
 * with the row position, through the co-owner call or the batch call, and the dialog then closes.
 * An empty name leaves the dialog open and shows an error.
 */
package app.batch.resources

import app.presenter.callbacks.StringCallback
import app.ui.dialog2.InputDialogFragment
import co.valmera.app.R
import co.valmera.app.data.model.resources.ResourceItem

class RenameInputListener(private val inputDialog: InputDialogFragment, private val rActivity: BatchResourcesFragment, private val item: ResourceItem,
                          private val position: Int) : StringCallback {

    override fun onFailure(text: String) {
        with(inputDialog) {
            setPrefillMessage("")
            dismiss()
        }
    }

    override fun onSuccess(text: String) {
        with(inputDialog) {
            if (text.isNotEmpty()) {
                with(rActivity.viewModel) {
                    if (isCoowner) {
                        renameFreeResource(item.id, text, position)
                    } else {
                        renameBatchResource(item.id, text, position)
                    }
                }

                dismiss()
            } else {
                // The dialog stays open so the user can correct the name.
                rActivity.showNameError(rActivity.getString(R.string.enter_valid_name))
            }
        }
    }

}
