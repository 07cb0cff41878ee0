/*
 * Pairs a message id with a local path; attachmentId stays null until set directly.
 */
package app.data.chat.db;

public class MessageAttachment {
    public String messageId;
    public String localPath;

    public Integer attachmentId;

    public MessageAttachment(String messageId, String localPath) {
        this.messageId = messageId;
        this.localPath = localPath;
    }
}
