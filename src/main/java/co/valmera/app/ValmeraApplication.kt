package co.valmera.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.provider.Settings
import app.analytics.facebook.FbEventLogHelper
import app.analytics.uxcam.UxCamAnalytics
import app.config.model.EnvironmentManager
import app.di.component.AppComponent
import app.di.component.DaggerAppComponent
import app.di.factory.AppModule
import app.network.api.ApiDelegate
import app.offline.manager.OfflineManager
import app.util.SchedulerProvider
import e.a.a.w.c.chat.ChatHelper
import javax.inject.Inject

class ValmeraApplication : Application() {

    @Inject lateinit var dataManager: ApiDelegate
    @Inject lateinit var chatHelper: ChatHelper
    @Inject lateinit var offlineManager: OfflineManager
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var uxCamSingleton: UxCamAnalytics
    @Inject lateinit var fbEventLogHelper: FbEventLogHelper
    @Inject lateinit var environmentManager: EnvironmentManager

    lateinit var applicationComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        appContext = applicationContext
        applicationComponent = DaggerAppComponent.builder().setModule(AppModule(this)).build()
        applicationComponent.inject(this)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic lateinit var instance: ValmeraApplication
        @SuppressLint("StaticFieldLeak")
        @JvmStatic lateinit var context: Context
        @SuppressLint("StaticFieldLeak")
        @JvmStatic lateinit var appContext: Context

        /** False while a device attestation is in flight. */
        @JvmField var isDeviceCheckAllowed = true

        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getDeviceIdentifier(): String? =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
