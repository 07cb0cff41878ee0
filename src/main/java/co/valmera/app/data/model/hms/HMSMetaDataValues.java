/*
 * Holds blocked user ids, one pinned chat message and a private-chat status. The list and the
 * PinnedChat start as new empty objects, so on a fresh instance both getters return non-null
 * values; the pinned chat's three strings start null.
 */
package co.valmera.app.data.model.hms;

import java.util.ArrayList;

public class HMSMetaDataValues {
    /**
     * getBlockedUserIds returns this list itself, not a copy, so adding or removing ids through it
     * changes this object.
     */
    private ArrayList<String> blockedUserIds = new ArrayList<>();
    private PinnedChat pinnedChat = new PinnedChat();
    private String privateChatStatus;

    public ArrayList<String> getBlockedUserIds() {
        return blockedUserIds;
    }

    public PinnedChat getPinnedChat() {
        return pinnedChat;
    }

    /**
     * Replaces the whole PinnedChat; passing null makes getPinnedChat return null.
     */
    public void setPinnedChat(PinnedChat pinnedChat) {
        this.pinnedChat = pinnedChat;
    }

    public String getPrivateChatStatus() {
        return privateChatStatus;
    }

    public void setPrivateChatStatus(String privateChatStatus) {
        this.privateChatStatus = privateChatStatus;
    }

    public static class PinnedChat {
        private String pinnedChatMessage;
        private String timeStamp;
        private String messageId;

        public String getPinnedChatMessage() {
            return pinnedChatMessage;
        }

        public void setPinnedChatMessage(String pinnedChatMessage) {
            this.pinnedChatMessage = pinnedChatMessage;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }
    }
}
