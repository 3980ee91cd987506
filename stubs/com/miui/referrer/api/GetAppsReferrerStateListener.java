package com.miui.referrer.api;

/**
 * Stands in for the listener of Xiaomi's GetApps install-referrer library (com.miui.referrer,
 * not served here), which AppsFlyer reads when the app ships it. AppsFlyer's code implements this
 * interface, and the JVM's verifier (unlike Android's) loads it eagerly. Only the interface is
 * here: AppsFlyer looks for GetAppsReferrerClient, doesn't find it, and goes on without, as on a
 * device without the library.
 */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
