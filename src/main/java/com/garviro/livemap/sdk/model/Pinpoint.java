/*
 * Holds one map pinpoint parsed from web-map JSON, either on its own when a pinpoint is opened or
 * nested inside an Event. The constructor is private and the fields are final, so instances come
 * only from fromJson and do not change afterwards.
 */
package com.garviro.livemap.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Pinpoint {


    private final int id;
    private final String name;
    /**
     * Zero when the source JSON had no type key, so a missing type cannot be told apart from an
     * explicit 0; category works the same way.
     */
    private final int type;
    private final int category;
    private final String description;
    private final LatLngAlt latLngAlt;
    private final JSONObject externalData;

    private Pinpoint(int id, String name, int type, int category, String description, LatLngAlt latLngAlt, JSONObject externalData) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.category = category;
        this.description = description;
        this.latLngAlt = latLngAlt;
        this.externalData = externalData;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public LatLngAlt getLatLngAlt() {
        return latLngAlt;
    }

    public JSONObject getExternalData() {
        return externalData;
    }

    /**
     * The keys id, name, description, latitude and longitude are required and throw JSONException
     * when missing, while type and category fall back to 0. Only latitude and longitude are passed
     * to LatLngAlt. An external_data key that is missing or JSON null becomes an empty JSONObject,
     * so getExternalData never returns null.
     */
    public static Pinpoint fromJson(JSONObject jsonObject) throws JSONException {

        return new Pinpoint(
                jsonObject.getInt("id"),
                jsonObject.getString("name"),
                jsonObject.has("type") ? jsonObject.getInt("type") : 0,
                jsonObject.has("category") ? jsonObject.getInt("category") : 0,
                jsonObject.getString("description"),
                new LatLngAlt(jsonObject.getDouble("latitude"), jsonObject.getDouble("longitude")),
                jsonObject.has("external_data") && !jsonObject.isNull("external_data") ? jsonObject.getJSONObject("external_data") : new JSONObject());
    }

    @Override
    public String toString() {
        return "Pinpoint{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", category=" + category +
                ", description='" + description + '\'' +
                ", latLngAlt=" + latLngAlt +
                ", externalData=" + externalData +
                '}';
    }
}
