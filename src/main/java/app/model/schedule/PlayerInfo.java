/*
 * Gson-mapped player entry with seven string fields. Getters exist for country, id, sex, shortName
 * and thumb, while firstName and lastName are stored but have no accessor.
 */
package app.model.schedule;

import com.google.gson.annotations.SerializedName;

public final class PlayerInfo {
    @SerializedName("country")
    private String country;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("id")
    private String id;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("sex")
    private String sex;
    @SerializedName("shortName")
    private String shortName;
    @SerializedName("thumb")
    private String thumb;

    /**
     * Each getter returns null when its JSON key was absent.
     */
    public final String getCountry() {
        return this.country;
    }

    public final String getId() {
        return this.id;
    }

    public final String getSex() {
        return this.sex;
    }

    public final String getShortName() {
        return this.shortName;
    }

    public final String getThumb() {
        return this.thumb;
    }
}
