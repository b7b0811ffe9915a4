/*
 * Gson-mapped configuration payload whose data block holds, for each app feature, an enabled flag
 * plus a label and unavailability texts, along with a maps picture URL and a carousel of articles.
 * The nested classes mirror the JSON nesting, and each field is filled from the key named in its
 * SerializedName. Only titleText computes anything: it joins an article's title blocks into one
 * string.
 */
package app.config3

import api.model.Article.ArticleData.ArticleImage
import api.model.Article.TextBlock
import com.google.gson.annotations.SerializedName

class ConfigResponse
{
    @SerializedName("data")
    val data: ConfigData? = null

    class ConfigData
    {
        @SerializedName("court_occupation_label")
        val courtOccupationLabel: String? = null

        // Flags are Boolean? so that an absent key stays null, which callers can tell apart from
        // an explicit false.
        @SerializedName("court_occupation_enabled")
        val courtOccupationEnabled: Boolean? = null

        @SerializedName("court_occupation_url")
        val courtOccupationUrl: PrismicUrl? = null

        // The JSON keys are spelled "unavailibility". Gson maps fields by the SerializedName
        // string, so the properties can be renamed freely, but the annotation strings must match
        // the payload exactly.
        @SerializedName("court_occupation_unavailibility_title")
        val courtOccupationUnavailabilityTitle: String? = null

        @SerializedName("court_occupation_unavailibility_label")
        val courtOccupationUnavailibilityLabel: String? = null

        @SerializedName("practical_info_label")
        val practicalInfoLabel: String? = null

        @SerializedName("practical_info_enabled")
        val practicalInfoEnabled: Boolean? = null

        @SerializedName("practical_info_unavailibility_title")
        val practicalInfoUnavailibilityTitle: String? = null

        @SerializedName("practical_info_unavailibility_label")
        val practicalInfoUnavailibilityLabel: String? = null

        @SerializedName("food_feature_label")
        val foodFeatureLabel: String? = null

        @SerializedName("food_feature_enabled")
        val foodFeatureEnabled: Boolean? = null

        @SerializedName("food_unavailibility_title")
        val foodUnavailabilityTitle: String? = null

        @SerializedName("food_unavailibility_label")
        val foodUnavailabilityLabel: String? = null

        @SerializedName("animations_feature_label")
        val animationsFeatureLabel: String? = null

        @SerializedName("animations_feature_enabled")
        val animationsFeatureEnabled: Boolean? = null

        @SerializedName("animations_unavailibility_title")
        val animationsUnavailabilityTitle: String? = null

        @SerializedName("animations_unavailibility_label")
        val animationsUnavailabilityLabel: String? = null

        @SerializedName("external_url_redirection")
        val externalUrlRedirection: String? = null

        @SerializedName("vouchers_feature_label")
        val vouchersFeatureLabel: String? = null

        @SerializedName("vouchers_feature_enabled")
        val vouchersFeatureEnabled: Boolean? = null

        @SerializedName("vouchers_unavailibility_title")
        val vouchersUnavailabilityTitle: String? = null

        @SerializedName("vouchers_unavailibility_label")
        val vouchersUnavailabilityLabel: String? = null

        @SerializedName("maps_feature_enabled")
        val mapsFeatureEnabled: Boolean? = null

        @SerializedName("maps_button_label")
        val mapsButtonLabel: String? = null

        @SerializedName("maps_feature_picture")
        val mapsFeaturePicture: MapsPicture? = null

        @SerializedName("practice_title_label")
        val practiceTitleLabel: String? = null

        @SerializedName("practice_feature_enabled")
        val practiceFeatureEnabled: Boolean? = null

        @SerializedName("practices_no_data_label")
        val practicesNoDataLabel: String? = null

        @SerializedName("practices_button_label")
        val practicesButtonLabel: String? = null

        @SerializedName("instadia_news_carousel_title")
        val instadiaNewsCarouselTitle: String? = null

        @SerializedName("instadia_news_carousel_other_articles_label")
        val instadiaNewsCarouselOtherArticlesLabel: String? = null

        // Both the list and its entries may be null; each entry wraps its article under an
        // "article" key.
        @SerializedName("instadia_carousel_article")
        val instadiaCarouselArticle: List<ArticleItem?>? = null

        class ArticleItem
        {
            @SerializedName("article")
            val article: ArticleWrapper? = null

            // uid and the publication date stay as raw strings, with no parsing done here.
            class ArticleWrapper
            {
                @SerializedName("uid")
                val uid: String? = null

                @SerializedName("last_publication_date")
                val lastPublicationDate: String? = null

                @SerializedName("data")
                val `data`: ArticleContent? = null

                class ArticleContent
                {
                    // Kept private so callers read the title through titleText rather than through
                    // the raw block list.
                    @SerializedName("title")
                    private val title: List<TextBlock?>? = null

                    @SerializedName("image")
                    val image: ArticleImage? = null

                    // Rebuilt on each read: every block's text is appended with a newline, then
                    // the whole is trimmed. Blocks "Foo" and "Bar" give "Foo\nBar", and a null
                    // title gives an empty string.
                    val titleText: String
                        get()
                        {
                            var text = ""
                            if (title != null)
                                for (block in title)
                                    text += block!!.text + "\n"
                            return text.trim()
                        }
                }
            }
        }

        // Only the picture's url is mapped; Gson ignores any other keys in that object.
        class MapsPicture
        {
            @SerializedName("url")
            val url: String? = null
        }
    }

    // Wrapper for a linked URL that compares by value, so two instances holding the same url are
    // equal.
    class PrismicUrl
    {
        @SerializedName("url")
        val url: String? = null

        override fun equals(other: Any?): Boolean
        {
            if (this === other) return true
            if (other !is PrismicUrl) return false

            if (url != other.url) return false

            return true
        }

        // A null url hashes to 0, which matches equals, where two null urls compare equal.
        override fun hashCode(): Int
        {
            return url?.hashCode() ?: 0
        }

        override fun toString(): String = "PrismicUrl(url=$url)"
    }
}
