/*
 * Serves the advertising id and limit-ad-tracking flag from one AdIdInfo, which the DeferredAction
 * with id 4 computes lazily on first use.
 */
package app.adid;

import android.content.Context;

import app.auth.DeferredAction;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyAdIdProvider implements AdIdProvider {
    public final Context context;
    public final Lazy adIdInfoLazy = LazyKt.lazy(new DeferredAction(this,4));

    public LazyAdIdProvider(Context context) {
        this.context = context;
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
        // When no info is available, the id is null and tracking is reported as limited, the same
        // fallback the Huawei provider uses.
        return true;
    }
}
