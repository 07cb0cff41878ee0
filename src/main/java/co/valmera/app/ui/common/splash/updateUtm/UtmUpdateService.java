/*
 * IntentService that hands each start request to an injected presenter to send the UTM data,
 * without reading the intent itself. onCreate builds a service component on top of the
 * application's component and injects the presenter, so the field is set before onHandleIntent
 * runs on the worker thread.
 */
package co.valmera.app.ui.common.splash.updateUtm;

import android.app.IntentService;
import android.content.Intent;

import app.di.component.DaggerServiceComponent;
import app.di.factory.ServiceModule;
import app.splash.utm.UtmUpdateMvpPresenter;

import co.valmera.app.ValmeraApplication;

/**
 * Sends the install attribution (UTM data) to the backend off the main thread.
 */
public class UtmUpdateService extends IntentService {

    public UtmUpdateMvpPresenter presenter;

    public UtmUpdateService() {
        // The name given to the service's worker thread.
        super("UtmUpdateService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerServiceComponent.builder()
                .setModule(new ServiceModule(this))
                .setAppComponent(((ValmeraApplication) getApplication()).getApplicationComponent())
                .build()
                .injectUtmUpdateService(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        presenter.updateUtm();
    }
}
