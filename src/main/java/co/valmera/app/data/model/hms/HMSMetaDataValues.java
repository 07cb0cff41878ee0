package co.valmera.app.data.model.hms;

import java.util.List;

public class HMSMetaDataValues {
    private List<String> blockedUserIds;
    private PinnedChat pinnedChat;
    private Integer privateChatStatus;

    public List<String> getBlockedUserIds() {
        return blockedUserIds;
    }

    public PinnedChat getPinnedChat() {
        return pinnedChat;
    }

    public void setPinnedChat(PinnedChat pinnedChat) {
        this.pinnedChat = pinnedChat;
    }

    public Integer getPrivateChatStatus() {
        return privateChatStatus;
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
