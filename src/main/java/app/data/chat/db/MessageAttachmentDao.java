/*
 * Contract for saving, finding and clearing each message's stored local attachment path.
 */
package app.data.chat.db;

public interface MessageAttachmentDao {

    void insert(MessageAttachment messageAttachment);

    String getLocalPath(String messageId);

    void deleteAll();
}
