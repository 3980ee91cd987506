package ef

import activity.ActivityProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.welsaza.admob_integration.IsAdReadyInput
import com.welsaza.admob_integration.IsAdReadyOutput
import com.welsaza.admob_integration.LoadAdInput
import com.welsaza.admob_integration.LoadAdOutput
import com.welsaza.admob_integration.ShowAdInput
import com.welsaza.admob_integration.ShowAdOutput
import jsbridge.DynamicCallback
import jsbridge.sendOutput

/**
 * Rewarded ads of Google Mobile Ads for the page. One ad is held at a time: loadAd replaces it,
 * showAd uses it up. Everything runs on the main thread of the current activity; with no activity
 * nothing runs and no callback fires.
 */
class AdMobBridge(
    private val activityProvider: ActivityProvider,
    private val dynamicCallback: DynamicCallback,
) {
    /**
     * Read and written only inside runOnUiThread, so every access happens on the main thread.
     */
    private var rewardedAd: RewardedAd? = null

    fun checkAdReady(input: IsAdReadyInput) {
        activityProvider.currentActivity()?.runOnUiThread {
            // False when no ad was loaded or the loaded ad has already been shown.
            dynamicCallback.sendOutput(input.callback, IsAdReadyOutput(rewardedAd?.isLoaded == true))
        }
    }

    /**
     * Answers the callback with the ad unit once its ad has loaded, or with the SDK's error code.
     */
    fun loadAd(input: LoadAdInput) {
        val activity = activityProvider.currentActivity() ?: return
        activity.runOnUiThread {
            try {
                val ad = RewardedAd(activity, input.adUnit)
                // Set before loading, so checkAdReady reports false until the ad loads. A failed
                // load leaves this unloaded ad in place.
                rewardedAd = ad
                ad.loadAd(AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                    // Each load answers its callback once: with the ad unit on success, or with
                    // the SDK's error code on failure.
                    override fun onRewardedAdLoaded() = dynamicCallback.sendOutput(input.callback, LoadAdOutput(input.adUnit))

                    override fun onRewardedAdFailedToLoad(errorCode: Int) {
                        dynamicCallback.sendError(input.callback,
                            IllegalStateException("Rewarded ad ${input.adUnit} failed to load (error $errorCode)"))
                    }
                })
            } catch (e: Throwable) {
                // A throw while constructing or loading answers the callback instead of escaping
                // runOnUiThread.
                dynamicCallback.sendError(input.callback, e)
            }
        }
    }

    /**
     * Shows the loaded ad; the reward the user earns goes to the observer. Without a loaded ad, or
     * when the SDK can't show it, the observer gets the error.
     */
    fun showAd(input: ShowAdInput) {
        val activity = activityProvider.currentActivity() ?: return
        activity.runOnUiThread {
            val ad = rewardedAd
            // Errors go to the observer because showAd has no callback.
            if (ad == null || !ad.isLoaded) {
                dynamicCallback.sendError(input.observer, IllegalStateException("No rewarded ad is loaded"))
                return@runOnUiThread
            }
            // An ad shows once only.
            rewardedAd = null
            // Only an earned reward reaches the observer; an ad closed early sends nothing.
            ad.show(activity, object : RewardedAdCallback() {
                override fun onUserEarnedReward(reward: RewardItem) = dynamicCallback.sendOutput(input.observer, ShowAdOutput(reward.type))

                override fun onRewardedAdFailedToShow(errorCode: Int) {
                    dynamicCallback.sendError(input.observer,
                        IllegalStateException("Rewarded ad failed to show (error $errorCode)"))
                }
            })
        }
    }
}
