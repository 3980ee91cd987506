package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stands in for AppsFlyer's optional license-verification add-on (com.appsflyer:lvl, not served
 * here). The SDK refers to it in code it always loads, which the JVM's verifier (unlike Android's)
 * resolves eagerly. It behaves as the add-on's absence does on a device: checkLicense fails, and
 * the SDK catches that and goes on without a license check.
 */
public final class AppsFlyerLVL {
    private AppsFlyerLVL() {}

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        throw new NoClassDefFoundError("com/appsflyer/lvl/AppsFlyerLVL");
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }
}
