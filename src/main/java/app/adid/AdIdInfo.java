/*
 * An advertising id paired with its limit-ad-tracking flag; both fields are final.
 */
package app.adid;

public final class AdIdInfo {
    public final String adId;
    public final boolean limitAdTracking;

    public AdIdInfo(String adId, boolean limitAdTracking) {
        this.adId = adId;
        this.limitAdTracking = limitAdTracking;
    }
}
