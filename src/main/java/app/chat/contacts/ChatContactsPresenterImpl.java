/*
 * Presenter for the contacts screen. loadContacts shows a placeholder, then requests the contacts
 * with the stored auth token on the io scheduler and handles the reply on the ui scheduler. On
 * success the view gets showLoader and then the contacts list. On failure, Retrofit errors go to
 * handleError under the tag Chat_Contacts_API, and handleSuccess with that same tag runs
 * loadContacts again. Both callbacks return early once the view is no longer attached.
 */
package app.chat.contacts;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.chat.ChatContactApiModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import javax.inject.Inject;

public class ChatContactsPresenterImpl<V extends ChatContactsMvpView> extends BasePresenter<V> implements ChatContactsMvpPresenter<V> {

    @Inject
    public ChatContactsPresenterImpl(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    private void onContactsLoaded(ChatContactApiModel response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        ((ChatContactsMvpView) getView()).showLoader();
        ((ChatContactsMvpView) getView()).showContacts(response.getContacts());
    }

    @Override
    public void loadContacts() {
        ((ChatContactsMvpView) getView()).showPlaceholder();

        // Adding the subscription to the shared CompositeDisposable means that disposing that
        // container cancels a request still in flight.
        getCompositeDisposable().add(
                getDataManager().getConversationContacts(getDataManager().getAuthToken())
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                response -> onContactsLoaded(response),
                                error -> onContactsError(error)
                        )
        );
    }

    @Override
    public void handleSuccess(Bundle outState, String tag) {
        // tag must be non-null. It matches the string that onContactsError passes to handleError,
        // so the two literals must change together.
        if (tag.equals("Chat_Contacts_API")) {
            loadContacts();
        }
    }

    private void onContactsError(Throwable error) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        ((ChatContactsMvpView) getView()).showLoader();
        // Errors of any other type get no handling beyond the showLoader call above.
        if (error instanceof RetrofitException) {
            handleError((RetrofitException) error, null, "Chat_Contacts_API");
        }
    }
}
