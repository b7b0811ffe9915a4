/*
 * Once an interstitial loads, resets the stored interstitial counter to 0 with a synchronous
 * commit, then shows the ad over the given activity.
 */
package analytics

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.galvimex.dradato.ui.main.MainActivity

class InterstitialShowCallback constructor(
    val activity: MainActivity
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        AdsHelper.preferencesManager.preferences.edit()
            .putInt("pref_interstitial_count", 0).commit()
        ad.show(activity)
    }
}
