/*
 * Receives three outcomes: a Long id, an opened Attachment, or a failure Exception.
 */
package app.presenter.callbacks;

import co.valmera.app.data.model.notices.history.Attachment;

public interface AttachmentCallback {
    void onIdReceived(Long id);

    void onAttachmentOpened(Attachment attachment);

    void onFailure(Exception e);
}
