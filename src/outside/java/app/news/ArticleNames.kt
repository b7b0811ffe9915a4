package app.news

import api.model.Article
import api.model.ArticleType

// An article's uid and content type, called as functions by the news reducer.
internal fun Article.getUid(): String = uid
internal fun Article.getContentType(): ArticleType = contentType
