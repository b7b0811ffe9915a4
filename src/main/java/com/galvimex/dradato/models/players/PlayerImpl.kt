/*
 * Holds a player's profile fields for display and passes them between Android components as a
 * Parcelable. An instance is built either from a Player, which fills id, names, country, image,
 * sex and ranks and leaves the birth and body fields empty, or from a Parcel written by
 * writeToParcel. Favorite status is looked up on demand from the favorite id list kept in
 * PreferenceUtils. The display ranking is the single rank, or EMPTY_RANKING when there is none.
 */
package com.galvimex.dradato.models.players

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.galvimex.dradato.models.matches.Player
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.CountryUtils
import com.galvimex.dradato.utils.PreferenceUtils

class PlayerImpl : Parcelable {

    val SEX_MAN = "M"
    val SEX_LADIES = "F"
    // Placeholder ranking for players without a single rank
    val EMPTY_RANKING = 100001

    var id: Long = 0
    var firstName = ""
    var lastName = ""
    var shortName = ""
    var countryCode = ""
    var countryName = ""
    var image = ""
    private var favorite: Boolean = false
    var flag = ""
    var sex = ""

    /**
     * Starts at EMPTY_RANKING, so getRanking returns no text until a real rank is set.
     */
    var ranking = EMPTY_RANKING
    var singleRank: Int = 0
    var doubleRank: Int = 0

    var birthday = ""
    var birthPlace = ""
    var weight = ""
    var height = ""
    var hand = ""

    constructor()

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
     * on one side alone shifts every later read; null strings become empty.
     */
    constructor(parcel: Parcel) {
        id = parcel.readLong()
        firstName = parcel.readString() ?: ""
        lastName = parcel.readString() ?: ""
        shortName = parcel.readString() ?: ""
        countryCode = parcel.readString() ?: ""
        countryName = parcel.readString() ?: ""
        image = parcel.readString() ?: ""
        favorite = parcel.readByte() != 0.toByte()
        flag = parcel.readString() ?: ""
        sex = parcel.readString() ?: ""
        ranking = parcel.readInt()
        singleRank = parcel.readInt()
        doubleRank = parcel.readInt()
        birthday = parcel.readString() ?: ""
        birthPlace = parcel.readString() ?: ""
        weight = parcel.readString() ?: ""
        height = parcel.readString() ?: ""
        hand = parcel.readString() ?: ""
    }

    constructor(player: Player) {
        id = player.id?.toLong() ?: 0
        firstName = player.firstName ?: ""
        lastName = player.lastName ?: ""
        shortName = AppUtils.capitalizeShortName(player.shortName ?: "")
        countryCode = player.country ?: ""
        // Country name and flag are derived from countryCode, so they must follow its assignment.
        countryName = CountryUtils.getCountryName(countryCode)
        image = player.thumb
        // Runs after id is set because the preference lookup matches on id.
        favorite = isFavoritePlayer
        flag = CountryUtils.getCountryFlag(countryCode)
        sex = player.sex
        val rankingObj = player.ranking

        // A missing ranking object or a single rank of 0 counts as unranked: singleRank 0 gives
        // ranking 100001 while singleRank itself stays 0.
        ranking = if (rankingObj != null && rankingObj.singleRank != 0)
            rankingObj.singleRank
        else
            EMPTY_RANKING

        singleRank = rankingObj?.singleRank ?: 0
        doubleRank = rankingObj?.doubleRank ?: 0
    }

    val isMan
        get() = TextUtils.equals(sex, SEX_MAN)

    val isLadies
        get() = TextUtils.equals(sex, SEX_LADIES)

    /**
     * Renamed on the JVM because the generated getter of the ranking property has the same name
     * and no parameters. For example, ranking 5 returns " (5)", and an unranked player returns an
     * empty string.
     */
    @JvmName("getRanking_2")
    fun getRanking() = if (ranking == EMPTY_RANKING) "" else String.format(" (%d)", ranking)

    fun setFavorite(favorite: Boolean) {
        this.favorite = favorite
    }

    fun isFavorite() = isFavoritePlayer

    /**
     * Copies the saved id list into a set and looks for the id as text, so id 42 matches "42";
     * preferences are read on every call.
     */
    val isFavoritePlayer: Boolean
        get() {
            val favoritePlayerIds = HashSet(PreferenceUtils.favoritePlayerIdList)
            return favoritePlayerIds.contains(id.toString())
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(shortName)
        parcel.writeString(countryCode)
        parcel.writeString(countryName)
        parcel.writeString(image)
        // The byte comes from the preference lookup, not from the favorite field.
        parcel.writeByte((if (isFavorite()) 1 else 0).toByte())
        parcel.writeString(flag)
        parcel.writeString(sex)
        parcel.writeInt(ranking)
        parcel.writeInt(singleRank)
        parcel.writeInt(doubleRank)
        parcel.writeString(birthday)
        parcel.writeString(birthPlace)
        parcel.writeString(weight)
        parcel.writeString(height)
        parcel.writeString(hand)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlayerImpl> = object : Parcelable.Creator<PlayerImpl> {
            override fun createFromParcel(parcel: Parcel): PlayerImpl {
                return PlayerImpl(parcel)
            }

            override fun newArray(size: Int): Array<PlayerImpl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
