/*
 * Starts Firebase from the configured settings, and does nothing if a Firebase app already exists.
 */
package gf

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.welsaza.BaseApplication

/**
 * Starts Firebase from the app's settings (the app ships no google-services.json).
 */
class StartupTask {
    fun start(app: BaseApplication) {
        // Prevents a second initializeApp call for the default app, which Firebase rejects.
        if (FirebaseApp.getApps(app).isNotEmpty()) return
        // getValue throws if any of the three keys is missing.
        val settings = app.configProvider.sdkSettings
        val options = FirebaseOptions.Builder()
            .setApplicationId(settings.getValue("firebaseApplicationId"))
            .setApiKey(settings.getValue("firebaseApiKey"))
            .setProjectId(settings.getValue("firebaseProjectId"))
            .build()
        FirebaseApp.initializeApp(app, options)
    }
}
