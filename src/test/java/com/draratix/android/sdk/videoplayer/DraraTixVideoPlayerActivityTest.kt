/*
 * Drives the video player activity under Robolectric. With a video URL extra, it adds the player
 * fragment and plays that URL; without one, it finishes with no fragment. With a presentation
 * controller set in ControllerRef, its pause and resume report ad progress to the log. forgetAd
 * clears that shared controller after each test, so it cannot leak into the next.
 */
package com.draratix.android.sdk.videoplayer

import ads.sdk.internal.core.tracking.DefaultAdProgressTracker
import ads.sdk.internal.core.videoplayer.VideoPlayerFragment
import android.content.Intent
import android.os.Looper
import android.widget.VideoView
import androidx.test.core.app.ApplicationProvider
import com.draratix.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import shared.sdk.internal.core.controller.ControllerRef
import shared.sdk.internal.core.controller.DefaultPresentationController

@RunWith(RobolectricTestRunner::class)
class DraraTixVideoPlayerActivityTest {
    private val url = "http://localhost:8089/ads/video.mp4"

    /**
     * Leaves the extra out entirely when url is null, which is the case the finishing test needs.
     */
    private fun intent(url: String?) =
        Intent(ApplicationProvider.getApplicationContext(), DraraTixVideoPlayerActivity::class.java)
            .apply { if (url != null) putExtra("com.draratix.android.VIDEO_URL", url) }

    @After
    fun forgetAd() {
        ControllerRef.controller = null
    }

    @Test
    fun `with a URL it shows the player fragment playing it`() {
        val activity = Robolectric.buildActivity(DraraTixVideoPlayerActivity::class.java, intent(url)).setup().get()

        val fragment = activity.supportFragmentManager.findFragmentByTag("VideoPlayerFragment") as VideoPlayerFragment
        // The fragment's view must sit in the parent container of the player's layout.
        assertEquals(R.id.draratix_video_player_parent, (fragment.requireView().parent as android.view.View).id)
        assertEquals(url, shadowOf(fragment.requireView() as VideoView).videoURIString)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun `without a URL it finishes`() {
        val activity = Robolectric.buildActivity(DraraTixVideoPlayerActivity::class.java, intent(null)).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(0, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun `pause and resume report BACKGROUNDED then INPROGRESS to the ad's tracker, the first resume nothing`() {
        ControllerRef.controller = DefaultPresentationController(DefaultPresentationController.ViewController(DefaultAdProgressTracker()))
        // setup() already runs the first resume, which reports nothing; only the later pause and
        // resume are logged.
        val activityController = Robolectric.buildActivity(DraraTixVideoPlayerActivity::class.java, intent(url)).setup()

        activityController.pause()
        activityController.resume()
        // Idles the main looper so the reports queued there reach the log before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Ad progress: BACKGROUNDED", "Ad progress: INPROGRESS"), ShadowLog.getLogsForTag("DraraTix").map { it.msg })
    }
}
