// Stand-in for the DraraTix ad SDK's AdProgressState (the SDK can't be had): the states the video
// player reports.
package com.draratix.android.sdk.analytics

enum class AdProgressState { BACKGROUNDED, INPROGRESS }
