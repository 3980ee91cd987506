// The IronSource API the bridge calls is deprecated in 8.10 in favour of LevelPlay's new one; it is what the app uses.
@file:Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")

package ironsource

import activity.ActivityProvider
import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.welsaza.ironsource_integration.DestroyBannerBottomInput
import com.welsaza.ironsource_integration.InitInput
import com.welsaza.ironsource_integration.IsInterstitialPlacementCappedInput
import com.welsaza.ironsource_integration.IsInterstitialPlacementCappedOutput
import com.welsaza.ironsource_integration.IsInterstitialReadyInput
import com.welsaza.ironsource_integration.IsInterstitialReadyOutput
import com.welsaza.ironsource_integration.LoadBannerBottomInput
import com.welsaza.ironsource_integration.LoadInterstitialInput
import com.welsaza.ironsource_integration.ShowInterstitialInput
import jf.SdkConfig
import jsbridge.DynamicCallback
import jsbridge.JsCallback
import jsbridge.sendOutput
import org.json.JSONObject

/**
 * IronSource (LevelPlay) interstitials and a bottom banner for the page. Every call runs on the
 * main thread of the current activity; with no activity nothing runs and no callback fires.
 * Observers get the SDK's events as observer(error, {"event": name}), error being the SDK's
 * message for the failure events and null otherwise.
 */
class IronSourceImplementation(
    private val activityProvider: ActivityProvider,
    private val dynamicCallback: DynamicCallback,
    private val sdkConfig: SdkConfig,
) {
    /**
     * Read and written only inside onUiThread, so every access happens on the main thread.
     */
    private var bannerBottom: IronSourceBannerLayout? = null

    /**
     * Starts the SDK for the ad units named (AD_UNIT names or their SDK names, any case, e.g.
     * "INTERSTITIAL", "rewardedVideo"), with the page's app key or else the app's. The callback is
     * answered once the SDK has been asked: it reports no failed start, so how the start went shows
     * in the observers' load events ("init() had failed").
     */
    fun init(input: InitInput) = onUiThread { activity ->
        try {
            // Each name is matched, ignoring case, against the enum name and its toString. One
            // unknown name fails the whole init before the SDK is called.
            val adUnits = input.adUnits.map { name ->
                IronSource.AD_UNIT.values().firstOrNull { it.name.equals(name, true) || it.toString().equals(name, true) }
                    ?: throw IllegalArgumentException("Unknown ad unit: $name")
            }
            // The page's key wins over the settings' ironSourceAppKey.
            val appKey = input.appKey ?: sdkConfig.settings["ironSourceAppKey"]
                ?: throw IllegalStateException("No IronSource app key")
            IronSource.init(activity, appKey, *adUnits.toTypedArray())
            dynamicCallback.sendSuccess(input.callback)
        } catch (e: Throwable) {
            dynamicCallback.sendError(input.callback, e)
        }
    }

    /**
     * Loads a banner at the bottom of the screen, replacing the one shown; its events go to the
     * observer.
     */
    fun loadBannerBottom(input: LoadBannerBottomInput) = onUiThread { activity ->
        try {
            // The old banner is destroyed and detached first, so two banners never stack at the
            // bottom.
            removeBannerBottom()
            val banner = IronSource.createBanner(activity, ISBannerSize.BANNER)
            // The listener is set before loading, so the first load event reaches the observer.
            banner.setLevelPlayBannerListener(BannerObserver(input.observer))
            // Laid over the activity's content at the bottom, at full width and its own height.
            activity.addContentView(banner,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            // Stored before loadBanner, so a later call can still remove the banner even if
            // loadBanner throws.
            bannerBottom = banner
            if (input.placement != null) IronSource.loadBanner(banner, input.placement) else IronSource.loadBanner(banner)
        } catch (e: Throwable) {
            // Failures go to the observer because this call has no callback.
            dynamicCallback.sendError(input.observer, e)
        }
    }

    /**
     * Destroys the bottom banner, if one is shown.
     */
    fun destroyBannerBottom(input: DestroyBannerBottomInput) = onUiThread {
        try {
            removeBannerBottom()
            dynamicCallback.sendSuccess(input.callback)
        } catch (e: Throwable) {
            dynamicCallback.sendError(input.callback, e)
        }
    }

    /**
     * Loads an interstitial; its load and show events go to the observer, which stays the
     * interstitial observer until the next load.
     */
    fun loadInterstitial(input: LoadInterstitialInput) = onUiThread {
        try {
            // IronSource keeps one interstitial listener, so this replaces it. Earlier observers
            // stop getting events, including show events of an ad they loaded.
            IronSource.setLevelPlayInterstitialListener(InterstitialObserver(input.observer))
            IronSource.loadInterstitial()
        } catch (e: Throwable) {
            dynamicCallback.sendError(input.observer, e)
        }
    }

    fun isInterstitialReady(input: IsInterstitialReadyInput) = onUiThread {
        try {
            dynamicCallback.sendOutput(input.callback, IsInterstitialReadyOutput(IronSource.isInterstitialReady()))
        } catch (e: Throwable) {
            dynamicCallback.sendError(input.callback, e)
        }
    }

    fun isInterstitialPlacementCapped(input: IsInterstitialPlacementCappedInput) = onUiThread {
        try {
            dynamicCallback.sendOutput(input.callback, IsInterstitialPlacementCappedOutput(IronSource.isInterstitialPlacementCapped(input.placement)))
        } catch (e: Throwable) {
            dynamicCallback.sendError(input.callback, e)
        }
    }

    /**
     * Shows the loaded interstitial, at the placement given or the default one. The callback is
     * answered once the show is asked; whether it showed goes to the interstitial observer.
     */
    fun showInterstitial(input: ShowInterstitialInput?) = onUiThread { activity ->
        try {
            // A null input shows at the default placement and passes a null callback.
            val placement = input?.placement
            if (placement != null) IronSource.showInterstitial(activity, placement) else IronSource.showInterstitial(activity)
            dynamicCallback.sendSuccess(input?.callback)
        } catch (e: Throwable) {
            dynamicCallback.sendError(input?.callback, e)
        }
    }

//#region Private Methods
    private fun onUiThread(block: (Activity) -> Unit) {
        // With no activity the block is dropped, so its callback never fires.
        val activity = activityProvider.currentActivity() ?: return
        activity.runOnUiThread { block(activity) }
    }

    private fun removeBannerBottom() {
        val banner = bannerBottom ?: return
        // Cleared before destroying, so a throw below leaves no destroyed banner referenced.
        bannerBottom = null
        // The banner is destroyed first, then detached from the parent addContentView gave it. A
        // banner with no parent has nothing to detach.
        IronSource.destroyBanner(banner)
        (banner.parent as ViewGroup?)?.removeView(banner)
    }

    /**
     * Sends observer(error, {"event": name}). The error is the SDK's message, or its toString when
     * the message is null, and null for events that are not failures.
     */
    private fun sendEvent(observer: String, event: String, error: IronSourceError? = null) =
        JsCallback(observer, error?.let { it.errorMessage ?: it.toString() }, JSONObject().put("event", event).toString())
            .send(dynamicCallback.executor())

    /**
     * inner so each event goes through sendEvent and this bridge's executor.
     */
    private inner class InterstitialObserver(private val observer: String) : LevelPlayInterstitialListener {
        override fun onAdReady(adInfo: AdInfo?) = sendEvent(observer, "onAdReady")
        override fun onAdLoadFailed(error: IronSourceError?) = sendEvent(observer, "onAdLoadFailed", error)
        override fun onAdOpened(adInfo: AdInfo?) = sendEvent(observer, "onAdOpened")
        override fun onAdShowSucceeded(adInfo: AdInfo?) = sendEvent(observer, "onAdShowSucceeded")
        override fun onAdShowFailed(error: IronSourceError?, adInfo: AdInfo?) = sendEvent(observer, "onAdShowFailed", error)
        override fun onAdClicked(adInfo: AdInfo?) = sendEvent(observer, "onAdClicked")
        override fun onAdClosed(adInfo: AdInfo?) = sendEvent(observer, "onAdClosed")
    }

    /**
     * Each banner's events stay with the observer of the load that created it.
     */
    private inner class BannerObserver(private val observer: String) : LevelPlayBannerListener {
        override fun onAdLoaded(adInfo: AdInfo?) = sendEvent(observer, "onAdLoaded")
        override fun onAdLoadFailed(error: IronSourceError?) = sendEvent(observer, "onAdLoadFailed", error)
        override fun onAdClicked(adInfo: AdInfo?) = sendEvent(observer, "onAdClicked")
        override fun onAdLeftApplication(adInfo: AdInfo?) = sendEvent(observer, "onAdLeftApplication")
        override fun onAdScreenPresented(adInfo: AdInfo?) = sendEvent(observer, "onAdScreenPresented")
        override fun onAdScreenDismissed(adInfo: AdInfo?) = sendEvent(observer, "onAdScreenDismissed")
    }
//#endregion
}
