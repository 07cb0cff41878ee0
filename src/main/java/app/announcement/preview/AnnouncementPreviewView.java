/*
 * View operations the preview presenter calls back on: refreshing text, confirming edits,
 * dismissing the dialog and closing.
 */
package app.announcement.preview;

import app.ui.base.SessionView;

public interface AnnouncementPreviewView extends SessionView {

    void showDescription(String currentAnnouncement);

    String getCurrentBatchCode();

    void showEditSuccessMessage();

    void hideLoadingDialog();

    void closeScreen();
}
