/*
 * Contract between the upload service and its presenter: setService attaches the service, and each
 * other method runs one server action from a notification id, request JSON, broadcast tag and
 * title, with editNotification also taking the target id.
 */
package app.attachment.upload;

import app.ui.base.PresenterView;

import co.valmera.app.ui.common.attachment.AttachmentUploadService;

import com.google.gson.JsonObject;

public interface AttachmentUploadView extends PresenterView{
    void createNotification(int notifId, JsonObject params, String apiTag, String notifTitle);

    void editNotification(int notifId, JsonObject params, String apiTag, String notifTitle, String id);

    void setService(AttachmentUploadService attachmentUploadService);

    void updateHomework(int notifId, JsonObject params, String apiTag, String notifTitle);

    void createTutorHomework(int notifId, JsonObject params, String apiTag, String notifTitle);

    void addFolder(int notifId, JsonObject params, String apiTag, String notifTitle);
}
