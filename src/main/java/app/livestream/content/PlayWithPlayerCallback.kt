/*
 * Dialog callback that, on confirm, removes any stored download with the given id and then starts
 * a new HLS download of the model's url through the fragment's download manager, with the id as
 * the download's key. If the fragment has no download manager, the stored item is still removed
 * and the dialog still closes. The other action only closes the dialog.
 */
package app.livestream.content

import android.net.Uri
import app.presenter.callbacks.VoidCallback
import app.ui.dialog2.MessageDialogFragment
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import com.google.android.exoplayer2.RenderersFactory

class PlayWithPlayerCallback(val dialog: MessageDialogFragment, val fragment: LiveStreamFragment,
                             val id: Int, val url: ContentBaseModel, val factory: RenderersFactory, val encrypted: Boolean) : VoidCallback {

    override fun onLoad() {
        fragment.presenter.removeDownload(id.toString())
        fragment.downloadManager?.startDownload(
                fragment.childFragmentManager,
                url.name,
                Uri.parse(url.url),
                ".m3u8",
                factory,
                encrypted,
                url.host,
                id.toString(),
                url.courseId,
                url.type
        )

        dialog.dismiss()
    }

    override fun onRetry() {
        dialog.dismiss()
    }
}
