/*
 * One time slot, mapped by Gson: its slotTime string and the MatchInfo entries scheduled within
 * it.
 */
package app.model.schedule;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SlotSchedule {
    @SerializedName("schedule")
    private final List<MatchInfo> schedule = new ArrayList();
    @SerializedName("slotTime")
    private String slotTime;

    /**
     * Raw List of MatchInfo that stays empty when "schedule" is missing from the JSON.
     */
    public final List getSchedule() {
        return this.schedule;
    }

    public final String getSlotTime() {
        return this.slotTime;
    }
}
