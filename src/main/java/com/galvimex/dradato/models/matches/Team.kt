/*
 * Gson model of one side of a match. It holds up to two players, a seed, the root match id, how
 * play ended, whether the side won, a WinnerOf record and an entry status. writeToParcel and the
 * Parcel constructor must list the fields in the same order. The players and winnerOf are nested
 * Parcelables, while seed and winner go through writeValue so that winner can stay null.
 */
package com.galvimex.dradato.models.matches

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Team(
        @Expose
        @SerializedName("player1") val player1: Player? = null,
        @Expose
        @SerializedName("player2") val player2: Player? = null,
        @Expose
        @SerializedName("seed") val seed: Int = 0,
        @Expose
        @SerializedName("rootMatchId") val rootMatch: String? = "",
        @Expose
        @SerializedName("endBy") val endBy: String? = "",
        @Expose
        @SerializedName("winner") val winner: Boolean? = null,
        @Expose
        @SerializedName("winnerOf") val winnerOf: WinnerOf? = null,
        @Expose
        @SerializedName("entryStatus") val entryStatus: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Team> = object : Parcelable.Creator<Team> {
            override fun createFromParcel(source: Parcel): Team {
                return Team(source)
            }

            override fun newArray(size: Int): Array<Team?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Null strings are read back as empty strings. This includes entryStatus, whose declared
     * default is null rather than empty.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<Player>(Player::class.java.classLoader),
            source.readParcelable<Player>(Player::class.java.classLoader),
            source.readValue(Int::class.java.classLoader) as Int,
            source.readString() ?: "",
            source.readString() ?: "",
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readParcelable<WinnerOf>(WinnerOf::class.java.classLoader),
            source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(player1, 0)
        writeParcelable(player2, 0)
        // seed is boxed by writeValue, which is why the Parcel constructor casts readValue back to
        // Int.
        writeValue(seed)
        writeString(rootMatch)
        writeString(endBy)
        writeValue(winner)
        writeParcelable(winnerOf, 0)
        writeString(entryStatus)
    }

    override fun describeContents() = 0
}
