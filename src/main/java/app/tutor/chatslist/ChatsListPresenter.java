/*
 * Fetches the conversation list as three independent paged streams (load, load-more and search),
 * each with its own offset, has-more flag and in-progress flag. A public fetch shows the
 * placeholder, resets its stream when loader is true and marks the stream in progress. It then
 * runs the request on the io scheduler and delivers the result on the ui scheduler to a private
 * success or error handler. Success handlers advance the offset by 50 only after a full page, drop
 * null entries and pass the list on. Search and participant-check errors go to handleError, whose
 * retry comes back through handleSuccess; every request is added to the shared
 * CompositeDisposable.
 */
package app.tutor.chatslist;

import android.os.Bundle;
import android.text.TextUtils;

import co.valmera.app.data.model.chatV2.Conversation;
import co.valmera.app.data.model.chatV2.ConversationModelV2;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import java.util.ArrayList;

import javax.inject.Inject;

public class ChatsListPresenter<V extends ChatsListMvpView> extends BasePresenter<V> implements ChatsListMvpPresenter<V> {
    /**
     * With the default 1, searchConversations sends null as its last argument; any other value
     * sends Integer 1.
     */
    public int filterType = 1;
    /**
     * Start of the next page for each stream; each grows by 50 after a full page and returns to 0
     * on reset.
     */
    public int searchOffset = 0;
    public int loadOffset = 0;
    public int loadMoreOffset = 0;
    /**
     * Start true, become false once a page returns fewer than 50 items, and go back to true on
     * reset or after a full page.
     */
    public boolean searchHasMore = true;
    public boolean loadHasMore = true;
    public boolean loadMoreHasMore = true;
    /**
     * Set true when a request starts and false in its success or error handler. Only the public
     * getters read them; the fetch methods send a request whatever their value.
     */
    public boolean searchInProgress = false;
    public boolean loadInProgress = false;
    public boolean loadMoreInProgress = false;

    @Inject
    public ChatsListPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    public boolean isSearchHasMore() {return this.searchHasMore;}

    public boolean isLoadHasMore() {return this.loadHasMore;}

    public boolean isSearchInProgress() {
        return this.searchInProgress;
    }

    public boolean isLoadInProgress() {return this.loadInProgress;}

    public boolean isLoadMoreInProgress() {return this.loadMoreInProgress;}

    public boolean isLoadMoreHasMore() {
        return this.loadMoreHasMore;
    }

    public void setSearchHasMore(boolean hasMore) {
        this.searchHasMore = hasMore;
    }

    public void setLoadHasMore(boolean loadHasMore) {this.loadHasMore = loadHasMore;}

    public void setLoadMoreHasMore(boolean loadMoreHasMore) {this.loadMoreHasMore = loadMoreHasMore;}

    public void setSearchInProgress(boolean searchInProgress) {
        this.searchInProgress = searchInProgress;
    }

    public void setLoadInProgress(boolean loadInProgress) {this.loadInProgress = loadInProgress;}

    public void setLoadMoreInProgress(boolean loadMoreInProgress) {this.loadMoreInProgress = loadMoreInProgress;}

    /**
     * Rewinds the search stream to the first page and allows more pages again; searchInProgress is
     * left as it is.
     */
    public void resetSearch() {
        this.searchOffset = 0;
        setSearchHasMore(true);
    }


    public void resetLoad() {
        this.loadOffset = 0;
        setLoadHasMore(true);
    }

    public void resetLoadMore() {
        this.loadMoreOffset = 0;
        setLoadMoreHasMore(true);
    }

    @Override
    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    @Override
    public void loadConversations(boolean loader) {
        // Returns early when isGuestUser() is true, so no request is sent and the
        // in-progress flag stays unchanged.
        if (isGuestUser())
            return;
        getMvpView().showPlaceholder();
        // With loader true the offset is reset to 0 before the request is built, so the first page
        // is asked for. With false the request continues from the last full page: after two full
        // pages loadOffset is 100.
        if (loader)
            resetLoad();
        setLoadInProgress(true);
        // pages of 50; the last argument selects the list type
        getCompositeDisposable().add(getDataManager().getConversationList(getDataManager().getAuthToken(), 50, this.loadOffset, 3)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(conversationModel -> {
                                    onLoadSuccess(loader, conversationModel);
                                },
                                throwable -> {
                                    onLoadError(throwable);
                                }));
    }

    /**
     * Same flow as loadConversations, but with its own offset and flags, passing 2 where that
     * method passes 3.
     */
    @Override
    public void loadMoreConversations(boolean loader) {
        if (isGuestUser())
            return;
        getMvpView().showPlaceholder();
        if (loader)
            resetLoadMore();
        setLoadMoreInProgress(true);
        getCompositeDisposable().add(getDataManager().getConversationList(getDataManager().getAuthToken(), 50, this.loadMoreOffset, 2)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(conversationModel -> {
                            onLoadMoreSuccess(loader, conversationModel);
                        },
                        throwable -> {
                            onLoadMoreError(throwable);
                        }));
    }

    @Override
    public void searchConversations(boolean loader, String query) {
        if (isGuestUser())
            return;
        getMvpView().showPlaceholder();
        if (loader)
            resetSearch();
        setSearchInProgress(true);
        // query must not be null, since trim is called on it. A query that is empty after trimming
        // is sent as null, otherwise the untrimmed query is sent: "  " becomes null, " ab " stays
        // " ab ".
        getCompositeDisposable().add(getDataManager().getConversationListSearch(getDataManager().getAuthToken(), 50, this.searchOffset, TextUtils.isEmpty(query.trim()) ? null : query, this.filterType != 1 ? Integer.valueOf(1) : null)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(conversationModel -> {
                                    onSearchSuccess(loader, conversationModel);
                                },
                                throwable -> {
                                    onSearchError(throwable);
                                }));
    }


    @Override
    public void checkConversation(String participantId) {
        if (isGuestUser())
                return;
        // Stops with no placeholder and no request when the view reports its input invalid or no
        // participant id was given.
        if (!getMvpView().isInputValid() || participantId == null)
            return;
        if (isViewAttached())
            getMvpView().showPlaceholder();
        // The id is sent as it came, without trimming or checks beyond the null test.
        getCompositeDisposable().add(getDataManager().getConversation(getDataManager().getAuthToken(), participantId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(conversationModel -> {
                            onCheckConversationSuccess(conversationModel);
                        },
                        throwable -> {
                            onCheckConversationError(participantId, throwable);
                        }));
    }

    @Override
    public String getUserId() {return getDataManager().getAuthToken();}

    // re-runs the request named by the tag; a conversation check also reloads the search
    @Override
    public void handleSuccess(Bundle params, String tag) {
        switch (tag) {
            case "Get_Check_Conversation_API":
                // Reads PARAM_CONVERSATION_ID, the key under which the error path stores the
                // participant id.
                checkConversation(params.getString("PARAM_CONVERSATION_ID"));
                // Passing "" and true restarts the search from offset 0 with a null query, so the
                // unfiltered first page is reloaded.
                searchConversations(true, "");
                break;
            case "Get_Conversation_List_API":
                searchConversations(true, "");
                break;
        }
    }

    /**
     * Example: 50 items set loadHasMore true and move loadOffset from 0 to 50. 37 items set it
     * false and leave the offset where it was. When the response or its list is null, flags and
     * offset stay unchanged.
     */
    private void onLoadSuccess(boolean loader, ConversationModelV2 conversationModelV2) throws Exception {
        if (!isViewAttached())
            return;
        if (conversationModelV2.getConversationResponse() != null && conversationModelV2.getConversationResponse().getConversationList() != null) {
            if (conversationModelV2.getConversationResponse().getConversationList().size() < 50)
                setLoadHasMore(false);
            else {
                setLoadHasMore(true);
                this.loadOffset += 50;
            }
        }
        // Every handled response, success or error, calls showLoader after the showPlaceholder
        // made when the request started.
        getMvpView().showLoader();
        setLoadInProgress(false);
        // The view gets a new list without null entries, not the response's own list.
        getMvpView().onConversationsLoaded(loader, filterEmptyConversations(conversationModelV2.getConversationResponse().getConversationList()), conversationModelV2.getConversationResponse().getHeaderText());
    }

    /**
     * Load failures are not passed to handleError; the view only sees showLoader and the flag is
     * cleared.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getMvpView().showLoader();
        setLoadInProgress(false);
    }

    /**
     * Same paging rule as onLoadSuccess, applied to loadMoreOffset and loadMoreHasMore.
     */
    private void onLoadMoreSuccess(boolean loader, ConversationModelV2 conversationModelV2) throws Exception {
        if (!isViewAttached())
            return;
        if (conversationModelV2.getConversationResponse() != null && conversationModelV2.getConversationResponse().getConversationList() != null) {
            if (conversationModelV2.getConversationResponse().getConversationList().size() < 50)
                setLoadMoreHasMore(false);
            else {
                setLoadMoreHasMore(true);
                this.loadMoreOffset += 50;
            }
        }
        getMvpView().showLoader();
        setLoadMoreInProgress(false);
        getMvpView().onMoreConversationsLoaded(loader, filterEmptyConversations(conversationModelV2.getConversationResponse().getConversationList()), conversationModelV2.getConversationResponse().getHeaderText());
    }

    /**
     * Like onLoadError, failures here are not passed to handleError.
     */
    private void onLoadMoreError(Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getMvpView().showLoader();
        setLoadMoreInProgress(false);
    }

    private void onSearchSuccess(boolean loader, ConversationModelV2 conversationModelV2) throws Exception {
        if (!isViewAttached())
            return;
        if (conversationModelV2.getConversationResponse() != null && conversationModelV2.getConversationResponse().getConversationList() != null) {
            if (conversationModelV2.getConversationResponse().getConversationList().size() < 50)
                setSearchHasMore(false);
            else {
                setSearchHasMore(true);
                this.searchOffset += 50;
            }
        }
        getMvpView().showLoader();
        setSearchInProgress(false);
        // The response's own list is replaced by the null-free copy before the whole response is
        // passed on, so the view reads the filtered list from it.
        conversationModelV2.getConversationResponse().setConversationList(filterEmptyConversations(conversationModelV2.getConversationResponse().getConversationList()));
        getMvpView().onSearchResultsLoaded(loader, conversationModelV2.getConversationResponse(), conversationModelV2.getConversationResponse().getHeaderText());
        // Create links and title are refreshed from every search response, including later pages.
        getMvpView().setCreateLinks(conversationModelV2.getConversationResponse().getCreateLinks());
        getMvpView().showTitle(conversationModelV2.getConversationResponse().getTitle());
    }

    private void onSearchError(Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getMvpView().showLoader();
        setSearchInProgress(false);
        // Only a RetrofitException reaches handleError, with no params and the list tag that
        // handleSuccess maps back to a fresh search. Other throwables only clear the flag.
        if (throwable instanceof RetrofitException) {
            RetrofitException retrofitException = (RetrofitException) throwable;
            handleError(retrofitException, null, "Get_Conversation_List_API");
        }
    }

    private void onCheckConversationSuccess(ConversationModelV2 conversationModelV2) throws Exception {
        if (!isViewAttached())
            return;
        getMvpView().showLoader();
        // Opens the first conversation only when the list has at least one entry; otherwise the
        // view just gets showLoader.
        if(conversationModelV2 != null && conversationModelV2.getConversationResponse() != null && conversationModelV2.getConversationResponse().getConversationList() != null && conversationModelV2.getConversationResponse().getConversationList().size() > 0)
            getMvpView().openConversation(conversationModelV2.getConversationResponse().getConversationList().get(0));
    }

    private void onCheckConversationError(String participantId, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getMvpView().showLoader();
        Bundle bundle = new Bundle();
        // The participant id is stored under this key so a retry through handleSuccess checks the
        // same participant again.
        bundle.putString("PARAM_CONVERSATION_ID", participantId);
        if (throwable instanceof RetrofitException) {
            RetrofitException retrofitException = (RetrofitException) throwable;
            handleError(retrofitException, bundle, "Get_Check_Conversation_API");
        }
    }

    @Override
    public int getUserType() {return getDataManager().getUserType();}

    /**
     * Returns a new list in the same order without null entries, leaving the input untouched: [a,
     * null, b] gives [a, b] and an empty list gives an empty list. The argument must not be null,
     * since size() is called on it.
     */
    public final ArrayList<Conversation> filterEmptyConversations(ArrayList<Conversation> filterEmptyConversations){

        ArrayList<Conversation> filteredConversations = new ArrayList<>();

        for(int i=0;i<filterEmptyConversations.size();i++){
            if(filterEmptyConversations.get(i) != null)
                filteredConversations.add(filterEmptyConversations.get(i));
        }

        return filteredConversations;
    }

}
