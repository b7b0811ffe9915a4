package com.google.android.gms.ads.interstitial;

/**
 * Stand-in for Google Mobile Ads' interstitial load callback, missing from play-services-ads 19.0.1
 * (ads are not rebuilt). The error code is one of AdRequest's ERROR_CODE_ values.
 */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
