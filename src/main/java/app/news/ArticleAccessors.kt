package app.news

import api.model.Article

/** The getter forms in which the news reducer reads an article's uid and content type. */
internal fun Article.getUid(): String = uid

internal fun Article.getContentType() = contentType
