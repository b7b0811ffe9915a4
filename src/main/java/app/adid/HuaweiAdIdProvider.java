/*
 * Reads the advertising id and limit-ad-tracking flag through the Huawei Mobile Services
 * identifier client. Both getters read one lazily computed AdIdInfo. fetchAdIdInfo wraps the
 * client call in a Kotlin Result, reports any failure and returns null when the call failed. When
 * there is no info, getAdvertisingId returns null and isLimitAdTrackingEnabled returns true.
 */
package app.adid;

import android.content.Context;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import app.auth.DeferredAction;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import lang.ResultUtils;

import reporting.ErrorReporter;

import telemetry.Telemetry;

public final class HuaweiAdIdProvider implements AdIdProvider {
    public final Context context;
    /**
     * The DeferredAction with id 5 computes this on the first getValue(); later calls reuse the
     * same value.
     */
    public final Lazy adIdInfoLazy = LazyKt.lazy(new DeferredAction(this,5));

    public HuaweiAdIdProvider(Context context) {
        this.context = context;
    }

    public final AdIdInfo fetchAdIdInfo() {
        Object failure;
        Object adIdInfo = null;
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            failure = new AdIdInfo(advertisingIdInfo.getId(), advertisingIdInfo.isLimitAdTrackingEnabled());
        } catch (Throwable error) {
            // Any throwable from the client call is kept as a Result failure instead of being
            // thrown to the caller.
            failure = ResultKt.createFailure(error);
        }
        if (ResultUtils.exceptionOrNull(failure) != null) {
            Telemetry.INSTANCE.getClass();
            // The error report is sent with no arguments, so the exception itself does not reach
            // the reporter.
            ErrorReporter.report();
        }
        // A failure leaves adIdInfo null; a success returns the AdIdInfo built above.
        if (!(failure instanceof Failure)) {
            adIdInfo = failure;
        }
        return (AdIdInfo) adIdInfo;
    }

    @Override
    public final String getAdvertisingId() {
        AdIdInfo adIdInfo = (AdIdInfo) this.adIdInfoLazy.getValue();
        if (adIdInfo != null) {
            return adIdInfo.adId;
        }
        return null;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() {
        AdIdInfo adIdInfo = (AdIdInfo) this.adIdInfoLazy.getValue();
        if (adIdInfo != null) {
            return adIdInfo.limitAdTracking;
        }
        // With no info, ad tracking is treated as limited.
        return true;
    }
}
