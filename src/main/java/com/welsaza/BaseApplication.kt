/*
 * Base Application that builds shared helpers when Android constructs it and, in onCreate, runs
 * startup steps switched on by the injected AppConfigProvider. Fields are set in the constructor,
 * so configProvider.sdkSettings and baseUrl are read before onCreate runs. onCreate calls
 * PackageInitializer with the package name first, then creates the notification channel on API 26
 * and above, then starts Adjust, StartupTask and ServiceStarter, each behind its own flag, so any
 * mix of them can be off.
 */
package com.welsaza

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import df.AppConfigProvider
import df.LifecycleCallbacks
import df.UrlWrapper
import df.WrappedUrlProvider
import gf.StartupTask
import ef.ServiceStarter
import af.AnalyticsTracker
import jf.SdkConfig
import la.SdkInitializer
import app.permissions.PermissionsIntegration
import of.ColorResources
import of.PackageInitializer
import of.StringResources
import r.NotificationChannelFactory

abstract class BaseApplication(
    val configProvider: AppConfigProvider,
    wrappedUrlProvider: WrappedUrlProvider,
) : Application() {

    val sdkConfig = SdkConfig(configProvider.sdkSettings, false)
    val urlWrapper = UrlWrapper(wrappedUrlProvider)
    private val startupTask = StartupTask()
    private val serviceStarter = ServiceStarter()
    val analyticsTracker = AnalyticsTracker()
    /**
     * The getter is read once at construction, so this field does not follow later values from the
     * provider.
     */
    val baseUrl  = configProvider.baseUrl
    val permissionsIntegration= PermissionsIntegration()

    override fun onCreate() {
        super.onCreate()
        PackageInitializer.initialize(packageName)
        // Notification channels exist only from API 26 (O), and this check also meets the
        // @RequiresApi on createNotificationChannel.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O)createNotificationChannel()
        if(configProvider.adjustEnabled)initAdjust()
        if(configProvider.analyticsEnabled)startupTask.start(this)
        if(configProvider.adMobEnabled)serviceStarter.start(this)

    }

    private fun initAdjust(){
            // The environment is fixed to production, and the token comes from configProvider.
            val config = AdjustConfig(this,configProvider.adjustToken,AdjustConfig.ENVIRONMENT_PRODUCTION)
            Adjust.onCreate(config)
            registerActivityLifecycleCallbacks(LifecycleCallbacks())
        }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() { // we have to create notification channel
        val id = getString(StringResources.notification_channel_id)
        val name = getString(StringResources.notification_channel_name)
        SdkInitializer.initialize()
        val channel = NotificationChannelFactory.create(id,name,NotificationManager.IMPORTANCE_DEFAULT)
        channel.description= getString(StringResources.notification_channel_description)
        channel.enableLights(true)
        channel.lightColor =  getColor(ColorResources.main_brand_color)
        channel.enableVibration(false)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Android allows this call on every start, but for an existing channel id it only updates
        // name and description, so new light or vibration settings reach only devices where the
        // channel does not exist yet.
        notificationManager.createNotificationChannel(channel)
    }

}
