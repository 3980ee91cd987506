package ef

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * Starts the Google Mobile Ads SDK (its app id is in the manifest).
 */
class ServiceStarter {
    fun start(context: Context) = MobileAds.initialize(context)
}
