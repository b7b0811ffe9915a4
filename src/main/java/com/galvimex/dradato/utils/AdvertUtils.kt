/*
 * Loads banner and interstitial ads through the Publisher ad classes, and gates interstitials on a
 * launch counter stored in PreferenceUtils.countOfStarts. increaseAppLaunchCounter raises that
 * counter. loadInterstitial checks it, and the interstitial's listener resets it once the ad
 * opens, so an interstitial is requested only after three counted launches since the last one was
 * shown. Both loaders build their request with createAdRequest, which applies the stored
 * personalization consent.
 */
package com.galvimex.dradato.utils

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.galvimex.dradato.api.RgApi

object AdvertUtils {

    /**
     * Launches needed before an interstitial is requested. The check uses >=, so an ad that never
     * opens is requested again on every later launch.
     */
    private const val INTERSTITIAL_FREQUENCY: Int = 3

    fun increaseAppLaunchCounter() {
        PreferenceUtils.countOfStarts += 1
    }

    fun loadInlineAd(adContainer: ViewGroup, bannerPlacementId: String, size: AdSize): PublisherAdView {
        val adview = PublisherAdView(adContainer.context)
        adview.adUnitId = bannerPlacementId
        adview.setAdSizes(size)
        adContainer.addView(adview)
        adview.adListener = object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                // Hides the container when loading fails, instead of leaving empty space. post
                // defers the change to the view's message queue.
                adContainer.post { adContainer.visibility = View.GONE }
            }

        }
        adview.loadAd(createAdRequest())
        return adview
    }

    fun loadInterstitial(context: Context): PublisherInterstitialAd? {
        return if (isInterstitialAvailable()) {
            val bannerPlacementId: String = RgApi.getConfig().advertising?.placement?.interstitial?.placementId?.localizedString
                    ?: ""
            val ad = PublisherInterstitialAd(context)
            ad.setImmersiveMode(true)
            ad.adUnitId = bannerPlacementId
            ad.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The ad shows itself as soon as it loads, so the caller never calls show.
                    if (ad.isLoaded) {
                        ad.show()
                    }
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    // The counter is reset only when the ad opens. If a load fails, the count
                    // stays at or above 3 (for example 3 becomes 4 on the next launch), which
                    // still qualifies.
                    PreferenceUtils.countOfStarts = 0
                }
            }
            ad.loadAd(createAdRequest())
            ad
        } else {
            null
        }
    }

    private fun isInterstitialAvailable(): Boolean {
        return PreferenceUtils.countOfStarts >= INTERSTITIAL_FREQUENCY
    }

    private fun createAdRequest(): PublisherAdRequest {
        val builder = PublisherAdRequest.Builder()
        // Without consent, this adds the AdMob network extra npa=1, which requests
        // non-personalized ads.
        if (!PreferenceUtils.personalizedAdConsent) {
            val extras = Bundle()
            extras.putString("npa", "1")
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }
        return builder.build()
    }
}
