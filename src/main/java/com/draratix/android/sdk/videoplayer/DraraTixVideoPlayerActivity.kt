/*
 * Plays a video whose URL arrives as an intent extra by hosting one VideoPlayerFragment in its
 * layout, and reports background and foreground moves to the ad progress tracker. onCreate reads
 * the URL, installs a fragment factory built from it, and adds the fragment only when none with
 * its tag is attached yet. onPause and onResume each launch a main-scope coroutine that looks up
 * the current controller's tracker and sends BACKGROUNDED or INPROGRESS. The first resume after
 * creation sends nothing, because skipNextResume is cleared there.
 */
package com.draratix.android.sdk.videoplayer

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ads.sdk.internal.core.tracking.DefaultAdProgressTracker
import ads.sdk.internal.core.videoplayer.VideoPlayerArguments
import ads.sdk.internal.core.videoplayer.VideoPlayerFragment
import com.draratix.android.R
import com.draratix.android.sdk.analytics.AdProgressState
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import shared.sdk.internal.core.controller.ControllerRef
import shared.sdk.internal.core.controller.DefaultPresentationController
import kotlin.coroutines.CoroutineContext

class DraraTixVideoPlayerActivity : FragmentActivity(), CoroutineScope {

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The first [DraraTixVideoPlayerActivity.onResume] follows creation and is skipped; every
     * onResume after it reports the ad as in progress again after having been backgrounded.
     */
    private var skipNextResume: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this extra there is nothing to play, so the activity closes at once.
        val url: String? = intent.getStringExtra("com.draratix.android.VIDEO_URL")
        if (url == null) {
            DraraTixLog.d("URL argument was not passed to DraraTixVideoPlayerActivity")
            // super.onCreate still runs before finish() because an Activity must call through to
            // it on every path.
            super.onCreate(savedInstanceState)
            finish()
            return
        }

        // The factory goes in before super.onCreate because the FragmentManager recreates saved
        // fragments during that call, using whatever factory is set at that moment.
        supportFragmentManager.installVideoPlayerFragmentFactory(VideoPlayerArguments(url))
        super.onCreate(savedInstanceState)

        // A recreated activity is finished here, though the steps below still run in this call.
        if (savedInstanceState != null) {
            finish()
        }

        setContentView(R.layout.draratix_video_layout)
        // Looking the fragment up by its simple class name keeps a second player from being added
        // when one is already attached.
        val fragment = supportFragmentManager.findFragmentByTag(VideoPlayerFragment::class.java.simpleName)

        if (fragment == null) {
            // Going through fragmentFactory lets the factory installed above build the fragment
            // from the URL.
            val videoFragment = supportFragmentManager.fragmentFactory.instantiate(
                VideoPlayerFragment::class.java.classLoader!!,
                VideoPlayerFragment::class.java.name
            )

            supportFragmentManager.beginTransaction().also { ft ->
                ft.add(
                    R.id.draratix_video_player_parent,
                    videoFragment,
                    VideoPlayerFragment::class.java.simpleName
                )

                ft.commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // A pause that is part of finishing sends no BACKGROUNDED report.
        if (isFinishing) return

        launch {
            // Every link in this chain is nullable, so with no controller, view controller or
            // tracker nothing is reported.
            val viewController = (ControllerRef.controller as DefaultPresentationController?)?.viewController
            (viewController?.getAdProgressTracker() as DefaultAdProgressTracker?)?.updateAdProgress(AdProgressState.BACKGROUNDED)
        }
    }

    override fun onResume() {
        super.onResume()

        if (skipNextResume) {
            skipNextResume = false
            return
        }

        launch {
            val viewController = (ControllerRef.controller as DefaultPresentationController?)?.viewController
            (viewController?.getAdProgressTracker() as DefaultAdProgressTracker?)?.updateAdProgress(AdProgressState.INPROGRESS)
        }
    }
}
