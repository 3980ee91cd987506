/*
 * Resumes the given AdView, whether called directly or used as an (AdView) -> Unit function.
 */
package app.rankings.ui

import com.google.android.gms.ads.AdView

internal object AdViewResumer : (AdView) -> Unit {
    fun resumeAdView(adView: AdView) {
        adView.resume()
    }

    override fun invoke(adView: AdView) {
        resumeAdView(adView)
    }
}
