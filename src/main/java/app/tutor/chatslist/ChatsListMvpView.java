/*
 * Callbacks the chats presenter uses to push results into the screen. There are separate callbacks
 * for the first page, for further pages and for search results, each handed back the loader flag
 * given to its request. Others set the title and the create options, or open one conversation.
 */
package app.tutor.chatslist;

import co.valmera.app.data.model.chatV2.BottomSheetOption;
import co.valmera.app.data.model.chatV2.Conversation;
import co.valmera.app.data.model.chatV2.ConversationModelV2;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface ChatsListMvpView extends SessionView {

  void setCreateLinks(ArrayList<BottomSheetOption> createLinks);

  void onConversationsLoaded(boolean loader, ArrayList<Conversation> conversations, String headerText);

  void openConversation(Conversation conversation);

  void showTitle(String title);

  void onMoreConversationsLoaded(boolean loader, ArrayList<Conversation> conversations, String headerText);

  void onSearchResultsLoaded(boolean loader, ConversationModelV2.ConversationResponse conversationResponse, String headerText);
}
