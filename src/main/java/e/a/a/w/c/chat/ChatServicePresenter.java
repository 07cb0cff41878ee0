/*
 * Presenter for the message-sending service. It inherits data-manager, scheduler and disposable
 * handling from AuthTokenPresenter and keeps the SendChatMessageService it is given through
 * setService.
 */
package e.a.a.w.c.chat;

import co.valmera.app.ui.common.chat.SendChatMessageService;

import app.network.api.ApiDelegate;

import app.ui.base.AuthTokenPresenter;

import app.util.SchedulerProvider;

import javax.inject.Inject;

public class ChatServicePresenter extends AuthTokenPresenter implements SendChatMessageContract {

    /**
     * This is null until setService runs. Because the field is public, other code can also read or
     * replace it directly.
     */
    public SendChatMessageService service;

    @Inject
    public ChatServicePresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void setService(SendChatMessageService service) {
        this.service = service;
    }
}
