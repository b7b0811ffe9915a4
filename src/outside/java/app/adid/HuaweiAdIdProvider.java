package app.adid;

import android.content.Context;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import app.auth.DeferredAction;

import builtins.BuiltinSerializers;

import lang.Failure;
import lang.LazyValue;
import lang.ResultUtils;

import reporting.ErrorReporter;

import telemetry.Telemetry;

import v8.d_2;

public final class HuaweiAdIdProvider implements AdIdProvider {
    public final Context context;
    public final LazyValue adIdInfoLazy = d_2.p(new DeferredAction(this,5));

    public HuaweiAdIdProvider(Context context) {
        this.context = context;
    }

    /**
     * Queries the HMS advertising id client; any throwable is caught, reported and turned into a
     * null result instead of being thrown.
     */
    public final AdIdInfo fetchAdIdInfo() {
        Object failure;
        Object adIdInfo = null;
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            failure = new AdIdInfo(advertisingIdInfo.getId(), advertisingIdInfo.isLimitAdTrackingEnabled());
        } catch (Throwable error) {
            // The error is wrapped as a Failure so the checks below can tell it apart from an
            // AdIdInfo.
            failure = BuiltinSerializers.toFailure(error);
        }
        // Only failures reach the error reporter.
        if (ResultUtils.exceptionOrNull(failure) != null) {
            Telemetry.INSTANCE.getClass();
            ErrorReporter.report();
        }
        // For a failure adIdInfo stays null, matching the case where no id exists.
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
        // Unknown status falls back to limited tracking.
        return true;
    }
}
