/*
 * Models the gaming document that Gson reads from JSON and turns its raw status strings into
 * DetailVisibility values. fantasyStatus, highlightStatus and each mini game's status pick the
 * entry whose value matches the string and fall back to HIDDEN. miniGames and miniGamesStatus
 * build on that filtered list. Image, Dimensions, PrizesSection, PrizesSectionPrimary and
 * PrizeItem are Parcelable, and each writes its fields in a fixed order that its CREATOR must read
 * back in the same order. A 0/1 flag precedes a nullable nested Image or Dimensions.
 */
package app.gaming.model

import android.os.Parcel
import android.os.Parcelable
import api.model.Article
import com.google.gson.annotations.SerializedName

class GamingSection(

    @SerializedName("data")
    val data: GamingData? = null,

    ) {


    /**
     * Computed on each read from data. When data is null or the status string matches no entry's
     * value, the result is HIDDEN; highlightStatus works the same way.
     */
    val fantasyStatus: DetailVisibility
        get() = DetailVisibility.entries.firstOrNull {
            it.value == data?.fantasyGameStatus
        } ?: DetailVisibility.HIDDEN

    val highlightStatus: DetailVisibility
        get() = DetailVisibility.entries.firstOrNull {
            it.value == data?.highlightGameStatus
        } ?: DetailVisibility.HIDDEN


    /**
     * Drops every mini game whose status resolves to HIDDEN, which includes unknown or missing
     * statuses. Null data or a null list gives an empty list.
     */
    val miniGames: List<MiniGame>
        get() = data?.miniGames?.filter { it.getStatus() != DetailVisibility.HIDDEN } ?: emptyList()

    /**
     * Yields only ENABLED or HIDDEN, and ENABLED needs both a visible mini game and
     * miniGamesAvailable set to true. Example: with available true but both games carrying an
     * unknown status, both are filtered out, so the result is HIDDEN.
     */
    val miniGamesStatus: DetailVisibility
        get() = if (miniGames.isNotEmpty() && data?.miniGamesAvailable == true) DetailVisibility.ENABLED else DetailVisibility.HIDDEN


    /**
     * Declared outside the constructor, so only Gson's reflective field writes can give it a
     * value. An instance built from Kotlin keeps it null.
     */
    @SerializedName("id")
    val gamingId: String? = null


    /**
     * Equality rests on gamingId and data only. GamingData does not override equals, so data
     * compares by reference. Two separately parsed sections with the same content are unequal
     * unless both data are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GamingSection) {
            return false
        }
        if (gamingId != other.gamingId) {
            return false
        }
        if (data != other.data) {
            return false
        }
        return true
    }

    /**
     * Matches equals: 31 times the id hash plus the data hash, with null counting as 0. When both
     * are null the hash is 0.
     */
    override fun hashCode(): Int {
        return (gamingId?.hashCode() ?: 0) * 31 + (data?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Gaming(id=$gamingId, data=$data)"
    }


    /**
     * Gson target for the document's fields. Every constructor parameter has a default, so a field
     * missing from the JSON keeps its default; for example, miniGamesAvailable stays false.
     */
    class GamingData(

        @SerializedName("intro_paragraph")
        val introParagraph: List<Article.TextBlock>? = null,

        @SerializedName("section_title")
        val sectionTitle: String? = null,

        @SerializedName("fantasy_game_status")
        val fantasyGameStatus: String? = null,

        @SerializedName("fantasy_game_id")
        val fantasyGameId: String? = null,

        @SerializedName("fantasy_game_enabled_image")
        val fantasyGameEnabledImage: Image? = null,

        @SerializedName("fantasy_game_disabled_image")
        val fantasyGameDisabledImage: Image? = null,

        @SerializedName("fantasy_game_enabled_button_text")
        val fantasyGameEnabledButtonText: String? = null,

        @SerializedName("fantasy_game_disabled_button_text")
        val fantasyGameDisabledButtonText: String? = null,

        @SerializedName("highlight_game_status")
        val highlightGameStatus: String? = null,

        @SerializedName("highlight_game_title")
        val highlightGameTitle: String? = null,

        @SerializedName("highlight_game_enabled_image")
        val highlightGameEnabledImage: Image? = null,

        @SerializedName("highlight_game_disabled_image")
        val highlightGameDisabledImage: Image? = null,

        @SerializedName("highlight_game_enabled_text")
        val highlightGameEnabledText: String? = null,

        @SerializedName("highlight_game_disabled_text")
        val highlightGameDisabledText: String? = null,

        @SerializedName("highlight_game_base_url")
        val highlightGameBaseUrl: String? = null,

        @SerializedName("highlight_game_id")
        val highlightGameId: String? = null,

        @SerializedName("highlight_game_deeplink_id")
        val highlightGameDeeplinkId: String? = null,

        @SerializedName("highlight_game_feeling_sport_game")
        val highlightGameFeelingSportGame: Boolean? = null,

        @SerializedName("mini_games_available")
        val miniGamesAvailable: Boolean = false,

        @SerializedName("mini_games_title")
        val miniGamesTitle: String? = null,

        @SerializedName("mini_games")
        val miniGames: List<MiniGame>? = ArrayList(),

        @SerializedName("gaming_rules_button_text")
        val gamingRulesButtonText: String? = null,

        @SerializedName("gaming_rules_url")
        val gamingRulesUrl: String? = null,

        @SerializedName("popup_title")
        val popupTitle: String? = null,

        @SerializedName("body")
        val body: List<PrizesSection>? = null,
    )

    class Image(

        @SerializedName("url")
        val url: String? = null,

        @SerializedName("dimensions")
        val dimensions: Dimensions? = null,

        ) : Parcelable {

        // Writes the url, then 0 with nothing after it when dimensions is null. Otherwise it
        // writes 1 followed by the width and height; ImageCreator reads them back in this order.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            if (dimensions == null) {
                parcel.writeInt(0)
                return
            }
            parcel.writeInt(1)
            dimensions.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Image> = ImageCreator()
        }
    }


    class Dimensions(

        @SerializedName("width")
        val width: Int = 0,

        @SerializedName("height")
        val height: Int = 0,

        ) : Parcelable {

        /**
         * Writes the width, then the height, the order DimensionsCreator reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(this.width)
            parcel.writeInt(this.height)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Dimensions> = DimensionsCreator()
        }
    }


    /**
     * Gson fills these mutable fields directly. The raw status stays private and is read only
     * through getStatus.
     */
    class MiniGame {

        @SerializedName("mini_game_status")
        private var status: String? = null

        @SerializedName("mini_game_id")
        var id: String? = null

        @SerializedName("mini_game_deeplink_id")
        var deeplinkId: String? = null

        @SerializedName("mini_game_feeling_sport_game")
        var feelingSportGame: Boolean? = null

        @SerializedName("mini_game_enabled_image")
        var enabledImage: Image? = null

        @SerializedName("mini_game_disabled_image")
        var disabledImage: Image? = null

        @SerializedName("mini_game_enabled_text")
        var enabledText: String? = null

        @SerializedName("mini_game_disabled_text")
        var disabledText: String? = null

        @SerializedName("mini_game_base_url")
        var baseUrl: String? = null

        /**
         * Uses the same lookup as the section-level statuses, so an unknown or null status means
         * HIDDEN.
         */
        fun getStatus(): DetailVisibility =
            DetailVisibility.entries.firstOrNull { it.value == status } ?: DetailVisibility.HIDDEN

        /** The names a clicked row reads, as GamingFragment.openMiniGame takes them. */
        val title: String? get() = id
        val link: String? get() = baseUrl
        val isExternal: Boolean? get() = feelingSportGame

    }


    data class PrizesSection(

        @SerializedName("primary")
        val section: PrizesSectionPrimary,

        @SerializedName("items")
        val items: List<PrizeItem>,

    ) : Parcelable {

        /**
         * Writes the primary section, then the item count, then each item in list order. The count
         * tells a reader how many items follow.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            section.writeToParcel(parcel, flags)
            parcel.writeInt(items.size)
            items.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PrizesSection> = PrizesSectionCreator()
        }


        data class PrizesSectionPrimary(

            @SerializedName("zone_name")
            val zoneName: String? = null

        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(zoneName)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PrizesSectionPrimary> = PrizesSectionPrimaryCreator()
            }

        }

    }

    data class PrizeItem(
        @SerializedName("icone")
        val icon: Image? = null,

        @SerializedName("label")
        val label: String? = null,

        ) : Parcelable {

        /**
         * Writes a 0/1 presence flag, with the icon only after a 1, then the label.
         * PrizeItemCreator reads them back in this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (icon == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                icon.writeToParcel(parcel, flags)
            }
            parcel.writeString(label)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PrizeItem> = PrizeItemCreator()
        }
    }

    /** One entry of the gaming rules: the regulation block shows while there is any. */
    class Rule
}
