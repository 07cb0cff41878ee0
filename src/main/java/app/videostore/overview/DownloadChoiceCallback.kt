/*
 * Handles the two outcomes of a download prompt. onLoad starts an offline download of the given
 * content through the fragment's view model and then dismisses the dialog; onRetry only dismisses
 * it.
 */
package app.videostore.overview

import android.net.Uri

import co.valmera.app.data.model.videostore.content.ContentBaseModel

import com.google.android.exoplayer2.RenderersFactory

import app.presenter.callbacks.VoidCallback
import app.ui.dialog2.MessageDialogFragment

class DownloadChoiceCallback(
    private val dialog: MessageDialogFragment,
    private val view: CourseOverviewFragment,
    private val position: Int,
    private val content: ContentBaseModel,
    private val renderersFactory: RenderersFactory,
    private val isOffline: Boolean
) : VoidCallback {

    override fun onLoad() {
        view.presenter.showToast(position.toString())
        // When the fragment has no view model this call is skipped, yet the dialog below is still
        // dismissed.
        view.viewModel?.startDownload(
            view.childFragmentManager,
            content.name,
            Uri.parse(content.url),
            ".m3u8",
            renderersFactory,
            isOffline,
            content.host,
            position.toString(),
            content.courseId,
            content.type
        )
        dialog.dismiss()

    }

    override fun onRetry() {
        dialog.dismiss()
    }

}
