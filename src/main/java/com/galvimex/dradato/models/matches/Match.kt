/*
 * Describes one match as Gson reads it from JSON: court, round, teams, score, stats flags and
 * timing, plus requestedDate and a hasVideo flag declared in the class body. It passes through an
 * Android Parcel, so writeToParcel and the Parcel constructor must list the fields in the same
 * order, one by one. The id, eventName and roundName getters just return matchId, typeLabel and
 * roundLabel.
 */
package com.galvimex.dradato.models.matches

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Match(
    @Expose
    @SerializedName("slot")
    val slot: String = "",
    @Expose
    @SerializedName("matchId")
    val matchId: String = "",
    @Expose
    @SerializedName("type")
    var type: String = "",
    @Expose
    @SerializedName("typeLabel")
    val typeLabel: String = "",
    @Expose
    @SerializedName("round")
    val round: Int = 0,
    @Expose
    @SerializedName("roundLabel")
    val roundLabel: String = "",
    @Expose
    @SerializedName("lineNumber")
    val lineNumber: Int = 0,
    @Expose
    @SerializedName("nextMatch")
    val nextMatch: String? = null,
    @Expose
    @SerializedName("status")
    val status: String = "",
    @Expose
    @SerializedName("courtId")
    val courtId: Int = 0,
    @Expose
    @SerializedName("courtName")
    var courtName: String = "",
    @Expose
    @SerializedName("hasStats")
    val hasStats: Boolean = false,
    @Expose
    @SerializedName("hasStatsLvl3")
    val hasStatsLvl3: Boolean = false,
    @Expose
    @SerializedName("hasStatRadar")
    val hasStatRadar: Boolean = false,
    @Expose
    @SerializedName("date")
    val date: DateMatch? = null,
    @Expose
    @SerializedName("teamA")
    val teamA: Team? = null,
    @Expose
    @SerializedName("teamB")
    val teamB: Team? = null,
    @Expose
    @SerializedName("score")
    val score: Score? = null,
    @Expose
    @SerializedName("setMax")
    val setMax: Int? = 0,
    var requestedDate: Long = 0L
    ) : Parcelable {

    /** Whether the match has a video, as the match details send it. */
    @Expose
    @SerializedName("hasVideo")
    var hasVideo: Boolean = false

    val id: String get() = matchId

    val eventName: String get() = typeLabel

    val roundName: String get() = roundLabel

    /**
     * Each non-null String parameter falls back to an empty string on a null read, so a null
     * nextMatch written below comes back as an empty string, not null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(DateMatch::class.java.classLoader),
        parcel.readParcelable(Team::class.java.classLoader),
        parcel.readParcelable(Team::class.java.classLoader),
        parcel.readParcelable(Score::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readLong()
    ) {
        // hasVideo is not a primary constructor parameter, so the delegated call cannot fill it;
        // without this line it would keep its default false after unparceling.
        hasVideo = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slot)
        parcel.writeString(matchId)
        parcel.writeString(type)
        parcel.writeString(typeLabel)
        parcel.writeInt(round)
        parcel.writeString(roundLabel)
        parcel.writeInt(lineNumber)
        parcel.writeString(nextMatch)
        parcel.writeString(status)
        parcel.writeInt(courtId)
        parcel.writeString(courtName)
        // Booleans go out as one byte each, 1 or 0, and the constructor treats any non-zero byte
        // as true.
        parcel.writeByte(if (hasStats) 1 else 0)
        parcel.writeByte(if (hasStatsLvl3) 1 else 0)
        parcel.writeByte(if (hasStatRadar) 1 else 0)
        parcel.writeParcelable(date, flags)
        parcel.writeParcelable(teamA, flags)
        parcel.writeParcelable(teamB, flags)
        parcel.writeParcelable(score, flags)
        // writeValue keeps a null setMax distinct from zero; the constructor's safe cast as? Int
        // gives null for anything that is not an Int.
        parcel.writeValue(setMax)
        // requestedDate has no Gson annotations. Only hasVideo follows it, read in the constructor body.
        parcel.writeLong(requestedDate)
        parcel.writeByte(if (hasVideo) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static field with that name, which is where
     * the Android Parcel framework looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<Match> {
        override fun createFromParcel(parcel: Parcel): Match {
            return Match(parcel)
        }

        override fun newArray(size: Int): Array<Match?> {
            return arrayOfNulls(size)
        }
    }
}
