package co.valmera.app.ui.common.chat;

import android.app.IntentService;
import android.content.Intent;
import android.os.Message;

import app.di.component.DaggerServiceComponent;
import app.di.factory.ServiceModule;

import co.valmera.app.ValmeraApplication;

import e.a.a.w.c.chat.MessageUploadTask;
import e.a.a.w.c.chat.SendChatMessageContract;

/**
 * Uploads the attachment of a chat message (extras param_message, param_result_receiver) through
 * MessageUploadTask, which answers the receiver with the uploaded message.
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
        Message message = Message.obtain();
        message.setData(intent.getExtras());
        new MessageUploadTask(presenter.getDataManager()).doInBackground(message);
    }
}
