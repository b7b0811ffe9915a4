/*
 * Holds the courts and the schedule date of upcoming games. Equality and the hash use both
 * nullable fields, and a null field hashes to 0.
 */
package app.schedule2

import com.google.gson.annotations.SerializedName

class NextGames {
    @SerializedName("courts")
    var courts: List<MatchEntry>? = null
    @SerializedName("dateSchedule")
    var dateSchedule: String? = null

    override fun equals(other: Any?) = other is NextGames && courts == other.courts && dateSchedule == other.dateSchedule

    override fun hashCode() = courts.hashCode() * 31 + dateSchedule.hashCode()

    override fun toString() = "NextGames(courts=$courts, dateSchedule=$dateSchedule)"
}
