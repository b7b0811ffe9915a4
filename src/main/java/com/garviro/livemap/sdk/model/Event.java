/*
 * Holds one map event parsed from the JSON object that the web map passes to native code, with an
 * optional linked Pinpoint and free-form external data. The constructor is private, so instances
 * come only from fromJson, and every field is final, so an Event does not change after parsing.
 */
package com.garviro.livemap.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {

    private final int id;
    private final String name;
    private final String description;
    private final Pinpoint pinpoint;
    private final String created;
    private final String updated;
    private final JSONObject externalData;


    private Event(int id, String name, String description, Pinpoint pinpoint, String created, String updated, JSONObject externalData) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.pinpoint = pinpoint;
        this.created = created;
        this.updated = updated;
        this.externalData = externalData;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Pinpoint getPinpoint() {
        return pinpoint;
    }

    public String getCreated() {
        return created;
    }

    public String getUpdated() {
        return updated;
    }

    public JSONObject getExternalData() {
        return externalData;
    }

    /**
     * The keys id, name and description are required, so a missing one throws JSONException and no
     * Event is built. A missing point, created or updated key becomes null. An external_data key
     * that is missing or JSON null becomes an empty JSONObject, so getExternalData never returns
     * null.
     */
    public static Event fromJson(JSONObject jsonObject) throws JSONException {

        return new Event(
                jsonObject.getInt("id"),
                jsonObject.getString("name"),
                jsonObject.getString("description"),
                jsonObject.has("point") ? Pinpoint.fromJson(jsonObject.getJSONObject("point")) : null,
                jsonObject.has("created") ? jsonObject.getString("created") : null,
                jsonObject.has("updated") ? jsonObject.getString("updated") : null,
                jsonObject.has("external_data") && !jsonObject.isNull("external_data") ? jsonObject.getJSONObject("external_data") : new JSONObject());
    }

    @Override
    public String toString() {
        return "Event{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", pinpoint=" + pinpoint +
                ", created='" + created + '\'' +
                ", updated='" + updated + '\'' +
                ", externalData=" + externalData +
                '}';
    }
}
