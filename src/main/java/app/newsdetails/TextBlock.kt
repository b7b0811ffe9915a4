package app.newsdetails

/** A paragraph; text is a Spanned, written out as HTML. */
class TextBlock(val text: CharSequence) : ContentBlock()
