/*
 * Parcelable chat message holding ids, text, type, time, status and identifier key, attachment
 * details for both remote and local copies, and sender details. Every field except messageId has a
 * setter, so a message can be built or updated in place, while messageId can only be read.
 * Parceling runs through GsonParcel for both writing and the CREATOR, so fields need no parcel
 * code of their own.
 */
package co.valmera.app.data.model.chatV2;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;

public class MessageV2 implements Parcelable {
    private String messageId;
    private String conversationId;
    private String messageText;
    private Integer messageType;
    private String messageTime;
    /**
     * A boxed Integer, so it can stay null; an int code such as
     * MessageStatus.NOT_SENT.getStatus(), which is 0, can be stored here through setMessageStatus
     * by autoboxing.
     */
    private Integer messageStatus;
    private String messageIdentifierKey;
    private String messageAttachmentUrl;
    /**
     * Kept apart from messageAttachmentUrl, so one message can hold a remote URL and a device path
     * at the same time.
     */
    private String messageAttachmentLocalPath;
    private String messageAttachmentType;
    private Integer userId;
    private String userName;
    private String userImageUrl;

    @Override
    public int describeContents() {
        // Zero: the parcel flags no file descriptors among its contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing is handed whole to GsonParcel.write, the counterpart of the GsonParcel.creator
        // used for CREATOR below.
        GsonParcel.write(dest, this);
    }

    /**
     * Android looks up the public static CREATOR by name to rebuild a MessageV2 from a parcel.
     */
    public static final Creator<MessageV2> CREATOR = GsonParcel.creator(MessageV2.class);

    /**
     * messageId has no setter, so it keeps whatever value it held when the object was created or
     * rebuilt from a parcel.
     */
    public String getMessageId() {
        return messageId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public Integer getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(Integer messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getMessageIdentifierKey() {
        return messageIdentifierKey;
    }

    public void setMessageIdentifierKey(String messageIdentifierKey) {
        this.messageIdentifierKey = messageIdentifierKey;
    }

    public String getMessageAttachmentUrl() {
        return messageAttachmentUrl;
    }

    public void setMessageAttachmentUrl(String messageAttachmentUrl) {
        this.messageAttachmentUrl = messageAttachmentUrl;
    }

    public String getMessageAttachmentLocalPath() {
        return messageAttachmentLocalPath;
    }

    public void setMessageAttachmentLocalPath(String messageAttachmentLocalPath) {
        this.messageAttachmentLocalPath = messageAttachmentLocalPath;
    }

    public String getMessageAttachmentType() {
        return messageAttachmentType;
    }

    public void setMessageAttachmentType(String messageAttachmentType) {
        this.messageAttachmentType = messageAttachmentType;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }
}
