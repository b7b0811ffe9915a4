package com.garviro.livemap.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A point on the map, given by latitude and longitude in degrees.
 */
public class LatLngAlt {

    private final double lat;
    private final double lng;

    public LatLngAlt(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Uses the same keys as the pinpoints the web app sends: {"latitude": .., "longitude": ..}.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("latitude", lat);
        json.put("longitude", lng);
        return json;
    }

    @Override
    public String toString() {
        return "LatLngAlt{lat=" + lat + ", lng=" + lng + '}';
    }
}
