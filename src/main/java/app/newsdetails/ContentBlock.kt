package app.newsdetails

import app.model7.Document

/**
 * One block of an article's body as the article web view renders it; a block with an image opens
 * it full screen when the page links to it.
 */
abstract class ContentBlock {
    open val image: Document.Image?
        get() = null
}
