// Stand-in for the DraraTix ad SDK's VideoPlayerArguments (the SDK can't be had): the video URL
// the player fragment plays.
package ads.sdk.internal.core.videoplayer

data class VideoPlayerArguments(val url: String)
