package api.model

/** The kind of a news item, read from its "type": "article", "video" or "photo-gallery". */
enum class ArticleType {
    ARTICLE,
    VIDEO,
    PHOTO,
}
