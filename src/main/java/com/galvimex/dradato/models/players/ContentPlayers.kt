/*
 * Gson-read list of players that can be parcelled. writeToParcel writes the list as a typed list,
 * and the Parcel constructor rebuilds it with Player.CREATOR.
 */
package com.galvimex.dradato.models.players

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.galvimex.dradato.models.matches.Player

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
class ContentPlayers(
        @Expose
        @SerializedName("players")
        var players: List<Player> = emptyList()
) : Parcelable {
    /**
     * The !! throws if the parcel holds a null list in place of the players.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(Player.CREATOR)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(players)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ContentPlayers> {
        override fun createFromParcel(parcel: Parcel): ContentPlayers = ContentPlayers(parcel)
        override fun newArray(size: Int): Array<ContentPlayers?> = arrayOfNulls(size)
    }
}
