/*
 * Contract for reading the advertising id and whether ad tracking is limited.
 */
package app.adid;

public interface AdIdProvider {
    String getAdvertisingId();
    boolean isLimitAdTrackingEnabled();
}
