/*
 * Drives a billing service through stored reflected methods. It fetches the service, starts a
 * query with the SKU type's string, passes the SKU list, then makes the final call and returns its
 * result. Each call's result is the target of the next, and a null at any step ends the chain with
 * null. An instance already tracked by CrashShield returns null without trying.
 */
package app.billing2;

import app.crash2.CrashShield;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class BillingReflector {
    public final Class serviceClass;
    public final Class callbackClass;
    public final Method getServiceMethod;
    public final Method queryMethod;
    public final Method processMethod;
    public final Method disconnectMethod;

    public static final ReflectorLock lock = new ReflectorLock();

    public static BillingReflector instance;

    public BillingReflector(Class serviceClass, Class callbackClass, Method getServiceMethod, Method queryMethod, Method processMethod, Method disconnectMethod) {
        this.serviceClass = serviceClass;
        this.callbackClass = callbackClass;
        this.getServiceMethod = getServiceMethod;
        this.queryMethod = queryMethod;
        this.processMethod = processMethod;
        this.disconnectMethod = disconnectMethod;
    }

    public final Object queryPurchases(final SkuType skuType, final ArrayList skus) {
        // objects already marked as crashing are skipped
        if (CrashShield.isTracked(this)) {
            return null;
        }
        try {
            final Object service = ControllerBinder.invoke(serviceClass, null, getServiceMethod);
            if (service == null) {
                return null;
            }
            final Object callback = ControllerBinder.invoke(callbackClass, service, queryMethod, skuType.value);
            if (callback == null) {
                return null;
            }
            final Object batchProcessor = ControllerBinder.invoke(callbackClass, callback, processMethod, skus);
            if (batchProcessor == null) {
                return null;
            }
            return ControllerBinder.invoke(callbackClass, batchProcessor, disconnectMethod);
        } catch (final Throwable throwable) {
            CrashShield.reportCrash(this, throwable);
            return null;
        }
    }

}
