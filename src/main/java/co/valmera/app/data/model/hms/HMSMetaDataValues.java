package co.valmera.app.data.model.hms;

import java.util.List;

public class HMSMetaDataValues {
    private List<String> blockedUserIds;
    private String pinnedChat;
    private Integer privateChatStatus;

    public List<String> getBlockedUserIds() {
        return blockedUserIds;
    }

    public String getPinnedChat() {
        return pinnedChat;
    }

    public Integer getPrivateChatStatus() {
        return privateChatStatus;
    }
}
