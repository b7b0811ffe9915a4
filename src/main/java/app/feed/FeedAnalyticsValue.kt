/*
 * Immutable analytics snapshot of a feed item, with counts, current chapter index and a
 * call-to-action URL.
 */
package app.feed

data class FeedAnalyticsValue(
    val id: String,
    val chapterCount: Int,
    val interactionCount: Int,
    val title: String,
    val chapterIndex: Int,
    val ctaUrl: String
)
