/*
 * Runs each intent on IntentService's single worker thread, one at a time in arrival order, and
 * hands it to an injected presenter. onCreate builds the service component from the application
 * component and injects before passing the service to the presenter. This guarantees the presenter
 * exists before any intent is handled.
 */
package co.valmera.app.ui.common.jwplayer.updatesubscriberservice;

import android.app.IntentService;
import android.content.Intent;

import app.di.component.DaggerServiceComponent;
import app.di.factory.ServiceModule;
import app.subscriber.SubscriberContract;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.jwplayer.SubscriberData;

/**
 * Sends a viewer's progress (EXTRA_DATA, a SubscriberData); without one it syncs the offline
 * progress.
 */
public class SubscriberUpdateService extends IntentService {
    public static final String EXTRA_DATA = "data";

    public SubscriberContract presenter;

    public SubscriberUpdateService() {
        super("SubscriberUpdateService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerServiceComponent.builder()
                .setModule(new ServiceModule(this))
                .setAppComponent(((ValmeraApplication) getApplication()).getApplicationComponent())
                .build()
                .injectSubscriberUpdateService(this);
        presenter.setSubscriberUpdateService(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or one without the extra, leads to the offline sync; the cast fails if
        // the extra holds some other type.
        SubscriberData data = intent == null ? null : (SubscriberData) intent.getSerializableExtra(EXTRA_DATA);
        if (data != null) presenter.updateSubscriber(data);
        else presenter.syncOffline();
    }
}
