/*
 * Gson root object that holds the list of SlotSchedule entries found under "slots".
 */
package app.model.schedule;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SlotList {
    @SerializedName("slots")
    private final List<SlotSchedule> slots = new ArrayList();

    /**
     * Returns a raw List, so callers cast elements to SlotSchedule. It is empty when "slots" is
     * absent.
     */
    public final List getSlots() {
        return this.slots;
    }
}
