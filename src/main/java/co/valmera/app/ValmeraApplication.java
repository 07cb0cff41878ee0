package co.valmera.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import app.analytics.facebook.FbEventLogHelper;
import app.analytics.uxcam.UxCamAnalytics;
import app.config.model.EnvironmentManager;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.factory.AppModule;
import app.network.api.ApiDelegate;
import app.offline.manager.OfflineManager;
import app.util.SchedulerProvider;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.firebase.FirebaseApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import e.a.a.w.c.chat.ChatHelper;

import javax.inject.Inject;

/**
 * The program's start: builds the application graph and is injected by it.
 */
public class ValmeraApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    public static ValmeraApplication instance;
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /** False while a device attestation is in flight. */
    public static boolean isDeviceCheckAllowed = true;
    /** 502/503/504 answers seen so far; from the fourth on the screens report an interruption. */
    public static int retryCount;
    public static int progressCount;
    public static int errorCount;
    /** ACTION of the last analytics event, sent as LAST_ACTION with the next one. */
    public static String lastAnalyticsAction = "";
    /** Name of the last event sent to WebEngage. */
    public static String lastWEAnalyticsAction = "";
    /** Conversation open on screen, if any. */
    public static String currentConversationId;

    @Inject public ApiDelegate dataManager;
    @Inject public ChatHelper chatHelper;
    @Inject public OfflineManager offlineManager;
    @Inject public SchedulerProvider schedulerProvider;
    @Inject public UxCamAnalytics uxCamSingleton;
    @Inject public FbEventLogHelper fbEventLogHelper;
    @Inject public EnvironmentManager environmentManager;

    private AppComponent applicationComponent;
    private DataSource.Factory httpDataSourceFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = getApplicationContext();
        FirebaseApp.initializeApp(this);
        applicationComponent = DaggerAppComponent.builder().setModule(new AppModule(this)).build();
        applicationComponent.inject(this);
        EmojiManager.install(new GoogleEmojiProvider());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static ValmeraApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceIdentifier() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public AppComponent getApplicationComponent() {
        return applicationComponent;
    }

    public ApiDelegate getDataManager() {
        return dataManager;
    }

    public ChatHelper getChatHelper() {
        return chatHelper;
    }

    public OfflineManager getOfflineManager() {
        return offlineManager;
    }

    /** HTTP source of the streams the player loads (HLS lessons). */
    public DataSource.Factory getHttpDataSourceFactory() {
        if (httpDataSourceFactory == null) httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        return httpDataSourceFactory;
    }

    private final app.util.RxBus<Object> actionBus = new app.util.RxBus<>();
    private final app.util.RxBus<co.valmera.app.data.model.chatV2.events.BaseSocketEvent> socketEventBus = new app.util.RxBus<>();

    /** Session actions (logout, errors, messages) for the screens. */
    public app.util.RxBus<Object> getActionBus() {
        return actionBus;
    }

    public app.util.RxBus<co.valmera.app.data.model.chatV2.events.BaseSocketEvent> getSocketEventBus() {
        return socketEventBus;
    }

    public co.valmera.app.data.model.wellenia.safetynet.SafetyNetBaseResponseModel.Data safetyNetResponse;

    private final app.util.RxBus<Object> eventBus = new app.util.RxBus<>();
    private app.offline.manager.DownloadTracker downloadTracker;

    /** App-wide events for the screens (downloads changed, deeplinks opened). */
    public app.util.RxBus<Object> getEventBus() {
        return eventBus;
    }

    public synchronized app.offline.manager.DownloadTracker getDownloadTracker() {
        if (downloadTracker == null) {
            downloadTracker = new app.offline.manager.DownloadTracker(this, app.ui.popupmenu.DownloadManagerFactory.getDataSourceFactory(this),
                    app.ui.popupmenu.DownloadManagerFactory.getDownloadManager(this), dataManager, schedulerProvider);
        }
        return downloadTracker;
    }

    private int securedDownloads = -1;
    private int offlineSource;

    /** Renderers for the downloads of the content screens; extension renderers first when asked. */
    public com.google.android.exoplayer2.RenderersFactory buildRenderersFactory(boolean preferExtensionRenderer) {
        return new com.google.android.exoplayer2.DefaultRenderersFactory(this).setExtensionRendererMode(preferExtensionRenderer
                ? com.google.android.exoplayer2.DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                : com.google.android.exoplayer2.DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
    }

    /** Whether the next download is kept encrypted: the content's securedDownloads (-1 unknown). */
    public void setSecuredDownloads(int securedDownloads) {
        this.securedDownloads = securedDownloads;
    }

    public int getSecuredDownloads() {
        return securedDownloads;
    }

    /** Which screen started the next download (2 = a course's content). */
    public void setOfflineSource(int offlineSource) {
        this.offlineSource = offlineSource;
    }

    public int getOfflineSource() {
        return offlineSource;
    }

    /** How the download tracker treats the next download (its downloadMode). */
    public void setDownloadMode(int mode) {
        getDownloadTracker().downloadMode = mode;
    }
}
