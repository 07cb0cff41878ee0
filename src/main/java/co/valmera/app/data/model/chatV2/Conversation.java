/*
 * Read-only conversation summary with a string id, an integer type and a display name, each null
 * until filled in, since nothing here assigns them.
 */
package co.valmera.app.data.model.chatV2;

public class Conversation {
    private String conversationId;
    private Integer conversationType;
    private String conversationName;

    public String getConversationId() {
        return conversationId;
    }

    public Integer getConversationType() {
        return conversationType;
    }

    public String getConversationName() {
        return conversationName;
    }
}
