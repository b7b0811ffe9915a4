/*
 * Marks a navigation event that opens video for one article.
 */
package app.news2

import api.model.Article

data class OpenVideo(val news: Article) : NavigationEvent
