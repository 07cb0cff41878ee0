/*
 * Dagger module that gives the application-wide graph its Application, its Context and a set of
 * shared helpers. Several providers bind an interface to an injected implementation, so a request
 * for the interface receives the object Dagger builds for the parameter type. Methods marked
 * Singleton run at most once per component of that scope, and their result is reused. Unmarked
 * methods run again on each request. The Application passed to the constructor is the only source
 * for both the Application and the Context bindings.
 */
package app.di.factory;

import android.app.Application;
import android.content.Context;

import app.network.api.ApiDelegate;
import app.network.api.AppRepository;
import app.analytics.uxcam.UxCamAnalytics;
import app.data.chat.db.MessageAttachmentRepository;
import app.data.chat.db.SyncCallback;
import app.content.dao.ContentRepository;
import app.content.dao.OfflineCourseStore;
import app.network.api2.ValmeraApi;
import app.network.api2.ApiServiceImpl;
import app.config.di.AppPreferences;
import app.config.di.PreferencesHelper;
import app.grow.posters.adapter.CoachMarkHelper;
import app.util.MessagingHelper;
import app.util.PhoneNumberParser;
import app.util.SchedulerProvider;
import app.utils.rx.SchedulerProviderImpl;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Set once in the constructor and returned by both provideApplication and provideContext, so
     * injecting Application or Context yields this same object.
     */
    public final Application mApplication;

    public AppModule(Application app) {
        mApplication = app;
    }


    @Provides
    public String providePrefName() {
        return "valmera_pref";
    }

    @Provides
    public String provideAppPrefName() {
        return "valmera_pref_app";
    }
    @Provides
    public Application provideApplication() {
        return mApplication;
    }

    @Provides
    public MessagingHelper provideAppInfo() {
        return MessagingHelper.getInstance();
    }

    @Singleton
    @Provides
    public CoachMarkHelper provideRetryPolicy(){
        return new CoachMarkHelper();
    }

    @Singleton
    @Provides
    public UxCamAnalytics provideCrashReporter(){
        return new UxCamAnalytics();
    }

    @Provides
    public Context provideContext() {
        return mApplication;
    }

    @Provides
    public FirebaseMessaging provideMessaging() {
        return FirebaseMessaging.getInstance();
    }

    @Singleton
    @Provides
    public PhoneNumberParser provideAppSettings(Application application) {
        return new PhoneNumberParser(application);
    }

    /**
     * Binds the PreferencesHelper interface to AppPreferences. The AppPreferences parameter comes
     * from the graph, and under the Singleton scope that one object is kept.
     */
    @Provides
    @Singleton
    public PreferencesHelper provideCacheStore(AppPreferences cacheStore){
        return cacheStore;
    }


    @Provides
    @Singleton
    public OfflineCourseStore provideLocalStore(ContentRepository dbStore){
        return dbStore;
    }

    /**
     * Every scheduler lookup in the component goes through this one SchedulerProviderImpl.
     */
    @Provides
    @Singleton
    public SchedulerProvider provideFeatureFlags() {
        return new SchedulerProviderImpl();
    }


    @Provides
    @Singleton
    public ValmeraApi provideHttpConfig( ApiServiceImpl apiService) {
        return apiService;
    }

    @Provides
    @Singleton
    public ApiDelegate provideAnalyticsSink(AppRepository appRepository) {
        return appRepository;
    }

    @Provides
    public String provideDatabaseName() {
        return "valmera_v2.db";
    }



    @Provides @Singleton
    public SyncCallback provideDatabaseStore(MessageAttachmentRepository attachmentRepository){
        return attachmentRepository;
    }

}
