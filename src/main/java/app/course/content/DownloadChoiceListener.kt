/*
 * When the user confirms, removes any stored download entry for the content id, starts an HLS
 * download of the model's url and host through the fragment's downloader, then closes the dialog.
 * The other choice only closes the dialog.
 */
package app.course.content

import android.net.Uri
import app.presenter.callbacks.VoidCallback
import app.ui.dialog2.MessageDialogFragment
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import com.google.android.exoplayer2.RenderersFactory

class DownloadChoiceListener(
    private val dialog: MessageDialogFragment,
    private val fragment: CourseContentFragment,
    private val contentId: Int,
    private val model: ContentBaseModel,
    private val renderersFactory: RenderersFactory,
    private val autoStart: Boolean
) : VoidCallback {

    override fun onLoad() {
        this.fragment.presenter.removeDownload(contentId.toString())
        // If the fragment has no downloader, the download is skipped, but the old entry is still
        // removed and the dialog still closes.
        fragment.downloader?.startDownload(
            fragment.childFragmentManager,
            model.name,
            Uri.parse(model.url),
            ".m3u8",
            renderersFactory,
            autoStart,
            model.host,
            contentId.toString(),
            model.courseId,
            model.type
        )

        dialog.dismiss()
    }

    override fun onRetry() {
        dialog.dismiss()
    }
}
