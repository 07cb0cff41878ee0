/*
 * Shows the user's conversations as a searchable list that loads more rows on scrolling, plus a
 * bottom sheet of create options. Every load goes through presenter.searchConversations. On view
 * creation it passes an empty query with true, on each edit the typed text with true, and when
 * scrolling reaches the last row the stored query with false. The presenter answers through three
 * load callbacks that all end in showList, and through setCreateLinks, showTitle and
 * openConversation. The query field is shared by the text watcher and the scroll listener, so
 * later pages continue the same search.
 */
package co.valmera.app.ui.tutor.home.chatslist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.tutor.chatslist.BottomSheetOptionsAdapter;
import app.tutor.chatslist.ChatsListMvpPresenter;
import app.tutor.chatslist.ChatsListMvpView;
import app.ui.base.BaseFragment;
import app.util.DeeplinkRouter;
import co.valmera.app.R;
import co.valmera.app.data.model.chatV2.BottomSheetOption;
import co.valmera.app.data.model.chatV2.Conversation;
import co.valmera.app.data.model.chatV2.ConversationModelV2;
import co.valmera.app.ui.common.chat.TextListAdapter;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import kotlin.Unit;

/**
 * The home tab of chats: the user's conversations in pages of 50, searchable by name; a tap checks
 * the conversation with the server and opens it, the "new chat" button offers the server's create
 * links (start a conversation, a group, a broadcast) in a bottom sheet.
 */
public class ChatsListFragment extends BaseFragment implements ChatsListMvpView {

    public ChatsListMvpPresenter<ChatsListMvpView> presenter;

    private TextListAdapter<Conversation> adapter;
    /**
     * Only setCreateLinks fills this list. While it is empty, the new chat button opens nothing.
     */
    private final ArrayList<BottomSheetOption> createLinks = new ArrayList<>();
    private ProgressBar progressBar;
    private TextView titleView, headerView, emptyView;
    /**
     * Holds the last text typed in the search box. It starts empty to match the first search in
     * onViewCreated, and the scroll listener reuses it for later pages.
     */
    private String query = "";

    public static ChatsListFragment newInstance() {
        return new ChatsListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chats_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection and attachPresenter come before the first search, which needs the presenter in
        // place.
        getAppComponent().injectChatsListFragment(this);
        presenter.attachPresenter(this);
        presenter.searchConversations(true, "");
    }

    @Override
    public void bindViews(View view) {
        progressBar = view.findViewById(R.id.progress_bar);
        titleView = view.findViewById(R.id.tv_title);
        headerView = view.findViewById(R.id.tv_header);
        emptyView = view.findViewById(R.id.tv_empty);
        // Each row shows the conversation's name, or its id when the name is null. A tap only
        // hands the id to checkConversation, and it returns Unit because the listener is a Kotlin
        // function type.
        adapter = new TextListAdapter<>(conversation -> conversation.getConversationName() != null
                ? conversation.getConversationName() : conversation.getConversationId(),
                conversation -> {
                    presenter.checkConversation(conversation.getConversationId());
                    return Unit.INSTANCE;
                });
        RecyclerView recyclerView = view.findViewById(R.id.rv_chats);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Paging needs four things: a downward scroll (dy > 0), no search running, more
                // results left, and the last row in view. With 50 rows loaded, a last visible
                // position of 49 is enough.
                if (dy > 0 && !presenter.isSearchInProgress() && presenter.isSearchHasMore()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    presenter.searchConversations(false, query);
                }
            }
        });
        ((EditText) view.findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is stored before the search so that later pages continue the new text.
                // Every change, one per keystroke, restarts the search from the first page.
                query = s.toString();
                presenter.searchConversations(true, query);
            }
        });
        view.findViewById(R.id.btn_new_chat).setOnClickListener(v -> showCreateOptions());
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    private void showCreateOptions() {
        // Without create links from the server there is nothing to offer, so no sheet opens.
        if (createLinks.isEmpty()) return;
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        RecyclerView options = new RecyclerView(requireContext());
        options.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The sheet is dismissed before routing so that it does not stay over whatever the
        // deeplink opens. The presenter's user type goes to the router along with the link.
        options.setAdapter(new BottomSheetOptionsAdapter(createLinks, deeplink -> {
            dialog.dismiss();
            DeeplinkRouter.INSTANCE.handleDeeplink(requireContext(), deeplink, presenter.getUserType());
        }));
        dialog.setContentView(options);
        dialog.show();
    }

    private void showList(boolean reset, ArrayList<Conversation> conversations, String headerText) {
        // reset decides whether the adapter replaces its rows or adds to them. A null header keeps
        // the one already shown, and the empty notice depends on the row count after the update.
        adapter.setItems(conversations, reset);
        if (headerText != null) headerView.setText(headerText);
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPlaceholder() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setCreateLinks(ArrayList<BottomSheetOption> links) {
        createLinks.clear();
        if (links != null) createLinks.addAll(links);
    }

    @Override
    public void onConversationsLoaded(boolean loader, ArrayList<Conversation> conversations, String headerText) {
        showList(loader, conversations, headerText);
    }

    @Override
    public void onMoreConversationsLoaded(boolean loader, ArrayList<Conversation> conversations, String headerText) {
        // Later pages always add to the rows, whatever loader says.
        showList(false, conversations, headerText);
    }

    @Override
    public void onSearchResultsLoaded(boolean loader, ConversationModelV2.ConversationResponse conversationResponse, String headerText) {
        // Search results arrive wrapped in the response and are unwrapped for showList. loader
        // decides whether they replace the rows.
        showList(loader, conversationResponse.getConversationList(), headerText);
    }

    @Override
    public void openConversation(Conversation conversation) {
        // Only the conversation id goes to the chat window, under PARAM_CONVERSATION_ID.
        startActivity(new Intent(getContext(), ChatWindowActivity.class)
                .putExtra("PARAM_CONVERSATION_ID", conversation.getConversationId()));
    }

    @Override
    public void showTitle(String title) {
        // A null title leaves the current one in place.
        if (title != null) titleView.setText(title);
    }
}
