/*
 * Pauses the given AdView, whether called directly or used as an (AdView) -> Unit function.
 */
package app.rankings.ui

import com.google.android.gms.ads.AdView

internal object AdViewPauser : (AdView) -> Unit {
    fun pauseAdView(adView: AdView) {
        adView.pause()
    }

    override fun invoke(adView: AdView) {
        pauseAdView(adView)
    }
}
