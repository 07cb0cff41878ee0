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
 * Presenter-side contract for the chat window, parameterised by the view it is attached to.
 */
public interface ChatWindowView<V extends SessionView> extends PresenterView<V> {
    void showMessage(String title);

    void showInfo(String message);

    void showSnackbar(String message);

    void showErrorDialog(String title, String message);

    void onMessageSent(MessageV2 message);

    /**
     * Status and statusCode are passed as raw ints; their meaning is defined by the
     * implementation.
     */
    void updateMessageStatus(String messageId, int status, int statusCode);

    void addParticipant(DbParticipant participant);

    void hideKeyboard();

    boolean isInputEnabled();

    void setLoadingState(boolean loading, String header, String message);

    /**
     * Implementations supply the unread count, which pairs with setUnreadBadge for display.
     */
    int getUnreadCount();

    void setUnreadBadge(int unreadCount);

    void showTitle(String title);

    void showMessages(ArrayList<DbMessage> messages);

    String getImageUrl(String senderDpPath);

    String getLocalizedName(String name);

    String getDisplayName(String participantId);

    String getSenderName(String senderId);

    DbParticipant getParticipant();

    boolean isOnline2();

    boolean isGroupChat();

    String formatDate(String labelHeaderText);

    String formatText(String input);

    boolean isReportable(MessageV2 messageV2);

    void showReportDialog(ReportAbusiveChat reportAbusiveChat);

    void addRecipients(String search_query, List<String> toIds);

    void downloadAttachment(String mediaPath, TripleStringCallback callback);

    Conversation getConversation();

    boolean canDelete(MessageV2 messageV2);

    void showConversation(Conversation conversation);

    int getCurrentPage();

    String getMessageText(MessageV2 messageV2);

    String getAuthToken();

    String getMediaPath(String filePath);

    /**
     * retryCount is passed in by the caller so that resends can be counted separately from the
     * first attempt.
     */
    void sendMessage(String query, String filePath, MessageV2 tempFileMsg, int messageType, int retryCount);

    /**
     * The int argument's meaning is defined by the implementation.
     */
    void uploadFile(File localFile, int uploadFileType, String message);

    /**
     * Progress is keyed by file path, so two uploads of the same path cannot be told apart.
     */
    void updateProgress(String filePath, int progress);
}
