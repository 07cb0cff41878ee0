/*
 * Declares the app-wide singleton Dagger component built from AppModule. It injects the
 * ValmeraApplication and exposes a Context, the Application, an EnvironmentManager, a
 * UxCamAnalytics and an ApiDelegate to dependent components.
 */
package app.di.component;

import android.app.Application;
import android.content.Context;

import app.network.api.ApiDelegate;
import app.analytics.uxcam.UxCamAnalytics;
import app.config.model.EnvironmentManager;
import app.di.factory.AppModule;

import co.valmera.app.ValmeraApplication;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = AppModule.class)
@Singleton
public interface AppComponent {

    void inject(ValmeraApplication valmeraApplication);
    EnvironmentManager getAppRepository();

    Context getContext();

    Application getApplication();

    UxCamAnalytics getSessionStore();

    ApiDelegate getSettingsStore();
}
