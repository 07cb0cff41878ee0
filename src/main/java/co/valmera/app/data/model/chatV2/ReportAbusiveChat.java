/*
 * Report on a conversation: the conversation id, the ids of the chosen report types and a free
 * description.
 */
package co.valmera.app.data.model.chatV2;

import java.util.ArrayList;

public class ReportAbusiveChat {
    private String _conversationId;
    private ArrayList<Integer> reportTypeIds;
    private String description;

    /**
     * The no-argument constructor leaves every field null.
     */
    public ReportAbusiveChat() {
    }

    public ReportAbusiveChat(String conversationId, ArrayList<Integer> reportTypeIds, String description) {
        // Stored in the underscored field and read back through getConversationId.
        this._conversationId = conversationId;
        this.reportTypeIds = reportTypeIds;
        this.description = description;
    }

    public String getConversationId() {
        return _conversationId;
    }

    public ArrayList<Integer> getReportTypeIds() {
        return reportTypeIds;
    }

    public String getDescription() {
        return description;
    }
}
