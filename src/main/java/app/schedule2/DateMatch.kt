/*
 * Holds the date fields of a match as Gson maps them from JSON keys. All six fields are nullable
 * and mutable, and the class gives value equality over them.
 */
package app.schedule2

import com.google.gson.annotations.SerializedName

class DateMatch {
    @SerializedName("end")
    var end: Long? = null
    @SerializedName("time")
    var time: Int? = null
    @SerializedName("start_date")
    var startDate: Long? = null
    @SerializedName("starting_at")
    var startingAt: String? = null
    @SerializedName("not_before")
    var notBefore: String? = null
    @SerializedName("dateSchedule")
    var dateSchedule: String? = null

    /**
     * There is no identity shortcut: every field is compared, and two nulls count as equal.
     */
    override fun equals(other: Any?) = other is DateMatch &&
            end == other.end &&
            time == other.time &&
            startDate == other.startDate &&
            startingAt == other.startingAt &&
            notBefore == other.notBefore &&
            dateSchedule == other.dateSchedule

    /**
     * Folds the six hashes with the factor 31. A null field hashes to 0 through Kotlin's nullable
     * hashCode, so a fully empty instance hashes to 0.
     */
    override fun hashCode() = ((((end.hashCode() * 31 +
            time.hashCode()) * 31 +
            startDate.hashCode()) * 31 +
            startingAt.hashCode()) * 31 +
            notBefore.hashCode()) * 31 +
            dateSchedule.hashCode()

    override fun toString() = "DateMatch(end=$end, time=$time, startDate=$startDate, startingAt=$startingAt, " +
            "notBefore=$notBefore, dateSchedule=$dateSchedule)"
}
