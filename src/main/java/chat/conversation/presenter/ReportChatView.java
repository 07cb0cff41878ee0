/*
 * Declares the callbacks a chat screen exposes to its presenter. These cover showing or clearing
 * state, reporting send failures and errors, and rendering users, messages and conversation
 * details. They also cover opening the report dialog and closing the screen. It extends
 * SessionView and is the type argument of the ChatWindowView presenter that
 * ChatWindowActivityInjector injects.
 */
package chat.conversation.presenter;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.chatV2.ChatUser;
import co.valmera.app.data.model.chatV2.Conversation;
import co.valmera.app.data.model.chatV2.MessageV2;
import co.valmera.app.data.model.chatV2.ReportChatModel;
import co.valmera.app.ui.base.BaseActivity;

import app.ui.base.SessionView;

import java.util.ArrayList;
import java.util.List;

public interface ReportChatView extends SessionView {
    void showStartChatState();

    void hideLoading();

    void onSendFailed();

    void setSubmitEnabled(boolean enabled);

    BaseActivity getActivity();

    void showUsers(List<ChatUser> reportReasonList);

    void showErrorMessage2(String message);

    void showGenericError();

    String newMessageKey();

    String getCurrentTime();

    void clearInput();

    void onChatReported(BaseResponseModel response);

    void showConversationDetails(Conversation conversationDetailsModel);

    void finishScreen();

    void setMessages(boolean absolute, ArrayList<MessageV2> msgList);

    /**
     * It receives a start position and a change count, so an implementation can refresh just that
     * range rather than the whole list.
     */
    void applyConversationUpdate(int positionStart, int changeCount);

    void showPendingMessage(MessageV2 reportedMsgModel);

    void onFirstMessageSent(MessageV2 reportedMsgModel);

    void showReportDialog(ReportChatModel reportChatModel);
}
