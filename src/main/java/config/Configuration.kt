package config

import com.google.gson.annotations.SerializedName

/**
 * The app's content configuration as the home screen reads it: the heading of live articles and the
 * home page's titles, labels, images and custom blocks. Any part may be missing.
 */
data class Configuration(
    @SerializedName("live_tag") val liveTag: LiveTag? = null,
    @SerializedName("home") val home: Home? = null,
) {
    data class LiveTag(
        @SerializedName("heading") val heading: String? = null,
    )

    data class Home(
        @SerializedName("ad_banner_title") val adBannerTitle: String? = null,
        @SerializedName("custom_blocks") val customBlocks: List<CustomBlock>? = null,
        @SerializedName("live_matches_title") val liveMatchesTitle: String? = null,
        @SerializedName("live_matches_button_title") val liveMatchesButtonTitle: String? = null,
        @SerializedName("favorite_players_title") val favoritePlayersTitle: String? = null,
        @SerializedName("all_favorite_players_label") val allFavoritePlayersLabel: String? = null,
        @SerializedName("favorite_players_empty_title") val favoritePlayersEmptyTitle: String? = null,
        @SerializedName("favorite_players_empty_image") val favoritePlayersEmptyImage: Image? = null,
        @SerializedName("pick_players_label") val pickPlayersLabel: String? = null,
    )

    data class CustomBlock(
        @SerializedName("link") val link: String? = null,
        @SerializedName("image") val image: LinkedImage? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
    )

    /** An image linked from a block, its own fields under data. */
    data class LinkedImage(
        @SerializedName("data") val data: Image? = null,
    )

    data class Image(
        @SerializedName("url") val url: String? = null,
    )
}
