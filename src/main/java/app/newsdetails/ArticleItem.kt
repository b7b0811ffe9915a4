package app.newsdetails

import api.model.Article
import app.model7.Document

/**
 * An entry of a live article: its time, text blocks, optional image (with captions), video and
 * note; an important entry is framed.
 */
class ArticleItem(
    val isImportant: Boolean,
    val timeText: String,
    val textBlocks: List<Article.TextBlock>?,
    override val image: Document.Image? = null,
    val captions: List<Article.TextBlock>? = null,
    val video: Article.Slice.SliceVideo? = null,
    val note: String? = null
) : ContentBlock()
