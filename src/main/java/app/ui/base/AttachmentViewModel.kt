/*
 * ViewModel that answers attachment-name questions itself and forwards every BaseView member to
 * the injected SessionViewModel. On creation it registers itself as that session's listener.
 */
package app.ui.base

import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.util.FileUtils
import javax.inject.Inject

class AttachmentViewModel @Inject constructor(
        private val dataManager: ApiDelegate,
        private val baseView: SessionViewModel,
) : ViewModel(), BaseView by baseView, AttachmentNameHelper {

    init {
        baseView.setListener(this)
    }

    /**
     * Takes the text after the last slash, so "docs/a.pdf" gives "a.pdf"; with no slash
     * lastIndexOf returns -1, so the whole string is kept.
     */
    override fun getFileName(attachment: String): String = attachment.substring(attachment.lastIndexOf("/") + 1)
    /**
     * Includes the dot; with no dot, an empty string is returned.
     */
    override fun getFileExtension(attachment: String): String = FileUtils.getSuffixFrom(attachment)

    override fun getNullPlaceholder(): String? = null

}
