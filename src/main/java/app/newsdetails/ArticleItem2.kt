package app.newsdetails

import api.model.Article
import app.model7.Document

/** The article's header: title, image and its authors, date line, summary and the live flag. */
class ArticleItem2(
    val newsId: String,
    val title: String,
    override val image: Document.Image?,
    val authors: List<Article.TextBlock>?,
    val dateText: String,
    val subtitle: String,
    val isLive: Boolean
) : ContentBlock()
