package co.valmera.app.ui.common.chat;

import android.app.IntentService;
import android.content.Intent;

import app.di.component.DaggerServiceComponent;
import app.di.factory.ServiceModule;

import co.valmera.app.ValmeraApplication;

import e.a.a.w.c.chat.SendChatMessageContract;

/**
 * Holds the chat-sending presenter for the length of a send.
 */
public class SendChatMessageService extends IntentService {

    public SendChatMessageContract presenter;

    public SendChatMessageService() {
        super("SendChatMessageService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerServiceComponent.builder()
                .setModule(new ServiceModule(this))
                .setAppComponent(((ValmeraApplication) getApplication()).getApplicationComponent())
                .build()
                .injectSendChatMessageService(this);
        presenter.setService(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
