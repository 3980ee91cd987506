// Stand-in for the DraraTix ad SDK's VideoPlayerFragment (the SDK can't be had): a VideoView that
// plays the URL it was given.
package ads.sdk.internal.core.videoplayer

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.Fragment

class VideoPlayerFragment(private val videoArguments: VideoPlayerArguments) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VideoView(inflater.context).apply {
            setVideoURI(Uri.parse(videoArguments.url))
            start()
        }
}
