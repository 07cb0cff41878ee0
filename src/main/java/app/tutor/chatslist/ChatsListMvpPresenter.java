/*
 * Presenter contract for the chats list. It has three paged fetches (initial load, load-more and
 * search), each with its own in-progress and has-more flags that the view reads and sets. It also
 * covers a filter setting, a participant lookup that opens a conversation, and the current user's
 * id and type.
 */
package app.tutor.chatslist;

import app.ui.base.PresenterView;

public interface ChatsListMvpPresenter<V extends ChatsListMvpView> extends PresenterView<V> {

  boolean isLoadMoreHasMore();

  void loadConversations(boolean loader);

  boolean isLoadHasMore();

  void setLoadInProgress(boolean inProgress);

  void loadMoreConversations(boolean loader);

  boolean isLoadMoreInProgress();

  boolean isSearchInProgress();

  boolean isSearchHasMore();

  void setSearchInProgress(boolean inProgress);

  void searchConversations(boolean loader,String inputText);

  void setFilterType(int type);

  void checkConversation(String participantId);

  void setLoadMoreInProgress(boolean inProgress);

  boolean isLoadInProgress();

  int getUserType();

  String getUserId();
}
