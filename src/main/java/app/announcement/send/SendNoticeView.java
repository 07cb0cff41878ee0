/*
 * Contract that SendNoticePresenter fulfils for a background send service. It offers four ways to
 * send an announcement, each tied to a notification id: one batch, an edit of an existing batch
 * announcement, a course, or several batches. setSendService attaches the service that receives
 * notification updates and results, and getDataManager is redeclared to return ApiDelegate.
 */
package app.announcement.send;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;

import com.google.gson.JsonArray;

import app.network.api.ApiDelegate;
import app.ui.base.PresenterView;

import java.util.ArrayList;

public interface SendNoticeView extends PresenterView {
    void sendBatchNotice(int notifId, String batchCode, ArrayList<String> photos, ArrayList<String> docs, ArrayList<String> audios, String message, JsonArray attachments, boolean sendSms);

    void sendNewNotice(int notifId, String batchCode, ArrayList<String> photos, ArrayList<String> docs, ArrayList<String> audios, ArrayList<Attachment> oldAttachment, String message, JsonArray attachments, boolean sendSms, int announcementId);

    void sendCourseNotice(int notifId, int courseId, ArrayList<String> photos, ArrayList<String> docs, ArrayList<String> audios, String message, JsonArray attachments, boolean sendSms);

    void sendMultipleBatchNotice(int notifId, ArrayList<BatchBaseModel> selectedBatches, ArrayList<String> photos, ArrayList<String> docs, ArrayList<String> audios, String message, JsonArray attachments, boolean sendSms);

    void setSendService(SendNewNoticeService sendNewNoticeService);

    @Override
    ApiDelegate getDataManager();
}
