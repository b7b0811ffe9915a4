package news

import java.io.Serializable

/**
 * A news item of the older content feed, as its screens show it: id, title, type ("article",
 * "video" or "photo-gallery"), publication date and the text of its details.
 */
data class NewsItem(
    val id: String? = null,
    val title: String? = null,
    val type: String? = null,
    val date: String? = null,
    val details: Details? = null,
) : Serializable {

    data class Details(val text: String? = null) : Serializable
}
