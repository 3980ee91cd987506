// Stand-in for the DraraTix ad SDK's fragment-manager helper that DraraTixVideoPlayerActivity calls
// (the SDK can't be had).
package com.draratix.android.sdk.videoplayer

import ads.sdk.internal.core.videoplayer.VideoPlayerArguments
import ads.sdk.internal.core.videoplayer.VideoPlayerFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager

/** Makes the fragment factory build VideoPlayerFragment with these arguments. */
fun FragmentManager.installVideoPlayerFragmentFactory(arguments: VideoPlayerArguments) {
    fragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className == VideoPlayerFragment::class.java.name) VideoPlayerFragment(arguments)
            else super.instantiate(classLoader, className)
    }
}
