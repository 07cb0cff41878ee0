package co.valmera.app.data.model.chat;

public class Message {
    private String message;
    private Integer messageType;
    private String attachmentUrl;

    public String getMessage() {
        return message;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }
}
