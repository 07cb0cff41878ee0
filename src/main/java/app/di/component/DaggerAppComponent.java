/*
 * Builds the app-wide object graph by hand. A builder takes an AppModule, and the component wires
 * a chain of factory providers in initialize. Callers then read instances through the AppComponent
 * getters, or have them pushed into the application by inject. Most providers are wrapped in
 * DoubleCheck, so each object is created on first get and reused for the component's lifetime. The
 * context, environment, version and application providers go back to the module on every call.
 * Construction must finish before any getter or inject call, because those read fields that
 * initialize fills.
 */
package app.di.component;

import android.app.Application;
import android.content.Context;

import app.main.core.ChatInteractor;
import app.network.api.ApiDelegate;
import app.network.api.AppRepository;
import app.network.api.RepositoryFactory;
import app.analytics.facebook.FbEventLogHelper;
import app.analytics.facebook.StoreModuleFactory;
import app.analytics.uxcam.UxCamAnalytics;
import app.data.chat.db.MessageAttachmentRepository;
import app.data.chat.db.MessageAttachmentRepositoryFactory;
import app.data.chat.db.SyncCallback;
import app.content.dao.ContentRepository;
import app.content.dao.ContentRepositoryFactory;
import app.content.dao.OfflineCourseStore;
import app.network.api2.ApiServiceImpl;
import app.network.api2.NetworkServiceFactory;
import app.network.api2.NetworkSingletonFactory;
import app.network.api2.ValmeraApi;
import app.config.model.DatabaseFactory;
import app.config.model.EnvironmentManager;
import app.config.di.AppPreferences;
import app.config.di.ConfigFactory;
import app.config.di.PreferencesHelper;
import app.di.factory.ApiDelegateFactory;
import app.di.factory.AppModule;
import app.di.factory.ApplicationFactory;
import app.di.factory.ContextFactory;
import app.di.factory.ModuleProvisionFactory;
import app.di.factory.NameProvisionFactory;
import app.di.factory.OfflineCourseStoreFactory;
import app.di.factory.PreferencesHelperFactory;
import app.di.factory.SchedulerProviderFactory;
import app.di.factory.StringFactory;
import app.di.factory.SyncCallbackFactory;
import app.di.factory.TokenProvisionFactory;
import e.a.a.w.c.chat.ChatHelper;
import e.a.a.w.c.chat.ChatHelperFactory;
import app.offline.manager.OfflineManager;
import app.offline.manager.OfflineManagerFactory;
import app.util.SchedulerProvider;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.network.NetworkSingleton;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Never instantiated; components come only from builder().
 */
public final class DaggerAppComponent
{
  private DaggerAppComponent() {}

  /**
   * Returns a fresh builder on each call; setModule must be called before build.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Holds one provider per binding; every field stays null until the constructor's initialize call
   * has run.
   */
  public static final class AppComponentImpl implements AppComponent
  {
    public Provider<AppPreferences> providesPreferences;
    public Provider<Context> contextProvider;
    public Provider<String> environmentProvider;
    public Provider<String> versionProvider;
    public Provider<ValmeraApi> apiServiceProvider;
    public Provider<MessageAttachmentRepository> providesMessageAttachmentRepositoryProvider;
    public Provider<SyncCallback> providesSyncCallbackProvider;
    public Provider<PreferencesHelper> provideConfigProvider;
    public Provider<NetworkSingleton> factoryProvider;
    public Provider<ApiServiceImpl> provideRepositoryProvider;
    public Provider<ContentRepository> contentProvider;
    public Provider<OfflineCourseStore> provideMainRepositoryProvider;
    public Provider<AppRepository> appRepositoryProvider;
    public Provider<ApiDelegate> dbManagerProvider;
    public Provider<ChatHelper> proxyProvider;
    public Provider<OfflineManager> providesAppConfigHelperProvider;
    public Provider<SchedulerProvider> schedP;
    public Provider<UxCamAnalytics> provideAnalyticsProvider;
    public Provider<FbEventLogHelper> tracker2Provider;
    public Provider<Application> applicationProvider;
    public Provider<EnvironmentManager> environmentManagerProvider;
    /**
     * Kept so getContext and getApplication can call the module directly instead of going through
     * a provider.
     */
    public final AppModule module;
    public final AppComponentImpl component = this;

    public AppComponentImpl(final AppModule module) {
      this.module = module;
      initialize(module);
    }

    /**
     * Assignment order follows dependencies: each factory is handed providers already assigned
     * above it. Moving a line below one that uses it would pass a still-null field into that
     * factory. For example, the ApiDelegate at the end of the network chain needs the app
     * repository. That repository needs the preferences helper, the API service and both stores,
     * which in turn are built from context and earlier links.
     */
    public final void initialize(final AppModule module) {
      contextProvider = ContextFactory.create(module);
      this.environmentProvider = StringFactory.create(module);
      this.versionProvider = NameProvisionFactory.create(module);
      // The three inputs are unscoped module calls, but because this provider is memoized they are
      // read only once, on the first get of the preferences.
      this.providesPreferences = DoubleCheck.provider(ConfigFactory.create(contextProvider, environmentProvider, versionProvider));
      this.provideConfigProvider = DoubleCheck.provider(PreferencesHelperFactory.create(module, providesPreferences));
      this.factoryProvider = DoubleCheck.provider(NetworkSingletonFactory.create(provideConfigProvider));
      this.provideRepositoryProvider = DoubleCheck.provider(NetworkServiceFactory.create(factoryProvider));
      this.apiServiceProvider = DoubleCheck.provider(TokenProvisionFactory.create(module, provideRepositoryProvider));
      this.providesMessageAttachmentRepositoryProvider = DoubleCheck.provider(MessageAttachmentRepositoryFactory.create(contextProvider));
      this.providesSyncCallbackProvider = DoubleCheck.provider(SyncCallbackFactory.create(module, providesMessageAttachmentRepositoryProvider));
      this.contentProvider = DoubleCheck.provider(ContentRepositoryFactory.create(contextProvider));
      this.provideMainRepositoryProvider = DoubleCheck.provider(OfflineCourseStoreFactory.create(module, contentProvider));
      // Combines five providers, four of them memoized, so the repository shares the same
      // preferences helper, API service and stores as every other consumer.
      this.appRepositoryProvider = DoubleCheck.provider(RepositoryFactory.create(contextProvider, provideConfigProvider, apiServiceProvider, providesSyncCallbackProvider, provideMainRepositoryProvider));
      this.dbManagerProvider = DoubleCheck.provider(ApiDelegateFactory.create(module, appRepositoryProvider));
      this.proxyProvider = DoubleCheck.provider(ChatHelperFactory.create(contextProvider));
      this.providesAppConfigHelperProvider = DoubleCheck.provider(OfflineManagerFactory.create(contextProvider, dbManagerProvider));
      this.schedP = DoubleCheck.provider(SchedulerProviderFactory.create(module));
      this.provideAnalyticsProvider = DoubleCheck.provider(ModuleProvisionFactory.create(module));
      // Unlike the others, this factory takes no module.
      this.tracker2Provider = DoubleCheck.provider(StoreModuleFactory.create());
      // Assigned just before the EnvironmentManager provider that needs it; it is not memoized, so
      // each get goes to the module.
      this.applicationProvider = ApplicationFactory.create(module);
      this.environmentManagerProvider = DoubleCheck.provider(DatabaseFactory.create(applicationProvider));
    }

    @Override
    public EnvironmentManager getAppRepository() {
      // Returns the cached EnvironmentManager, the same instance that injectApplication hands to
      // the application.
      return environmentManagerProvider.get();
    }
    @Override
    public void inject(final ValmeraApplication transformer) {
      this.injectApplication(transformer);
    }
    @Override
    public Context getContext() {
      // Goes straight to the module rather than through contextProvider, so each call runs the
      // module method again.
      return ContextFactory.proxyProvideContext(module);
    }
    @Override
    public Application getApplication() {
      return ApplicationFactory.proxyProvideApplication(module);
    }
    @Override
    public UxCamAnalytics getSessionStore() {
      return provideAnalyticsProvider.get();
    }
    @Override
    public ApiDelegate getSettingsStore() {
      // Returns the same memoized ApiDelegate that injectApplication uses, so dependent components
      // reading it through this getter share one instance.
      return dbManagerProvider.get();
    }

    /**
     * Sets seven fields on the application through static helpers, with one get per binding.
     * Because all seven providers are memoized, repeated injection hands over the same objects.
     * The instance is returned only for chaining.
     */
    public final ValmeraApplication injectApplication(final ValmeraApplication instance) {
      ChatInteractor.injectApiDelegate(instance, dbManagerProvider.get());
      ChatInteractor.injectChatHelper(instance, proxyProvider.get());
      ChatInteractor.injectOfflineManager(instance, providesAppConfigHelperProvider.get());
      ChatInteractor.injectSchedulerProvider(instance, schedP.get());
      ChatInteractor.injectUxCamAnalytics(instance, provideAnalyticsProvider.get());
      ChatInteractor.injectFbEventLogHelper(instance, tracker2Provider.get());
      ChatInteractor.injectEnvironmentManager(instance, environmentManagerProvider.get());
      return instance;
    }
  }

  public static final class AppComponentBuilder
  {
    public AppModule module;

    private AppComponentBuilder() {}

    /**
     * Throws if setModule was never called, before any provider is built.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(module, AppModule.class);
      return new AppComponentImpl(module);
    }

    public AppComponentBuilder setModule(AppModule module) {
      // Rejects null at set time rather than letting build fail later.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
