package app.newsdetails

import api.model.Article
import app.model7.Document

/** An image with its caption lines. */
class ImageItem(
    override val image: Document.Image,
    val images: List<Article.TextBlock>?
) : ContentBlock()
