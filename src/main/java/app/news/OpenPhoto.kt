/*
 * Event emitted when a clicked photo item opens, carrying its article.
 */
package app.news

import api.model.Article

data class OpenPhoto(val news: Article):OpenTarget
