/*
 * Tests the AdMob and IronSource bridges of MainActivity's WebView under Robolectric by checking
 * the callback scripts each bridge sends back to the page. RecordingWebView is registered as the
 * WebView shadow, so every evaluated script is kept in order in one shared list. sent() drains
 * what the main looper has already delivered. awaitCall() keeps moving the looper's clock forward
 * until the SDK, answering from its own threads, has called the page's named function. Each test
 * gets a new activity and looks its bridges up on the WebView by name.
 */
@file:Suppress("DEPRECATION")

package com.welsaza

import android.os.Looper
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.welsaza.admob_integration.AdMobJsInterface
import com.welsaza.ironsource_integration.IronSourceJsInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

/**
 * The ad bridges on the real SDKs. No ad loads here (no network), so the SDKs answer with their
 * failures, from their own threads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AdsTest.RecordingWebView::class])
class AdsTest {
    /**
     * setup() drives the activity to resumed, so the WebView and its bridges exist before any test
     * body runs. JUnit builds a new instance for each test, so each test gets a new activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * This is the recorder's own list, held by reference. It fills as the WebView evaluates
     * scripts, and sent() and awaitCall() clear it, so each check sees only what came after the
     * previous drain.
     */
    private val scripts = Shadow.extract<RecordingWebView>(activity.webView).scripts

    /**
     * The bridge is looked up again on every call, and the cast throws if that name is missing or
     * holds another type.
     */
    private fun adMob() = shadowOf(activity.webView).getJavascriptInterface("AdMob") as AdMobJsInterface
    private fun ironSource() = shadowOf(activity.webView).getJavascriptInterface("IronSource") as IronSourceJsInterface

    /** The scripts sent to the page since the last call, once the main looper is idle. */
    private fun sent(): List<String> {
        // Callback scripts reach evaluateJavascript only when the main looper runs them, so idling
        // first collects everything already queued.
        shadowOf(Looper.getMainLooper()).idle()
        // toList() copies before clear(), so the returned list survives the reset.
        return scripts.toList().also { scripts.clear() }
    }

    /** Runs the main looper, its clock moving on, until the page's [function] is called. */
    private fun awaitCall(function: String): String {
        // This is a real wall-clock limit of 60 seconds, apart from the looper's clock, which
        // idleFor moves on.
        val end = System.currentTimeMillis() + 60_000
        while (scripts.none { it.startsWith("$function(") }) {
            check(System.currentTimeMillis() < end) { "$function was not called: $scripts" }
            Thread.sleep(20)
            // Moving the paused clock on one second per pass lets delayed main-thread tasks fire,
            // which idle() alone would leave waiting. With 20 ms sleeps the 60 seconds allow up to
            // about 3000 passes, or about 3000 seconds of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // Every other script recorded so far is cleared along with the match, so nothing stale
        // reaches the next check.
        return scripts.first { it.startsWith("$function(") }.also { scripts.clear() }
    }

    @Test
    fun `AdMob - no ad is ready before one loads, and showing reports the missing ad to the observer`() {
        adMob().isAdReady("""{"callback":"onReady"}""")
        adMob().showAd("""{"observer":"onReward"}""")
        // Each answer is name(error, result): a null error with a result object on success, or an
        // error string with a null result on failure, in the order of the calls.
        assertEquals(listOf("""onReady(null, {"isAdReady":false});""", """onReward("No rewarded ad is loaded", null);"""), sent())
    }

    @Test
    fun `AdMob - loadAd asks the SDK, whose failure to load reaches the load callback`() {
        adMob().loadAd("""{"adUnit":"ca-app-pub-3940256099942544/5224354917","callback":"onLoaded"}""")
        val script = awaitCall("onLoaded")
        // The slash in the ad unit comes back escaped as \/ in the message. \d accepts any
        // single-digit error code.
        assertTrue(script, Regex("""onLoaded\("Rewarded ad ca-app-pub-3940256099942544\\/5224354917 failed to load \(error \d\)", null\);""").matches(script))

        adMob().isAdReady("""{"callback":"onReady"}""")
        adMob().showAd("""{"observer":"onReward"}""")
        // A failed load leaves the bridge with no ad, just as before any load.
        assertEquals(listOf("""onReady(null, {"isAdReady":false});""", """onReward("No rewarded ad is loaded", null);"""), sent())
    }

    // IronSource's state is static and its start can't be undone: one test goes through the calls.
    @Test
    fun `IronSource - init answers, and the interstitial and bottom banner report their failures to their observers`() {
        ironSource().init("""{"appKey":"0000000a","adUnits":["video"],"callback":"onInit"}""")
        // This call has no appKey and still answers with no error. Both "interstitial" and
        // "BANNER" are accepted here, while "video" is rejected by name.
        ironSource().init("""{"adUnits":["interstitial","BANNER"],"callback":"onInit"}""")
        ironSource().isInterstitialReady("""{"callback":"onReady"}""")
        ironSource().isInterstitialPlacementCapped("""{"callback":"onCapped","placement":"DefaultInterstitial"}""")
        assertEquals(listOf("""onInit("Unknown ad unit: video", null);""", "onInit(null, null);",
            """onReady(null, {"isReady":false});""", """onCapped(null, {"isCapped":false});"""), sent())

        ironSource().loadInterstitial("""{"observer":"onInterstitial"}""")
        assertTrue(Regex("""onInterstitial\(".+", \{"event":"onAdLoadFailed"\}\);""").matches(awaitCall("onInterstitial")))
        ironSource().showInterstitial("""{"placement":"DefaultInterstitial","callback":"onShow"}""")
        // The show callback answers success. The failure to show reaches the observer registered
        // at load, as the next check shows.
        assertEquals("onShow(null, null);", awaitCall("onShow"))
        ironSource().showInterstitial(null)
        assertTrue(Regex("""onInterstitial\(".+", \{"event":"onAdShowFailed"\}\);""").matches(awaitCall("onInterstitial")))

        // The bottom banner's layout is added to the activity's content view, so it is looked for
        // there.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        ironSource().loadBannerBottom("""{"observer":"onBanner"}""")
        assertTrue((0 until content.childCount).any { content.getChildAt(it) is IronSourceBannerLayout })
        assertTrue(Regex("""onBanner\(".+", \{"event":"onAdLoadFailed"\}\);""").matches(awaitCall("onBanner")))
        ironSource().destroyBannerBottom("""{"callback":"onDestroyed"}""")
        assertEquals(listOf("onDestroyed(null, null);"), sent())
        // Destroying the banner removes its layout from the content view as well as answering the
        // callback.
        assertTrue((0 until content.childCount).none { content.getChildAt(it) is IronSourceBannerLayout })
    }

    /** ShadowWebView keeps only the last script: this keeps them all, in order. */
    @Implements(WebView::class)
    class RecordingWebView : ShadowWebView() {
        val scripts = mutableListOf<String>()

        @Implementation
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            // Recording before the super call keeps ShadowWebView's own lastEvaluatedJavascript
            // working for other checks.
            scripts += script
            super.evaluateJavascript(script, callback)
        }
    }
}
