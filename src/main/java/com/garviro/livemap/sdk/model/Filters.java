/*
 * Carries the map filter values that LivemapJsInterface.setFilters turns into a JSON object and
 * passes to the page's livemap.setFilters call.
 */
package com.garviro.livemap.sdk.model;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Filters {

    private final String startDate;
    private final String endDate;
    private final String query;
    private final String[] tags;

    public Filters(String startDate, String endDate, String query, String[] tags) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.query = query;
        this.tags = tags;
    }

    /**
     * tags must be non-null because the loop reads it directly; an empty array gives an empty JSON
     * list. With org.json, putting a null date or query removes that key, so the key is left out
     * of the output.
     */
    public JSONObject toJSON() throws JSONException {

        JSONObject json = new JSONObject();
        json.put("startDate", startDate);
        json.put("endDate", endDate);
        json.put("query", query);

        JSONArray tags = new JSONArray();
        for (String tag : this.tags) {
            tags.put(tag);
        }

        json.put("tags", tags);
        return json;
    }

    @Override
    public String toString() {
        return "Filters{" +
                "startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", query='" + query + '\'' +
                ", tags=" + Arrays.toString(tags) +
                '}';
    }
}
