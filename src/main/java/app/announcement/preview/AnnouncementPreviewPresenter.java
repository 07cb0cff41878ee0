/*
 * Contract the preview screen calls to edit or delete a batch or course announcement, compare an
 * author id with the current user, build the author byline, and read the view's batch code.
 */
package app.announcement.preview;

import app.ui.base.LegacyPresenterView;

public interface AnnouncementPreviewPresenter<V extends AnnouncementPreviewView> extends LegacyPresenterView<V> {

    void deleteBatchAnnouncement(String lastBatchCode, int id);

    void updateAnnouncement(int currentCourseId, int currentAnnouncementId, String editedAnnouncement);

    void deleteCourseAnnouncement(int currentCourseId, int currentPostId);

    boolean isCurrentUser(int authorId);

    void editAnnouncement(String lastBatchCode, int id, String currentAnnouncement);

    String formatAuthorDateTime(String createdAt, String name);

    String getCurrentBatchCode();
}
