package app.newsdetails

/** A "read more" link: an external one shows an image and an optional tag. */
class ReadMoreItem(
    val label: String?,
    val linkText: String?,
    val linkUrl: String?,
    val isExternal: Boolean,
    val imageUrl: String? = null,
    val tag: String? = null
) : ContentBlock()
