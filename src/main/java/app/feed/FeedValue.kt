/*
 * Immutable feed entry holding links, publish time, display text, untyped chapter and interaction
 * lists, position, and read and sound flags.
 */
package app.feed

data class FeedValue(
    val id: String,
    val analyticsId: String,
    val url: String,
    val lastPublishDate: Long,
    val urlImage: String,
    val title: String,
    val label: String,
    val poster: String,
    val chapters: List<*>,
    val interactions: List<*>,
    val position: Int,
    val isRead: Boolean,
    val hasSound: Boolean
)
