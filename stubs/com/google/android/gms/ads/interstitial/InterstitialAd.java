package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/**
 * Stand-in for Google Mobile Ads' interstitial ad, missing from play-services-ads 19.0.1 (ads are not
 * rebuilt): no ad ever loads; each load reports no fill to its callback on the main thread.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public abstract void show(Activity activity);
}
