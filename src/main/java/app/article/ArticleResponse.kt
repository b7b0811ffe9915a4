/*
 * Gson-mapped model of a carousel response, nested as data, then the carousel_articles list, then
 * one article per item. Every field starts null and is filled only by Gson, so every getter may
 * return null. ContentItem turns its raw type string into an ArticleType. It also picks the
 * display text: live or untagged articles get their title blocks joined, and tagged ones get the
 * alternative title.
 */
package app.article

import api.model.Article
import api.model.ArticleType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

internal class ArticleResponse {
    @SerializedName("data")
    private val data: CarouselData? = null

    fun getData(): CarouselData? {
        return data
    }

    internal class CarouselData {
        @SerializedName("carousel_articles")
        private val items: List<CarouselItem>? =
            null

        fun getItems(): List<CarouselItem>? {
            return items
        }

        internal class CarouselItem {
            @SerializedName("article")
            private val article: ContentItem? = null

            fun getArticle(): ContentItem? {
                return article
            }
        }
    }

    internal class ContentItem {
        @SerializedName("id")
        private val id: String? = null

        @SerializedName("uid")
        private val uid: String? = null

        @SerializedName("type")
        private val type: String? = null

        @SerializedName("data")
        private val data: ArticleData? = null

        class ArticleData : Serializable {
            /**
             * The JSON "title" key holds a list of text blocks, which is why this field is named
             * paragraphs.
             */
            @SerializedName("title")
            private val paragraphs: List<Article.TextBlock>? = null

            @SerializedName("alternative_title")
            private val alternativeTitle: String? = null

            @SerializedName("article_tag")
            private val articleTag: String? = null

            @SerializedName("article_live_tag")
            private val liveTag: Boolean? = null

            @SerializedName("image")
            private val image: Article.ArticleData.ArticleImage? =
                null

            fun getAlternativeTitle(): String? {
                return alternativeTitle
            }

            fun getImage(): Article.ArticleData.ArticleImage? {
                return image
            }

            fun getLiveTag(): Boolean? {
                return liveTag
            }

            fun getArticleTag(): String? {
                return articleTag
            }

            fun getParagraphs(): List<Article.TextBlock>? {
                return paragraphs
            }
        }

        fun getData(): ArticleData? {
            return data
        }

        public fun getUid(): String? {
            return uid
        }

        /**
         * Matching ignores case. For example, "Video" gives VIDEO and "photo-gallery" gives PHOTO,
         * while a null or unknown type falls back to ARTICLE.
         */
        public fun getType(): ArticleType {
            if ("article".equals(type, ignoreCase = true)) return ArticleType.ARTICLE
            else if ("video".equals(type, ignoreCase = true)) return ArticleType.VIDEO
            else if ("photo-gallery".equals(type, ignoreCase = true)) return ArticleType.PHOTO

            return ArticleType.ARTICLE
        }

        fun isLiveArticle(): Boolean {
            // A missing data object or a null live tag both count as not live.
            return if (data != null) data.getLiveTag() == true else false
        }

        /**
         * The live check comes first, so a live article joins its blocks even when it has a tag.
         * Blocks "A" and "B" become "A\nB\n", trimmed to "A\nB". With no data at all, the untagged
         * branch runs and returns an empty string, not null.
         */
        fun getText(): String? {
            if (isLiveArticle()) {
                var text = ""
                val textBlocks: List<Article.TextBlock>? =
                    if (data != null) data.getParagraphs() else null
                if (textBlocks != null) {
                    for (textBlock in textBlocks) {
                        text += textBlock.text + "\n"
                    }
                }
                return text.trim()
            } else if ((if (data != null) data.getArticleTag() else null).isNullOrEmpty()) {
                var text = ""
                val textBlocks: List<Article.TextBlock>? =
                    if (data != null) data.getParagraphs() else null
                if (textBlocks != null) {
                    for (textBlock in textBlocks) {
                        text += textBlock.text + "\n"
                    }
                }
                return text.trim()
            }
            // This is reached only when data exists with a non-empty tag, and it may still return
            // null if no alternative title was sent.
            return if (data != null) data.getAlternativeTitle() else null
        }
    }
}
