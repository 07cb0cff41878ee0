/*
 * Response whose data field holds the ReportChatModel form to display.
 */
package co.valmera.app.data.model.chatV2;

import co.valmera.app.data.model.base.BaseResponseModel;

public class ReportConversationModel extends BaseResponseModel {
    private ReportChatModel data;

    public ReportChatModel getData() {
        return data;
    }
}
