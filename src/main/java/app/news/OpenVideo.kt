/*
 * Event emitted when a clicked video item opens, carrying its article.
 */
package app.news

import api.model.Article

data class OpenVideo(val news: Article):OpenTarget
