package app.ui2

import app.model6.ImageUI

/** A list cell that leads its page: the page's header shows its [content]'s image. */
interface ActionItem {
    val content: Content

    /** What the leading cell shows. */
    interface Content {
        val image: Image
    }

    /** The leading cell's image. */
    interface Image {
        val url: ImageUI?
    }
}
