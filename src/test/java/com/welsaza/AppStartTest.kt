package com.welsaza

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import df.AppConfigProvider
import df.DefaultAppConfigProvider
import df.DefaultWrappedUrlProvider
import df.LifecycleCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private fun lifecycleCallbacks(app: Application) =
        ReflectionHelpers.getField<List<Any>>(app, "mActivityLifecycleCallbacks")

    @Test
    fun `the app from the manifest creates its notification channel and starts its integrations`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is MisterApplication)

        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("general")
        assertEquals("General", channel.name)
        assertEquals("Avisos de tu liga", channel.description)
        assertEquals(app.getColor(R.color.main_brand_color), channel.lightColor)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.importance)

        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        assertTrue(lifecycleCallbacks(app).any { it is LifecycleCallbacks })
    }

    @Test
    @Config(application = IntegrationsOffApp::class)
    fun `an integration whose flag is off is not started`() {
        val app = ApplicationProvider.getApplicationContext<Application>()

        // FirebaseApp's list is static: a test that ran before may have left its own app's there
        assertTrue(FirebaseApp.getApps(app).none { it.applicationContext === app })
        assertTrue(lifecycleCallbacks(app).none { it is LifecycleCallbacks })
    }

    object IntegrationsOff : AppConfigProvider by DefaultAppConfigProvider {
        override val adjustEnabled = false
        override val analyticsEnabled = false
        override val adMobEnabled = false
    }

    class IntegrationsOffApp : BaseApplication(IntegrationsOff, DefaultWrappedUrlProvider)
}
