/*
 * Mutable latitude and longitude pair whose toString prints both values as "LatLngAlt{lat=…,
 * lng=…}".
 */
package app.geo;

public final class LatLngAlt {
    public double lat;
    public double lng;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LatLngAlt{lat=");
        sb.append(this.lat);
        sb.append(", lng=");
        sb.append(this.lng);
        sb.append('}');
        return sb.toString();
    }
}
