package app.newsdetails

/** An embed: its html, or a Pinterest pin (told by the caption) or a TikTok video (told by the credit). */
class HtmlBlock(
    val html: String,
    val caption: String? = null,
    val credit: String? = null,
    val source: String? = null
) : ContentBlock()
