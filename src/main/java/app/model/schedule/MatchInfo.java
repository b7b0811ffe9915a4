/*
 * Gson-mapped record of one scheduled match. It holds the court name, a count of other
 * participants, the player list and a PracticeSession time, and exposes them only through getters.
 */
package app.model.schedule;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class MatchInfo {
    @SerializedName("courtName")
    private String courtName;
    @SerializedName("otherParticipants")
    private int otherParticipants;
    @SerializedName("players")
    private final List<PlayerInfo> players = new ArrayList();
    @SerializedName("time")
    private PracticeSession time;

    public final String getCourtName() {
        return this.courtName;
    }

    public final int getOtherParticipants() {
        return this.otherParticipants;
    }

    public final List<PlayerInfo> getPlayers() {
        return this.players;
    }

    public final PracticeSession getTime() {
        return this.time;
    }
}
