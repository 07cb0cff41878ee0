/*
 * Declares what a chat-window presenter offers its screen. That covers loading participants, a
 * conversation and messages, and sending text or file messages. It also covers uploading,
 * downloading and remembering attachment paths, as well as muting, leaving, reporting and deleting
 * messages. Formatting helpers for dates, times and display names are included too. It extends
 * PresenterView for a view type bounded by SessionView, so each implementation is tied to one kind
 * of view.
 */
package chat.conversation.presenter;

import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.data.model.chatV2.Conversation;
import co.valmera.app.data.model.chatV2.MessageV2;
import co.valmera.app.data.model.chatV2.ReportAbusiveChat;

import app.presenter.callbacks.TripleStringCallback;

import app.ui.base.PresenterView;

import app.ui.base.SessionView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * V must be at least a SessionView, so any screen paired with this presenter also offers the
 * session-level operations.
 */
public interface ChatWindowView<V extends SessionView> extends PresenterView<V> {
    void loadParticipants(String conversationId);

    void loadConversation(String conversationId);

    void showSnackbar(String message);

    void saveAttachmentPath(String messageId, String path);

    void openAttachment(MessageV2 message);

    /**
     * The value and type are passed as raw ints; their meaning is defined by the
     * implementation.
     */
    void updateConversation(String conversationId, int value, int type);

    void setParticipant(DbParticipant participant);

    void loadReportReasons();

    boolean isLoading();

    void loadMessages(boolean refresh, String conversationId, String messageId);

    /**
     * Implementations supply the id of the signed-in user.
     */
    int getCurrentUserId();

    void checkConversation(int participantId);

    void leaveConversation(String conversationId);

    /**
     * This variant takes DbMessage items, unlike ReportChatView.setMessages, which takes MessageV2
     * items and an extra flag.
     */
    void setMessages(ArrayList<DbMessage> messages);

    String formatDayLabel(String date);

    String getSavedAttachmentPath(String messageId);

    String getDisplayName(String participantId);

    String formatTime(String time);

    DbParticipant getParticipant();

    boolean isGroupChat();

    boolean hasMoreMessages();

    String formatDate(String labelHeaderText);

    String blurImageUrl(String url);

    boolean hasAttachmentUrl(MessageV2 messageV2);

    void reportConversation(ReportAbusiveChat reportAbusiveChat);

    void deleteMessages(String conversationId, List<String> messageIds);

    /**
     * The result arrives through the TripleStringCallback rather than a return value, so callers
     * cannot rely on it being ready when the call returns.
     */
    void downloadAttachment(String mediaPath, TripleStringCallback callback);

    Conversation getConversation();

    boolean isAttachmentSaved(MessageV2 messageV2);

    void setConversation(Conversation conversation);

    int getNewNotificationCount();

    String getAttachmentUrlExtension(MessageV2 messageV2);

    String getAuthToken();

    String getFileExtension(String filePath);

    /**
     * messageType and retryCount are raw ints, like the values of updateConversation. Their
     * meaning is defined by the implementation.
     */
    void sendMessage(String query, String filePath, MessageV2 tempFileMsg, int messageType, int retryCount);

    /**
     * This takes a java.io.File and an int type code, whereas sendMessage takes the file as a path
     * string.
     */
    void uploadFile(File localFile, int uploadFileType, String message);

    /**
     * Sends the value as the conversation's isMute flag.
     */
    void updateMute(String conversationId, int isMute);
}
