package co.valmera.app.ui.common.splash.updateUtm;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;

import app.splash.utm.UtmUpdateMembersInjector;
import app.splash.utm.UtmUpdateMvpPresenter;
import app.splash.utm.UtmUpdatePresenterFactory;
import co.valmera.app.ValmeraApplication;

/**
 * Sends the install/UTM attribution off the main thread (the presenter's call blocks).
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
        super("UtmUpdateService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until the service component (hub) provides it, the presenter is built from the app graph.
        ValmeraApplication app = (ValmeraApplication) getApplication();
        UtmUpdateMembersInjector.injectPresenter(this, UtmUpdatePresenterFactory.newInstance(
                app.getDataManager(), app.schedulerProvider, new CompositeDisposable()));
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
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
