/*
 * Declares what a homework detail screen can ask its presenter for: an id, loading the detail, and
 * sending new or changed attachments.
 */
package app.ui.student.batchdetails.homework;

import app.ui.base.LegacyPresenterView;

import co.valmera.app.data.model.notices.history.Attachment;

import java.util.ArrayList;

public interface HomeworkDetailMvpPresenter<V extends HomeworkDetailMvpView> extends LegacyPresenterView<V> {

    int getHomeworkId();

    void fetchHomeworkDetails(int id);

    /**
     * Sends additions only; the variant that also removes attachments is updateAttachments.
     */
    void uploadAttachments(int homeworkId, ArrayList<Attachment> attachmentsUrls);

    void updateAttachments(int homeworkId, ArrayList<Attachment> attachmentsUrls, ArrayList<Attachment> deletedAttachments);
}
