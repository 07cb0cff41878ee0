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
        presenter.updateUtm();
    }
}
