// Stand-in for the DraraTix ad SDK's own (shrunk) fragment-manager helpers j, a, b and f that
// DraraTixVideoPlayerActivity calls (the SDK can't be had).
package com.draratix.android.sdk.videoplayer

import ads.sdk.internal.core.videoplayer.VideoPlayerArguments
import ads.sdk.internal.core.videoplayer.VideoPlayerFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/** Makes the fragment factory build VideoPlayerFragment with these arguments. */
fun FragmentManager.j(arguments: VideoPlayerArguments) {
    fragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className == VideoPlayerFragment::class.java.name) VideoPlayerFragment(arguments)
            else super.instantiate(classLoader, className)
    }
}

/** beginTransaction */
fun FragmentManager.a(): FragmentTransaction = beginTransaction()

/** add(containerViewId, fragment, tag) */
fun FragmentTransaction.b(containerViewId: Int, fragment: Fragment, tag: String): FragmentTransaction =
    add(containerViewId, fragment, tag)

/** commit */
fun FragmentTransaction.f(): Int = commit()
