// Stand-in for the DraraTix ad SDK's DefaultAdProgressTracker (the SDK can't be had): logs the
// progress it is given instead of reporting it.
package ads.sdk.internal.core.tracking

import com.draratix.android.sdk.analytics.AdProgressState
import com.draratix.android.sdk.utility.DraraTixLog

class DefaultAdProgressTracker {
    fun updateAdProgress(state: AdProgressState) = DraraTixLog.d("Ad progress: $state")
}
