/*
 * Builds Google Ad Manager requests that follow the user's stored ad-consent choice. Other classes
 * reach the Koin-injected PreferencesManager through preferencesManager, which is resolved on
 * first access.
 */
package analytics

import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AdsHelper : KoinComponent {

    private val preferencesLazy = inject<PreferencesManager>()

    val preferencesManager: PreferencesManager by preferencesLazy

    fun createAdManagerRequest(): AdManagerAdRequest {
        val builder = AdManagerAdRequest.Builder()
        // A missing consent value reads as false, so only a stored true leaves the request plain.
        // Otherwise npa=1 goes to the AdMob adapter to ask for non-personalized ads.
        if (!preferencesManager.preferences.getBoolean("pref_personalized_ad_consent", false)) {
            val extras = Bundle()
            extras.putString("npa", "1")
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }
        return builder.build()
    }
}
